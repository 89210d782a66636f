/*
 * Account settings screen for the shop user. On start it reads a string list extra named "user"
 * and shows index 0 as the user name and index 1 as the phone. Tapping the name row opens
 * SetUserDialog; a non-empty entry is sent as "contact" to the shop contact update endpoint, which
 * on success posts a "setting" RefreshEvent and closes the screen. The phone row opens
 * RepairMobileActivity with request code 1 and shows the mobile it returns. The password row opens
 * ForgetPasswordActivity.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.dialog.SetUserDialog;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账号管理
 */
public class UserSettingActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_repair_name)
    LinearLayout llRepairName;
    @BindView(R.id.ll_repair_phone)
    LinearLayout llRepairPhone;
    @BindView(R.id.ll_repair_password)
    LinearLayout llRepairPassword;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;

    /**
     * Replaced in initData by the intent extra, which may be null; every later reader checks for
     * null and size first.
     */
    public ArrayList<String> userInfo = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.我的账号);
        userInfo = this.getIntent().getStringArrayListExtra("user");
        // With no extra or an empty list the labels keep their layout text and the rows still
        // respond to clicks.
        if (userInfo == null || userInfo.size() == 0) {
            return;
        }
        tvUserName.setText(userInfo.get(0));
        tvUserPhone.setText(userInfo.get(1));
    }

    /**
     * One handler serves all four ids; the switch on view id picks the action.
     */
    @OnClick({R.id.ll_repair_name, R.id.title_back, R.id.ll_repair_phone,R.id.ll_repair_password})
    public void onClick(View view) {
        // Shared across branches; title_back and ll_repair_name never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_repair_name:
                showSetUserDialog();
                break;
            case R.id.ll_repair_phone:
                intent = intent.setClass(UserSettingActivity.this,RepairMobileActivity.class);
                // Passes the current phone, or null when the list holds fewer than two entries
                // (for example a missing extra).
                intent.putExtra("mobile",userInfo != null && userInfo.size() > 1 ? userInfo.get(1) : null);
                // Request code 1 is the value onActivityResult checks before reading the new
                // mobile.
                startActivityForResult(intent,1);
                break;
            case R.id.ll_repair_password:
                intent = intent.setClass(UserSettingActivity.this,ForgetPasswordActivity.class);
                intent.putExtra("mobile",userInfo != null && userInfo.size() > 1 ? userInfo.get(1) : null);
                // Started without a result, so nothing on this screen changes after a password
                // reset.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1 updates the label; a cancelled edit leaves the
        // old phone shown.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String mobile = data.getStringExtra("mobile");
            // Only the label changes; userInfo still holds the old phone, so a later tap on the
            // phone or password row passes the previous number.
            tvUserPhone.setText(mobile);
        }
    }

    /**
     * Shows the dialog and returns at once; the work happens in the button listeners.
     */
    public void showSetUserDialog() {
        final SetUserDialog dialog = new SetUserDialog(this);
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = dialog.etUserName.getText().toString();
                // An empty name leaves the dialog open with a toast, so the user can correct it
                // without reopening.
                if (TextUtils.isEmpty(userName)) {
                    MyToast.getInstance().showToast("用户名不能为空!", SuperToast.Background.BLUE);
                } else {
                    dialog.dismiss();
                    // The dialog is dismissed before the request so the progress dialog is the
                    // only one on screen.
                    requestData(userName);
                }
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public void requestData(String userName) {
        JSONObject object = new JSONObject();
        try {
            // put only fails on invalid keys or values; a failure is printed and an empty JSON
            // object is still sent.
            object.put("contact", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // Shown before enqueue and dismissed in both onResponse and onFailure.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/updatecontact", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    BizResponse bizResponse = response.body();
                    // Dismissed right after reading the body, so a later exception from a null
                    // body or error field still leaves the progress dialog closed.
                    CustomeroadingIndicatorDialog.dismiss();
                    if (bizResponse.error.equals("0")) {
                        // The name label here is not updated; other screens subscribed to
                        // "setting" reload instead, then this screen finishes.
                        EventBus.getDefault().post(new RefreshEvent("setting"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                        UserSettingActivity.this.finish();
                    }else {
                        // Any error value other than "0" shows the server's message and keeps the
                        // screen open for another try.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.BLUE);
                    }
                } catch (Exception e) {
                    // Exceptions in handling, such as a missing body, show a generic toast and are
                    // written to the crash file.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });
    }
}
