/*
 * Lets a user reset the account password through phone verification. Tapping obtain-code validates
 * the phone field, starts a 60-second countdown tied to that button and posts the number to the
 * SMS endpoint. Tapping confirm checks that phone, code and new password are all non-empty, then
 * posts them to the reset endpoint and closes the screen when the server answers with error "0".
 * Both requests run asynchronously through HttpUtils. Their callbacks report server messages,
 * network failures or exceptions through toasts, and exceptions are also written with
 * Utils.saveCrashInfo2File.
 */
package com.pelsanex.communitybiz.activity;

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
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.TimeCount;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.et_login_user_pwd)
    EditText etLoginUserPwd;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Created in initView with a 60,000 ms span and a 1,000 ms step, and started only after a
     * phone number passes validation.
     */
    private TimeCount time;
    /**
     * Written only when an SMS request succeeds.
     */
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must follow setContentView so the ids exist in the inflated layout. It must also come
        // before initView, which reads titleName and btObtainCode.
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {

        titleName.setText(R.string.忘记密码);

        time = new TimeCount(60 * 1000, 1000, btObtainCode,this);

    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.bt_confirm:
                // Values are trimmed, so a field holding only spaces counts as empty and triggers
                // the fill-in-all toast instead of a request.
                String userPhone = etUserPhone.getText().toString().trim();
                String code = etVerifyCode.getText().toString().trim();
                String password = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    requestData(userPhone, code, password);
                }
                break;
        }
    }

    /**
     * Checks run in order: first an empty number, then one rejected by Utils.isMobileNumber. Only
     * a number passing both starts the timer and sends the request.
     */
    private void sendVerifyCode() {
        String mPhone = etUserPhone.getText().toString().trim();
        // 发送验证码
        if (mPhone.equals("")) {
            MyToast.getInstance().showToast(getString(R.string.手机号为空), SuperToast.Background.BLUE);
        }else if (!Utils.isMobileNumber(mPhone)) {
            MyToast.getInstance().showToast(getString(R.string.手机号长度为11位), SuperToast.Background.BLUE);
        }else {
            // 按钮开始计时
            time.start();
            // The timer is started before the request is sent, so the countdown runs even if the
            // SMS call later fails.
            String url = "magic/sendsms";
            sendSMS(url, mPhone);
        }
    }

    /**
     * Builds a JSON body with mobile, sms_code and new_passwd and posts it to biz/account/forgot.
     * The keys are fixed strings and the values are Strings, so put has no non-finite number to
     * reject.
     */
    public void requestData(String mobile, String sms_code, String new_passwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("sms_code", sms_code);
            object.put("new_passwd", new_passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        retrofit2.Call<BizResponse> call = HttpUtils.requestData("biz/account/forgot", data);
        call.enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissed before the body is read, so the indicator closes on every response
                    // path, including ones that throw below.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // Retrofit gives a null body for a non-2xx status. That makes this line throw,
                    // and the catch turns it into the generic error toast plus a crash-log entry.
                    if (bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast("找回密码成功", SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }
            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Reached for transport failures such as no connection; error replies from the
                // server arrive in onResponse instead.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * The endpoint path is a parameter; sendVerifyCode passes magic/sendsms.
     */
    public void sendSMS(String url, String mPhone) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();
        retrofit2.Call<BizResponse> htmlCall = HttpUtils.requestData(url, data);
        htmlCall.enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                            // data.code is read only on success, so an error reply leaves mCode as
                            // it was.
                            mCode = bizResponse.data.code;
                        MyToast.getInstance().showToast(getString(R.string.请稍等), SuperToast.Background.BLUE);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // No progress dialog is shown for this request, so unlike the reset call nothing
                // is dismissed here.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
}
