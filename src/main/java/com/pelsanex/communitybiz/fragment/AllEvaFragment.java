/*
 * Shows a paged list of shop comments fetched from "biz/comment/items" with type 0.
 * Pull-to-refresh resets the page to 1 and load-more advances it. The first fetch happens in
 * lazyLoad once the views are bound and the inherited visibility flag is set. A page-1 response
 * replaces the adapter's data and passes the average score and four comment counts to the host
 * activity, while later pages are appended. A RefreshEvent carrying "shop_reply_refresh" reloads
 * page 1 with the loading dialog shown.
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
import com.pelsanex.communitybiz.activity.ShopEvaluationActivity;
import com.pelsanex.communitybiz.adapter.ShopEvaluationAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Comment;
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

public class AllEvaFragment extends CustomerBaseFragment {


    @BindView(R.id.lv_message)
    ListView lvMessage;

    /**
     * Holds only the most recently received page; the adapter keeps the accumulated list that the
     * empty-state check reads.
     */
    private List<Items> datas = new ArrayList<>();
    /**
     * Shared by the refresh listener, lazyLoad and the response callbacks; a response reads this
     * field to decide between replacing and appending.
     */
    private int pageNum = 1;

    private ShopEvaluationAdapter adapter;
    /**
     * Set only after the views are bound, so lazyLoad cannot touch unbound views.
     */
    private boolean isPrepared = false;
    /**
     * Set on the first successful response so that later lazyLoad calls skip the fetch.
     */
    private boolean mHasLoadedOnce = false;
    @BindView(R.id.no_data)
    FrameLayout noData;
    @BindView(R.id.spring_view)
    SpringView springView;


    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_eva, null);
        ButterKnife.bind(this, rootView);
        initData(rootView);
        return rootView;
    }

    private void initData(View rootView) {

        adapter = new ShopEvaluationAdapter(getActivity());
        lvMessage.setAdapter(adapter);
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of appending.
                pageNum = 1;
                requestData(pageNum,0,false);

            }

            @Override
            public void onLoadmore() {
                // Incremented before the request; a failed or rejected request rolls it back.
                pageNum++;
                requestData(pageNum,0,false);
            }
        });

        isPrepared = true;
        lazyLoad();
    }

    /**
     * The pageNum parameter is captured by the callback and compared with the field to tell
     * whether this request is still the latest page.
     */
    public void requestData(final int pageNum, int type, boolean showLoading) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", pageNum);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonObject.toString();


        if(showLoading){
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        }

        Call<BizResponse> call1 = HttpUtils.requestData("biz/comment/items", requestBody);


        call1.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {

                try {
                    // Spring animation and loading indicators are cleared on every response, even
                    // when the activity has already gone.
                    springView.onFinishFreshAndLoad();
                    hideProgress();
                    CustomeroadingIndicatorDialog.dismiss();
                    if (getActivity() == null) {
                        return;//页面已关闭
                    }
                    BizResponse bizResponse = response.body();
                    Data data = bizResponse.data;
                    // The string "0" marks success; any other value shows the server message.
                    if (bizResponse.error.equals("0")) {
                        mHasLoadedOnce = true;
                        List<String> strings = new ArrayList<>();
                        datas = bizResponse.data.items;
                        // Uses the field, not the parameter, so a refresh made after this request
                        // was sent still routes the result to the replace branch.
                        if (AllEvaFragment.this.pageNum == 1) {
                             Comment comment = data.comment;
                             strings.add(comment.all_comment);
                             strings.add(comment.g_comment);
                             strings.add(comment.z_comment);
                             strings.add(comment.b_comment);
                            ((ShopEvaluationActivity)getActivity()).assginment(Float.parseFloat(data.avg_score), strings);
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.appendDatas(datas);
                            adapter.notifyDataSetChanged();
                        }

                        // Empty state is judged on the adapter's whole list, not on the last page.
                        if(adapter.getDatas().size()==0){
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            noData.setVisibility(View.GONE);
                        }

                    } else {
                        // Rolls back only a load-more that is still current; for example, a failed
                        // request for page 3 while the field is 3 sets it back to 2, so the next
                        // load-more asks for page 3 again.
                        if (pageNum > 1 && AllEvaFragment.this.pageNum == pageNum) {
                            AllEvaFragment.this.pageNum--;
                        }
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    if (pageNum > 1 && AllEvaFragment.this.pageNum == pageNum) {
                        AllEvaFragment.this.pageNum--;
                    }
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {

                // Same rollback as the error branch, applied before the UI cleanup.
                if (pageNum > 1 && AllEvaFragment.this.pageNum == pageNum) {
                    AllEvaFragment.this.pageNum--;
                }
            	springView.onFinishFreshAndLoad();
                hideProgress();
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }

        });
    }


    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }


    @Override
    protected void lazyLoad() {
        // All three conditions must hold: the fragment is visible, nothing has loaded yet, and the
        // views are bound.
        if (!(isVisible) || mHasLoadedOnce || (!isPrepared)) {
            return;
        }
        if (pageNum == 1) {
            pageNum = 1;
        }
        requestData( pageNum,0,false);
    }


    @Subscribe
    public void onEventMainThread(RefreshEvent event) {

        String msg = event.getmMsg();
        // Other messages are ignored; this one reloads from page 1 with the progress dialog.
        if ("shop_reply_refresh".equals(msg)) {
            pageNum = 1;
            requestData( pageNum,0,true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
