/*
 * Drives a withdrawal screen. It shows the amount passed in the launching Intent, a service-fee
 * line worked out from a stored percentage, and the bank account fetched from the server. onCreate
 * binds the views and then calls initView, which registers with EventBus and loads the account
 * through getInfo. Tapping confirm sends the entered amount and password through requestData,
 * which closes the screen on success. A RefreshEvent carrying "bank_refresh" reloads the account
 * with a progress dialog, and the registration lasts until onDestroy.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Bank;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_withdraw_info)
    RelativeLayout llWithdrawInfo;
    @BindView(R.id.et_draw_money)
    EditText etDrawMoney;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.tixian_percent)
    TextView tixianPercent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Binding must happen after setContentView and before initView, because initView writes to
        // the bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Builds a JSON body with the money and passwd keys and posts it to the reg_cash endpoint
     * asynchronously. If filling the object throws a JSONException, only a stack trace is printed
     * and the keys that were not added are left out of the request.
     */
    public void requestData(String money, String passwd) {
        final JSONObject object = new JSONObject();
        try {
            object.put("money", money);
            object.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/money/reg_cash", data);

        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {

                try {
                    BizResponse bizResponse = response.body();

                    // An error value of "0" means success: a blue toast is shown and the activity
                    // finishes. Any other code shows the server's message. A null body or null
                    // error field throws here and lands in the catch below.
                    if (bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast("确认提现成功", SuperToast.Background.BLUE);
                        finish();
                    }else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    // Any exception while handling the response shows a generic error string and
                    // writes the exception to a crash file, so the callback does not crash.
                    ToastUtil.show(WithdrawActivity.this.getApplication(),WithdrawActivity.this.getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Transport failures show a network-error toast and leave the screen open, so the
                // user can tap confirm again.
                MyToast.getInstance().showToast("网络异常", SuperToast.Background.GRAY);
            }
        });
    }

    private void initView() {
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.资金提现);
        // The amount shown is the raw string the caller put under the "money" extra. It is not
        // parsed, and a missing extra leaves the text view empty.
        String money = getIntent().getStringExtra("money");
        tvAmount.setText(money);
        // The fee shown is 100 minus the stored value, so a stored "95" displays 5%. An empty or
        // absent value shows 0%. A non-numeric stored value makes parseInt throw
        // NumberFormatException out of initView.
        String tixian_percent = Hawk.get("tixian_percent", "");
        if(!TextUtils.isEmpty(tixian_percent)){
            int percent = 100 - Integer.parseInt(tixian_percent);
            tixianPercent.setText("平台收取"+  percent + "%" + "服务费");
        }else {
            tixianPercent.setText("平台收取0%服务费");
        }

        // The first load passes false, so no progress dialog is opened.
        getInfo(false);
    }

    /**
     * Holds the last bank account received from the server, which is also persisted through Hawk
     * under the key "bank".
     */
    Bank bank;

    /**
     * Posts an empty JSON object to the my_bank endpoint and fills the bank views from the reply.
     * The show flag decides whether a progress dialog is opened first.
     */
    public void getInfo(boolean show) {
        final JSONObject object = new JSONObject();
        String data = object.toString();
        if(show){
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }

        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/my_bank", data);

        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {

                try {
                    // Both the inline loader and the dialog are hidden before the body is read, so
                    // they close even when the handling below throws.
                    hidenProgeress();
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        bank = data.my_bank;
                        Hawk.put("bank", bank);

                        // If either the account type or the number is empty, the row prompts the
                        // user to choose an account and tvBankName keeps its previous text.
                        if(TextUtils.isEmpty(bank.account_type) || TextUtils.isEmpty(bank.account_number)){
                            tvNameType.setText("请点击选择");
                        }else {
                            tvBankName.setText(bank.account_type);
                            // Name and number are joined with no separator: name "A" and number
                            // "6222" display as "A6222".
                            tvNameType.setText(bank.account_name + bank.account_number);
                        }
                    }else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    ToastUtil.show(WithdrawActivity.this.getApplication(),WithdrawActivity.this.getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // The loaders are hidden on failure too, so a refresh with show set to true does
                // not leave the dialog open.
                hidenProgeress();
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.ll_withdraw_info, R.id.forget_pwd, R.id.bt_confirm})
    public void onClick(View view) {
        // One Intent is built up front, and only the two navigation branches give it a target
        // class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_withdraw_info:
                intent.setClass(this, SetBankActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_pwd:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_confirm:
                String money = etDrawMoney.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Both fields must be non-empty after trimming. The amount is sent exactly as
                // typed, with no numeric or balance check here.
                if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(password)) {
                    requestData(money, password);

                } else {
                    MyToast.getInstance().showToast("请填写完资料", SuperToast.Background.GRAY);

                }

                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "bank_refresh" message triggers a reload, this time with a progress dialog. A
        // null message throws here.
        if (event.getmMsg().equals("bank_refresh")) {
            getInfo(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the inline loading overlay and its indicator. Both getInfo callbacks call it.
     */
    public void hidenProgeress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);


    }


}
