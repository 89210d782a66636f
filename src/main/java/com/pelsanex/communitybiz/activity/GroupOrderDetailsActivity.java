/*
 * Loads one group-buy order, identified by the "order_id" extra, from the biz/tuan/order/detail
 * endpoint and fills the order, customer, product, ticket and review views from the Data, Ticket,
 * Tuan and Comment objects in the reply. The ticket status, the review state and then the order
 * status decide in turn what the single bottom button shows and does, so later checks overwrite
 * earlier ones. The same requestData call runs on first open, on pull-to-refresh and when an
 * EventBus RefreshEvent arrives. From the bottom button a code dialog sends the entered code to
 * biz/quan/get and opens a group-ticket or takeaway resume screen, depending on which part of the
 * reply is filled.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.CommonPhotoAdapter;
import com.pelsanex.communitybiz.dialog.SecondCodeDialog;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Comment;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Ticket;
import com.pelsanex.communitybiz.model.Tuan;
import com.pelsanex.communitybiz.model.Waimai;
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
 * Screen showing one group-buy order. It registers with EventBus in initData and unregisters in
 * onDestroy, so the two must stay paired.
 */
public class GroupOrderDetailsActivity extends BaseActivity {
    /**
     * Read once from the launching Intent and sent with every detail request; it stays null if the
     * caller gave no "order_id" extra.
     */
    private String order_id;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_effective_time)
    TextView tvEffectiveTime;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_group_photo)
    ImageView ivGroupPhoto;
    @BindView(R.id.tv_group_product_name)
    TextView tvGroupProductName;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_ticket_code)
    TextView tvTicketCode;
    @BindView(R.id.tv_ticket_status)
    TextView tvTicketStatus;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.ll_ticket_code)
    LinearLayout llTicketCode;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_eva_content)
    TextView tvEvaContent;
    @BindView(R.id.tv_eva_time)
    TextView tvEvaTime;
    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R.id.tv_reply_time)
    TextView tvReplyTime;
    @BindView(R.id.gv_photo)
    NoScrollGridView gvPhoto;

    /**
     * Loading overlay over the content. It is hidden after the first response or failure and is
     * never shown again, so later refreshes rely on the swipe spinner instead.
     */
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    /**
     * Created anew on each successful load whose review has photos, so a refresh replaces the
     * grid's data instead of appending to it.
     */
    private CommonPhotoAdapter photoAdapter;
    /**
     * Kept in a field so the dialog's own click listeners can read the typed code from it and
     * dismiss it.
     */
    private SecondCodeDialog secondCodeDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_order_details);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because initData touches bound views such as titleName
        // and refreshLayout.
        initData();
    }

    private void initData() {
        // Registration is needed before any request finishes so that RefreshEvents posted by other
        // screens reach onEventMainThread.
        EventBus.getDefault().register(this);
        order_id = getIntent().getStringExtra("order_id");
        titleName.setText(R.string.订单详情);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        // First load; after that, only a pull-to-refresh or a matching RefreshEvent calls
        // requestData again.
        requestData();
    }

    /**
     * Posts {"order_id": order_id} as JSON and rebinds the whole screen from the reply. Each call
     * sets the views again, so repeated refreshes stay consistent as long as every branch below
     * sets the visibility it depends on.
     */
    public void requestData() {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // enqueue runs the call in the background. Retrofit on Android delivers these callbacks on
        // the main thread, which is why they can touch views directly.
        HttpUtils.requestData("biz/tuan/order/detail", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // The spinner is stopped before anything is parsed, so a server error or a
                    // thrown exception still ends the pull-to-refresh animation.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    hindLoadingProgress();
                    BizResponse bizResponse = response.body();
                    // Only an error value of "0" counts as success; any other value shows the
                    // server's message and leaves the previous view contents in place.
                    if (bizResponse.error.equals("0")) {
                        final Data data = bizResponse.data;
                        final Ticket ticket = data.ticket;
                        final Tuan tuan = data.tuan;
                        final Comment comment = data.comment_info;

                        tvOrderNum.setText(data.order_id);
                        // dateline and ltime are passed to Utils.convertDate with the pattern
                        // yyyy-MM-dd HH:mm, so a value becomes text such as 2020-01-31 14:05,
                        // minute precision with no seconds.
                        String time = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                        tvOrderTime.setText(time);
                        String effectTime = Utils.convertDate(ticket.ltime, "yyyy-MM-dd HH:mm");

                        tvStatus.setText(data.order_status_label);
                        tvEffectiveTime.setText(effectTime);
                        tvCustomerName.setText(data.contact);
                        tvCustomerPhone.setText(data.mobile);
                        MyGlideUtils.setImg(GroupOrderDetailsActivity.this, ivGroupPhoto, "http://www.shop.example/attachs/" + data.shop_logo);
                        tvGroupProductName.setText(tuan.tuan_title);
                        // Quantity and price are joined as plain text. For example, tuan_number
                        // "2" and tuan_price "39.9" show as "X2份" and "￥39.9", with no number
                        // formatting.
                        tvGroupNum.setText("X" + tuan.tuan_number + "份");
                        tvAmount.setText("￥" + tuan.tuan_price);
                        tvNum.setText("X" + ticket.count);
                        tvTicketCode.setText(ticket.number);
                        // Ticket status "0" hides the ticket-code row, while "1" and "-1" only
                        // change the status label. Any other value leaves the label as it was.
                        if (ticket.status.equals("0")) {
                            llTicketCode.setVisibility(View.GONE);
                            tvTicketStatus.setText(R.string.未使用);
                        } else if (ticket.status.equals("1")) {
                            tvTicketStatus.setText(R.string.已完成);
                        } else if (ticket.status.equals("-1")) {
                            tvTicketStatus.setText(R.string.已取消);
                        }
                        // The grid is filled only when have_photo is exactly "1". Otherwise the
                        // grid keeps whatever adapter it had before.
                        if ("1".equals(comment.have_photo)) {
                            photoAdapter = new CommonPhotoAdapter(GroupOrderDetailsActivity.this);
                            gvPhoto.setAdapter(photoAdapter);
                            final List<String> photos = comment.photo_list;
                            photoAdapter.setDatas(photos);
                            photoAdapter.notifyDataSetChanged();
                            gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The cast requires the adapter to hold an ArrayList, because
                                    // Bundle.putStringArrayList only accepts that type.
                                    // LookImageActivity gets the full list plus the tapped index
                                    // as "page".
                                    ArrayList<String> photos = (ArrayList<String>) photoAdapter.getDatas();
                                    Intent i = new Intent(GroupOrderDetailsActivity.this, LookImageActivity.class);
                                    Bundle b = new Bundle();
                                    b.putStringArrayList("pics", photos);
                                    i.putExtras(b);
                                    i.putExtra("page", position);
                                    startActivity(i);
                                }
                            });
                        }

                        // The bottom button is made visible first, then each branch below either
                        // relabels it or hides it again.
                        tvBottom.setVisibility(View.VISIBLE);
                        // An unused ticket ("0") turns the button into R.string.核销, which opens
                        // the code dialog, and hides the review block since there is nothing to
                        // review yet.
                        if (ticket.status.equals("0")) {
                            tvBottom.setText(R.string.核销);
                            llComment.setVisibility(View.GONE);
                            tvBottom.setBackgroundResource(R.drawable.bg_orange);
                            tvBottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showScanDialg();
                                }
                            });
                        } else {

                            // A comment_id of "0" means no review exists yet. The button then
                            // shows R.string.等待对方评价 on a gray background, and no new listener is
                            // attached.
                            if (comment != null && "0".equals(comment.comment_id)) {
                                llComment.setVisibility(View.GONE);
                                tvBottom.setText(R.string.等待对方评价);
                                tvBottom.setBackgroundResource(R.drawable.bg_gray_no_corner);
                            } else if (comment.reply.length() == 0) {
                                llComment.setVisibility(View.VISIBLE);
                                llReply.setVisibility(View.GONE);
                                MyGlideUtils.setRoundImg(GroupOrderDetailsActivity.this, ivHead, "http://www.shop.example/attachs/" + comment.face);
                                tvMobile.setText(comment.contact);
                                rbStar.setRating(Float.parseFloat(comment.score));
                                tvEvaContent.setText(comment.content);

                                String evaTime = Utils.convertDate(comment.dateline, "yyyy-MM-dd HH:mm");
                                tvEvaTime.setText(evaTime);
                                tvBottom.setText(R.string.回复);
                                tvBottom.setBackgroundResource(R.drawable.bg_orange);
                                tvBottom.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(GroupOrderDetailsActivity.this, EvaluationReplyActivity.class);
                                        intent.putExtra("type", "group");
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("comment", comment);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });

                            } else if (comment.reply.length() > 0) {
                                // A review that already has a reply shows both rows and hides the
                                // button, since there is nothing left to do.
                                llReply.setVisibility(View.VISIBLE);

                                MyGlideUtils.setRoundImg(GroupOrderDetailsActivity.this, ivHead, "http://www.shop.example/attachs/" + comment.face);
                                tvMobile.setText(comment.mobile);
                                rbStar.setRating(Float.parseFloat(comment.score));
                                tvEvaContent.setText(comment.content);
                                tvReplyContent.setText(comment.reply);
                                String replyTime = Utils.convertDate(comment.dateline, "yyyy-MM-dd HH:mm");
                                tvReplyTime.setText(replyTime);
                                tvBottom.setVisibility(View.GONE);
                            } else {

                                llComment.setVisibility(View.GONE);
                                llReply.setVisibility(View.GONE);
                                tvBottom.setVisibility(View.GONE);
                            }
                        }
                        // This check runs after the ticket and review branches, so for
                        // order_status "0" its label and orange background replace whatever they
                        // set.
                        if ("0".equals(data.order_status)) {
                            tvBottom.setText(R.string.验证);
                            tvBottom.setBackgroundResource(R.drawable.bg_orange);
                            tvBottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else if ("-1".equals(data.order_status)) {
                            // A cancelled order ("-1") hides the button and the ticket code
                            // whatever the ticket or review state was.
                            tvBottom.setVisibility(View.GONE);
                            llTicketCode.setVisibility(View.GONE);
                        }
                        ivCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener captures this response's data, so after a refresh a
                                // tap uses the mobile number from the newest reply.
                                Utils.dialPhone(GroupOrderDetailsActivity.this, "你确定拨打客户电话吗", data.mobile);
                            }
                        });


                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }


                } catch (Exception e) {
                    // Any exception thrown while binding, for example from a null body or a score
                    // that Float.parseFloat cannot read, ends up here. It shows a generic toast
                    // and is written to the crash file, and the views keep their previous
                    // contents.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A network failure clears both the refresh spinner and the overlay, so the screen
                // does not stay stuck in a loading state.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                hindLoadingProgress();
            }
        });
    }

    /**
     * Receives RefreshEvents posted anywhere in the app. Only the two messages below cause a
     * reload, and every other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Both values are compared with equals on msg, so an event carrying a null message would
        // throw here.
        if (msg.equals("out_deliver_order_one") || msg.equals("tuan_ok")) {
            requestData();
        }
    }

    /**
     * Builds a fresh dialog on each tap and wires its three buttons: the positive button submits
     * the typed code, the negative button closes the dialog, and the scan button opens
     * ScallingActivity.
     */
    public void showScanDialg() {
        secondCodeDialog = new SecondCodeDialog(GroupOrderDetailsActivity.this);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = secondCodeDialog.getcode();
                // An empty code only shows a toast and sends no request. The dialog is then
                // dismissed in both cases, so the user has to tap the bottom button again to
                // retry.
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
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupOrderDetailsActivity.this, ScallingActivity.class);
                startActivity(intent);
                // The dialog is closed after ScallingActivity starts. This screen is reloaded only
                // if a later RefreshEvent with a matching message arrives.
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }

    /**
     * Posts {"code": code} to biz/quan/get. On success it opens a resume screen and passes the
     * whole Data object as "data", and on failure it only shows a toast.
     */
    public void requestCodeGet(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        HttpUtils.requestData("biz/quan/get", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        Waimai waimaiInfo = new Waimai();
                        waimaiInfo = data.waimai;
                        Tuan tuanInfo = new Tuan();
                        tuanInfo = data.tuan;

                        // Tuan takes priority: if the reply carries both tuan and waimai,
                        // GroupTickResumeActivity opens. If it carries neither, nothing happens
                        // and no message is shown.
                        if (tuanInfo != null) {
                            Intent intent = new Intent(GroupOrderDetailsActivity.this, GroupTickResumeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (waimaiInfo != null) {

                            Intent intent = new Intent(GroupOrderDetailsActivity.this, WaimaiResumeActivity.class);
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
                // No loading indicator is involved in this request, so there is only a toast to
                // show.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy keeps EventBus from holding and calling a finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides both the overlay frame and the animated indicator inside it.
     */
    public void hindLoadingProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    /**
     * The case for title_back, which closes the screen, is the only one here. A click from any
     * other bound view matches no case and does nothing.
     */
    @OnClick({2131624173, 2131624172})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

        }
    }
}
