/*
 * Shop delivery management hub. On create it registers for EventBus events and fetches shop info
 * from "biz/waimai/info", showing the logo and title and keeping the returned Data in dataInfo.
 * Each menu row opens its own management screen; the shop-info row passes dataInfo along and the
 * delivery-type row passes its tmpl_type. A RefreshEvent carrying "out_deliver_info" triggers the
 * same fetch again, and onDestroy unregisters from EventBus.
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
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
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
 * 外送管理
 */

public class WaimaiDeliverActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;
    @BindView(R.id.ll_deliver_shop_info)
    LinearLayout llDeliverShopInfo;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.ll_deliver_manager)
    LinearLayout llDeliverManager;
    @BindView(R.id.ll_product_manager)
    LinearLayout llProductManager;
    @BindView(R.id.ll_product_cate_manager)
    LinearLayout llProductCateManager;
    @BindView(R.id.ll_evaluation_manager)
    LinearLayout llEvaluationManager;
    @BindView(R.id.ll_song_manager)
    LinearLayout llSongManager;

    /**
     * Null until the first successful fetch; the shop-info row passes it as is, the delivery-type
     * row skips navigation while it is null.
     */
    public Data dataInfo;
    @BindView(R.id.ll_discount_setting)
    LinearLayout llDiscountSetting;
    @BindView(R.id.ll_deliver_type_setting)
    LinearLayout llDeliverTypeSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waimai_deliver);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registered before the first request so a refresh event posted while it runs is not
        // missed; onDestroy undoes it.
        EventBus.getDefault().register(WaimaiDeliverActivity.this);
        titleName.setText(R.string.外送管理);
        requestData();
    }

    public void requestData() {
        JSONObject object = new JSONObject();
        // The info request carries no parameters, so the body is always the empty JSON object
        // "{}".
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/waimai/info", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissed before reading the body, so the progress dialog closes even when
                    // handling throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // Replaced on every successful fetch, including refreshes, so later clicks
                        // pass the newest data.
                        dataInfo = bizResponse.data;
                        // The logo value is appended to a fixed attachment base URL; MyGlideUtils
                        // loads it into ivShop.
                        MyGlideUtils.setImg(WaimaiDeliverActivity.this, ivShop, "http://www.biz-portal.example/attachs/" + dataInfo.logo);
                        tvShopInfo.setText(dataInfo.title);
                    }else {
                        // A non-"0" error keeps any earlier dataInfo and shows the server message.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // A null body or other handling error ends here with a generic toast and a
                    // crash-file entry.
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


    /**
     * One handler for the back arrow and all eight rows; the switch on view id selects the target
     * screen.
     */
    @OnClick({R.id.title_back, R.id.ll_discount_setting,R.id.ll_deliver_type_setting, R.id.ll_product_manager, R.id.ll_deliver_shop_info, R.id.ll_deliver_manager, R.id.ll_product_cate_manager, R.id.ll_evaluation_manager, R.id.ll_song_manager})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_product_manager:
                intent.setClass(this, OutDeliverProductManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_deliver_shop_info:
                intent.setClass(this, BasicInfoActivity.class);
                Bundle bundle = new Bundle();
                // dataInfo may be null if the fetch has not succeeded yet; it is sent as is.
                bundle.putSerializable("data", dataInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_deliver_manager:
                intent.setClass(this, OutDeliverManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_deliver_type_setting:
                // Without data there is no tmpl_type to pass, so the tap does nothing until a
                // fetch succeeds.
                if (dataInfo == null) {
                    break;
                }
                intent.setClass(this, OutDeliverTypeSelectActivity.class);
                intent.putExtra("tmpl_type",dataInfo.tmpl_type);
                startActivity(intent);
                break;
            case R.id.ll_product_cate_manager:
                intent.setClass(this, ProductCategoryManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_evaluation_manager:
                intent.setClass(this, OutDeliverEvaluationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_song_manager:
                intent.setClass(this, PeiSongManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_discount_setting:
                intent.setClass(this, OutDeliverDiscountSettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only "out_deliver_info" refetches; other RefreshEvent messages are ignored.
        if (event.getmMsg().equals("out_deliver_info")) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from delivering events to, and holding, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
