/*
 * Shows a paged list of group-buy items loaded from "biz/tuan/tuan/items" with type 1, and lets
 * the user enter an edit mode, tick rows and send the ticked ids to "biz/tuan/tuan/batch_status"
 * with status "1". Pull-to-refresh, load-more, the first lazy load and EventBus messages all
 * reload through requestData, and share the pageNum field, which the callbacks roll back when a
 * later page fails. Row selection lives in the ListView's checked positions, while isAllselected
 * and the select-all image follow it. Edit mode and normal mode switch which bottom bar is shown
 * and whether the list can be pulled.
 */
package com.pelsanex.communitybiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelsanex.communitybiz.activity.AddGroupProductActivity;
import com.pelsanex.communitybiz.activity.GroupManagerActivity;
import com.pelsanex.communitybiz.adapter.GroupManagerAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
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

public class GroupNoShelveFragment extends CustomerBaseFragment {

    @BindView(R.id.ll_add_product)
    LinearLayout llAddProduct;
    @BindView(R.id.ll_product_manager)
    LinearLayout llProductManager;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_group_status)
    LinearLayout llGroupStatus;
    @BindView(R.id.ll_bottom_two)
    LinearLayout llBottomTwo;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;

    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_shelve_status)
    TextView tvShelveStatus;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;


    /**
     * Holds the rows on screen; its getDatas list is indexed by the same positions the ListView
     * uses for check states.
     */
    private GroupManagerAdapter adapter;
    /**
     * Holds only the last page received, since each successful response replaces it, so it is not
     * the full list shown.
     */
    private List<Items> items = new ArrayList<>();
    /**
     * Flipped by the select-all row, worked out again after every row click, and cleared when edit
     * mode starts.
     */
    boolean isAllselected = false;
    /**
     * 1-based page of the latest request: refresh and reloads set it to 1, and load-more raises it
     * before asking.
     */
    private int pageNum = 1;

    /**
     * Chooses the sales value for event-driven reloads: true sends 1, false sends 0.
     */
    public boolean orderDown = true;//倒序
    private boolean isPrepared = false;//View是否初始化完成
    /**
     * Set only after a successful response, so a failed first load lets lazyLoad try again later.
     */
    private boolean mHasLoadedOnce = false;//数据是否加载完成
    /**
     * Starts true and is cleared after the first successful page-1 response, so showTitleRight
     * runs on every later page-1 reload but not the first.
     */
    private boolean etf = true;
    public final static int NO_SHELVE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_manager, null);
        ButterKnife.bind(this, view);
        // Must follow bind, because initData uses the bound views.
        initData();
        return view;
    }

    /**
     * Sets up the view for this tab, wires the select-all, row-click and pull listeners, then
     * marks the view ready and tries the first load.
     */
    private void initData() {
        tvShelveStatus.setText(R.string.上架);
        llGroupStatus.setVisibility(View.VISIBLE);
        llDate.setVisibility(View.GONE);
        adapter = new GroupManagerAdapter(getActivity(), NO_SHELVE);
        listView.setAdapter(adapter);
        //全选
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's row count as the number of positions to check or uncheck.
                List<Items> _items = adapter.getDatas();
                isAllselected = !isAllselected;
                if (isAllselected) {//全选
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < _items.size(); i++) {
                        listView.setItemChecked(i, true);
                    }
                } else {//不全选
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < _items.size(); i++) {
                        listView.setItemChecked(i, false);
                    }
                }
            }
        });
        // Reads the check states after the click has toggled them, and sets the select-all image
        // to match.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Items> _items = adapter.getDatas();
                int CheckedNUms = 0;
                //首先获取一下checkbox的选中状态
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();

                // Counts only true values, because the array can keep entries for rows that were
                // unchecked; e.g. with 3 rows, checking all then unchecking one leaves 3 entries
                // but 2 true, so 2 ≠ 3 and select-all turns off.
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        CheckedNUms++;
                    }
                }
                if (CheckedNUms == _items.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        // Both pull actions send type 1 and sales 1.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestData(pageNum, 1, 1, false);
            }

            @Override
            public void onLoadmore() {
                // Raised before the request; the callbacks lower it again if this page fails.
                pageNum++;
                requestData(pageNum, 1, 1, false);
            }
        });
        isPrepared = true;  //View初始化完成后设置为true
        lazyLoad();
    }

    /**
     * 懒加载,当界面可见的时候才会调用
     */
    @Override
    protected void lazyLoad() {
        // Loads only when the view is built, the tab is visible and nothing has loaded yet, and
        // only while still on page 1.
        if (isVisible && !mHasLoadedOnce && isPrepared) {
            if (pageNum == 1) {
                pageNum = 1;
                requestData(pageNum, 1, 1, false);
            }
        }
    }

    /**
     * Builds the JSON body {page, type, sales}, shows the dialog only when isLoading is true, and
     * enqueues the call. On success, page 1 replaces the adapter rows and any other page is
     * appended.
     */
    public void requestData(final int pageNum, int status, int orderType, boolean isLoading) {
        //封装参数
        JSONObject object = new JSONObject();
        try {
            object.put("page", pageNum);
            object.put("type", status);
            object.put("sales", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        if (isLoading) {
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        }
        HttpUtils.requestData("biz/tuan/tuan/items", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Stops the pull animation and hides both loaders before the activity check.
                    springView.onFinishFreshAndLoad();
                    hidenProgress();
                    CustomeroadingIndicatorDialog.dismiss();
                    if (getActivity() == null) {
                        return;//页面已关闭
                    }
                    BizResponse bizResponse = response.body();
                    // An error value of "0" means success; a null body throws here and is handled
                    // by the catch below.
                    if (bizResponse.error.equals("0")) {
                        mHasLoadedOnce = true;
                        items = bizResponse.data.items;
                        // Decides with the fragment's current page rather than the page this call
                        // asked for.
                        if (GroupNoShelveFragment.this.pageNum == 1) {
                            showNoEditorStatus();
                            if (!etf) {
                                ((GroupManagerActivity) getActivity()).showTitleRight(getString(R.string.取消), false);
                            }
                            etf = false;
                            // Setting the adapter again on the ListView clears its check states,
                            // so old positions don't carry over to the new first page.
                            listView.setAdapter(adapter);
                            adapter.setDatas(items);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.appendDatas(items);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Rolls back only a load-more page that is still the current one, so a
                        // refresh that reset the page to 1 is kept; e.g. load-more moves 2→3, this
                        // failure sets 2, and the next load-more asks for 3 again.
                        if (pageNum > 1 && GroupNoShelveFragment.this.pageNum == pageNum) {
                            GroupNoShelveFragment.this.pageNum--;
                        }
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    if (pageNum > 1 && GroupNoShelveFragment.this.pageNum == pageNum) {
                        GroupNoShelveFragment.this.pageNum--;
                    }
                    // Same rollback as above, for responses that throw while being handled.
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                if (pageNum > 1 && GroupNoShelveFragment.this.pageNum == pageNum) {
                    GroupNoShelveFragment.this.pageNum--;
                }
                springView.onFinishFreshAndLoad();
                CustomeroadingIndicatorDialog.dismiss();
                hidenProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Sends the status and comma-joined ids. On success it posts "group_order_ok", which this
     * fragment's own handler also gets, causing a page-1 reload.
     */
    public void requestShelve(String status, String ids) {
        //封装参数
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        HttpUtils.requestData("biz/tuan/tuan/batch_status", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("group_order_ok"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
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

    /**
     * Hides the full-screen loading overlay and its indicator.
     */
    public void hidenProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }


    @Subscribe
    public void onEventMainThread(final RefreshEvent event) {
        final String msg = event.getmMsg();
        // Flips the sort order and reloads page 1 with sales 1 when orderDown is true, or 0 when
        // it is false.
        if (msg.equals("order_line")) {//升降序
            orderDown = !orderDown;
            if (orderDown) {
                pageNum = 1;
                requestData(pageNum, 1, 1, false);
            } else {
                pageNum = 1;
                requestData(pageNum, 1, 0, false);
            }
        }
        // These messages reload page 1 and keep the current sort order.
        if (msg.equals("repair_ok") || msg.equals("add_ok") || msg.equals("group_order_ok")) {//修改成功或发布成功
            if (orderDown) {
                pageNum = 1;
                requestData(pageNum, 1, 1, false);
            } else {
                pageNum = 1;
                requestData(pageNum, 1, 0, false);
            }
        }

    }


    /**
     * Handles the add, manage and status buttons; ll_bottom is bound here but has no case, so its
     * clicks do nothing.
     */
    @OnClick({R.id.ll_add_product, R.id.ll_bottom, R.id.ll_product_manager, R.id.ll_group_status})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_add_product:
                intent.setClass(getActivity(), AddGroupProductActivity.class);
                // Opens the add screen in "add" mode with on_sale "0".
                intent.putExtra("type", "add");
                intent.putExtra("on_sale", "0");
                startActivity(intent);
                break;
            // Enters edit mode and shows the title-bar cancel action, whose ILoadListener callback
            // returns to normal mode.
            case R.id.ll_product_manager:
                //点击管理（进入编辑状态）
                showEditioStatus();
                ((GroupManagerActivity) getActivity()).showTitleRight(getString(R.string.取消), true);
                ((GroupManagerActivity) getActivity()).setInterface(new GroupManagerActivity.ILoadListener() {
                    @Override
                    public void onLoad() {
                        //点击取消（退出编辑状态）
                        showNoEditorStatus();
                    }
                });
                break;
            // Joins the tuan_id of every checked row into one string and sends status "1" for
            // them.
            case R.id.ll_group_status:
                //状态（上下架）
                List<Items> items_delete = new ArrayList<>();
                items_delete = adapter.getDatas();
                String ids = "";
                //首先获取一下checkbox的选中状态
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();

                // Keys come in ascending position order, and each id goes in front with a comma,
                // so the string is reversed and ends in a comma; e.g. rows with ids 7 then 9 give
                // "9,7,".
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        ids = items_delete.get(checkedArray.keyAt(i)).tuan_id+","+ ids;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx",ids);
                // Nothing is sent when no row is checked.
                if (TextUtils.isEmpty(ids))  //没有选中
                    MyToast.getInstance().showToast(getString(R.string.没有选中需要上下架的), SuperToast.Background.GRAY);
                else {
                    requestShelve("1", ids);
                }
                break;
        }
    }

    /**
     * Normal mode: hides the row checkboxes, shows the first bottom bar and turns pull-to-refresh
     * back on.
     */
    public void showNoEditorStatus() {
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        springView.setEnable(true);
    }

    /**
     * Edit mode: clears select-all and every check so selection starts empty, shows the checkboxes
     * and the second bar, and turns off pulling so the rows can't be refreshed or paged while
     * ticking.
     */
    public void showEditioStatus() {
        if (isAllselected) {
            isAllselected = !isAllselected;
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
        List<Items> _items = adapter.getDatas();
        for (int i = 0; i < _items.size(); i++) {
            listView.setItemChecked(i, false);
        }
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.VISIBLE);
        springView.setEnable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
