/*
 * Shows a store's delivery products as a paged list and lets the merchant filter by category,
 * listing status and sales order, and switch many products' status at once. Each filter change
 * resets pageNum to 1 and calls requestData with the shared fields cateId, shelve and down; page 1
 * replaces the adapter's rows and later pages append to them. Two popups change those fields: one
 * holds a two-level category list filled by ruestCate, the other picks the listing status. In
 * management mode the ListView's checked positions pick rows, and requestShelve sends their
 * product ids, then reloads page 1. RefreshEvent messages posted through EventBus also reload page
 * 1.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.ClassifyPopLeftAdapter;
import com.pelsanex.communitybiz.adapter.ClassifyPopRightAdapter;
import com.pelsanex.communitybiz.adapter.OrderByPopAdapter;
import com.pelsanex.communitybiz.adapter.ProductManagerAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Childrens;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutDeliverProductManagerActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.classify)
    TextView classify;
    @BindView(R.id.orderby)
    TextView orderby;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.classify_layout)
    LinearLayout classifyLayout;
    @BindView(R.id.orderby_layout)
    LinearLayout orderbyLayout;
    @BindView(R.id.ll_top_tab)
    LinearLayout llTopTab;
    @BindView(R.id.ll_bottom_two)
    LinearLayout llBottomTwo;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_group_status)
    LinearLayout llGroupStatus;
    @BindView(R.id.ll_product_manager)
    LinearLayout llProductManager;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.iv_sale)
    ImageView ivSale;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.tv_shelve_status)
    TextView tvShelveStatus;
    @BindView(R.id.ll_add_product)
    LinearLayout llAddProduct;
    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    /**
     * Holds the product rows; its getDatas() list is what checked ListView positions are indexed
     * against.
     */
    private ProductManagerAdapter adapter;

    /**
     * Mirrors the select-all checkbox image; the row click listener recomputes it and showManager
     * clears it.
     */
    boolean isAllselected = false;
    /**
     * Page last asked for: incremented before a load-more request, reset to 1 by every filter
     * change, and decremented by requestData's callbacks when that page fails.
     */
    int pageNum = 1;
    /**
     * Rows of the last successful page only, not the whole list.
     */
    List<Items> items = new ArrayList<Items>();
    /**
     * Toggled by ll_sale; true pairs with down "0" and false with down "1".
     */
    public boolean orderDown = true;
    /**
     * Labels for the status popup; their order must match the indices handled by its item click
     * switch.
     */
    List<String> orderbyData = new ArrayList<>();
    /**
     * Sent as cate_id in every list request; it starts empty and goes back to empty when the first
     * left-hand category row is picked.
     */
    String cateId = "";
    /**
     * Sent as the sales field, flipped between "0" and "1" by ll_sale.
     */
    private String down = "0";
    /**
     * Sent as the status field: popup position 0 sets "1" and position 1 sets "0". The batch
     * action always requests the opposite value.
     */
    public String shelve = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_product_manager);
        // Must run before initData, which reads the bound views straight away.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺商品管理);
        titleRight.setText(R.string.取消);

        adapter = new ProductManagerAdapter(OutDeliverProductManagerActivity.this);
        listView.setAdapter(adapter);

        // Select-all checks or unchecks every position up to the adapter's row count, so only rows
        // already loaded are affected.
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        listView.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        listView.setItemChecked(i, false);
                    }

                }

            }
        });
        // The checked array can keep entries whose value is false, so only true values are
        // counted. Example: with 3 rows loaded, checking the third while the other two are checked
        // gives 3, which equals the row count, so the box turns on.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //用变量保存listview选中的item;
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                int checkedNUms = 0;

                for (int i = 0; i < checkedArray.size(); i++) {

                    if (checkedArray.valueAt(i)) {
                        checkedNUms++;
                    }
                }
                if (checkedNUms == adapter.getDatas().size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });


        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        // Both gestures keep the current filters and skip the progress dialog; a failed load-more
        // undoes the page increment inside requestData.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestData(cateId, shelve, down, pageNum, false);
            }

            @Override
            public void onLoadmore() {
                pageNum++;
                requestData(cateId, shelve, down, pageNum, false);
            }
        });


        popView = LayoutInflater.from(this).inflate(R.layout.popup_choose_classify, null);
        mFrDiss = (FrameLayout) popView.findViewById(R.id.fl_dimess);
        popLeftList = (ListView) popView.findViewById(R.id.left_list);
        popRightList = (ListView) popView.findViewById(R.id.right_list);

        leftAdapter = new ClassifyPopLeftAdapter(this);
        popLeftList.setAdapter(leftAdapter);

        // An empty Items sits at index 0 so left-hand row 0 can mean all categories; server
        // categories are appended after it, which is why ruestCate's matching loop starts at 1.
        shopCateData.add(new Items());

        popLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 clears the category filter, empties the right-hand list and closes the
                // popup at once.
                if (i == 0) {
                    cateId = "";
                    pageNum = 1;
                    requestData(cateId, shelve, down, pageNum, true);
                    classify.setText(getString(R.string.全部));
                    List<Childrens> childrenses = new ArrayList<>();
                    rightAdapter.setData(childrenses);

                    dismiss();
                } else {
                    // Any other row shows its child categories. The filter is applied here only
                    // when the child list is non-null and empty; otherwise the popup stays open
                    // and the right-hand click applies a child category.
                    rightAdapter.setData(shopCateData.get(i).childrens);
                    shopCateChildrens = shopCateData.get(i).childrens;
                    if (shopCateData.get(i).childrens != null && shopCateData.get(i).childrens.size() == 0) {
                        pageNum = 1;
                        cateId = shopCateData.get(i).cate_id;

                        classify.setText(shopCateData.get(i).title);
                        requestData(cateId, shelve, down, pageNum, true);
                        dismiss();
                    }
                }

                // Runs for every left-hand click so the tapped row is highlighted even when the
                // popup stays open.
                leftAdapter.setPosition(i);
            }
        });
        rightAdapter = new ClassifyPopRightAdapter(this);
        popRightList.setAdapter(rightAdapter);
        popRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                pageNum = 1;
                // Reads from shopCateChildrens, which the left-hand click set; Integer.parseInt
                // throws NumberFormatException when cate_id is not a decimal integer.
                rightAdapter.setId(Integer.parseInt(shopCateChildrens.get(i).cate_id));
                cateId = shopCateChildrens.get(i).cate_id;

                pageNum = 1;
                requestData(cateId, shelve, down, pageNum, true);
                classify.setText(shopCateChildrens.get(i).title);

                dismiss();
            }
        });
        // Tapping the area around the lists closes the category popup.
        mFrDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classifyPop.isShowing())
                    dismiss();
            }
        });
        orderbyData.add(getString(R.string.已上架));
        orderbyData.add(getString(R.string.未上架));
        orderByView = LayoutInflater.from(this).inflate(R.layout.popup_choose_orderby, null);
        orderByList = (ListView) orderByView.findViewById(R.id.orderby_list);
        orderByAdapter = new OrderByPopAdapter(this);
        orderByAdapter.setData(orderbyData);
        orderByList.setAdapter(orderByAdapter);
        orderByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                orderByAdapter.setPosition(i);
                orderByAdapter.notifyDataSetChanged();
                orderby.setText(orderbyData.get(i));
                // Only positions 0 and 1 exist, matching the two labels in orderbyData.
                switch (i) {//0 已上架，1 未上架
                    case 0:
                        shelve = "1";
                        break;
                    case 1:
                        shelve = "0";
                        break;
                }
                pageNum = 1;
                requestData(cateId, shelve, down, pageNum, false);
                orderByPopDismiss();
            }
        });

        // Both popups fill the window and are opened under the divider view line by the tab clicks
        // in onClick.
        orderByPop = new PopupWindow(orderByView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        classifyPop = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Batch status change. Each checked id is put in front of the string built so far, so the
        // order is reversed and a comma is left at the end. Example: rows 0 and 2 with ids 11 and
        // 15 give "11," then "15,11,", and the substring sends "15,11".
        llGroupStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Items> checkedData = new ArrayList<>();
                List<Items> allData = adapter.getDatas();
                //用变量保存listview选中的item;
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                String cateIds = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        // keyAt gives the list position, which indexes the adapter's data, not the
                        // position inside the sparse array.
                        cateIds = allData.get(checkedArray.keyAt(i)).product_id + "," + cateIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", cateIds);
                if (TextUtils.isEmpty(cateIds)) {
                    MyToast.getInstance().showToast(getString(R.string.没有选中需要上下架的), SuperToast.Background.GRAY);
                } else {
                    // The target status is the opposite of the one being viewed: viewing status
                    // "0" sends "1", and viewing "1" sends "0".
                    if ("0".equals(shelve)) {
                        requestShelve("1", cateIds.substring(0, cateIds.length() - 1));
                    } else {
                        requestShelve("0", cateIds.substring(0, cateIds.length() - 1));
                    }
                }

            }
        });
        // First load shows the progress dialog; the category request below runs alongside it and
        // is not awaited.
        requestData(cateId, shelve, down, pageNum, true);

        ruestCate();

    }

    /**
     * Builds the JSON body from the given filters. show only controls the blocking progress
     * dialog; the finish and dismiss calls in both callbacks run even when no dialog was shown.
     */
    public void requestData(String cate_id, String status, String sales, final int page, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("cate_id", cate_id);
            object.put("status", status);
            object.put("sales", sales);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();

        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }

        HttpUtils.requestData("biz/waimai/product/product/items", str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Ends whichever pull gesture started this request before the response is handled.
                springView.onFinishFreshAndLoad();
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    // Rolls the page back only if this was a later page and no newer request has
                    // changed pageNum since. A reset to 1 in the meantime is left as it is.
                    if (page > 1 && pageNum == page) {
                        pageNum--;
                    }
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }

                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    items = bizResponse.data.items;

                    // Checks the field pageNum, not the page argument. Page 1 also leaves
                    // management mode and sets the adapter again, which resets the list before the
                    // new rows replace the old.
                    if (pageNum == 1) {
                        showNoManager();
                        listView.setAdapter(adapter);
                        adapter.setDatas(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendDatas(items);
                        adapter.notifyDataSetChanged();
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
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                springView.onFinishFreshAndLoad();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * Children of the left-hand category chosen last; the right-hand click listener indexes into
     * this list.
     */
    List<Childrens> shopCateChildrens = new ArrayList<>();
    /**
     * Maps each category's cate_id to its children; filled in ruestCate.
     */
    Map<String, List<Childrens>> shopCate = new HashMap<>();
    List<Items> shopCateData = new ArrayList<>();
    int position = 0;

    /**
     * Sends an empty JSON object and appends the returned categories after the empty entry at
     * index 0 of shopCateData.
     */
    public void ruestCate() {
        JSONObject object = new JSONObject();
        String data = object.toString();
        HttpUtils.requestData("biz/waimai/product/cate/items", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                if (bizResponse == null) { MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY); return; }

                if (bizResponse.error.equals("0")) {
                    shopCateData.addAll(bizResponse.data.items);

                    for (Items i : shopCateData) {
                        if (i.cate_id != null) {
                            shopCate.put(i.cate_id, i.childrens);
                        }
                    }

                    leftAdapter.setData(shopCateData);
                    // Re-selects the category matching cateId, in case cateId was set before this
                    // response arrived; a match also loads its children into the right-hand list.
                    for (int i = 1; i < shopCateData.size(); i++) {
                        if (shopCateData.get(i).cate_id.equals(cateId)) {
                            leftAdapter.setPosition(i);
                            shopCateChildrens = shopCateData.get(i).childrens;
                            rightAdapter.setData(shopCateChildrens);
                        }
                    }

                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * status is the target listing status and ids a comma-separated list of product ids.
     */
    public void requestShelve(String status, String ids) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/product/product/batch_status", str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) { MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY); return; }

                // On success page 1 is reloaded with the same status filter, so the changed
                // products drop out of the current list, and the page-1 path also leaves
                // management mode.
                if (bizResponse.error.equals("0")) {
                    pageNum = 1;

                    requestData(cateId, shelve, down, pageNum, true);
                    MyToast.getInstance().showToast(getString(R.string.修改成功), SuperToast.Background.GRAY);

                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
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
     * The Intent is only used by the add-product case.
     */
    @OnClick({R.id.title_back, R.id.title_right, R.id.ll_sale, R.id.ll_add_product, R.id.ll_product_manager, R.id.classify_layout, R.id.orderby_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // The title's right-hand button is only visible in management mode, and this
                // leaves that mode.
                showNoManager();
                break;
            case R.id.classify_layout:
                // Closing the other popup first means at most one popup is open at a time.
                orderByPopDismiss();
                if (classifyPop.isShowing()) {
                    dismiss();
                } else {

                    classifyPop.showAsDropDown(line);
                    selectedView(classify);
                }
                break;
            case R.id.orderby_layout:
                dismiss();
                if (orderByPop.isShowing()) {
                    orderByPopDismiss();
                } else {
                    orderByPop.showAsDropDown(line);
                    selectedView(orderby);
                }

                break;
            // Flips the sales order and reloads from page 1 with no dialog; the arrow image shows
            // the current direction.
            case R.id.ll_sale:
                pageNum = 1;
                orderDown = !orderDown;
                if (orderDown) {
                    ivSale.setImageResource(R.mipmap.arrow_down_up);
                    down = "0";
                    requestData(cateId, shelve, down, pageNum, false);
                } else {
                    ivSale.setImageResource(R.mipmap.arrow_up_down);
                    down = "1";
                    requestData(cateId, shelve, down, pageNum, false);
                }
                break;
            case R.id.ll_add_product:
                intent.setClass(OutDeliverProductManagerActivity.this, AddOutDeliverProductActivity.class);
                // The list picks up a new product when a RefreshEvent with "wai_add" arrives; see
                // onEventMainThread.
                intent.putExtra("types", "add");
                startActivity(intent);
                break;
            case R.id.ll_product_manager:
                // Turns on row checkboxes and labels the batch button with the action opposite to
                // the status being viewed.
                adapter.setCheckboxStatus(true);
                adapter.notifyDataSetChanged();
                if ("0".equals(shelve)) {
                    tvShelveStatus.setText(R.string.上架);
                } else {
                    tvShelveStatus.setText(R.string.下架);
                }

                showManager();
                break;
        }
    }


    /**
     * Browsing mode: pull gestures on, checkboxes off, and the add or manage bar shown in place of
     * the batch bar.
     */
    public void showNoManager() {
        springView.setEnable(true);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);

    }

    /**
     * Clears the previous selection before the batch bar appears. Pull gestures are turned off so
     * the rows cannot be reloaded or extended while they are being checked.
     */
    public void showManager() {
        if (isAllselected) {
            isAllselected = !isAllselected;
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
        List<Items> _items = adapter.getDatas();

        for (int i = 0; i < _items.size(); i++) {
            listView.setItemChecked(i, false);
        }
        springView.setEnable(false);
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
    }


    //------------选择分类popwindow

    FrameLayout hidePopView;
    PopupWindow classifyPop;
    ClassifyPopLeftAdapter leftAdapter;
    ClassifyPopRightAdapter rightAdapter;
    View popView;
    ListView popLeftList;
    ListView popRightList;
    private FrameLayout mFrDiss;

    //------------排序方式popwindow

    PopupWindow orderByPop;
    OrderByPopAdapter orderByAdapter;
    View orderByView;
    ListView orderByList;

    /**
     * Restores both tab labels, not just the category tab, whether or not the popup was showing.
     */
    private void dismiss() {
        if (null != classifyPop && classifyPop.isShowing()) {
            classifyPop.dismiss();
        }
        reverseView();
    }

    private void orderByPopDismiss() {
        if (null != orderByPop && orderByPop.isShowing()) {
            orderByPop.dismiss();
        }
        reverseView();
    }

    /**
     * Resets both tab labels to the down arrow and black text.
     */
    private void reverseView() {
        Drawable nav_up = getResources().getDrawable(R.mipmap.arrow_down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        classify.setCompoundDrawables(null, null, nav_up, null);
        orderby.setCompoundDrawables(null, null, nav_up, null);
        classify.setTextColor(getResources().getColor(R.color.black));
        orderby.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Marks the tab whose popup was just opened with the up arrow and the theme color.
     */
    private void selectedView(TextView v) {
        Drawable nav_up = getResources().getDrawable(R.mipmap.ic_arrow_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up, null);
        v.setTextColor(getResources().getColor(R.color.theme_color));
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posts the event; the method
     * name does not change that.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();

        // Only these two messages reload page 1 with the dialog; other messages are ignored.
        if (msg.equals("wai_ok") || msg.equals("wai_add")) {
            pageNum = 1;
            requestData(cateId, shelve, down, pageNum, true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
