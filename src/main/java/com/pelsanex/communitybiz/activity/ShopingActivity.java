/*
 * Logs a shop owner in with the mobile number held in Global and a typed password, then opens the
 * main screen. initData shows the number and picks a push registration id, preferring the one
 * cached in Global over asking JPush. Tapping login checks that the password is not blank and
 * calls requestLogin, which posts the mobile number, password and registration id. On success it
 * stores the returned user data and token in Hawk and in Api.TOKEN, opens MainActivity and
 * finishes. It then repeats the same login as a form request to get a separate upload token.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.jpush.android.api.JPushInterface;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Api;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Global;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.ClearEditText;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**登录页面*/
public class ShopingActivity extends BaseActivity {
    /**
     * Set in initData and sent as register_id with each login.
     */
    private String registrationID;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.bt_login)
    Button btLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        titleName.setText("我要开店");
        tvLoginPhone.setText(Global.mobile);
        // A cached id in Global wins, and JPush is asked directly only when that id is null or
        // empty.
        if(!TextUtils.isEmpty(Global.registrationID)){
            registrationID = Global.registrationID;
        } else {
            registrationID = JPushInterface.getRegistrationID(this);
        }
        Log.e("JPushInterface","registrationID: " + registrationID);
    }


    private void requestLogin(String userPhone, String userPwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", userPhone);
            jsonObject.put("passwd", userPwd);
            jsonObject.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Declared final so the inner success callback can resend the same JSON as the form field
        // of the upload-token request.
        final String requestJson = jsonObject.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/account/login", requestJson);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissed before anything that can throw, so the dialog closes even if
                    // handling the body fails.
                    CustomeroadingIndicatorDialog.dismiss();

                    BizResponse mBody = response.body();
                    Data data = mBody.data;
                    // Error "0" is success. The whole Data object and its token are both saved in
                    // Hawk, and the token is also copied into Api.TOKEN.
                    if (mBody.error.equals("0")) {
                        Hawk.put("user", data);
                        Hawk.put("token", data.token);
                        Api.TOKEN = data.token;
                        Intent intent = new Intent(ShopingActivity.this, MainActivity.class);
                        startActivity(intent);
                        MyToast.getInstance().showToast("登录成功", SuperToast.Background.BLUE);
                        // finish() does not stop this method, so the second login request is still
                        // sent after the screen is closed.
                        finish();
                        //再次登录以获取上传用的 token
                        RequestParams params = new RequestParams();
                        params.addFormDataPart("data",requestJson);
                        // Sends the same credentials as a multipart field named data. The token in
                        // this response is stored separately as the upload token.
                        HttpUtils.requestFileData("biz/account/login", params,new BaseHttpRequestCallback <BizResponse>(){
                            @Override
                            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                                super.onSuccess(headers,bizResponse);
                                Hawk.put("upload_token",bizResponse.data.token);
                                Api.UPLOAD_TOKEN = bizResponse.data.token;
                            }
                            // On failure nothing is stored, so Hawk and Api.UPLOAD_TOKEN keep
                            // whatever upload token they held before.
                            @Override
                            public void onFailure(int errorCode, String msg) {
                                super.onFailure(errorCode, msg);
                            }
                        });

                    } else {
                        MyToast.getInstance().showToast(mBody.message, SuperToast.Background.RED);
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, including a missing body or data,
                    // shows a generic toast and writes a crash log.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }
            // On a transport failure the dialog is closed and a network error toast is shown;
            // nothing is stored.
            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(getString(R.string.网络异常), SuperToast.Background.RED);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_login:
                String userPwd = etLoginUserPwd.getText().toString().trim();
                // Only the password is checked here. The mobile number comes from Global and is
                // sent without any check.
                if (TextUtils.isEmpty(userPwd)) {
                    MyToast.getInstance().showToast("密码不能为空!", SuperToast.Background.BLUE);
                } else {
                    requestLogin(Global.mobile, userPwd);
                }
                break;
        }
    }

}
