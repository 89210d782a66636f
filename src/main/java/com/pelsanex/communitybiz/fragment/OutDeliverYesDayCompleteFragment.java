/*
 * Shows a pull-to-refresh, paged list of completed delivery orders requested with status "3" and
 * day "2". initData sets up the adapter, item clicks that open the order details screen, and the
 * SpringView listeners, then marks the fragment prepared and calls lazyLoad. Each requestData
 * callback first ends the SpringView animation, dismisses the progress dialog and hides the
 * overlay, then handles the data. The first successful response sets mHasLoadedOnce, which stops
 * later lazy loads. Errors raised while handling a response are caught, shown as a toast and saved
 * to a crash file, and a failed later page rolls pageNum back.
 */
package com.pelsanex.communitybiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.pelsanex.communitybiz.activity.OutDeliverOrderDetailsActivity;
import com.pelsanex.communitybiz.adapter.OutDeliverOrderAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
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
import retrofit2.Callback;
import retrofit2.Response;

public class OutDeliverYesDayCompleteFragment extends CustomerBaseFragment {
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    private List<Items> datas = new ArrayList<>();
    private OutDeliverOrderAdapter adapter;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.no_data)
    FrameLayout noData;
    /**
     * Mode value passed to OutDeliverOrderAdapter.
     */
    public static final int Complete = 2;
    /**
     * Page last requested, shared by all requests: set to 1 on refresh or event, raised by
     * load-more, and lowered when that page fails.
     */
    private int pageNum = 1;
    private boolean isPrepared = false;
    /**
     * Set true on the first successful response; after that, lazyLoad returns early.
     */
    private boolean mHasLoadedOnce = false;;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so RefreshEvent posts reach this fragment only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_out_deliver_order, null);
        // Must come before initData, which needs the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    boolean isRefreshing = true;

    private void initData() {
        adapter = new OutDeliverOrderAdapter(getActivity(), Complete);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes every loaded row, because later pages are appended to the
                // adapter list.
                Items item = adapter.getDatas().get(i);
                Intent intent = new Intent(getActivity(), OutDeliverOrderDetailsActivity.class);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Waits 300 ms; the header is finished in the callbacks, so it stays open until
                // the request answers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        requestData("3", "2", pageNum, false);
                    }
                }, 300);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, pageNum 2 becomes 3, and a failed page-3 response returns
                        // it to 2.
                        pageNum++;
                        requestData("3", "2", pageNum, false);
                    }
                }, 300);
            }
        });
        isPrepared = true;
        lazyLoad();
    }

    /**
     * When isShowLoading is true, a progress dialog is shown and both callbacks dismiss it. Every
     * call in this class passes false.
     */
    public void requestData(String status, String day, final int page, boolean isShowLoading) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("day", day);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = object.toString();
        if (isShowLoading) {
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        }
        Call<BizResponse> call = HttpUtils.requestData("biz/waimai/order/order/items", jsonStr);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Ending the animation and the dialogs first means they close even if the
                    // handling below throws.
                    springView.onFinishFreshAndLoad();
                    CustomeroadingIndicatorDialog.dismiss();
                    hindLoadingProgress();
                    BizResponse bizResponse = response.body();
                    // With a null body (a non-2xx response), this line throws, and the catch below
                    // handles it like any other error.
                    Data data = bizResponse.data;
                    if (bizResponse.error.equals("0")) {
                        // Marks a successful load, so later lazyLoad calls do nothing.
                        mHasLoadedOnce = true;
                        datas = bizResponse.data.items;
                        // Uses the shared pageNum, so the choice to replace or append follows the
                        // latest request.
                        if (pageNum == 1) {
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.appendDatas(datas);
                            adapter.notifyDataSetChanged();
                        }
                        // Checks the whole adapter list, so an empty later page keeps the existing
                        // rows visible.
                        if (adapter.getDatas().size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }
                    } else {
                        // Undoes only a load-more page that is still current; a pageNum already
                        // reset to 1 stays 1.
                        if (page > 1 && pageNum == page) {
                            pageNum--;
                        }
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    if (page > 1 && pageNum == page) {
                        pageNum--;
                    }
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // This runs before the UI is reset, so the next load-more asks for the same page
                // again.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                springView.onFinishFreshAndLoad();
                CustomeroadingIndicatorDialog.dismiss();
                hindLoadingProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is visible, initData has finished and no response has
        // succeeded yet. It keeps the current pageNum.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        if (pageNum == 1) {
            pageNum = 1;
        }
        requestData("3", "2", pageNum, false);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent msg) {
        String message = msg.getmMsg();
        // Only these two messages reload page one; any other message is ignored.
        if (message.equals("out_deliver_order_one") || message.equals("wai_reply")) {
            pageNum = 1;
            requestData("3", "2", pageNum, false);
        }
    }

    /**
     * Hides the full-screen loading overlay; both callbacks call it.
     */
    public void hindLoadingProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
