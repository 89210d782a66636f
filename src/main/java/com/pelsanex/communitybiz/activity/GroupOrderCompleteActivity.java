/*
 * Shows a paged list of completed group orders with pull-to-refresh and load-more, and opens order
 * details when an item is tapped. initData sets up the title bar, adapter and SpringView
 * listeners, then requests page 1. requestData posts status and page as JSON and, on success,
 * either replaces or appends the adapter's rows. pageNum is the shared paging state: refresh and
 * the refresh event reset it to 1, load-more advances it, and a failed load-more steps it back.
 * The activity registers with EventBus on create and unregisters on destroy.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.pelsanex.communitybiz.adapter.GroupOrderAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Describe : 已完成订单页面
 */
public class GroupOrderCompleteActivity extends BaseActivity {
    /**
     * Passed to the adapter and sent as the status in every request made here, so this screen only
     * asks for status 1 orders.
     */
    public static final int COMPELTE = 1;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.spring_view)
    SpringView springView;

    private GroupOrderAdapter adapter;
    private List<Items> items = new ArrayList<>();
    /**
     * Page most recently asked for; it is read again when a response arrives to choose between
     * replace and append.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_order);
        // Must run before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Paired with unregister in onDestroy; EventBus requires a @Subscribe method on a
        // registered class, which onEventMainThread supplies.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.已完成订单);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.未完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));

        adapter = new GroupOrderAdapter(this, COMPELTE);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's list rather than the items field, because after a load-more
                // items holds only the latest page.
                Items item = (Items) adapter.getDatas().get(position);
                Intent intent = new Intent(GroupOrderCompleteActivity.this, GroupOrderDetailsActivity.class);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestData(COMPELTE, pageNum);
            }

            @Override
            public void onLoadmore() {
                // Advanced before the request is sent; onFailure steps it back if this page fails.
                pageNum++;
                requestData(COMPELTE, pageNum);
            }
        });
        // Initial load; the loading overlay stays visible until this response or failure hides it.
        requestData(COMPELTE, pageNum);
    }

    public void requestData(int status, final int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // The call is asynchronous, so pageNum may change before a callback runs; that is why
        // onFailure compares it with the page captured here.
        HttpUtils.requestData("biz/tuan/order/items", data).enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // The overlay and the spring header and footer are dismissed before parsing,
                    // so they close even when the body cannot be handled.
                    hindLoadingProgress();
                    springView.onFinishFreshAndLoad();
                    BizResponse bizResponse = response.body();
                    // The string "0" in error means success, and any other value shows the server
                    // message. A null body or data throws here and is handled by the catch below.
                    if (bizResponse.error.equals("0")) {
                        items = bizResponse.data.items;
                        // Chosen by the current pageNum rather than the page argument: 1 replaces
                        // the list and anything higher appends. For example, after two load-mores
                        // pageNum is 3 and page 3's rows are appended.
                        if (pageNum == 1) {
                            adapter.setDatas(items);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.appendDatas(items);
                            adapter.notifyDataSetChanged();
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
                // Only a failed load-more that is still the latest request is rolled back. If page
                // 3 fails with pageNum at 3, pageNum returns to 2 so the next load-more retries
                // page 3. A failed page 1, or a page overtaken by a refresh, leaves pageNum alone.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                hindLoadingProgress();
                springView.onFinishFreshAndLoad();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the group_reply_refresh message reloads; it restarts at page 1, so the list is
        // replaced.
        if (event.getmMsg().equals("group_reply_refresh")) {
            pageNum = 1;
            requestData(COMPELTE, pageNum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Both title buttons end the activity in the same way.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                finish();
                break;
        }
    }

    /**
     * Hides both the overlay frame and the indicator; it runs on every response and failure, so
     * repeated calls have no further effect.
     */
    public void hindLoadingProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }
}
