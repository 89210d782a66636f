/*
 * Lists type 1 messages from "biz/shop/msg/items" page by page, using SpringView pull-to-refresh
 * to reload page 1 and load-more to fetch the next page. onCreateView binds the layout and runs
 * initView. initView attaches the adapter, the click and refresh listeners, marks the fragment
 * prepared and tries lazyLoad. lazyLoad only fetches when the base fragment reports visibility and
 * no load has yet succeeded. The pageNum field decides between replacing and appending results,
 * and it is moved back after a failed later page. Tapping an unread item posts a read request and
 * then reloads page 1. Every successful list load forwards message counts to
 * MessageManagerActivity.
 */
package com.pelsanex.communitybiz.fragment;

import android.os.Bundle;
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
import com.pelsanex.communitybiz.activity.MessageManagerActivity;
import com.pelsanex.communitybiz.adapter.MessageAdapter;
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

public class MessageOrderFragment extends CustomerBaseFragment{
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.no_data)
    FrameLayout noData;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.spring_view)
    SpringView springView;
    private MessageAdapter adapter;
    /**
     * Starts empty and is given to the adapter in initView. Each successful response then
     * reassigns it to that page's items, while the adapter keeps the displayed total.
     */
    private List<Items> datas = new ArrayList<Items>();
    /**
     * Request cursor shared by all handlers: refresh and a successful read set it to 1, load-more
     * adds one, and a failure on a page above 1 subtracts one.
     */
    private int pageNum = 1;
    /**
     * Turned true only once the views are bound, so lazyLoad cannot issue a request against
     * unbound views.
     */
    private boolean isPrepared = false;
    /**
     * Becomes true on the first list response with error "0". Until then, every lazyLoad call that
     * passes the other checks requests again.
     */
    private boolean mHasLoadedOnce = false;
    public boolean refreshMain = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed to inflate, so the root's layout_ attributes are not applied from
        // container.
        View view = inflater.inflate(R.layout.fragment_message,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        adapter = new MessageAdapter(getActivity());
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken by list position from the adapter's data. A read request goes
                // out only when is_read is "0".
                Items item = adapter.getDatas().get(position);
                if(item.is_read.equals("0")){
                    requestRead(item.msg_id);
                }
            }
        });
        // Gives the adapter the initial empty datas list before any request is made.
        adapter.setDatas(datas);

        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Reset so the response replaces the list rather than appending to it.
                pageNum = 1;
                requestData(pageNum,1);
            }

            @Override
            public void onLoadmore() {
                // Advanced before the call. If page 4 fails, the failure handlers restore pageNum
                // to 3, so the next pull asks for 4 again.
                pageNum++;
                requestData(pageNum,1);
            }
        });
        // Prepared is set after all wiring, then lazyLoad runs in case the fragment is already
        // visible.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 读消息
     * @param msg_id
     */
    public void requestRead(String msg_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("msg_id",msg_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // Blocking progress dialog for the read call; dismissed in both callbacks.
        CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/msg/read",data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // On success the list reloads from page 1, dropping appended pages, so the
                    // read state shown comes from the server. A null body throws and lands in the
                    // catch.
                    if(bizResponse.error.equals("0")){
                        pageNum = 1;
                        requestData(pageNum,1);
                    }else{
                        MyToast.getInstance().showToast(bizResponse.message,SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    public void requestData(final int page,int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("page",page);
            object.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/msg/items",data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Refresh and load animations, and the loading overlay, are stopped before the
                    // detach check, so they finish even when a closed page discards the data.
                    springView.onFinishFreshAndLoad();
                    hideProgress();
                    if (getActivity() == null) {
                        return;//页面已关闭
                    }
                    BizResponse bizResponse = response.body();
                    if(bizResponse.error.equals("0")){
                        mHasLoadedOnce = true;
                        Data data = bizResponse.data;
                        datas = data.items;
                        // The choice uses the pageNum field as it stands when the response
                        // arrives, not the page this call requested.
                        if(pageNum == 1){
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        }else{
                            adapter.appendDatas(datas);
                            adapter.notifyDataSetChanged();
                        }

                        // The host activity is cast to MessageManagerActivity. Any other host
                        // throws, and the catch below reports it.
                        showMessageNum(data.odrmsg_count,data.pijmsg_count,data.tsumsg_count,data.sysmsg_count);
                        // Based on the adapter's whole list, so the no-data view appears only when
                        // no items are displayed at all.
                        if(adapter.getDatas().size() == 0){
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            noData.setVisibility(View.GONE);
                        }
                    }else{
                        // Steps back only for a page above 1 that is still the current cursor. For
                        // example, page 3 fails while pageNum is 3, so pageNum becomes 2. A
                        // refresh in between leaves pageNum at 1.
                        if(page > 1 && pageNum == page){
                            pageNum--;
                        }
                        MyToast.getInstance().showToast(bizResponse.message,SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    if(page > 1 && pageNum == page){
                        pageNum--;
                    }
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                if(page > 1 && pageNum == page){
                    pageNum--;
                }
                springView.onFinishFreshAndLoad();
                hideProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    /**
     * Clears the first-load spinner and its frame after any list response or failure.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold: the fragment is visible, it is prepared, and no list has
        // loaded successfully yet.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        if(pageNum == 1){
            pageNum = 1;
        }
        // Type 1 is sent, where the evaluation fragment sends 2 to the same endpoint.
        requestData(pageNum,1);
    }

    /**
     * 显示消息数目
     * @param orderNum
     * @param evaluationNum
     * @param complNum
     * @param sysNum
     */
    public void showMessageNum(String orderNum,String evaluationNum,String complNum,String sysNum){
        ((MessageManagerActivity)getActivity()).showMessageNum(orderNum,evaluationNum,complNum,sysNum);
    }
}
