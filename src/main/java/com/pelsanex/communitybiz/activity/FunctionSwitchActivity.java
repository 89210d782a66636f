/*
 * Shows four on/off toggles for shop features, seeds them from a string list passed in the
 * launching intent, and saves them to the server. The list entry at index i sets toggle i of
 * buttons, with "1" meaning checked. Saving turns the toggles into four 0/1 ints and posts them to
 * biz/shop/shop/open while a progress dialog is shown. On error "0" it closes the screen, posts
 * RefreshEvent("set") through EventBus and shows a success toast.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class FunctionSwitchActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_out_open)
    ToggleButton tbOutOpen;
    @BindView(R.id.tb_discount_open)
    ToggleButton tbDiscountOpen;
    @BindView(R.id.tb_group_open)
    ToggleButton tbGroupOpen;
    @BindView(R.id.tb_quan_open)
    ToggleButton tbQuanOpen;
    @BindView(R.id.bt_keep)
    Button btKeep;

    /**
     * Holds tbOutOpen, tbDiscountOpen, tbGroupOpen and tbQuanOpen in that order. Index i here
     * matches index i of functios and of the saved values.
     */
    private ToggleButton[] buttons;
    /**
     * Replaced in initData by the intent's "function" extra, so this empty list exists only until
     * onCreate runs.
     */
    private ArrayList<String> functios = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_switch);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        functios = getIntent().getStringArrayListExtra("function");
        titleName.setText(R.string.设置);
        // Built after ButterKnife.bind so the array holds the bound toggles rather than nulls.
        buttons = new ToggleButton[]{tbOutOpen, tbDiscountOpen, tbGroupOpen, tbQuanOpen};
        for (int i = 0; i < functios.size(); i++) {
            // "1".equals also accepts a null entry and leaves that toggle unchecked. Example:
            // ["1","0","1","0"] checks the first and third toggles.
            if("1".equals(functios.get(i))){
                buttons[i].setChecked(true);
            }else {
                buttons[i].setChecked(false);
            }
        }
    }

    public void requestData(int have_waimai, int have_maidan, int have_tuan, int have_quan) {
        JSONObject object = new JSONObject();
        try {
            object.put("have_waimai", have_waimai);
            object.put("have_maidan", have_maidan);
            object.put("have_tuan", have_tuan);
            object.put("have_quan", have_quan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // Shown before the call is enqueued; both callbacks dismiss it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        retrofit2.Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/open", data);
        call.enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        finish();
                        EventBus.getDefault().post(new RefreshEvent("set"));
                        MyToast.getInstance().showToast(getString(R.string.设置成功), SuperToast.Background.BLUE);
                    } else {
                        // An error reply keeps the screen open with the toggles unchanged, so the
                        // user can adjust them and save again.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // A null body from a non-2xx status throws inside the try and ends here
                    // instead of crashing the callback.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                // Java zero-fills the array, so positions past functios.size() stay 0. Example:
                // with a two-entry list and only the first toggle checked, haves is {1,0,0,0}.
                int[] haves = new int[4];
                for (int i = 0; i < functios.size(); i++) {
                    if (buttons[i].isChecked()) {
                        haves[i] = 1;
                    } else {
                        haves[i] = 0;
                    }
                }
                // Arguments follow the buttons order, so each toggle's state goes to the matching
                // have_ key.
                requestData(haves[0], haves[1], haves[2],haves[3]);
                break;
        }
    }
}
