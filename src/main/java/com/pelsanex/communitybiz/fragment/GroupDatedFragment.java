/*
 * Shows a paged list of items fetched from "biz/tuan/tuan/items" and lets the user tick items and
 * send one new date for all of them to "biz/tuan/tuan/batch_time". onCreateView binds the views
 * and initData wires the listeners, then lazyLoad makes the first request once the view is ready
 * and visible. Pull-to-refresh, load-more and RefreshEvent messages all go through requestData,
 * which shares pageNum and orderDown. The fields pageNum and orderDown decide which page and which
 * sales flag is asked for. A successful date change posts "date_ok" on EventBus; this fragment
 * hears that event and reloads page 1. The fragment is registered on EventBus in onCreate and
 * unregistered in onDestroy.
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

import com.bigkoo.pickerview.TimePickerView;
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
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupDatedFragment extends CustomerBaseFragment {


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
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_shelve_status)
    TextView tvShelveStatus;
    /**
     * Passed to GroupManagerAdapter as its mode argument when the adapter is built in initData.
     */
    public static final int DATED = 2;
    private GroupManagerAdapter adapter;
    /**
     * Holds only the page most recently received; the adapter holds the combined list shown on
     * screen.
     */
    private List<Items> items = new ArrayList<>();
    /**
     * Mirrors the select-all checkbox. It is flipped by the select-all row, recomputed on every
     * item click, and cleared when edit mode starts.
     */
    boolean isAllselected = false;
    private boolean isPrepared = false; //fragment视图已经加载
    /**
     * Set true only after a successful response, so lazyLoad keeps requesting until one load
     * succeeds.
     */
    private boolean mHasLoadedOnce = false;//是否已经加载过数据
    /**
     * Page 1 replaces the adapter data and higher pages append to it. When a higher page fails,
     * the value is rolled back.
     */
    private int pageNum = 1;
    /**
     * Chooses the sales value of every request: true sends 1 and false sends 0. An "order_line"
     * event flips it.
     */
    public boolean orderDown = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus stops calling this fragment once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_manager, null);
        // Must run before initData, which reads the bound views straight away.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The layout is shared with other screens; this fragment hides the status row and shows
        // the date row.
        llGroupStatus.setVisibility(View.GONE);
        llDate.setVisibility(View.VISIBLE);
        adapter = new GroupManagerAdapter(getActivity(), DATED);
        listView.setAdapter(adapter);

        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the checked state of every position from 0 to size-1 of the adapter data to
                // match the new select-all value.
                List<Items> _items = adapter.getDatas();
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < _items.size(); i++) {
                        listView.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < _items.size(); i++) {
                        listView.setItemChecked(i, false);
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Items> _items = adapter.getDatas();
                // The array can also hold false entries, so only true values are counted. With 5
                // items and 5 checked, select-all turns on; with 4 checked, it turns off.
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                int checkedNUms = 0;
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        checkedNUms++;
                    }
                }
                if (checkedNUms == _items.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });
        //设置Header, 这里用了默认的DefaultHeader
        springView.setHeader(new DefaultHeader(getActivity()));
        //添加Footer, 这里用了默认的DefaultFooter
        springView.setFooter(new DefaultFooter(getActivity()));
        //绑定监听事件
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1 with the current sort flag.
                pageNum = 1;
                if (orderDown) {
                    requestData(pageNum, 3, 1, false);
                } else {
                    requestData(pageNum, 3, 0, false);
                }
            }

            @Override
            public void onLoadmore() {
                // The page is raised before the request is sent. For example, pageNum goes from 2
                // to 3, and if page 3 fails, requestData puts it back to 2.
                ++pageNum;
                if (orderDown) {
                    requestData(pageNum, 3, 1, false);
                } else {
                    requestData(pageNum, 3, 0, false);
                }
            }
        });

        // 时间选择器
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        // 年月日选择
        pvTime.setTime(new Date());
        // The picker stops at its ends instead of wrapping, and it can be dismissed without
        // choosing a date.
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                List<Items> _items = new ArrayList<>();
                _items = adapter.getDatas();
                // The ids are built from the checked positions of the current adapter data.
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                String cateIds = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        // Each id is put in front of the string. If positions 0 and 2 are checked
                        // with ids 7 and 9, the keys come in ascending order and give "7," and
                        // then "9,7,", so the string ends with a comma.
                        cateIds = _items.get(checkedArray.keyAt(i)).tuan_id + "," + cateIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx",cateIds);
                // An empty string means nothing is checked, so no request is sent and a hint toast
                // appears.
                if (TextUtils.isEmpty(cateIds)) {
                    MyToast.getInstance().showToast(getString(R.string.请选择需要延期的), SuperToast.Background.GRAY);
                } else {
                    // The chosen date is formatted as yyyy-MM-dd, passed through
                    // Utils.convertTime, and sent as ltime.
                    String time = Utils.convertTime(Utils.getTime(date, "yyyy-MM-dd"), "yyyy-MM-dd");
                    extendDate(time, cateIds);
                }
            }
        });
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the picker; the work happens in onTimeSelect above.
                pvTime.show();
            }
        });

        // Marks the view as ready and resets the load state. If the fragment is not visible yet,
        // lazyLoad returns at once and loading waits for a later lazyLoad call.
        isPrepared = true;
        mHasLoadedOnce = false;
        pageNum = 1;
        lazyLoad();
    }

    /**
     * Created again in initData each time the view is built.
     */
    TimePickerView pvTime;

    @Override
    protected void lazyLoad() {
        // Returns early when the fragment is hidden, when data has already loaded, or when the
        // views are not bound yet.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {//不可见  已经加载过数据  页面还没初始化好 立即返回
            return;
        }
        if (pageNum == 1) {
            pageNum = 1;
        }
        // The first load sends sales 1, which matches the initial true value of orderDown.
        requestData(pageNum, 3, 1, false);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Toggles the sort order and reloads from page 1 using the new sales flag.
        if (msg.equals("order_line")) {
            orderDown = !orderDown;
            if (orderDown) {
                pageNum=1;
                requestData(pageNum, 3, 1, false);
            } else {
                pageNum=1;
                requestData(pageNum, 3, 0, false);
            }
        }
        // After an item change of any of these kinds, the list reloads from page 1 in the current
        // order. "date_ok" is posted by extendDate below.
        if (msg.equals("repair_ok") || msg.equals("add_ok") || msg.equals("date_ok") || msg.equals("group_order_ok")) {
            if (orderDown) {
                pageNum=1;
                requestData(pageNum, 3, 1, false);
            } else {
                pageNum=1;
                requestData(pageNum, 3, 0, false);
            }
        }

    }

    /**
     * Sends the date and the comma-joined ids as JSON while a progress dialog is shown. On error
     * "0", it posts "date_ok" so every subscriber, this fragment too, reloads.
     */
    public void extendDate(String ltime, String ids) {
        JSONObject object = new JSONObject();
        try {
            object.put("ltime",ltime);
            object.put("ids",ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        Call<BizResponse> call = HttpUtils.requestData("biz/tuan/tuan/batch_time", str);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // If there is no body, bizResponse.error throws, and the catch block shows a
                    // generic error and saves the crash info.
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("date_ok"));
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
                // The dialog is dismissed on network failure too, so it never stays open.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }


    /**
     * Every call in this file passes type 3 and show false. Sales is 1 or 0, taken from orderDown.
     */
    public void requestData(final int page, int type, int sales, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("type", type);
            object.put("sales", sales);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(getActivity());
        }
        Call<BizResponse> call = HttpUtils.requestData("biz/tuan/tuan/items", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // The loading overlay and the spring header and footer are finished before the
                    // activity check, so they stop even when the result is thrown away.
                    hidenProgress();
                    springView.onFinishFreshAndLoad();
                    CustomeroadingIndicatorDialog.dismiss();
                    // Once the fragment is detached, getActivity returns null, so no toasts or
                    // adapter updates are made.
                    if (getActivity() == null) {
                        return;//页面已关闭
                    }
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // Stops lazyLoad from making the first request again.
                        mHasLoadedOnce = true;
                        items = new ArrayList<>();
                        items = bizResponse.data.items;
                        // Tests the field, not the page argument. Page 1 leaves edit mode, resets
                        // the title, reattaches the adapter and replaces its data; later pages
                        // append.
                        if (pageNum == 1) {
                            showNoEditorStatus();
                            hidenTitle();
                            listView.setAdapter(adapter);
                            adapter.setDatas(items);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.appendDatas(items);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Rolls back only when the failed page is above 1 and is still the current
                        // page. For example, if page 3 fails while pageNum is 3, it becomes 2, so
                        // the next load-more asks for page 3 again. If a refresh has already reset
                        // pageNum to 1, it is left alone.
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
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                hidenProgress();
                springView.onFinishFreshAndLoad();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    //隐藏标题栏的取消
    public void hidenTitle() {
        ((GroupManagerActivity) getActivity()).showTitleRight(getResources().getString(R.string.取消), false);
    }

    public void hidenProgress() {
        // Hides the full-screen loading overlay shown before the first response.
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_add_product, R.id.ll_product_manager, R.id.ll_group_status, R.id.ll_bottom})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_add_product:
                intent.setClass(getActivity(), AddGroupProductActivity.class);
                // Opens the add screen in "add" mode; the result comes back to this list through
                // an "add_ok" event.
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
            case R.id.ll_product_manager:
                // Enters edit mode and shows the cancel action in the host title. The listener
                // lets the activity take the fragment out of edit mode.
                showEditioStatus();
                ((GroupManagerActivity) getActivity()).showTitleRight(getString(R.string.取消), true);
                ((GroupManagerActivity) getActivity()).setInterface(new GroupManagerActivity.ILoadListener() {
                    @Override
                    public void onLoad() {
                        // Called by GroupManagerActivity through the listener to leave edit mode.
                        showNoEditorStatus();
                    }
                });
                break;
        }
    }

    /**
     * Hides the item checkboxes, shows the normal bottom bar and turns pull-to-refresh and
     * load-more back on. Every page-1 load calls it, so a refresh also ends edit mode.
     */
    public void showNoEditorStatus() {
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        springView.setEnable(true);
    }

    /**
     * Clears select-all and every checked position first, so a choice made in an earlier edit
     * session is not picked up by the date picker.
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
        // Paging is turned off while selecting, so the list cannot be replaced or extended under
        // the checked positions.
        springView.setEnable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
