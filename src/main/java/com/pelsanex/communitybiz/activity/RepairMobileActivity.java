/*
 * Changes the shop account's mobile number. The old number comes from the extra "mobile" and is
 * shown for reference. The obtain-code button checks the new number, starts the countdown and
 * posts it to "magic/sendsms". Confirm checks the number and the code and posts both to
 * "biz/shop/shop/updatemobile" behind a loading dialog. When the server answers with error "0",
 * the activity posts RefreshEvent("setting") on the default EventBus, returns the new number under
 * "mobile" with RESULT_OK, and finishes. Other replies show the server's message, and transport
 * failures show a network toast.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.TimeCount;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改账号手机号
 */
public class RepairMobileActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_old_mobile)
    TextView tvOldMobile;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Created once in initView so that every code request starts the same instance.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_mobile);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText("修改手机号");
        String mobile = getIntent().getStringExtra("mobile");
        // A missing extra shows an empty label instead of passing null to setText.
        tvOldMobile.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
        //获取验证码的计时器
        time = new TimeCount(60000, 1000, btObtainCode, this);
    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code://获取验证码
                sendVerifyCode();
                break;
            case R.id.bt_confirm:
                String mobile = etUserPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // checkMobile shows its own toast on failure, so this branch only has to handle an
                // empty code.
                if (checkMobile(mobile)) {
                    if (TextUtils.isEmpty(code)) {
                        MyToast.getInstance().showToast("验证码为空", SuperToast.Background.BLUE);
                    } else {
                        requestData(mobile, code);
                    }
                }
                break;
        }
    }

    /**
     * The input is already a trimmed, non-null string from the EditText. An empty string and a
     * number that Utils.isMobileNumber rejects each get their own toast and return false.
     */
    private boolean checkMobile(String mPhone) {
        if (mPhone.equals("")) {
            MyToast.getInstance().showToast(getString(R.string.手机号为空), SuperToast.Background.BLUE);
            return false;
        } else if (!Utils.isMobileNumber(mPhone)) {
            MyToast.getInstance().showToast("无效手机号", SuperToast.Background.BLUE);
            return false;
        }
        return true;
    }

    /*
     * 校验手机号并发送验证码
     * */
    private void sendVerifyCode() {
        String mPhone = etUserPhone.getText().toString().trim();
        if (checkMobile(mPhone)) {
            // The countdown starts before the request is queued, so it runs no matter how the
            // request turns out.
            time.start();
            sendSMS("magic/sendsms", mPhone);
        }
    }

    /*
     * 发送短信
     * */
    public void sendSMS(String url, String mPhone) {
        // The body is a JSON object holding just the number under "mobile".
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();

        HttpUtils.requestData(url, data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // A null body, which Retrofit gives for a non-2xx reply, or a null error field
                    // throws inside this try. Control then lands in the catch, which toasts and
                    // records the exception through saveCrashInfo2File.
                    BizResponse bizResponse = response.body();
                    // Error "0" is treated as success. Any other value shows the server's message.
                    if (bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast(getString(R.string.请稍等), SuperToast.Background.BLUE);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Reached when the call fails with no HTTP response.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /*修改手机号*/
    public void requestData(final String mobile, String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // The dialog is shown before the request is queued. Both callbacks dismiss it first, so it
        // closes on success, on a server error, on an exception and on a failed call.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/shop/updatemobile", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // The "setting" refresh event goes out before the result is set and the
                        // activity finishes, so other subscribers learn of the change even if the
                        // caller ignores the result.
                        EventBus.getDefault().post(new RefreshEvent("setting"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                        Intent intent = new Intent();
                        intent.putExtra("mobile", mobile);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
}
