/*
 * Shop settings screen that loads the shop's info from the server, shows its logo and title, and
 * opens a detail screen for each settings row. onCreate inflates the layout, binds the views, then
 * initView registers with EventBus and calls requestInfo. Its callback stores the response data in
 * datas and its verify part in verify. onClick later hands those fields to the identity, licence,
 * basic-info and notice screens, so taps before the first successful response pass null. A
 * RefreshEvent carrying "shop_set" triggers a new request, and onDestroy unregisters from
 * EventBus.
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
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ShopSettingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.ll_base_material)
    LinearLayout llBaseMaterial;
    @BindView(R.id.ll_verify_identity)
    LinearLayout llVerifyIdentity;
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;
    @BindView(R.id.ll_catering_license)
    LinearLayout llCateringLicense;
    @BindView(R.id.ll_bank_setting)
    LinearLayout llBankSetting;
    @BindView(R.id.ll_notice_manager)
    LinearLayout llNoticeManager;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.tv_catering_status)
    TextView tvCateringStatus;
    @BindView(R.id.tv_bank_status)
    TextView tvBankStatus;
    @BindView(R.id.tv_notice_status)
    TextView tvNoticeStatus;


    /**
     * datas holds the data from the last successful shop info response and verify its verification
     * part; both stay null until then.
     */
    private Data dataInfo, datas;
    private Verify verify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView needs titleName to be bound.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Paired with the unregister in onDestroy; while registered, RefreshEvents reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
        // Passing true shows the progress dialog while the first load runs.
        requestInfo(true);
    }

    @OnClick({R.id.title_back, R.id.iv_shop, R.id.ll_verify_identity,
            R.id.ll_business_license, R.id.ll_catering_license,
            R.id.ll_base_material, R.id.ll_bank_setting,
            R.id.ll_notice_manager,
            R.id.ll_album})
    public void onClick(View v) {
        // A fresh Intent and Bundle are built on each click; the back case leaves them unused.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.title_back:
                // back
                finish();
                break;

            case R.id.ll_verify_identity:
                // 实名认证
                intent.setClass(this, IdentityVerifyActivity.class);
                // Sends whatever verify holds at tap time, which is null until requestInfo has
                // succeeded.
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.ll_business_license:
                // 营业执照
                intent.setClass(this, BusinessLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.ll_catering_license:
                // 餐饮许可证
                intent.setClass(this, CateringLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.ll_base_material:
                // 基本资料
                intent.setClass(this, ShopBasicInfoActivity.class);
                // The basic-info screen receives the whole shop data under the key "data", not
                // just its verify part.
                bundle.putSerializable("data", datas);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.ll_bank_setting:
                // 银行卡设置
                intent.setClass(this, SetBankActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_notice_manager:
                // 公告管理
                if (datas == null) {
                    break;
                }
                intent.setClass(this, NoticeManagerActivity.class);
                // Only the info field is passed, under the key "info".
                intent.putExtra("info", datas.info);
                startActivity(intent);
                break;

            case R.id.ll_album:
                // 相册管理
                intent.setClass(this, AlbumManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * network only decides whether the progress dialog is shown; the request is sent in both
     * cases.
     */
    public void requestInfo(boolean network) {
        // The request body is an empty JSON object, so the endpoint path alone selects what is
        // returned.
        JSONObject jsonObject = new JSONObject();
        String json = jsonObject.toString();
        if (network) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        retrofit2.Call call = HttpUtils.requestData("biz/shop/shop/info", json);
        // The call runs asynchronously; fields are set only when the callback fires, not when this
        // method returns.
        call.enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BizResponse> call, retrofit2.Response<BizResponse> response) {
                try {
                    // Dismissed before the body is read, so the dialog closes even when the steps
                    // below throw.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse jsonObjectFromResponse = response.body();
                    // An error value of "0" means success; any other value shows the server's
                    // message and leaves datas and verify unchanged. A null body makes this line
                    // throw, which the catch turns into a toast and a saved crash record.
                    if (jsonObjectFromResponse.error.equals("0")) {
                        datas = jsonObjectFromResponse.data;
                        verify = datas.verify;
                        // The logo field is a relative path appended to a fixed base address
                        // before Glide loads it into ivShop.
                        MyGlideUtils.setImg(ShopSettingActivity.this,ivShop,"http://www.shop.example/attachs/"+datas.logo);
                        tvShopTitle.setText(datas.title);
                    } else {
                        MyToast.getInstance().showToast(jsonObjectFromResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Any exception in handling the response is reported to the user and written
                    // out via saveCrashInfo2File rather than rethrown.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BizResponse> call, Throwable t) {
                // Network or conversion failures close the dialog and show a generic toast; datas
                // and verify keep their previous values.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Only the "shop_set" message reloads the shop info; other RefreshEvents are ignored.
        if (msg.equals("shop_set")) {
            requestInfo(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to ll_album in addition to the id-based onClick; its body is empty, so album taps open
     * the album screen only through the ll_album case above.
     */
    @OnClick(R.id.ll_album)
    public void onClick() {
    }
}
