/*
 * Shows the shop's balance and a paged, pull-to-refresh list of money log entries, and opens the
 * withdraw screen, the bill list screen or an entry's detail screen. onCreate binds the views, and
 * initView sets up the adapter and SpringView listeners before loading page 1. requestData posts
 * {"page": n} to biz/shop/money/log. Its callback updates the balance, replaces or appends list
 * rows, and rolls pageNum back when a later page fails. pageNum and balanceMoney are shared
 * between the listeners, the callbacks and onClick.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MyBillActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_withdraw_list)
    LinearLayout llWithdrawList;
    @BindView(R.id.ll_bill_list)
    LinearLayout llBillList;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.spring_view)
    SpringView springView;

    /**
     * The adapter holds every row shown; datas only holds the most recent page received.
     */
    MoneyDetailsAdapter adapter;
    private List<Items> datas = new ArrayList<>();
    /**
     * Current page of the list; 1 means a fresh load that replaces all rows.
     */
    int pageNum = 1;
    /**
     * Last balance the server returned; null until the first successful response, and passed to
     * the withdraw screen as it is.
     */
    private String balanceMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        // Binding has to follow setContentView, or the view ids would not be found.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.我的账单);
        adapter = new MoneyDetailsAdapter(this);
        lvMessage.setAdapter(adapter);

        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to the first page, so its response replaces the rows.
                pageNum = 1;
                requestData(pageNum);
            }

            @Override
            public void onLoadmore() {
                // pageNum is raised before the request so the response handler sees the new page;
                // failure paths undo it. Example: on page 2, load more sets 3; if page 3 fails,
                // pageNum goes back to 2 and the next load more asks for 3 again.
                pageNum++;
                requestData(pageNum);
            }
        });
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's rows, which build up across pages, not the latest
                // page in datas.
                Items item = (Items) adapter.getDatas().get(position);
                Intent intent = new Intent(MyBillActivity.this, MoneyListDetailsActivity.class);
                intent.putExtra("log_id", item.log_id);
                startActivity(intent);
            }
        });
        // Initial load of page 1, before any pull gesture.
        requestData(pageNum);
    }


    /**
     * page is fixed for this call, while pageNum may change when other requests run before this
     * one returns.
     */
    public void requestData(final int page) {

        JSONObject object = new JSONObject();
        try {
            // If put throws, the trace is printed and the request is still sent without the page
            // key.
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
                    // The spinner and pull state are cleared first, so they stop even when the
                    // parsing below throws.
                    hideProgress();
                    springView.onFinishFreshAndLoad();
                    // A null body or missing field throws inside the try and ends in the catch
                    // below.
                    BizResponse bizResponse = response.body();
                    // An error value of "0" marks success; any other value shows the server's
                    // message instead.
                    if (bizResponse.error.equals("0")) {
                        datas = bizResponse.data.items;
                        balanceMoney = bizResponse.data.money;
                        tvBalance.setText(balanceMoney);
                        // The choice uses pageNum at response time: 1 replaces all rows, and a
                        // larger value appends this page.
                        if (pageNum == 1) {
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.appendDatas(datas);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // Rolls back only a load more that still owns pageNum. Example: page 4
                        // fails while pageNum is 4, so pageNum becomes 3. If a refresh already
                        // reset pageNum to 1, then pageNum != page and nothing changes.
                        if (page > 1 && pageNum == page) {
                            pageNum--;
                        }
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    if (page > 1 && pageNum == page) {
                        pageNum--;
                    }
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    // Besides the toast, the exception is handed to the utility that writes crash
                    // info to a file.
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Same cleanup and rollback as the error branch, for calls that got no response at
                // all.
                hideProgress();
                springView.onFinishFreshAndLoad();
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                MyToast.getInstance().showToast(getResources().getString(R.string.网络异常), SuperToast.Background.GRAY);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.ll_withdraw_list, R.id.ll_bill_list})
    public void onClick(View view) {
        // One Intent serves both navigation cases; the back case never uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_withdraw_list:
                intent.setClass(this, WithdrawActivity.class);
                // Passes the last loaded balance, or null if no response has arrived yet.
                intent.putExtra("money", balanceMoney);
                startActivity(intent);
                break;
            case R.id.ll_bill_list:
                intent.setClass(this, MoneyDetailsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Hides both the indicator and its container frame; every response and failure calls this.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }
}
