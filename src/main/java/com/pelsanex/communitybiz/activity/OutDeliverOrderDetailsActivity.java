/*
 * Shows one delivery order, picked by the "order_id" intent extra, and lets the merchant act on
 * it. requestData posts the id to the order-detail endpoint. Its callback fills the time,
 * customer, product, price, courier, comment and status-log sections, then picks the title-bar and
 * bottom-button actions from order_status, pei_type and the payment fields. Action taps go through
 * request(), which on success fetches the order again and posts a RefreshEvent. Each response
 * rewrites the shared fields data, commentInfo and customerLat/Lng, and click listeners and
 * printing read them later. initData registers with EventBus and onDestroy unregisters, so the two
 * must stay paired.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.orhanobut.hawk.Hawk;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.CommonAdapter;
import com.pelsanex.communitybiz.adapter.OrderLogsAdapter;
import com.pelsanex.communitybiz.adapter.OutEvaPhotoAdapter;
import com.pelsanex.communitybiz.dialog.SecondCodeDialog;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Comment;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Member;
import com.pelsanex.communitybiz.model.OrderLogs;
import com.pelsanex.communitybiz.model.Product;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Staff;
import com.pelsanex.communitybiz.model.Tuan;
import com.pelsanex.communitybiz.model.Waimai;
import com.pelsanex.communitybiz.utils.BtPrintUtil;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyPrintUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.NoScrollGridView;
import com.pelsanex.communitybiz.widget.NoScrollListView;
import com.zj.btsdk.BluetoothService;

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
 * Activity whose layout is bound by ButterKnife in onCreate; every later method assumes the views
 * below are already bound.
 */
public class OutDeliverOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    /**
     * Bound from the layout but not read anywhere in this class.
     */
    @BindView(R.id.iv_right_corner)
    TextView ivRightCorner;
    @BindView(R.id.body)
    LinearLayout body;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_out_order_status)
    TextView tvOutOrderStatus;
    @BindView(R.id.tv_out_order_time)
    TextView tvOutOrderTime;
    @BindView(R.id.tv_song_time)
    TextView tvSongTime;
    @BindView(R.id.tv_song_type)
    TextView tvSongType;
    /**
     * Shown only for orders whose pei_type is "3"; see the visibility block after the price rows.
     */
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    /**********  客户信息 ***********/
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName; //客户名字
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone; //客户电话
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_address)
    TextView tvAddress; //送餐地址
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    /**
     * Product list; it gets a new CommonAdapter on every successful detail response.
     */
    @BindView(R.id.ll_no_scroll_list_view)
    NoScrollListView llNoScrollListView;
    /**
     * This row and the other price rows come in pairs: a container hidden when its amount parses
     * to zero or less, and the text inside it.
     */
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.ll_pei_amount)
    LinearLayout llPeiAmount;
    @BindView(R.id.tv_pei_amount)
    TextView tvPeiAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.rl_first_discount)
    RelativeLayout rlFirstDiscount;
    @BindView(R.id.tv_first_order_discount)
    TextView tvFirstOrderDiscount;
    @BindView(R.id.rl_man_jian_discount)
    RelativeLayout rlManJianDiscount;
    @BindView(R.id.tv_man_jian_discount)
    TextView tvManJianDiscount;
    @BindView(R.id.rl_red_page_discount)
    RelativeLayout rlRedPageDiscount;
    @BindView(R.id.tv_red_page_discount)
    TextView tvRedPageDiscount;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    /**
     * Bound here but never filled in this class; only its container llCode has its visibility
     * switched.
     */
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_code_status)
    TextView tvCodeStatus;
    /**
     * Container toggled with tvOrderType; it is shown only for pickup orders that fail the "still
     * pending" test.
     */
    @BindView(R.id.ll_code)
    LinearLayout llCode;

    /*********** 外卖配送员信息 *************/
    @BindView(R.id.ll_staff_info)
    LinearLayout llStaffInfo;
    /**
     * Bound under the courier heading, but the code loads the commenter's avatar into it when a
     * comment exists.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_staff_phone)
    ImageView ivStaffPhone;
    @BindView(R.id.iv_staff_location)
    ImageView ivStaffLocation;

    /***********  买家评论 ************/
    @BindView(R.id.ll_comment_desc)
    LinearLayout llCommentDesc;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.tv_mobile)
    TextView tvMobile; //用户昵称
    @BindView(R.id.rb_all)
    RatingBar rbAll; //总体评价
    @BindView(R.id.pei_time)
    TextView peiTime; //配送速度+时长 20分钟送达
    @BindView(R.id.fu)
    RatingBar fu; //服务
    @BindView(R.id.wei)
    RatingBar wei; //口味
    @BindView(R.id.tv_eva_content)
    TextView tvEvaContent; //评论内容
    @BindView(R.id.gv_photo)
    NoScrollGridView gvPhoto;
    @BindView(R.id.tv_eva_time)
    TextView tvEvaTime;

    /**
     * Reply block, visible only when the comment carries a non-empty reply text.
     */
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.tv_reply_time)
    TextView tvReplyTime;
    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;


    /*************  订单状态 ************/
    @BindView(R.id.lv_status)
    NoScrollListView lvStatus;

    /**
     * Single action button; its background, text and click listener are all set again on every
     * successful response.
     */
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    /**
     * Loading overlay; hideProgress hides it on the first response or failure, and it is never
     * shown again here.
     */
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_print)
    ImageView iv_print;
    /**
     * Read once from the intent. It is used by the detail request, cancel, reply-reminder and
     * cloud print; the other actions send data.order_id instead.
     */
    private String order_id;
    private CommonAdapter commonAdapter;
    private OutEvaPhotoAdapter outEvaAdapter;
    private OrderLogsAdapter orderLogsAdapter;
    /**
     * Written by both the detail response and requestCodeGet. The bottom-button rule for replying
     * to a comment reads whichever value came last.
     */
    private Comment commentInfo;
    /**
     * Created anew on each showScanDialg call, and read by that dialog's own listeners.
     */
    private SecondCodeDialog secondCodeDialog;

    /**
     * Binding views must come before initData, because initData sets a listener and an adapter on
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_order_details);
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Sets up the screen and starts the first detail load; requestData(false) is used because the
     * overlay serves as the progress indicator.
     */
    private void initData() {
        // The Bluetooth service comes from the main activity when it exists; otherwise btService
        // stays null.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        // Registered before any request so refresh events can arrive; onDestroy holds the matching
        // unregister.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.订单详情);
        order_id = getIntent().getStringExtra("order_id");

        // Pull-to-refresh uses requestData(false) because the swipe spinner already shows
        // progress, and the callback stops it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(false);
            }
        });


        orderLogsAdapter = new OrderLogsAdapter(this);
        lvStatus.setAdapter(orderLogsAdapter);

        requestData(false);
    }

    /**
     * Fetches order details and redraws the screen. With show true a blocking progress dialog
     * appears; this is used after actions and events, while the first load and swipes pass false.
     */
    public void requestData(boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is the single-key JSON object {"order_id": order_id}.
        String str = object.toString();
        if (show)
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/order/order/detail", str)
                .enqueue(new Callback<BizResponse>() {
                    @Override
                    public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                        // Everything runs in one try. A null body, an unparsable number or any
                        // other exception stops the redraw partway, shows a generic error toast
                        // and writes the exception to a crash file.
                        try {
                            // All three progress indicators are cleared, whichever one was
                            // actually shown.
                            hideProgress();
                            CustomeroadingIndicatorDialog.dismiss();
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }

                            BizResponse bizResponse = response.body();
                            // An error code of "0" means success; any other code shows the
                            // server's message and leaves the screen as it was.
                            if (bizResponse.error.equals("0")) {
                                // Stored in the field so the print handler and the click listeners
                                // below use the most recent order.
                                data = bizResponse.data;

                                List<Product> products = data.products;
                                final Staff staff = data.staff;
                                commentInfo = data.comment_info;

                                tvOrderNum.setText(data.order_id); //订单号
                                tvOutOrderStatus.setText(data.order_status_label);
                                String time = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                                tvOutOrderTime.setText(time); //下单时间

                                // A pei_time of "0" shows the "as soon as possible" text after the
                                // label; any other value is formatted as a date and time.
                                if ("0".equals(data.pei_time)) {
                                    tvSongTime.setText(getString(R.string.送达时间) + getString(R.string.尽快送达));
                                } else {
                                    String peiTime = Utils.convertDate(data.pei_time, "yyyy-MM-dd HH:mm");
                                    tvSongTime.setText(getString(R.string.送达时间) + peiTime);
                                }


                                tvCustomerName.setText(data.contact); //用户名字
                                tvCustomerPhone.setText(data.mobile); //用户电话
                                //打电话
                                ivCall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.dialPhone(OutDeliverOrderDetailsActivity.this, getString(R.string.你确定要拨打客户电话吗), data.mobile);
                                    }
                                });

                                // pei_type "3" is the pickup type. The address shows the pickup
                                // label, and the map button gets two fixed coordinates instead of
                                // the customer's.
                                if ("3".equals(data.pei_type)) {
                                    tvAddress.setText(R.string.自提);
                                    customerLat = "31.835764";
                                    customerLng = "117.257006";
                                } else {
                                    // The house number is joined straight onto addr with no
                                    // separator: addr "X Road" and house "12" show "X Road12".
                                    if (!TextUtils.isEmpty(data.house)) {
                                        tvAddress.setText(data.addr + data.house);
                                    } else {
                                        tvAddress.setText(data.addr);
                                    }
                                    customerLat = data.lat;
                                    customerLng = data.lng;
                                }

                                //地图
                                ivLocation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(OutDeliverOrderDetailsActivity.this,
                                                ShopMapActivity.class);
                                        intent.putExtra("lat", customerLat);
                                        intent.putExtra("lng", customerLng);
                                        startActivity(intent);
                                    }
                                });
                                tvNotes.setText(data.intro); //备注

                                // The "product" argument picks the adapter's product mode; the
                                // list is rebuilt on every response.
                                commonAdapter = new CommonAdapter(OutDeliverOrderDetailsActivity.this, "product");
                                commonAdapter.setProducts(products);
                                llNoScrollListView.setAdapter(commonAdapter);

                                // Double.parseDouble throws on null or non-numeric text, which
                                // lands in the outer catch. For example "0.00" hides the row,
                                // while "2.5" shows it as "￥2.5".
                                if (Double.parseDouble(data.package_price) > 0) {
                                    llPackagePrice.setVisibility(View.VISIBLE);
                                    tvPackagePrice.setText("￥" + data.package_price);
                                } else {
                                    llPackagePrice.setVisibility(View.GONE);
                                }

                                if (Double.parseDouble(data.freight) > 0) {
                                    llPeiAmount.setVisibility(View.VISIBLE);
                                    tvPeiAmount.setText("￥" + data.freight);
                                } else {
                                    llPeiAmount.setVisibility(View.GONE);
                                }

                                // The goods total is shown as-is, with no > 0 check like the
                                // optional rows have.
                                tvTotalAmount.setText("￥" + data.total_price); //商品总额

                                if (Double.parseDouble(data.first_youhui) > 0) {
                                    rlFirstDiscount.setVisibility(View.VISIBLE);
                                    tvFirstOrderDiscount.setText("￥" + data.first_youhui);
                                } else {
                                    rlFirstDiscount.setVisibility(View.GONE);
                                }

                                if (Double.parseDouble(data.order_youhui) > 0) {
                                    rlManJianDiscount.setVisibility(View.VISIBLE);
                                    tvManJianDiscount.setText("￥" + data.order_youhui);
                                } else {
                                    rlManJianDiscount.setVisibility(View.GONE);
                                }

                                if (Double.parseDouble(data.hongbao) > 0) {
                                    rlRedPageDiscount.setVisibility(View.VISIBLE);
                                    tvRedPageDiscount.setText("￥" + data.hongbao);
                                } else {
                                    rlRedPageDiscount.setVisibility(View.GONE);
                                }

                                tvActualAmount.setText("￥" + data.amount); //实收金额

                                // The courier block needs a non-null staff object, a non-empty
                                // name and a staff_id other than "0". The listeners capture this
                                // response's staff object, not the field.
                                if (staff != null && !TextUtils.isEmpty(staff.name)
                                        && !"0".equals(staff.staff_id)) {
                                    llStaffInfo.setVisibility(View.VISIBLE);
                                    tvName.setText(staff.name); //配送员名字
                                    //配送员电话
                                    ivStaffPhone.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Utils.dialPhone(OutDeliverOrderDetailsActivity.this,
                                                    " 你确定要拨打配送员电话吗?",
                                                    staff.mobile);
                                        }
                                    });

                                    //配送员位置
                                    ivStaffLocation.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.setClass(OutDeliverOrderDetailsActivity.this,
                                                    ShopMapActivity.class);
                                            intent.putExtra("lat", staff.lat);
                                            intent.putExtra("lng", staff.lng);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    llStaffInfo.setVisibility(View.GONE);
                                }

                                // The comment block shows only for a non-empty comment_id other
                                // than "0"; otherwise it is hidden along with the reply.
                                if (commentInfo != null && !TextUtils.isEmpty(commentInfo.comment_id)
                                        && !"0".equals(commentInfo.comment_id)) {
                                    llCommentDesc.setVisibility(View.VISIBLE);

                                    Member member = commentInfo.member;
                                    if (member != null) {
                                        // The avatar path is member.face appended to a fixed base
                                        // address; name and avatar are both skipped when member is
                                        // null.
                                        MyGlideUtils.setImg(OutDeliverOrderDetailsActivity.this,
                                                ivHead, "http://www.bizsite.example/attachs/" + member.face); //用户头像
                                        tvMobile.setText(member.nickname); //用户昵称
                                    }

                                    // Each rating is set only when its text is non-empty; for
                                    // example "4.5" gives 4.5 stars. Text that is not a number
                                    // throws into the outer catch.
                                    if (!TextUtils.isEmpty(commentInfo.score)) {
                                        rbAll.setRating(Float.parseFloat(commentInfo.score));
                                    }

                                    if (!TextUtils.isEmpty(commentInfo.score_fuwu)) {
                                        fu.setRating(Float.parseFloat(commentInfo.score_fuwu));
                                    }

                                    if (!TextUtils.isEmpty(commentInfo.score_kouwei)) {
                                        wei.setRating(Float.parseFloat(commentInfo.score_kouwei));
                                    }

                                    peiTime.setText(commentInfo.pei_time_label); //配送速度+时长

                                    tvEvaContent.setText(commentInfo.content); //评论内容

                                    outEvaAdapter = new OutEvaPhotoAdapter(OutDeliverOrderDetailsActivity.this);
                                    outEvaAdapter.setDatas(commentInfo.photo_list); //评论图片
                                    gvPhoto.setAdapter(outEvaAdapter);

                                    String evaTime = Utils.convertDate(commentInfo.dateline, "yyyy-MM-dd HH:mm");
                                    tvEvaTime.setText(evaTime); //评论时间

                                    if (TextUtils.isEmpty(commentInfo.reply)) {
                                        llReply.setVisibility(View.GONE);
                                    } else {
                                        llReply.setVisibility(View.VISIBLE);

                                        String replyTime = Utils.convertDate(commentInfo.reply_time, "yyyy-MM-dd HH:mm");
                                        tvReplyTime.setText(replyTime); //回复时间
                                        tvReplyContent.setText(commentInfo.reply); //回复内容
                                    }


                                } else {
                                    llCommentDesc.setVisibility(View.GONE);
                                }


                                // The empty list is replaced at once by data.logs. The adapter is
                                // reused across refreshes, so it must be told the data changed.
                                List<OrderLogs> orderLogses = new ArrayList<>();
                                orderLogses = data.logs;
                                orderLogsAdapter.setDatas(orderLogses);
                                orderLogsAdapter.notifyDataSetChanged();

                                // Title-bar action, first match wins. Status "0" offers cancel.
                                // Otherwise a cui_time that is set and not "0", with a status
                                // below 4, offers a reply to the reminder. For example status "2"
                                // with a reminder shows the reply, and status "5" hides the
                                // button.
                                if ("0".equals(data.order_status)) {
                                    titleRight.setText(R.string.取消订单);
                                    titleRight.setTextColor(ContextCompat.getColor(OutDeliverOrderDetailsActivity.this, R.color.white));
                                    titleRight.setVisibility(View.VISIBLE);
                                    titleRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            request("biz/waimai/order/order/cancel", order_id, "cancel");
                                        }
                                    }); //取消订单
                                } else if (!TextUtils.isEmpty(data.cui_time) && !"0".equals(data.cui_time)
                                        && Integer.parseInt(data.order_status) < 4) {
                                    titleRight.setText(R.string.回复催单);
                                    titleRight.setTextColor(ContextCompat.getColor(OutDeliverOrderDetailsActivity.this, R.color.white));
                                    titleRight.setVisibility(View.VISIBLE);
                                    titleRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(OutDeliverOrderDetailsActivity.this, ReplyReminderActivity.class);
                                            intent.putExtra("order_id", order_id);
                                            startActivity(intent);
                                        }
                                    }); //回复催单
                                } else {
                                    titleRight.setVisibility(View.GONE);
                                }


                                // Non-pickup orders hide both the type label and the code block.
                                // Pickup orders always show the type label.
                                if (!"3".equals(data.pei_type)) {
                                    tvOrderType.setVisibility(View.GONE);
                                    llCode.setVisibility(View.GONE);
                                } else {
                                    // && binds tighter than ||, so this reads (pickup and status <
                                    // 8 and status not "-1") or status "0". For example pickup
                                    // status "2" hides the code, while "8" or "-1" shows it.
                                    if ("3".equals(data.pei_type) && Integer.parseInt(data.order_status) < 8
                                            && !"-1".equals(data.order_status) || "0".equals(data.order_status)) {
                                        llCode.setVisibility(View.GONE);
                                        tvOrderType.setVisibility(View.VISIBLE);
                                    } else {
                                        llCode.setVisibility(View.VISIBLE);
                                        tvOrderType.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Bottom-button chain, first match wins. Accepting needs status
                                // "0" and either online_pay "0", or online_pay "1" with pay_status
                                // "0" or "1".
                                if ("0".equals(data.order_status) && ("0".equals(data.online_pay) ||
                                        ("1".equals(data.online_pay) && ("1".equals(data.pay_status)
                                                || "0".equals(data.pay_status))))) {
                                    tvBottom.setBackgroundResource(R.drawable.bg_orange);
                                    tvBottom.setText(R.string.接单);
                                    tvBottom.setTextColor(ContextCompat.getColor(OutDeliverOrderDetailsActivity.this, R.color.white));
                                    tvBottom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            request("biz/waimai/order/order/jiedan", data.order_id, "jie");
                                        }
                                    }); //接单
                                } else if ("3".equals(data.pei_type) && Integer.parseInt(data.order_status) < 8
                                        && (!"-1".equals(data.order_status) || "0".equals(data.order_status))) {
                                    tvBottom.setBackgroundResource(R.drawable.bg_orange);
                                    tvBottom.setText(R.string.验证核销);
                                    tvBottom.setTextColor(ContextCompat.getColor(OutDeliverOrderDetailsActivity.this, R.color.white));
                                    tvBottom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //自提 验证
                                            showScanDialg();

                                        }
                                    });
                                } else if ("0".equals(data.pei_type) && ("1".equals(data.order_status) ||
                                        "2".equals(data.order_status))) {
                                    tvBottom.setBackgroundResource(R.drawable.bg_orange);
                                    tvBottom.setText(R.string.配送);
                                    tvBottom.setTextColor(ContextCompat.getColor(OutDeliverOrderDetailsActivity.this, R.color.white));
                                    tvBottom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            request("biz/waimai/order/order/pei", data.order_id, "pei");
                                        }
                                    }); //配送
                                } else if ("1".equals(data.pei_type) && ("1".equals(data.order_status) ||
                                        "2".equals(data.order_status))) {
                                    tvBottom.setBackgroundResource(R.drawable.bg_orange);
                                    tvBottom.setText(R.string.自己送);
                                    tvBottom.setTextColor(ContextCompat.getColor(OutDeliverOrderDetailsActivity.this, R.color.white));
                                    tvBottom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            request("biz/waimai/order/order/qiang", data.order_id, "qian");
                                        }
                                    }); //自己送
                                } else if (("0".equals(data.pei_type) || "1".equals(data.pei_type)) && "3".equals(data.order_status)) {
                                    tvBottom.setBackgroundResource(R.drawable.bg_orange);
                                    tvBottom.setText(R.string.已送达);
                                    tvBottom.setTextColor(ContextCompat.getColor(OutDeliverOrderDetailsActivity.this, R.color.white));
                                    tvBottom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            request("biz/waimai/order/order/delivered", data.order_id, "arrive");
                                        }
                                    }); //已送达
                                } else if ("8".equals(data.order_status) && "1".equals(data.comment_status) &&
                                        commentInfo.reply != null && commentInfo.reply.length() == 0) {
                                    tvBottom.setBackgroundResource(R.drawable.bg_orange);
                                    tvBottom.setText(R.string.回复评价);
                                    tvBottom.setTextColor(ContextCompat.getColor(OutDeliverOrderDetailsActivity.this, R.color.white));
                                    tvBottom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.setClass(OutDeliverOrderDetailsActivity.this,
                                                    OutDeliverReplyActivity.class);
                                            intent.putExtra("comment_id", data.comment_info.comment_id);
                                            startActivity(intent);
                                        }
                                    }); //回复评价
                                } else {
                                    tvBottom.setBackgroundResource(R.drawable.bg_gray);
                                    tvBottom.setText(data.order_status_label);
                                    tvBottom.setTextColor(ContextCompat.getColor(OutDeliverOrderDetailsActivity.this, R.color.white));
                                    tvBottom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                }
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
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        CustomeroadingIndicatorDialog.dismiss();

                        hideProgress();
                        MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    }
                });
    }


    /**
     * Runs one order action against the given endpoint with {"order_id": orderId}. type only picks
     * the success toast, and an unlisted type shows none. On success the detail is fetched again
     * with the dialog, and "out_deliver_order_one" is posted for other screens to react to.
     */
    public void request(String api, String orderId, final String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData(api, data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // The action dialog is dismissed first; requestData(true) then shows a new one
                    // for the refetch.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        requestData(true);
                        // This message is not one of the two this activity listens for, so posting
                        // it does not trigger a second refetch here.
                        EventBus.getDefault().post(new RefreshEvent("out_deliver_order_one"));
                        if ("cancel".equals(type)) {
                            MyToast.getInstance().showToast(getString(R.string.取消订单成功), SuperToast.Background.BLUE);
                        } else if ("jie".equals(type)) {
                            MyToast.getInstance().showToast(getString(R.string.接单成功), SuperToast.Background.BLUE);
                        } else if ("qian".equals(type) || "pei".equals(type)) {
                            MyToast.getInstance().showToast(getString(R.string.开始配送), SuperToast.Background.BLUE);
                        } else if ("arrive".equals(type)) {
                            MyToast.getInstance().showToast(getString(R.string.已送达), SuperToast.Background.BLUE);
                        }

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
                MyToast.getInstance().showToast(getString(R.string.网络异常), SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Hides the loading overlay and its spinner; requestData calls it on every response and
     * failure.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    /**
     * Opens the code-entry dialog used to verify pickup orders. The three buttons each dismiss the
     * dialog, so a new dialog is needed for each attempt.
     */
    public void showScanDialg() {
        secondCodeDialog = new SecondCodeDialog(this);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = secondCodeDialog.getcode();
                // An empty code only shows a toast; the dialog is still dismissed below, so the
                // user must tap verify again.
                if (Utils.isEmpty(code)) {
                    MyToast.getInstance().showToast(getString(R.string.密码不能为空), SuperToast.Background.BLUE);
                } else {
                    requestCodeGet(code);
                }
                secondCodeDialog.dismiss();
            }
        });

        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondCodeDialog.dismiss();
            }
        });

        // Scanning hands off to ScallingActivity; nothing here reads a result back from it.
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OutDeliverOrderDetailsActivity.this, ScallingActivity.class);
                startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }

    /**
     * Looks up a verification code by posting {"code": code}, with no progress indicator. On
     * success the whole Data object is passed as the serializable "data" extra to the group-ticket
     * screen if tuan is present, otherwise to the delivery screen if waimai is present. With
     * neither, nothing happens.
     */
    public void requestCodeGet(final String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        HttpUtils.requestData("biz/quan/get", data)
                .enqueue(new Callback<BizResponse>() {
                    @Override
                    public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                        try {
                            BizResponse bizResponse = response.body();
                            if (bizResponse.error.equals("0")) {
                                Data data = bizResponse.data;

                                Waimai waimaiInfo = data.waimai;
                                Tuan tuanInfo = new Tuan();
                                // Overwrites the commentInfo field with this response's value; a
                                // later redraw from requestData sets it again.
                                commentInfo = data.comment_info;

                                if (data.tuan != null) {
                                    Intent intent = new Intent(OutDeliverOrderDetailsActivity.this, GroupTickResumeActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", data);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (waimaiInfo != null) {
                                    Intent intent = new Intent(OutDeliverOrderDetailsActivity.this, WaimaiResumeActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", data);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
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
                        MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    }
                });
    }

    /**
     * Null until the first successful detail response; the Bluetooth print path passes it as is.
     */
    Data data;
    /**
     * Empty until a response sets them; tapping the map before that sends empty coordinates.
     */
    String customerLat = "";
    String customerLng = "";

    /**
     * Handles back and print. Printing reads stored settings: "cloud" true sends to the cloud
     * endpoint, and false uses the Bluetooth printer if "connect" is not "no".
     */
    @OnClick({R.id.title_back, R.id.iv_print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                OutDeliverOrderDetailsActivity.this.finish();
                break;
            case R.id.iv_print:
                String lanya = Hawk.get("connect", "no");
                Log.e("==================", "lanya " + lanya);
                String status = Hawk.get("connect", "no");
                boolean cloud = Hawk.get("cloud", false);

                Log.e("==================", "cloudStatus " + Hawk.get("cloudStatus", false));
                boolean cloudStatus = Hawk.get("cloudStatus", false);
                Log.e("==================", "cloudData " + Hawk.get("cloudData", 0));
                Integer cloudData = Hawk.get("cloudData", 0);
                if (cloud) {
                    // Cloud printing needs "cloudStatus" true and a "cloudData" count above zero.
                    // The copy count "cloudPrintNum" defaults to "1" and is sent as text.
                    if (cloudStatus && cloudData > 0) {
                        Log.e("==================", "Status is Successful ");
                        String cloudPrintNum = Hawk.get("cloudPrintNum", "1");
                        requestCloudPrint("biz/printer/printorder", order_id, cloudPrintNum);
                    } else {
                        ToastUtil.show(this, "没有可用的云打印机");
                    }
                } else {
                    if ("no".equals(status)) {
                        ToastUtil.show(this, "未连接打印机");
                    } else {
                        // Prints "print" copies, default 1, one call per copy; a value of 0 or
                        // less prints nothing. btService may be null if the main activity did not
                        // exist when initData ran.
                        int printNum = Hawk.get("print", 1);

                        BtPrintUtil btPrintUtil = new BtPrintUtil(btService);
                        for (int i = 0; i < printNum; i++) {
                            MyPrintUtils.print(this, btPrintUtil, data);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Set only in initData, from the main activity's service.
     */
    private BluetoothService btService;

    /**
     * Asks the server to print the order on the cloud printer, sending {"order_id", "num"}. Unlike
     * the other callbacks, it checks for a null body directly instead of relying on a catch.
     */
    private void requestCloudPrint(String api, String order_id, String num) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData(api, data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    ToastUtil.show(OutDeliverOrderDetailsActivity.this, getString(R.string.出现异常));
                } else if (bizResponse.error.equals("0")) {
                    ToastUtil.show(OutDeliverOrderDetailsActivity.this, "订单已提交至云打印机");
                } else {
                    ToastUtil.show(OutDeliverOrderDetailsActivity.this, bizResponse.message);
                }
            }

            // Failure only dismisses the dialog; no toast is shown here.
            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * Refetches with the dialog shown when a comment reply or a reminder reply reports success.
     * All other messages are ignored, including the one request() posts.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.getmMsg().equals("wai_reply") || event.getmMsg().equals("reminder_reply_ok")) {
            requestData(true);
        }
    }

    /**
     * Unregisters the subscriber that initData registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
