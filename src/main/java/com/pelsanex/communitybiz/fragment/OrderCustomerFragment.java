/*
 * Shows a paged list of customers who placed orders with the shop, with a total count label above
 * it. initData wires the list, a refresh/load-more container and the item click, then calls
 * lazyLoad, which fetches the first page only once views are bound, the base class flags the
 * fragment visible and nothing has loaded yet. requestData posts the page number to the
 * order-customer endpoint and, on success, replaces the adapter data for page 1 or appends it for
 * later pages, then updates the empty view and the count label. Tapping a row opens the customer's
 * detail screen, passing its uid.
 */
package com.pelsanex.communitybiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.activity.CustomerDetailsActivity;
import com.pelsanex.communitybiz.adapter.CustomerAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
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
 * Describe：下单客户
 */
public class OrderCustomerFragment extends CustomerBaseFragment {
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.no_data)
    FrameLayout noData;
    @BindView(R.id.tv_customer_num)
    TextView tvCustomerNum;
    @BindView(R.id.spring_view)
    SpringView springView;
    private List<String> itmes = new ArrayList<>();
    private CustomerAdapter adapter;
    /**
     * Page of the most recent request: refresh sets it to 1, load-more increments it first, and a
     * failed later-page request decrements it again.
     */
    private int pageNum = 1;
    /**
     * True only after initData has bound views and set listeners, so lazyLoad cannot touch views
     * too early.
     */
    private boolean isPrepared = false;
    /**
     * Set on the first successful response and blocks any further lazy load.
     */
    private boolean mHasLoadedOnce = false;
    private List<Items> datas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        adapter = new CustomerAdapter(getActivity());
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's list so the position matches the visible row; the uid
                // extra tells CustomerDetailsActivity which customer to show.
                Items items = adapter.getDatas().get(position);
                Intent intent = new Intent(getActivity(), CustomerDetailsActivity.class);
                intent.putExtra("uid", items.uid);
                startActivity(intent);
            }
        });
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        // Both gestures pass false, so neither opens the modal dialog; the container's header and
        // footer animations show progress instead.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestData(pageNum, false);
            }

            @Override
            public void onLoadmore() {
                pageNum += 1;
                requestData(pageNum, false);
            }
        });
        isPrepared = true;
        lazyLoad();
    }

    /**
     * The parameter pageNum shadows the field, so the callbacks write
     * OrderCustomerFragment.this.pageNum to reach the field and use plain pageNum for the page
     * this call requested. When show is true, a modal progress dialog appears before the request
     * is queued.
     */
    public void requestData(final int pageNum, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        }
        Call<BizResponse> call = HttpUtils.requestData("biz/member/order", data);
        Callback<BizResponse> callback = new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Stops the refresh or load-more animation before the activity check, so it
                    // never stays spinning.
                    springView.onFinishFreshAndLoad();
                    hideProgress();
                    if (getActivity() == null) {
                        return;//页面已关闭
                    }
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        mHasLoadedOnce = true;
                        Data data = bizResponse.data;
                        datas = data.items;
                        // Compares the field, the latest requested page, to choose between
                        // replacing and appending.
                        if (OrderCustomerFragment.this.pageNum == 1) {
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.appendDatas(datas);
                            adapter.notifyDataSetChanged();
                        }
                        // Uses the adapter's full list, so an empty later page keeps earlier rows
                        // and leaves the empty view hidden.
                        if (adapter.getDatas().size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }
                        // An empty or null total_count is shown as 0 between the two label
                        // strings.
                        if (TextUtils.isEmpty(data.total_count)) {
                            tvCustomerNum.setText(getString(R.string.本店下单客户共) + "0" + getString(R.string.名));
                        } else {
                            tvCustomerNum.setText(getString(R.string.本店下单客户共) + data.total_count + getString(R.string.名));
                        }
                    } else {
                        // Rolls the field back only when this was a later page and no newer
                        // request has changed it: load-more moves 4 to 5, page 5 errors, the field
                        // 5 equals 5, so it returns to 4 and the next swipe asks for 5 again. A
                        // refresh in between leaves the field at 1.
                        if (pageNum > 1 && OrderCustomerFragment.this.pageNum == pageNum) {
                            OrderCustomerFragment.this.pageNum--;
                        }
                        MyToast.getInstance().showToast(bizResponse.message,SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Same rollback for exceptions thrown while handling the response, such as a
                    // missing body.
                    if (pageNum > 1 && OrderCustomerFragment.this.pageNum == pageNum) {
                        OrderCustomerFragment.this.pageNum--;
                    }
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Network failures hide the overlay, end the animation and apply the same rollback
                // before the generic toast.
                hideProgress();
                springView.onFinishFreshAndLoad();
                if (pageNum > 1 && OrderCustomerFragment.this.pageNum == pageNum) {
                    OrderCustomerFragment.this.pageNum--;
                }
                MyToast.getInstance().showToast(R.string.网络异常,SuperToast.Background.GRAY);
            }
        };
        call.enqueue(callback);
    }

    /**
     * Hides the inline loading overlay shown until the first response arrives.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold: the base class's visible flag, no earlier successful
        // load, and prepared views.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        if (pageNum == 1) {
            pageNum = 1;
        }
        requestData(pageNum, false);
    }
}
