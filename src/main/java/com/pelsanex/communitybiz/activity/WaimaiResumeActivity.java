/*
 * Shows one order's details from a Data object passed in the launching intent, and lets the user
 * confirm its spend code against the server. onCreate sets the layout, binds the views and calls
 * initData. initData fills the header texts, hands product_list to a CommonAdapter in the list,
 * sums per-item package_price, and shows or hides the discount rows. The order field set there is
 * what the confirm click later reads, sending order.spend_number to biz/quan/set. On success the
 * confirm path posts a RefreshEvent on EventBus and closes the screen; back and cancel simply
 * close it.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.CommonAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Order;
import com.pelsanex.communitybiz.model.ProductList;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Waimai;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 外卖自提单核销详情页面
 */
public class WaimaiResumeActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.ll_no_scroll_list_view)
    NoScrollListView llNoScrollListView;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_hong_bag)
    TextView tvHongBag;
    @BindView(R.id.tv_man_jian)
    TextView tvManJian;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * Starts empty and is reassigned to the intent's product_list in initData.
     */
    List<ProductList> waimaiResultList = new ArrayList<ProductList>();
    Waimai waimaiInfo;
    Data waimaiTicketData;
    CommonAdapter commonAdapter;
    /**
     * Set only when the intent carried data. The confirm branch of onClick reads its spend_number.
     */
    Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waimai_resume);
        // Binding must follow setContentView so the ids resolve, and must come before initData,
        // which writes to the bound views.
        ButterKnife.bind(this);
        initData();

    }


    /**
     * Without a data extra only the title is filled in, and the order null check below returns
     * before any discount row is touched.
     */
    private void initData() {
        titleName.setText(R.string.自提单信息确认);
        // The extra under key data is read as a Serializable Data, and its waimai.order supplies
        // every header field below.
        waimaiTicketData = (Data) getIntent().getSerializableExtra("data");
        if (null != waimaiTicketData) {
            waimaiResultList = waimaiTicketData.product_list;
            waimaiInfo = waimaiTicketData.waimai;
            order = waimaiInfo.order;
            tvOrderNum.setText(order.order_id);
            String time = Utils.convertDate(order.dateline, "yyyy-MM-dd HH:mm");
            tvOrderTime.setText(time);
            tvCode.setText(order.spend_number);
            tvName.setText(order.contact);
            tvMobile.setText(order.mobile);
            tvNote.setText(order.intro);
            commonAdapter = new CommonAdapter(this,"ziti");
            commonAdapter.setResult(waimaiResultList);
            llNoScrollListView.setAdapter(commonAdapter);

            //包装费
            double packPrice = 0d;

            // Sums package_price times product_number over all products, skipping those with an
            // empty price. For example, items at 1.5 x 2 and 0.5 x 1 give 3.5, shown as ￥3.5.
            for (int i = 0; i < waimaiResultList.size(); i++) {
                if (!TextUtils.isEmpty(waimaiResultList.get(i).package_price)) {
                    double singlePackPrice = Double.parseDouble(waimaiResultList.get(i).package_price);
                    int singleCount = Integer.parseInt(waimaiResultList.get(i).product_number);
                    packPrice += (singlePackPrice * singleCount);
                }
            }
            // The row and its text are toggled together. A total of zero, which also covers a list
            // with no priced items, hides both.
            if (packPrice > 0) {
                llPackagePrice.setVisibility(View.VISIBLE);
                tvPackagePrice.setVisibility(View.VISIBLE);
                tvPackagePrice.setText("￥" + packPrice);
            } else {
                llPackagePrice.setVisibility(View.GONE);
                tvPackagePrice.setVisibility(View.GONE);

            }

            // Both amounts are the raw order strings after the ￥ sign, with no number formatting.
            tvTotalAmount.setText("￥" + order.total_price);
            tvActualAmount.setText("￥" + order.amount);
        }

        // Also reached when the intent had no data, so the discount checks below never see a null
        // order.
        if (order == null) {
            return;
        }

        // isEmpty runs first so parseDouble never sees an empty string. A value of 5 shows as the
        // two string resources around the raw 5; a value of 0 or blank hides the row. The next two
        // checks follow the same rule.
        if (!TextUtils.isEmpty(order.first_youhui) && Double.parseDouble(order.first_youhui) > 0) {
            tvFirst.setVisibility(View.VISIBLE);
            tvFirst.setText(getString(R.string.首单立减) + order.first_youhui + getString(R.string.元));
        } else {
            tvFirst.setVisibility(View.GONE);
        }
        // Same show-only-if-positive rule, applied to hongbao.
        if (!TextUtils.isEmpty(order.hongbao) && Double.parseDouble(order.hongbao) > 0) {
            tvHongBag.setVisibility(View.VISIBLE);
            tvHongBag.setText(getString(R.string.红包抵扣) + order.hongbao + getString(R.string.元));
        } else {
            tvHongBag.setVisibility(View.GONE);
        }


        // Same rule again, applied to order_youhui.
        if (!TextUtils.isEmpty(order.order_youhui) && Double.parseDouble(order.order_youhui) > 0) {
            tvManJian.setVisibility(View.VISIBLE);
            tvManJian.setText(getString(R.string.满减优惠) + order.order_youhui + getString(R.string.元));
        } else {
            tvManJian.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves the three ids registered by the binder, and back and cancel both just
     * close the screen.
     */
    @OnClick({R.id.title_back, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Uses the spend_number of the order loaded in initData.
                requestCode(order.spend_number);
                break;
        }
    }


    /**
     * Sends the code as a JSON body, shows a progress dialog, and handles the reply
     * asynchronously. The dialog is dismissed on both the response path and the failure path.
     */
    public void requestCode(String code) {

        // Produces a body such as {"code":"123456"}.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jObj.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);

        // enqueue returns at once; Retrofit on Android then delivers onResponse or onFailure on
        // the main thread.
        Call<BizResponse> call = HttpUtils.requestData("biz/quan/set", param);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissed before the body is read, so the dialog closes even if the handling
                    // below throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // An error value of "0" counts as success. Any other value shows the server's
                    // message and leaves the screen open.
                    if (bizResponse.error.equals("0")) {
                        // The event is posted before finish, so subscribers receive waimai_ok
                        // while the success toast shows and the activity closes.
                        EventBus.getDefault().post(new RefreshEvent("waimai_ok"));
                        MyToast.getInstance().showToast(getString(R.string.核销成功), SuperToast.Background.BLUE);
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
