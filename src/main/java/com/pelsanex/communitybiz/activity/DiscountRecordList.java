/*
 * Shows a paged list of discount payment records loaded from the "biz/shop/shop/maidan_log"
 * endpoint. Pulling down reloads page 1 and replaces the list, and pulling up requests the next
 * page and appends it. pageNum is shared by the SpringView listener, the EventBus refresh handler
 * and the asynchronous callbacks, which step it back when a later page fails so that the next
 * pull-up asks for the same page again. Tapping a row opens the details screen with that row's
 * order_id, and the right title button opens discount settings. The EventBus registration made in
 * initView is removed in onDestroy.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.DiscountListAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;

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
 * @自定义注释：优惠买单记录
 **/
public class DiscountRecordList extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    /**
     * This holds only the most recently received page, while the adapter keeps the whole list.
     */
    private List<Items> items = new ArrayList<>();
    private List<Items> datas = new ArrayList<>();
    private DiscountListAdapter adapter;
    /**
     * This is the 1-based page last requested. It is advanced before a load-more request and
     * rolled back if that request fails.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_record_list);
        // Binding must come before initView, because initView uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        titleName.setText(R.string.优惠买单记录);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.优惠设置);
        adapter = new DiscountListAdapter(this);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(this);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts over from the first page, whatever was loaded before.
                pageNum = 1;
                requestData(pageNum);
            }

            @Override
            public void onLoadmore() {
                // The number is increased before the request. For example, with pages 1 and 2
                // shown, pageNum becomes 3 and page 3 is requested.
                pageNum++;
                requestData(pageNum);
            }
        });
        // This is the first load. The loading overlay stays visible until its response or failure
        // hides it.
        requestData(pageNum);
    }

    /**
     * 请求列表数据
     */
    public void requestData(final int page) {

        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/maidan_log", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The refresh header or load-more footer is stopped and the overlay is hidden on
                // every outcome, including errors.
                springView.onFinishFreshAndLoad();
                hindLoadingProgress();
                BizResponse bizResponse = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses. If loading page 3
                // fails, pageNum goes back to 2. The pageNum == page check leaves the counter
                // alone if a refresh has already reset it to 1.
                if (bizResponse == null) {
                    if (page > 1 && pageNum == page) {
                        pageNum--;
                    }
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                // An error value of "0" means success. Any other value is shown to the user
                // through the server's message.
                if (bizResponse.error.equals("0")) {
                    items = bizResponse.data.items;
                    // Whether to replace or append is decided by the current pageNum, not the page
                    // this response was for: 1 replaces the adapter's list, and anything higher
                    // appends.
                    if (pageNum == 1) {
                        adapter.setDatas(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendDatas(items);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (page > 1 && pageNum == page) {
                        pageNum--;
                    }
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // This is the same rollback as for a null body, so a failed load-more can be
                // retried with the same page number.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                springView.onFinishFreshAndLoad();
                hindLoadingProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    /**
     * EventBus 订阅刷新
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "discount_reply_refresh" message triggers a reload, and that reload always goes
        // back to page 1.
        if (event.getmMsg().equals("discount_reply_refresh") ) {
            pageNum = 1;
            requestData(pageNum);
        }
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        // The intent is created for every click, but it is only used by the settings branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                intent.setClass(DiscountRecordList.this,DiscountSettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 隐藏加载页面动画效果
     */
    public void hindLoadingProgress() {
        // The overlay and its indicator are both hidden. Calling this again after the first
        // response has no further visible effect.
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the adapter's list, which holds all appended pages, because items
        // holds only the latest page and would not match positions beyond it.
        Items item = (Items) adapter.getDatas().get(position);
        Intent intent = new Intent(DiscountRecordList.this, DiscountDetailsActivity.class);
        intent.putExtra("order_id", item.order_id);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the registration made in initView, so refresh events no longer reach this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
