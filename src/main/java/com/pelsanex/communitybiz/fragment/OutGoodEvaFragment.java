/*
 * Shows a paged list of comments fetched from biz/waimai/comment/comment/items with type 1, inside
 * a SpringView where pull-down reloads and pull-up fetches the next page. onCreateView binds the
 * views and calls initData, which sets up the adapter and pull listener and then tries lazyLoad.
 * Pull gestures, a matching RefreshEvent and lazyLoad all end in requestData. The shared pageNum
 * field tracks the page last asked for and is rolled back when a later page fails, so the next
 * pull-up asks for that page again.
 */
package com.pelsanex.communitybiz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.EvaluationAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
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

public class OutGoodEvaFragment extends CustomerBaseFragment {

    @BindView(R.id.lv_message)
    ListView     lvMessage;
    @BindView(R.id.no_data)
    FrameLayout  noData;
    @BindView(R.id.spring_view)
    SpringView   springView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * Holds only the items of the latest successful reply; the adapter keeps the accumulated rows.
     */
    private List<Items> datas = new ArrayList<>();
    private EvaluationAdapter adapter;
    /**
     * Starts at 1. Refresh and the reply event set it back to 1, and load-more raises it by one
     * before requesting.
     */
    private int     pageNum        = 1;
    /**
     * Becomes true only after initData has set up the views and adapter, so lazyLoad cannot
     * request before they exist.
     */
    private boolean isPrepared     = false;
    /**
     * Becomes true after the first reply with error "0", and from then on lazyLoad does nothing.
     */
    private boolean mHasLoadedOnce = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so RefreshEvent delivery covers the span
        // from onCreate to onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eva, null);
        // This must run before initData, which uses lvMessage and springView straight away.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        adapter = new EvaluationAdapter(getActivity());
        lvMessage.setAdapter(adapter);
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageNum = 1;
                requestData(pageNum, 1, false);
            }

            @Override
            public void onLoadmore() {
                //上拉加载
                pageNum++;
                requestData(pageNum, 1, false);
            }
        });
        // Set only once the adapter and listener are in place, then lazyLoad is tried immediately.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Posts {"page": page, "type": type} as JSON. When show is set, a progress dialog is also
     * opened; every call in this class passes false. page is final so the callbacks can compare it
     * with pageNum when the reply arrives.
     */
    public void requestData(final int page, int type, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        }
        // The reply may arrive after another refresh or load-more has already changed pageNum.
        HttpUtils.requestData("biz/waimai/comment/comment/items", body).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                //关闭刷新
                springView.onFinishFreshAndLoad();
                // The refresh header, spinner and dialog are cleared before the body is checked,
                // so every outcome ends the loading state.
                hideProgress();
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    // Rolls back a failed load-more only if nothing has changed pageNum since the
                    // request. Example: pull-up moves pageNum from 2 to 3, the body is empty,
                    // pageNum returns to 2, and the next pull-up asks for 3 again. If a refresh
                    // had reset pageNum to 1 in the meantime, it stays at 1.
                    if (page > 1 && pageNum == page) {
                        pageNum--;
                    }
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                Data data = bizResponse.data;
                // Only the error code "0" counts as success. Any other code shows the server's
                // message instead.
                if (bizResponse.error.equals("0")) {
                    mHasLoadedOnce = true;
                    datas = bizResponse.data.items;
                    // Decided by pageNum as it stands when the reply arrives: 1 replaces the list,
                    // and any other value appends after the existing rows.
                    if (pageNum == 1) {
                        adapter.setDatas(datas);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendDatas(datas);
                        adapter.notifyDataSetChanged();
                    }
                    //如果集合为空
                    if (adapter.getDatas().size() == 0) {
                        // Based on the adapter's whole list, so an empty later page keeps the
                        // existing rows and the empty view stays hidden.
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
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
                // Uses the same rollback rule as an empty body, so a failed page is requested
                // again on the next pull-up.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                //关闭刷新
                springView.onFinishFreshAndLoad();
                hideProgress();
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Hides the first-load spinner and its frame; nothing in this class makes them visible again.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "wai_reply" message reloads from page 1, and other messages are ignored.
        // Because equals is called on the message itself, the event must carry a non-null message.
        if (event.getmMsg().equals("wai_reply")) {
            pageNum = 1;
            requestData(pageNum, 1, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        // Requests only when the inherited isVisible flag is set, the views are prepared, and no
        // successful load has happened yet. Any call after the first successful reply does
        // nothing.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        if (pageNum == 1) {
            pageNum = 1;
        }
        requestData(pageNum, 1, false);
    }
}
