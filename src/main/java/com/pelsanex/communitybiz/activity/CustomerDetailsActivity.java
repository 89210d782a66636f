/*
 * Shows one customer's details. It reads a uid from the launching intent, posts it to the
 * member-detail endpoint, and fills the header, order count, total spend and item list from the
 * reply. onCreate binds the views before initView, which reads the uid, sets up the adapter and
 * pull-to-refresh, and then issues the first request; each swipe repeats that same request. The
 * custom field is set only when a successful reply arrives, and the call icon and SMS button both
 * read it. The back button finishes the activity.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.CustomerMoneyAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Custom;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户详情的页面
 */

public class CustomerDetailsActivity extends BaseActivity {

    /**
     * The bound fields are package-private so that the view binder in this package can assign them
     * directly.
     */
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_client_head)
    ImageView ivClientHead;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_client_phone)
    TextView tvClientPhone;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_consume_money)
    TextView tvConsumeMoney;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;


    /**
     * One adapter serves for the screen's whole life, and each successful reply replaces its data.
     */
    private CustomerMoneyAdapter adapter;
    private List<Items> items = new ArrayList<>();
    /**
     * Stays null until the first successful reply, which is why onClick checks it before sending
     * an SMS.
     */
    public Custom custom;
    /**
     * Read once from the intent and reused by every refresh.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // If the extra is missing, uid is null, and JSONObject.put with a null value leaves the
        // uid key out of the request body.
        uid = getIntent().getStringExtra("uid");
        titleName.setText(R.string.客户详情);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_client_news);
        ivRight.setContentDescription(getString(R.string.发短信));
        adapter = new CustomerMoneyAdapter(this);
        listView.setAdapter(adapter);
        listView.setFocusable(false);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新执行的逻辑
                requestData(uid);
            }
        });
        // This is the first load, and the loading overlay stays visible until one of the two
        // callbacks hides it.
        requestData(uid);
    }

    public void requestData(String uidNum) {  //客户详情请求
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uidNum);
        } catch (JSONException e) {
            // The exception is only printed, so the request still goes out with whatever the
            // object holds.
            e.printStackTrace();
        }
        String data = object.toString();
        // With Retrofit on Android, enqueue runs the call in the background and delivers the
        // callbacks on the main thread, so the callbacks can touch views directly.
        Call<BizResponse> call = HttpUtils.requestData("biz/member/detail", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The overlay is hidden on every response, including error codes, before any
                // parsing.
                hidenProgess();
                try {
                    if (refreshLayout.isRefreshing())
                        refreshLayout.setRefreshing(false);  //下拉刷新的控制
                    // For a non-2xx status the body is null, so the next line throws. The catch
                    // then shows a generic toast and saves the exception to a file.
                    BizResponse  bizResponse=response.body();
                    // Only an error value of "0" is treated as success; any other value shows the
                    // server's message instead.
                    if (bizResponse.error.equals("0")){
                        Data datal = bizResponse.data;
                        items = datal.items;
                        custom = datal.custom;
                        // The avatar path from the reply is appended to a fixed base address and
                        // loaded as a round image.
                        MyGlideUtils.setRoundImg(CustomerDetailsActivity.this, ivClientHead, "http://www.images.example/attachs/"+custom.face);

                        // The count comes from the item list size: a reply with 3 items shows
                        // "(3条)".
                        tvOrderNumber.setText("("+items.size()+"条)");
                        tvClientName.setText(custom.nickname);
                        tvClientPhone.setText(custom.mobile);

                        // Each successful reply replaces this listener. It reads custom only when
                        // tapped, so it always dials the number from the latest reply.
                        ivCall.setOnClickListener(new View.OnClickListener() {   //打电话的逻辑
                            @Override
                            public void onClick(View v) {
                                Utils.dialPhone(CustomerDetailsActivity.this, getResources().getString(R.string.你确定要拨打客户电话吗), custom.mobile);
                            }
                        });
                        tvOrderNum.setText(custom.total_order);
                        tvConsumeMoney.setText("￥" + custom.total_amount);

                        // setDatas alone does not redraw the list, so notifyDataSetChanged must
                        // follow it.
                        adapter.setDatas(items);
                        adapter.notifyDataSetChanged();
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
                // On network failure the overlay and the refresh spinner are cleared too, so a
                // failed swipe does not leave the spinner running.
                hidenProgess();
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);  //下拉刷新的控制
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }

    /**
     * Hides both the overlay frame and the indicator inside it.
     */
    public void hidenProgess() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_right:
                // The SMS button works only after a reply has set custom and included a mobile
                // number; otherwise it shows a toast.
                if (null != custom && null != custom.mobile) {
                    // The message body is always the fixed text "hello".
                    doSendSMSTo(custom.mobile, "hello");
                } else {
                    MyToast.getInstance().showToast(getString(R.string.号码不能为空), SuperToast.Background.BLUE);
                }

                break;
        }

    }

    //发短信
    public void doSendSMSTo(String phoneNumber, String message) {
        // A number that PhoneNumberUtils does not accept as global opens nothing and shows no
        // message.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            // The smsto URI picks the recipient, and the sms_body extra pre-fills the text for the
            // messaging app.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", message);
            startActivity(intent);
        }
    }
}
