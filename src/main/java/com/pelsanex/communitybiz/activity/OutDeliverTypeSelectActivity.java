/*
 * Lets the merchant choose between two template types with radio buttons and saves the choice to
 * the server. The initial choice comes from the "tmpl_type" intent extra, and type then follows
 * the radio group as it changes. The bottom button posts type to biz/waimai/info/settmpl. A
 * success reply posts a RefreshEvent so other screens reload, then closes this one.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutDeliverTypeSelectActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    /**
     * Holds "waimai" or "market" and is what gets sent on save; initData overwrites the default
     * with the intent extra.
     */
    public String type = "waimai";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_type_select);
        // Binding must come before initData, which reads titleName, rbOne, rbTwo and radioGroup.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.模板设置);
        // If the extra is absent, type becomes null and neither button is pre-checked. A value
        // other than the two known ones leaves both unchecked while keeping that value in type.
        type = getIntent().getStringExtra("tmpl_type");
        if (type != null) {
            if ("waimai".equals(type)) {
                rbOne.setChecked(true);
            } else if ("market".equals(type)) {
                rbTwo.setChecked(true);
            }
        }
        // The listener is attached after pre-checking, so setting the initial button does not pass
        // through this switch.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each known id sets type and forces the matching button state; any other id
                // leaves type unchanged.
                switch (checkedId) {
                    case R.id.rb_one:
                        type = "waimai";
                        rbOne.setChecked(true);
                        rbTwo.setChecked(false);
                        break;
                    case R.id.rb_two:
                        type = "market";
                        rbOne.setChecked(false);
                        rbTwo.setChecked(true);
                        break;
                }
            }
        });
    }

    /**
     * Builds a body like {"tmpl_type":"market"} and shows the progress dialog until the call
     * succeeds or fails.
     */
    public void requestData(String tmpl_type) {
        JSONObject object = new JSONObject();
        try {
            object.put("tmpl_type",tmpl_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/info/settmpl", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // Error "0" means success; any other value shows the server's message and
                    // keeps the screen open. An exception such as a null body falls to the catch,
                    // which toasts and writes a crash file.
                    if (bizResponse.error.equals("0")) {
                        //刷新模板设置
                        EventBus.getDefault().post(new RefreshEvent("out_deliver_info"));

                        MyToast.getInstance().showToast(getString(R.string.模板设置成功), SuperToast.Background.BLUE);
                        finish();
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
                // On network failure the dialog is dismissed and the screen stays open without a
                // message.
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * Back closes the screen; the bottom view saves whatever type currently holds.
     */
    @OnClick({R.id.title_back, R.id.tv_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_bottom:
                requestData(type);
                break;
        }
    }
}
