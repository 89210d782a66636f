/*
 * Lists orders fetched with status code "1" page by page, with pull to refresh, load more and a
 * tap that opens the order details screen. onCreateView binds the views and runs initData, which
 * sets up the adapter and listeners, marks the fragment prepared and calls lazyLoad. lazyLoad and
 * a matching RefreshEvent both request page 1, while load more advances pageNum first. requestData
 * posts the status and page, then the shared pageNum field decides whether the returned page
 * replaces or extends the adapter's list, and a failed load more steps pageNum back.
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

public class OutDeliverToObtainFragment extends CustomerBaseFragment {


    /**
     * Mode argument for OutDeliverOrderAdapter; the delivery list passes 1 instead.
     */
    public static final int JIE_DAN = 0;
    /**
     * 外卖订单
     */
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * 图片Loading
     */
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    /**
     * Loading框
     */
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.no_data)
    FrameLayout noData;
    @BindView(R.id.spring_view)
    SpringView springView;
    public OutDeliverToObtainFragment() {
        // Required empty public constructor
    }

    private OutDeliverOrderAdapter adapter;
    private List<Items> datas = new ArrayList<>();

    /**
     * Page of the newest request; the callbacks of requestData compare it with their own page p
     * before stepping it back.
     */
    private int pageNum = 1;

    private boolean isPrepared = false; //标志位，标志已经初始化完成。
    private boolean mHasLoadedOnce = false; // 是否已被加载过一次，第二次就不再去请求数据了;

    boolean isRefreshing = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so RefreshEvents stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_out_deliver_order,null);
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData() {
        // Runs from onCreateView after binding, so listView and springView are already set.
        adapter = new OutDeliverOrderAdapter(getActivity(), JIE_DAN);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position maps straight into the adapter's list since no header views are added.
                Items item = adapter.getDatas().get(position);
                Intent intent = new Intent(getActivity(), OutDeliverOrderDetailsActivity.class);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });

        // 设置刷新
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, so after 1000 ms the reset and the
                // request run there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        requestData("1", pageNum);
                        // Called right after the request is queued, so the pull animation ends
                        // without waiting for the response.
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);

            }

            @Override
            public void onLoadmore() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances to the next page before requesting; the callbacks step it back
                        // if that page does not load.
                        pageNum++;
                        requestData("1", pageNum);
                        springView.onFinishFreshAndLoad();

                    }
                }, 1000);
            }
        });


        // 标志位，标志已经初始化完成。
        isPrepared = true;

        lazyLoad();
    }


    /**
     * Sends status s and page p as a JSON string to the order items endpoint; p is final so the
     * anonymous callback can read it when deciding whether to step pageNum back.
     */
    public void requestData(String s, final int p) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status",s);
            jsonObject.put("page",p);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        HttpUtils.requestData("biz/waimai/order/order/items",data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {

                    // Hides the initial loading overlay before anything can throw, so it
                    // disappears even when the body cannot be read.
                    hindLoadingProgress();
                    // Retrofit returns a null body on an unsuccessful HTTP status, and the next
                    // line then throws into the catch block.
                    BizResponse body = response.body();
                    Data data1 = body.data;
                    if (pageNum!=1){
                        isRefreshing=true;
                    }
                    if (body.error.equals("0")){
                        datas = body.data.items;
                        // Uses the field, not p: page 1 replaces the adapter's rows, any other
                        // value appends the returned items.
                        if (pageNum==1){
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        }else {
                            adapter.appendDatas(datas);
                            adapter.notifyDataSetChanged();
                        }
                        // Checks the adapter's whole list, so the empty view appears only when
                        // nothing at all is shown.
                        if (adapter.getDatas().size()==0){
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            noData.setVisibility(View.GONE);
                        }

                    }else {
                        // Steps back only for a load more whose page is still the newest. Example:
                        // pageNum went 2 to 3, the server returns an error, pageNum is still 3, so
                        // it returns to 2 and the next load more asks for 3 again.
                        if (p > 1 && pageNum == p) pageNum--;
                        MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    // Exceptions, including a null body, are shown as a generic toast and written
                    // to the crash file before the page is stepped back.
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                    if (p > 1 && pageNum == p) pageNum--;
                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hindLoadingProgress();
                // A network failure gets the same rollback; page 1 is never stepped back because p
                // must exceed 1.
                if (p > 1 && pageNum == p) pageNum--;
                MyToast.getInstance().showToast(R.string.网络异常,SuperToast.Background.GRAY);
            }
        });

    }


    /**
     * With no thread mode set, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Only this message reloads this list; the delivery list also reacts to two others.
        if (msg.equals("out_deliver_order_one")) {
            pageNum=1;
            requestData("1",pageNum);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        // The visibility flag comes from CustomerBaseFragment; any call before initData sets
        // isPrepared returns without a request.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        // Starts from page 1, discarding any load-more position.
        pageNum=1;
        requestData("1",pageNum);

    }



    /**
     * Repeated calls just keep both loading views gone.
     */
    public void hindLoadingProgress(){
        flLoading.setVisibility(View.GONE);//Loading框
        ivLoading.setVisibility(View.GONE);
    }



}
