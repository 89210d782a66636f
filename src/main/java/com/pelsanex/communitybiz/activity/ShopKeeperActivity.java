/*
 * Shows the shop owner's three verification states (identity, business licence and catering
 * licence) and opens the screen for submitting each one. onCreate binds the views, registers on
 * the default EventBus and fetches shop info. The response stores the Verify object in the verify
 * field and maps each status code to a label. Tapping a row passes that same verify object to the
 * matching verification activity. A RefreshEvent carrying "verify" triggers a fresh request, and
 * the EventBus registration made in initData is released in onDestroy.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Verify;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 掌柜认证信息
 */
public class ShopKeeperActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.ll_verify_identity)
    LinearLayout llVerifyIdentity;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;
    @BindView(R.id.tv_catering_status)
    TextView tvCateringStatus;
    @BindView(R.id.ll_catering_license)
    LinearLayout llCateringLicense;
    /**
     * Holds the last Verify received from the server. It is null until the first successful
     * response and is passed as-is to the detail screens, so a tap before then sends null.
     */
    Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_keeper);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Pairs with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so initData must run only once per instance.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.掌柜认证);
        // true shows the progress dialog during the first load.
        requestData(true);
    }

    @OnClick({R.id.title_back,R.id.ll_verify_identity,R.id.ll_business_license,R.id.ll_catering_license})
    public void onClick(View v){
        // One Intent serves every case. title_back only finishes the activity and never uses it.
        Intent intent=new Intent();
        Bundle bundle;
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_verify_identity://掌柜身份认证
                intent.setClass(this, IdentityVerifyActivity.class);
                 bundle=new Bundle();
                // Each target screen receives the current verify under the key "verify".
                bundle.putSerializable("verify",verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license://营业执照认证
                intent.setClass(this, BusinessLicenseActivity.class);
                 bundle=new Bundle();
                bundle.putSerializable("verify",verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_catering_license://餐饮业许可证认证
                intent.setClass(this, CateringLicenseActivity.class);
                 bundle=new Bundle();
                bundle.putSerializable("verify",verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
    /**
     * 商户的认证信息
     */
    public void requestData(boolean isTrue){
        // The request body is always the empty JSON object {}.
        JSONObject reqContent=new JSONObject();
        String postJson=reqContent.toString();
        // isTrue controls only the progress dialog, and the request runs either way. Both
        // callbacks call dismiss regardless.
        if (isTrue){
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        Call<BizResponse> call= HttpUtils.requestData("biz/shop/shop/info",postJson);
        // enqueue runs the call asynchronously. Retrofit on Android delivers these callbacks on
        // the main thread, which is why the TextViews are updated directly.
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try{
                    // Dismissed first so the dialog closes whatever the outcome, including the
                    // catch path.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse= response.body();
                    // An error of "0" means success. Any other code shows the server's message
                    // instead, and verify keeps its previous value.
                    if (bizResponse.error.equals("0")){
                        Data data=bizResponse.data;
                        verify=data.verify;
                        // Each status string maps "-1", "0" and "1" to the labels 待提交, 认证中 and
                        // 已认证. Any other value leaves the TextView's existing text unchanged. For
                        // example, verify_yyzz "1" puts 已认证 on tvBusinessStatus.
                        if ("-1".equals(verify.verify_dianzhu)){
                            tvIdentityStatus.setText(R.string.待提交);
                        }else {
                            if (verify.verify_dianzhu.equals("0")){
                                tvIdentityStatus.setText(R.string.认证中);
                            }else if ("1".equals(verify.verify_dianzhu)){
                                tvIdentityStatus.setText(R.string.已认证);
                            }
                        }

                        if ("-1".equals(verify.verify_yyzz)){
                            tvBusinessStatus.setText(R.string.待提交);
                        }else {
                            if (verify.verify_yyzz.equals("0")){
                                tvBusinessStatus.setText(R.string.认证中);
                            }else if ("1".equals(verify.verify_yyzz)){
                                tvBusinessStatus.setText(R.string.已认证);
                            }
                        }
                        if ("-1".equals(verify.verify_cy)){
                            tvCateringStatus.setText(R.string.待提交);
                        }else {
                            if (verify.verify_cy.equals("0")){
                                tvCateringStatus.setText(R.string.认证中);
                            }else if ("1".equals(verify.verify_cy)){
                                tvCateringStatus.setText(R.string.已认证);
                            }
                        }
                    }else{
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    // Any exception while reading the body or updating views is reported with a
                    // toast and written to a crash file instead of escaping the callback.
                    ToastUtil.show(getApplication(),getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // On a network or conversion failure the dialog closes and a generic network
                // message shows. The existing labels and verify stay as they were.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * 事件分发
     * @param event
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only events whose message is "verify" trigger a reload, which shows the progress dialog.
        // Other RefreshEvent messages are ignored.
        if(event.getmMsg().equals("verify")){
            requestData(true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
