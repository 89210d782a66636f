/*
 * Shows a paged list of takeout order evaluations inside a pull-to-refresh view, fetching each
 * page from the "biz/waimai/comment/comment/items" endpoint. The first load runs lazily once the
 * views are bound and lazyLoad's checks pass. Pulling down resets to page 1, and pulling up asks
 * for the next page. Page 1 replaces the adapter's list and passes shop scores and four comment
 * counts to the hosting OutDeliverEvaluationActivity, while later pages are appended. The pageNum
 * field is shared by the listeners, the response callbacks and the event handler, and is rolled
 * back when a load-more request fails.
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
import com.pelsanex.communitybiz.activity.OutDeliverEvaluationActivity;
import com.pelsanex.communitybiz.adapter.EvaluationAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Comment;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.ShopInfo;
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

/**
 * 外卖全部评价页面
 */

public class OutAllEvaFragment extends CustomerBaseFragment{

    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.no_data)
    FrameLayout noData;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    private EvaluationAdapter adapter;
    private List<Items> datas = new ArrayList<>();
    /**
     * Page to request next. It starts at 1, is reset to 1 on refresh and on the wai_reply event,
     * and is incremented before each load-more.
     */
    private int pageNum = 1;
    private boolean isPrepared= false;//是否初始化完成
    /**
     * Set only after a successful response, so a failed first load lets lazyLoad try again.
     */
    private boolean mHasLoadedOnce= false;//是否已加载过,避免懒加载重复执行

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so RefreshEvent posts reach this fragment
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eva, null);
        // Views must be bound before initData, which uses lvMessage and springView at once.
        ButterKnife.bind(this,view);
        initData(view);
        return view;
    }

    private void initData(View view) {
        adapter = new EvaluationAdapter(getActivity());
        lvMessage.setAdapter(adapter);
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                pageNum = 1;
                requestData(pageNum, 0,false);
            }

            @Override
            public void onLoadmore() {
                // Incremented before the request is sent; the callbacks undo this if the request
                // for that same page fails.
                pageNum++;
                requestData(pageNum, 0,false);
            }
        });
        // Set only after the adapter and listener exist, so lazyLoad cannot send a request whose
        // results would have nowhere to go.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Sends page and type as one JSON string. When show is true, a blocking progress dialog is
     * shown until a callback dismisses it. Every caller in this class passes type 0.
     */
    public void requestData(final int page, int type , boolean show){
        JSONObject object = new JSONObject();
        try {
            object.put("page",page);
            object.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        if (show){
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        }
        
        Call<BizResponse> call = HttpUtils.requestData("biz/waimai/comment/comment/items",data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Both spinners and the dialog are cleared before the null-activity check, so
                    // they stop even when the page has already closed.
                    springView.onFinishFreshAndLoad();
                    hideProgress();
                    CustomeroadingIndicatorDialog.dismiss();
                    if (getActivity() == null) {
                        return;//页面已关闭
                    }
                    BizResponse body = response.body();
                    // A null body or missing data fields throw here and fall into the catch below,
                    // which handles them like a failed page.
                    if (body.error.equals("0")){
                        mHasLoadedOnce = true;
                        List<String> lables = new ArrayList<>();
                        Comment comment = body.data.comment;
                        ShopInfo shopInfo = body.data.shop_info;
                        datas = body.data.items;
                        // Replace-or-append is chosen from the pageNum field at response time, not
                        // from the page argument. On page 1 the host must be an
                        // OutDeliverEvaluationActivity. The three score strings must parse as
                        // floats, or the catch runs. The labels go in the order all_comment,
                        // g_comment, z_comment, b_comment.
                        if (pageNum == 1){
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                            lables.add(comment.all_comment);
                            lables.add(comment.g_comment);
                            lables.add(comment.z_comment);
                            lables.add(comment.b_comment);
                            ((OutDeliverEvaluationActivity)getActivity()).assginment(shopInfo.praise_bl,Float.parseFloat(shopInfo.avg_score),Float.parseFloat(shopInfo.fuwu),Float.parseFloat(shopInfo.kouwei),lables);
                        }else{
                            adapter.appendDatas(datas);
                            adapter.notifyDataSetChanged();
                        }
                        // The empty view follows the adapter's whole list, so an empty later page
                        // keeps earlier rows and keeps the empty view hidden.
                        if (adapter.getDatas().size() == 0){
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            noData.setVisibility(View.GONE);
                        }

                    }else{
                        // This undoes only the increment made for this page. For example, if
                        // pageNum went from 2 to 3 and page 3 fails, pageNum returns to 2, so the
                        // next pull-up asks for 3 again. If a refresh has already reset pageNum to
                        // 1, it is left alone.
                        if (page > 1 && pageNum == page) {
                            pageNum--;
                        }
                        MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    if (page > 1 && pageNum == page) {
                        pageNum--;
                    }
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                springView.onFinishFreshAndLoad();
                hideProgress();
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    public void hideProgress(){
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        // A request is sent, without a dialog, only when the fragment is visible, the views are
        // set up and no request has succeeded yet.
        if(!isVisible||mHasLoadedOnce||!isPrepared){
            return;
        }else {
            if(pageNum==1){
                pageNum=1;
            }
            requestData(pageNum, 0,false);
        }
    }


    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // A wai_reply event reloads page 1 with the progress dialog, replacing the list and the
        // summary shown by the activity.
        if ("wai_reply".equals(msg)){
            pageNum = 1;
            requestData(pageNum,0,true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
