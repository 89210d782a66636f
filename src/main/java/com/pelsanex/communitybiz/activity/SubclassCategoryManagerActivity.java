/*
 * Shows the child categories under one parent category and lets the user add them and delete
 * several at once through a remote API. onCreate binds the views and calls initData, which
 * registers with EventBus, reads cate_id from the launching intent and loads the list through
 * requestData. An edit mode, toggled from the title bar, shows the bottom bar and switches the
 * adapter's checkbox status. Checks live in the ListView's own checked positions, which the
 * select-all row and item clicks keep in step with one icon. Add and delete go through dialogs and
 * then through requestCreate or requestdelete, which on success post a RefreshEvent and reload the
 * list.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.pelsanex.communitybiz.adapter.SubclassCategoryManagerAdapter;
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

public class SubclassCategoryManagerActivity extends BaseActivity {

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
    @BindView(R.id.tv_parent_category)
    TextView tvParentCategory;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Holds the last successful response payload. It is null until the first load succeeds, which
     * is why showaddDialog checks it before reading father.
     */
    private Data datas;
    /**
     * The same list is handed to the adapter in requestData, so checked ListView positions index
     * straight into it when delete ids are built.
     */
    private List<Items> items = new ArrayList<>();
    private ManageDialog addProudctDialog;
    /**
     * Parent category id from the intent, sent as parent_id both when loading children and when
     * creating them.
     */
    String cate_id;
    /**
     * True while in view mode, meaning the next tap on tvEditor enters edit mode; showEditor and
     * showNoEditor flip it.
     */
    private boolean isEditorShow = true;
    private TipDialog tipDialog;
    private SubclassCategoryManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subclass_category_manager);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // This registration is balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.子级分类管理);
        // The swipe-to-refresh gesture is turned off, so reloads happen only through requestData
        // calls.
        refreshLayout.setEnabled(false);
        // The extra is cast to String, so a caller passing any other Serializable type makes this
        // throw ClassCastException.
        cate_id = (String) getIntent().getSerializableExtra("cate_id");
        adapter = new SubclassCategoryManagerAdapter(this);
        lvMessage.setAdapter(adapter);
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Items> datas = adapter.getDatas();
                // Flips the shared flag and applies the new state to every row position of the
                // adapter's current data. For example, with three rows, all three become checked
                // or all three unchecked.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, false);
                    }
                }
            }
        });
        //点击listview的每一项
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recounts the checked rows after every tap. Checked positions can hold false
                // entries after an uncheck, so only true values count. With 4 rows and 4 true
                // entries the icon turns on, and with 3 it turns off. An empty list with nothing
                // checked also counts as all selected, since 0 equals 0.
                List<Items> datas = adapter.getDatas();
                SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                int checkedNUms = 0;
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        checkedNUms++;
                    }
                }
                if (checkedNUms == datas.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });
        // First load of the list; its success path also resets the screen to view mode.
        requestData(cate_id);
    }

    @OnClick({R.id.title_back, R.id.tv_editor, R.id.iv_add, R.id.tv_delete})
    public void onClick(View view) {
        // Both this method and the ViewBinder's listeners land here, dispatched by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_editor:
                if (isEditorShow) {
                    showEditor();
                } else {
                    showNoEditor();
                }
                break;
            case R.id.iv_add:
                showaddDialog(getString(R.string.添加子分类));
                break;
            case R.id.tv_delete:
                showTipDialog(getString(R.string.商品一并删除));
                break;
        }
    }

    /**
     * 显示不可编辑状态
     */
    public void showNoEditor() {
        isEditorShow = true;
        llBottom.setVisibility(View.GONE);
        tvEditor.setText(R.string.编辑);
        // notifyDataSetChanged follows so the rows are rebuilt with the new checkbox status.
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示编辑状态
     */
    public void showEditor() {
        isEditorShow = false;
        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        // Unchecks positions of the items field rather than the adapter's list; both hold the same
        // list once requestData has succeeded.
        for (int i = 0; i < items.size(); i++) {
            lvMessage.setItemChecked(i, false);
        }
        llBottom.setVisibility(View.VISIBLE);
        tvEditor.setText(R.string.取消);
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();
    }

    public void showaddDialog(String text) {
        // A new dialog is made on each call and stored in the field, so the listeners below act on
        // the one just shown.
        addProudctDialog = new ManageDialog(this, text);
        // Falls back to an empty title when no list has loaded yet.
        addProudctDialog.showTitle(datas != null ? datas.father : "");
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((EditText) addProudctDialog.getEditText1()).getText().toString();
                String orderby = ((EditText) addProudctDialog.getEditText2()).getText().toString();
                // Both inputs must be non-empty. Otherwise a toast is shown and the dialog stays
                // open, since it is only dismissed on success.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(orderby)) {
                    requestCreate(name, orderby);
                    addProudctDialog.dismiss();
                } else {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }
            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }

    /**
     * 删除分类的提示
     */
    public void showTipDialog(String tip) {
        tipDialog = new TipDialog(this);
        tipDialog.setText(tip);
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma-separated list of ids by prepending each checked item, then drops
                // the trailing comma. For checked positions 0 and 2 with cate_id 5 and 9, it
                // becomes "5,", then "9,5,", and finally "9,5".
                SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                String cateIds = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        cateIds = items.get(checkedArray.keyAt(i)).cate_id + "," + cateIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", cateIds);
                // With no checked rows the string stays empty and the dialog stays open; this
                // check also keeps substring from getting an end index of -1.
                if(TextUtils.isEmpty(cateIds)){
                    MyToast.getInstance().showToast(getString(R.string.未选择需要删除的分类), SuperToast.Background.GRAY);
                }else{
                    requestdelete(cateIds.substring(0, cateIds.length()-1) );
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

    /**
     * 修改分类
     */
    public void requestPair(String title, String orderby, String cate_id) {
        // Sends title, orderby and cate_id as one JSON string to the update endpoint. On success
        // it posts cate_ok and shows a toast, but does not reload this list itself.
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("orderby", orderby);
            object.put("cate_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // The progress dialog shown here is dismissed first thing in both callbacks.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/product/cate/update", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // An error value of "0" is treated as success. A null body or null error
                    // throws here and lands in the catch, which shows a toast and writes the
                    // exception to a file.
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("cate_ok"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.GRAY);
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
     * 请求子分类列表
     */
    public void requestData(String parent_id) {
        // Loads the children of parent_id. A successful add, a successful delete and a cate_sub_ok
        // event all come back through here.
        JSONObject object = new JSONObject();
        try {
            object.put("parent_id", parent_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/product/cate/items", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // Leaving edit mode and re-attaching the adapter before swapping in the
                        // new data puts the screen back in plain view state after each reload.
                        showNoEditor();
                        lvMessage.setAdapter(adapter);
                        datas = bizResponse.data;
                        adapter.setfater(datas.father);
                        tvParentCategory.setText(datas.father);
                        // items and the adapter now share this list, which delete relies on when
                        // mapping checked positions to ids.
                        items = datas.items;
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

    /**
     * 添加分类
     */
    public void requestCreate(String title, String orderby) {
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("orderby", orderby);
            // New entries go under this screen's parent, not under any selected row.
            object.put("parent_id", cate_id);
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
                    if (bizResponse.error.equals("0")) {
                        // Other subscribers get cate_ok. This screen reloads itself directly,
                        // because its own subscriber reacts only to cate_sub_ok.
                        EventBus.getDefault().post(new RefreshEvent("cate_ok"));
                        requestData(cate_id);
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
     * With no thread mode given, EventBus calls this on the posting thread, and only cate_sub_ok
     * triggers a reload.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.getmMsg().equals("cate_sub_ok")) {
            requestData(cate_id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * cateId may hold several ids joined by commas, as built in showTipDialog.
     */
    public void requestdelete(String cateId) {
        JSONObject object = new JSONObject();
        try {
            object.put("cate_id", cateId);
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
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("cate_ok"));
                        // The reload resets edit mode and the adapter data, so the deleted rows
                        // disappear from the list.
                        requestData(cate_id);
                        MyToast.getInstance().showToast(getString(R.string.删除成功), SuperToast.Background.GRAY);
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
     * Shared by the select-all row and the item click listener: the first flips it, and the second
     * recomputes it from the checked count.
     */
    boolean isAllselected = false;
}
