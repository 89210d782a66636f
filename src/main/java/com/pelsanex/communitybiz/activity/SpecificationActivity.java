/*
 * Lists the specification items of one product, whose id comes from the launching intent's
 * "product_id" extra. On create it binds views, registers with EventBus, attaches a
 * SpecificationAdapter to the list and, if the id is present, requests the product's spec items. A
 * successful reply replaces the adapter's data and sets the title to the product name. The bottom
 * bar opens AddSpecificationActivity in add mode for the same product, and a RefreshEvent with
 * message "spe_ok" repeats the request with a progress dialog. Registration in initData is matched
 * by unregistration in onDestroy.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.liaoinstan.springview.widget.SpringView;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.SpecificationAdapter;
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

/**
 * @name: 规格列表
 */


public class SpecificationActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Replaced as a whole by the reply's item list on each successful request.
     */
    private List<Items> itemes = new ArrayList<>();
    private SpecificationAdapter adapter;
    /**
     * Set once in initData and reused by the add button and refresh events; when it is null or
     * empty no initial request is sent.
     */
    private String product_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // From here until onDestroy, RefreshEvents posted on the default bus reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        product_id = getIntent().getStringExtra("product_id");
        adapter = new SpecificationAdapter(this);
        lvMessage.setAdapter(adapter);
        if (!TextUtils.isEmpty(product_id)) {
            // The first load passes show as false, so only the inline loading views are visible
            // until the reply or failure hides them.
            reuqest(product_id, false);
        }
    }

    @OnClick({R.id.title_back, R.id.ll_bottom})
    public void onClick(View view) {
        // Built before the switch but only filled and started for the bottom bar.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_bottom:
                intent.setClass(this, AddSpecificationActivity.class);
                // The "type" extra set to "add" tells AddSpecificationActivity to create a new
                // specification for this product_id.
                intent.putExtra("type", "add");
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends {"product_id": id} to the spec items endpoint; show decides whether the modal progress
     * dialog appears first. Both callbacks dismiss the dialog and hide the inline loading views,
     * so either outcome ends the loading state.
     */
    public void reuqest(String product_id, final boolean show) {
        JSONObject json = new JSONObject();
        try {
            json.put("product_id", product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payload = json.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(SpecificationActivity.this);
        }
        Call<BizResponse> call = HttpUtils.requestData("biz/waimai/product/spec/items", payload);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    hidenProgress();
                    BizResponse responseData = response.body();
                    // An error value of "0" counts as success; any other value shows the server's
                    // message in a gray toast and leaves the list as it was.
                    if (responseData.error.equals("0")) {
                        Data data = responseData.data;
                        itemes = data.items;
                        // The adapter gets the same list reference held in itemes, then is told to
                        // redraw.
                        adapter.setDatas(itemes);
                        adapter.notifyDataSetChanged();
                        titleName.setText(data.product_name);
                    } else {
                        MyToast.getInstance().showToast(responseData.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                hidenProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Hides both the animated indicator and its enclosing frame; called from both the response and
     * the failure path.
     */
    public void hidenProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "spe_ok" message triggers a reload, this time with the progress dialog shown.
        if (event.getmMsg().equals("spe_ok")) {
            reuqest(product_id, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
