/*
 * Shows the details of one order fetched from the server by its order_id, together with the
 * customer's evaluation and the shop's reply when they are present. onCreate binds the views and
 * calls initView, which registers on the default EventBus, reads order_id from the Intent, wires
 * pull-to-refresh and the photo grid, and sends the first request. requestData posts the order_id
 * to biz/shop/shop/maidan_detail, and its callback fills the views. The response's comment object
 * decides the status text and which of the evaluation panel, reply panel and reply button appear.
 * The reply button opens EvaluationReplyActivity, and a RefreshEvent with the message
 * discount_reply_refresh reloads the page.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.PhotoAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Comment;
import com.pelsanex.communitybiz.model.Member;
import com.pelsanex.communitybiz.model.Order;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠买单详情
 */
public class DiscountDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.bt_reply)
    Button btReply;
    @BindView(R.id.tv_order_num_desc)
    TextView tvOrderNumDesc;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rl_order_num_desc)
    RelativeLayout rlOrderNumDesc;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_customer_desc)
    LinearLayout llCustomerDesc;
    @BindView(R.id.tv_consume_amount)
    TextView tvConsumeAmount;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.ll_order_details)
    LinearLayout llOrderDetails;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_eva_content)
    TextView tvEvaContent;
    @BindView(R.id.gv_photo)
    NoScrollGridView gvPhoto;
    @BindView(R.id.tv_eva_time)
    TextView tvEvaTime;
    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R.id.tv_reply_time)
    TextView tvReplyTime;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    /**
     * Single adapter for gvPhoto, created once in initView; later responses only replace its data.
     */
    private PhotoAdapter photoAdapter;


    /**
     * Read once from the Intent and sent as-is in every request, so each reload asks for the same
     * order.
     */
    private String order_id;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_details);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and it must come before initView, which uses them.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so reply-refresh events reach this page
        // while it exists.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.优惠买单详情);
        //获取传递过来的order_id
        order_id = getIntent().getStringExtra("order_id");

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestData();
                // requestData only enqueues the call, so the spinner is turned off right after
                // sending, before any response has arrived.
                refreshLayout.setRefreshing(false);
            }
        });

        photoAdapter = new PhotoAdapter(this);
        gvPhoto.setAdapter(photoAdapter);

        // First load; the loading overlay stays visible until a callback runs hindLoadingProgress.
        requestData();
    }

    /**
     * 请求网络数据
     */
    public void requestData() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a missing extra sends {} rather
            // than a null order_id; the catch branch only logs.
            json.put("order_id", order_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json_object = json.toString();
        // Retrofit delivers the callback on the Android main thread, which is why the callback
        // below updates views directly.
        Call<BizResponse> onlineMartResponseCall = HttpUtils.requestData("biz/shop/shop/maidan_detail", json_object);
        onlineMartResponseCall.enqueue(new Callback<BizResponse>() {

            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // The overlay is hidden first, so it goes away even when the body reports an
                    // error or filling the views throws.
                    hindLoadingProgress();
                    BizResponse orderDetailResponse = response.body();

                    // An error value of "0" marks success; any other value shows the server's
                    // message and leaves the views as they were.
                    if (orderDetailResponse.error.equals("0")) {
                        final Order order = orderDetailResponse.data.order;
                        // comment may be null; the null case and the empty-reply case drive the
                        // status text and the visibility of the panels below.
                        final Comment comment = orderDetailResponse.data.order.comment;

                        //赋值买单详情
                        tvOrderNum.setText(order.order_id);
                        //订单状态
                        if (comment == null) {
                            // The status is one of three cases: no comment gives 等待客户评价, a comment
                            // with an empty reply gives 待回复, and a non-empty reply gives 已回复.
                            tvOrderStatus.setText(R.string.等待客户评价);
                        } else if (comment != null && comment.reply.length() == 0) {
                            tvOrderStatus.setText(R.string.待回复);
                        } else if (comment != null && comment.reply.length() > 0) {
                            tvOrderStatus.setText(R.string.已回复);
                        }
                        String time = Utils.convertDate(order.dateline, "yyyy-MM-dd HH:mm");
                        tvOrderTime.setText(time);
                        tvCustomerName.setText(order.contact);   //联系人
                        tvPhone.setText(order.mobile);   //联系方式
                        // Amounts are shown as the raw field text with 元 appended, so a
                        // total_price of 88 shows as 88元; no formatting or rounding is applied.
                        tvConsumeAmount.setText(order.total_price + "元");   //消费金额
                        tvActualAmount.setText(order.amount + "元");   //实付金额


                        //赋值客户评价
                        if (comment != null) {
                            llEvaluation.setVisibility(View.VISIBLE);
                            // Photo URLs are copied from comment.photo in order. The adapter is
                            // refreshed only when that list is non-null, so a comment without a
                            // photo list leaves the grid showing what it held before.
                            List<String> photos = new ArrayList<>();
                            if (comment.photo != null) {
                                for (int i = 0; i < comment.photo.size(); i++) {
                                    photos.add(comment.photo.get(i).photo);
                                }
                                photoAdapter.setDatas(photos);
                                photoAdapter.notifyDataSetChanged();
                            }
                            Member member = comment.member;
                            // Avatar, phone, score, text and time are filled only when member is
                            // present; without a member the evaluation panel still shows, holding
                            // earlier values or the layout defaults.
                            if (member != null) {
                                tvMobile.setText(member.mobile);
                                MyGlideUtils.setRoundImg(DiscountDetailsActivity.this, ivHead, "http://www.shop-host.example/attachs/" + member.face);
                                // score arrives as text and is parsed, so "4.5" gives a rating of
                                // 4.5; unparsable text throws NumberFormatException, which the
                                // outer catch turns into the error toast.
                                rbStar.setRating(Float.parseFloat(comment.score));
                                tvEvaContent.setText(comment.content);
                                String evaTime = Utils.convertDate(comment.dateline, "yyyy-MM-dd HH:mm");
                                tvEvaTime.setText(evaTime);
                            }
                        } else {
                            llEvaluation.setVisibility(View.GONE);
                        }


                        //赋值商家回复
                        if (comment != null && comment.reply.length() > 0) {
                            // The reply panel uses the same non-empty-reply test as the 已回复
                            // status, so the two always agree.
                            llReply.setVisibility(View.VISIBLE);
                            tvReplyContent.setText(comment.reply);
                            String replyTime = Utils.convertDate(comment.reply_time, "yyyy-MM-dd HH:mm");
                            tvReplyTime.setText(replyTime);
                        } else {
                            llReply.setVisibility(View.GONE);
                        }

                        //跳转到回复页面
                        if (comment != null && comment.reply.length() == 0) {
                            // The button shows exactly in the 待回复 case; a new listener is set on
                            // each load and captures that load's comment.
                            btReply.setVisibility(View.VISIBLE);
                            btReply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(DiscountDetailsActivity.this, EvaluationReplyActivity.class);
                                    //优惠买单回复
                                    intent.putExtra("type","discount");
                                    Bundle bundle = new Bundle();
                                    // The whole Comment goes as a Serializable extra, and the type
                                    // extra with the value discount goes alongside it, for
                                    // EvaluationReplyActivity to read.
                                    bundle.putSerializable("comment", comment);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            btReply.setVisibility(View.GONE);
                        }

                    } else {
                        // Non-zero error: the server-supplied message is shown in a gray toast.
                        MyToast.getInstance().showToast(orderDetailResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response or filling the views ends here,
                    // including one from a null body. A toast is shown and the exception is saved
                    // through Utils.saveCrashInfo2File.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // The overlay is also hidden on network failure, so the page does not stay in its
                // loading state; the views keep their previous content.
                hindLoadingProgress();
                MyToast.getInstance().showToast("网络异常", SuperToast.Background.GRAY);
            }
        });
    }


    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the discount_reply_refresh message triggers a reload; other RefreshEvent messages
        // are ignored.
        if (event.getmMsg().equals("discount_reply_refresh")) {
            requestData();
        }
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        // Only title_back is routed here, through the ViewBinder's debounced listener, and it
        // closes the page.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    public void hindLoadingProgress() {
        // Hides both the overlay frame and the indicator. Nothing in this class shows them again,
        // so later refreshes run without the overlay.
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it the default EventBus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
