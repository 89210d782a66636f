/*
 * Login screen that checks the phone and password, sends them with the push registration id to the
 * login endpoint, and on success stores the returned user and token, opens MainActivity and closes
 * itself. onCreate binds the views through ButterKnife, and onClick dispatches by view id either
 * to that validation or to the register and forgot-password screens. onResume refreshes
 * Global.registrationID from JPush, and requestLogin reads it, so the id sent is the one taken on
 * the latest resume. After a successful login, a second request to the same path, sent as form
 * data, fetches an upload token kept in Hawk and Api.UPLOAD_TOKEN.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_login_user_name)
    ClearEditText etLoginUserName;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.bt_login, R.id.tv_shop, R.id.tv_forget_password})
    public void onClick(View view) {
        // One Intent is shared by the two navigation cases; the login case never uses it.
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.bt_login:
                // Both inputs are trimmed, so a field holding only spaces counts as empty.
                String userPhone=etLoginUserName.getText().toString().trim();
                String userPwd=etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(userPhone)) {
                    MyToast.getInstance().showToast(getString(R.string.手机号为空), SuperToast.Background.BLUE);
                    return;
                }
                // The empty check returns first, so isMobileNumber only sees non-empty input: an
                // empty field gets the empty-phone message, while non-empty text that Utils
                // rejects gets the invalid-number message.
                if (!Utils.isMobileNumber(userPhone)) {                 //手机号错误
                    MyToast.getInstance().showToast("无效手机号", SuperToast.Background.BLUE);
                    return;
                } else {
                    if (TextUtils.isEmpty(userPwd)) {
                        MyToast.getInstance().showToast(getString(R.string.密码不能为空), SuperToast.Background.BLUE);
                    } else {
                        // Reached only when the phone is non-empty and passes Utils.isMobileNumber
                        // and the password is non-empty.
                        requestLogin(userPhone,userPwd);
                    }
                }
                break;

            case R.id.tv_shop:
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                intent.setClass(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }
    private void requestLogin(String userPhone,String userPwd) {
        // The body carries mobile, passwd and register_id, the last taken from Global as set in
        // onResume.
        final JSONObject json = new JSONObject();
        try {
            json.put("mobile",userPhone);
            json.put("passwd",userPwd);
            json.put("register_id", Global.registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String jsonStr = json.toString();
        // The progress dialog opens before the call and is dismissed at the start of both
        // callbacks.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/account/login", jsonStr);
        // enqueue returns at once; the outcome arrives later in onResponse or in onFailure.
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Any exception in this block shows a generic toast and is written out through
                // Utils.saveCrashInfo2File. For example, Retrofit gives a null body on a
                // non-success HTTP status, so reading result.data throws and lands here.
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse result = response.body();
                    final Data data = result.data;
                    // An error value of "0" is treated as success; comparing on result.error means
                    // a null error field also falls into the catch.
                    if (result.error.equals("0")) {
                        // The user data and token are persisted in Hawk and also held in Api.TOKEN
                        // for the running process.
                        Hawk.put("user",data);
                        Hawk.put("token",data.token);
                        Api.TOKEN =data.token;
                        Intent intent=new Intent(LoginActivity.this,MainActivity.class);
                        startActivity(intent);
                        MyToast.getInstance().showToast("登录成功", SuperToast.Background.BLUE);
                        // The activity finishes before the follow-up request; its callback touches
                        // only Hawk and Api, not any view.
                        LoginActivity.this.finish();
                        RequestParams params = new RequestParams();
                        params.addFormDataPart("data",jsonStr);
                        // The same JSON is sent again as the multipart field "data"; the token in
                        // this reply is stored as the upload token.
                        HttpUtils.requestFileData("biz/account/login", params, new BaseHttpRequestCallback<BizResponse>() {

                            @Override
                            protected void onSuccess(Headers headers, BizResponse body) {
                                super.onSuccess(headers, body);
                                Hawk.put("upload_token",body.data.token);
                                Api.UPLOAD_TOKEN =body.data.token;
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                // A failure only calls super, so Api.UPLOAD_TOKEN and the stored
                                // upload_token keep their previous values.
                                super.onFailure(errorCode, msg);
                            }
                        });
                    } else {
                        // Any other error code shows the server's message on a red toast, and the
                        // user stays on this screen.
                        MyToast.getInstance().showToast(result.message, SuperToast.Background.RED);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Network or conversion failures also dismiss the dialog, so it never stays open
                // after a failed call.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(getString(R.string.网络异常), SuperToast.Background.RED);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The id is re-read on every resume, so a login sent after returning to this screen uses
        // the current JPush value.
        Global.registrationID = JPushInterface.getRegistrationID(this);
        Log.e("JPushInterface", "onResume: " + Global.registrationID);
    }
}
