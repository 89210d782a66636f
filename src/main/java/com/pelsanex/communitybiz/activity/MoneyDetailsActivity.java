/*
 * Shows the shop's paged money log: a total amount above a pull-to-refresh list whose rows open a
 * detail screen. initView sets up the adapter and SpringView, then requests page 1. Pulling down
 * resets pageNum to 1, and pulling up increments it, before each call to requestData. The callback
 * replaces the adapter's rows when pageNum is 1 and appends them otherwise, updates the total on
 * each success, and steps pageNum back when a later page fails so the next pull-up asks for that
 * page again. A row click passes that row's log_id to MoneyListDetailsActivity.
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
import com.pelsanex.communitybiz.adapter.MoneyDetailsAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 资金明细
 */

public class MoneyDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.spring_view)
    SpringView springView;

    /**
     * Holds every row shown in the list, across all appended pages; item clicks read rows back
     * from it by position.
     */
    public MoneyDetailsAdapter adapter;

    /**
     * Overwritten with the latest page's items on each successful reply; it is not a running list
     * of all pages.
     */
    private List<Items> datas = new ArrayList<>();

    /**
     * Page the last request asked for, starting at 1. Refresh, load-more and the response callback
     * all share it, and the callback uses it to choose between replacing and appending rows.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_details);
        // Must run after setContentView, since binding looks up views in the inflated layout and
        // initView relies on these fields being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.资金明细);
        adapter = new MoneyDetailsAdapter(MoneyDetailsActivity.this);
        lvMessage.setAdapter(adapter);
        adapter = new MoneyDetailsAdapter(MoneyDetailsActivity.this);
        lvMessage.setAdapter(adapter);
        // 添加刷新
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so its reply replaces the rows instead of
                // appending.
                pageNum = 1;
                requestData(pageNum);
            }

            @Override
            public void onLoadmore() {
                // Incremented before the request; if that page fails, the callback decrements it
                // back.
                pageNum++;
                requestData(pageNum);
            }
        });
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter rather than datas, because datas only holds the latest
                // page while the adapter holds every row shown.
                Items item = adapter.getDatas().get(position);
                Intent intent = new Intent(MoneyDetailsActivity.this, MoneyListDetailsActivity.class);
                intent.putExtra("log_id", item.log_id);
                startActivity(intent);
            }
        });
        // First load for page 1; the loading overlay stays up until a reply or failure hides it.
        requestData(pageNum);
    }

    /**
     * 资金明细
     */
    public void requestData(final int page) {
        // The request body carries only the page number, e.g. {"page":2}.
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/money/log", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    hideProress();
                    // Ends both the refresh and the load-more animation on any reply, so the
                    // spring view does not stay in a loading state.
                    springView.onFinishFreshAndLoad();
                    BizResponse bizResponse = response.body();
                    // An error code of "0" marks success, and any other value shows the server's
                    // message. A missing body or field throws here and lands in the catch below.
                    if (bizResponse.error.equals("0")) {
                        datas = bizResponse.data.items;
                        tvAmount.setText(bizResponse.data.money);
                        // The choice uses the shared pageNum, not page. After a refresh sets it to
                        // 1, the reply replaces the rows; after a pull-up moves it to 3, the reply
                        // appends them.
                        if (pageNum == 1) {
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.appendDatas(datas);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Rolls back only for a later page whose number still matches pageNum. For
                        // example, if page 3 fails, pageNum goes from 3 to 2, so the next pull-up
                        // requests 3 again. Page 1 is never rolled back, so pageNum stays at least
                        // 1.
                        if (page > 1 && pageNum == page) {
                            pageNum--;
                        }
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Same rollback as the error branch, so an exception while reading or showing
                    // a later page lets the next pull-up retry it; the exception is also written
                    // out by saveCrashInfo2File.
                    if (page > 1 && pageNum == page) {
                        pageNum--;
                    }
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A network failure gets the same rollback, then clears the overlay and spring
                // animations just as a reply does.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                hideProress();
                springView.onFinishFreshAndLoad();
                MyToast.getInstance().showToast(getResources().getString(R.string.网络异常), SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * This class never sets these views visible again, so after the first reply or failure, later
     * pages load without the overlay.
     */
    public void hideProress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
