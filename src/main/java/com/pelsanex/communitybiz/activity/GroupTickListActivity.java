/*
 * Shows a paged list of group-ticket log items fetched from the biz/shop/shop/tuan_log endpoint.
 * Pull-to-refresh reloads page 1, and stopping at the bottom of the list fetches the next page.
 * pageNum and isRefreshing are shared by the scroll listener, the refresh listener and the network
 * callbacks. isRefreshing is cleared when a next-page request starts or an empty page arrives, and
 * set again when a reply comes back, so only one page load runs at a time. The right header button
 * opens ScallingActivity.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.GroupTicketListAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 团购券记录
 */
public class GroupTickListActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.iv_right_corner)
    TextView rightBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private LayoutInflater mInlater;
    /**
     * Replaced by the items of each successful reply; the adapter keeps the full list shown.
     */
    private List<Items> datas=new ArrayList<>();
    private GroupTicketListAdapter adapter;
    /**
     * The footer views are built by hand in initView, not bound, so they are available before the
     * first reply.
     */
    AVLoadingIndicatorView footerIv;//加载更多动画
    TextView footerTv;
    View footerLayout;//脚布局
    /**
     * Number of the page last requested; it starts at 1 and is rolled back when a later page
     * fails.
     */
    int pageNum=1;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_ticket_list);
        // Binding must come after setContentView so the ids exist, and before initView, which uses
        // the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 是否可以加载下一页
     */
    boolean isRefreshing=true;
    private void initView() {
        mInlater= LayoutInflater.from(this);
        titleName.setText(R.string.团购代金券记录);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.核销);
        // The footer is added before setAdapter, an order older ListView versions require for
        // footers to show.
        footerLayout=mInlater.inflate(R.layout.common_progress,null);
        footerIv = (AVLoadingIndicatorView)footerLayout.findViewById(R.id.loading_img);
        footerTv = (TextView)footerLayout.findViewById(R.id.loading_text);
        lvMessage.addFooterView(footerLayout);
        adapter=new GroupTicketListAdapter(this);
        lvMessage.setAdapter(adapter);
        /**
         * listview分页加载
         */
        lvMessage.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int i) {
                //停止滚动且滚动到了底部
                if(i==SCROLL_STATE_IDLE&& view.getLastVisiblePosition()==view.getCount()-1 && isRefreshing){
                    isRefreshing=false;
                    pageNum++;
                    requeData(pageNum);
                }
            }

            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Resets paging and restores the footer, since an earlier empty page may have
                // switched it to the no-more text.
                pageNum=1;
                requeData(pageNum);
                footerIv.setVisibility(View.VISIBLE);
                footerTv.setText(R.string.正在加载中);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.txt_red);
        // Initial load of page 1, which also dismisses the loading overlay when it returns.
        requeData(pageNum);
    }
    /**
     * 分页/刷新数据
     * @param pageNum 页码
     */
    public void requeData(final int pageNum) {
        JSONObject jsonObject=new JSONObject();
        try {
            // The request body is the JSON object {"page": n}.
            jsonObject.put("page",pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data=jsonObject.toString();
        Call<BizResponse> tuan_log = HttpUtils.requestData("biz/shop/shop/tuan_log", data);
        // enqueue runs the call asynchronously; Retrofit on Android delivers the callbacks on the
        // main thread, so views are touched directly.
        tuan_log.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                hindLoadingProgress();
                // Only page 1 comes from the initial load or a pull-to-refresh, so only then is
                // the refresh spinner stopped.
                if(pageNum==1){
                    refreshLayout.setRefreshing(false);
                }
                // Set before the body checks, so paging resumes even after an empty body or an
                // error reply.
                isRefreshing=true;
                BizResponse body = response.body();
                if(body==null){
                    MyToast.getInstance().showToast("网络异常",SuperToast.Background.RED);
                    return;
                }
                // An error value of "0" means success; any other value shows the server message
                // instead.
                if(body.error.equals("0")){
                    datas=body.data.items;
                    // Page 1 replaces the adapter contents, while later pages are appended to what
                    // is already shown.
                    if(pageNum==1){
                        adapter.setDatas(datas);
                        adapter.notifyDataSetChanged();
                    }
                    else{
                        adapter.appendDatas(datas);
                        adapter.notifyDataSetChanged();
                    }
                    //没有返回数据时说明已是最后一页
                    if(datas.size()==0){
                        // An empty page means there are no more pages. Paging stays off and the
                        // footer shows the end text until a pull-to-refresh.
                        isRefreshing=false;
                        footerIv.setVisibility(View.GONE);
                        footerTv.setText(R.string.没有更多数据了);
                    }
                }
                else{
                    MyToast.getInstance().showToast(body.message,SuperToast.Background.RED);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hindLoadingProgress();
                // A failed page 1 just stops the spinner and leaves isRefreshing unchanged.
                if(pageNum==1){
                    refreshLayout.setRefreshing(false);
                }
                else{
                    isRefreshing=true;
                    // The parameter shadows the field, so the outer instance is named explicitly.
                    // If page 3 fails, pageNum goes back to 2 and the next bottom scroll requests
                    // page 3 again.
                    GroupTickListActivity.this.pageNum=pageNum-1;
                }
                MyToast.getInstance().showToast("网络异常",SuperToast.Background.RED);
            }
        });
    }

    @OnClick({R.id.title_back,R.id.iv_right_corner})
    public void onClick(View view) {
        // Both bound click views end here and are told apart by id.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_right_corner://扫码核销
                Intent intent = new Intent();
                intent.setClass(this, ScallingActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * 关闭动画
     */
    public void hindLoadingProgress(){
        // Hides both the overlay frame and its animation; this runs on every reply, success or
        // failure.
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }
}
