/*
 * Lists first-level product categories fetched from the biz/waimai/product/cate/items endpoint and
 * lets the user browse, add or delete them. The edit button switches between two modes: in browse
 * mode a row tap opens the subcategory screen with that row's cate_id, and in edit mode the
 * adapter shows checkboxes and the ListView's checked positions drive the select-all icon and the
 * delete request. Create and delete both reload the list through requestData on success, and an
 * EventBus RefreshEvent with message "cate_ok" triggers the same reload; the subscription lives
 * from initData to onDestroy.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.ProductCategoryManagerAdapter;
import com.pelsanex.communitybiz.dialog.ManageDialog;
import com.pelsanex.communitybiz.dialog.TipDialog;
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

public class ProductCategoryManagerActivity extends BaseActivity{

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rl_editor)
    RelativeLayout rlEditor;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private ProductCategoryManagerAdapter adapter;
    /**
     * Last category list received from the server, handed to the adapter; it starts empty, so
     * counts taken before the first response are zero.
     */
    private List<Items> items = new ArrayList<>();
    private ManageDialog addProudctDialog;
    private TipDialog tipDialog;
    /**
     * True while in browse mode, where row taps navigate; false while the checkbox edit mode is
     * shown. Only showEditotor and showNoEditor change it.
     */
    private boolean isEditorShow = true;// 当前是不为编辑状态
    /**
     * Mirrors the select-all icon; toggled by the select-all row and recomputed after each row tap
     * in edit mode.
     */
    boolean isAllselected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category_manager);
        // Binding must come before initData, which uses the bound views at once.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registering the same subscriber twice makes EventBus throw, so initData must run only
        // once per instance.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.商品分类管理);
        adapter=new ProductCategoryManagerAdapter(this);
        lvMessage.setAdapter(adapter);
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Items> datas=adapter.getDatas();
                isAllselected = !isAllselected;
                if(isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    // Every row position in the adapter's data is checked or unchecked to match
                    // the icon just set.
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, true);
                    }
                }else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, false);
                    }
                }
            }
        });
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(isEditorShow) {//不是编辑页面
                    // Position indexes straight into the adapter data to find the tapped category.
                    Items item=adapter.getDatas().get(position);
                    Intent intent=new Intent(ProductCategoryManagerActivity.this, SubclassCategoryManagerActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("cate_id",item.cate_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    // The array can keep entries for rows that were unchecked, with a false value,
                    // so only true values are counted. Example: 3 items with rows 0 and 2 checked
                    // and row 1 toggled off gives 2, which differs from 3, so the icon turns off.
                    SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                    int checkedNUms=0;
                    for(int i=0;i<checkedArray.size();i++) {
                        if(checkedArray.valueAt(i)){
                            checkedNUms++;
                        }
                    }
                    if(checkedNUms==items.size()){
                        isAllselected = true;
                        ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    }else{
                        isAllselected = false;
                        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    }
                }
            }
        });
        requestData(false);
    }

    public void requestData(boolean show) {
        // The listing request sends an empty JSON object, "{}", as its body.
        JSONObject object = new JSONObject();
        String data = object.toString();
        // Only the reloads after create or delete pass true; the first load and the event-driven
        // reload run without the spinner.
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        HttpUtils.requestData("biz/waimai/product/cate/items", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismiss runs even when no spinner was shown.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // "0" is the only success code; any other value shows the server's message. A
                    // null body throws here and lands in the catch, which shows a generic toast
                    // and writes the exception to the crash file.
                    if (bizResponse.error.equals("0")) {// 请求数据成功
                        // Re-setting the adapter and replacing items keeps the list in step with
                        // the server result.
                        lvMessage.setAdapter(adapter);
                        Data data = bizResponse.data;
                        items = data.items;
                        adapter.setDatas(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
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

    @OnClick({R.id.title_back, R.id.tv_editor, R.id.iv_add, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_editor:
                // The edit button toggles between the two modes.
                if(isEditorShow){
                    showEditotor();
                }else{
                    showNoEditor();
                }
                break;
            case R.id.iv_add:
                showaddDialog(getResources().getString(R.string.添加一级分类));
                break;
            case R.id.tv_delete:
                showTipDialog(getString(R.string.删除的话会使得该类下的所有的子类));//删除的话会使得该类下的所有的子类
                break;
        }
    }

    /**
     * Enters edit mode: every row is unchecked and the icon reset so a new session starts with
     * nothing selected, then the bottom bar and the row checkboxes appear and the button label
     * changes.
     */
    public void showEditotor(){
        isEditorShow=false;
        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        for (int i = 0; i < items.size(); i++) {
            lvMessage.setItemChecked(i, false);
        }
        llBottom.setVisibility(View.VISIBLE);
        tvEditor.setText(R.string.取消);
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves edit mode without clearing checked positions; showEditotor clears them on the next
     * entry.
     */
    public void showNoEditor(){
        isEditorShow=true;
        llBottom.setVisibility(View.GONE);
        tvEditor.setText(R.string.编辑);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();

    }

    public void showaddDialog(String title){
        // A new dialog is built on each call and kept in this field so the listeners can read its
        // inputs and dismiss it.
        addProudctDialog=new ManageDialog(this,title);
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=((EditText)addProudctDialog.getEditText1()).getText().toString();
                String orderby=((EditText)addProudctDialog.getEditText2()).getText().toString();
                // Both name and sort value must be non-empty; on invalid input the dialog stays
                // open for correction, and only a valid submit dismisses it.
                if(TextUtils.isEmpty(name)||TextUtils.isEmpty(orderby)){
                    //请将信息填写完整
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }else{
                    requestCreate(name,orderby);
                    addProudctDialog.dismiss();
                }

            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        // Not cancelable, so only the two buttons close it.
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }

    public void showTipDialog(String tip){
        tipDialog=new TipDialog(this);
        tipDialog.setText(tip);
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Items> datas=adapter.getDatas();
                Log.e("xxxxxxxxxxxx",datas.size()+"");
                SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                Log.e("xxxxxxxxxxxx",checkedArray.size()+"");
                String cateIds="";
                // Each checked id is prepended with a trailing comma; SparseBooleanArray keys
                // ascend, so rows 0 and 2 with ids 5 and 9 build "5," then "9,5,", which is sent
                // as "9,5" once the last comma is cut.
                for(int i=0;i<checkedArray.size();i++){
                    if(checkedArray.valueAt(i)) {
                        cateIds = datas.get(checkedArray.keyAt(i)).cate_id+","+cateIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx",cateIds);
                // With nothing checked the toast shows and the dialog stays open.
                if(TextUtils.isEmpty(cateIds)){
                    MyToast.getInstance().showToast(getString(R.string.未选择需要删除的分类), SuperToast.Background.GRAY);
                }else{
                    requestdelete(cateIds.substring(0,cateIds.length()-1));
                    tipDialog.dismiss();
                }
            }
        });
        tipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    public void requestCreate(String title,String orderby) {
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("orderby",orderby);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/product/cate/create", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {// 请求数据成功
                        // On success the list reloads with the spinner shown, so the new category
                        // appears.
                        requestData(true);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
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
     * cate_id carries one id or the comma-joined list built in showTipDialog.
     */
    public void requestdelete(String cate_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("cate_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/product/cate/delete", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {// 请求数据成功
                        MyToast.getInstance().showToast(getString(R.string.删除成功), SuperToast.Background.GRAY);
                        // Choices are cleared before the reload so old checked positions do not
                        // carry over onto the new rows.
                        lvMessage.clearChoices();
                        showNoEditor();
                        requestData(true);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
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

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "cate_ok" message triggers a reload, without a spinner; other RefreshEvent
        // messages are ignored.
        if(event.getmMsg().equals("cate_ok")){
            requestData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so the bus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
