/*
 * Shows four notification toggles (order, evaluation, complaint, system), fills them from the
 * server when the screen opens, and posts their states back when the keep button is tapped.
 * onCreate binds the views and then calls initData, which sets the title and loads from
 * "biz/noti/get". onClick turns the toggle states into 1/0 values for requestKeep, which posts
 * them to "biz/noti/set" and closes the screen on success. Both requests show a progress dialog
 * and dismiss it in their callbacks.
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
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Noti;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置页面
 */
public class NoticeSettingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_order_message)
    ToggleButton tbOrderMessage;
    @BindView(R.id.tb_evaluation_message)
    ToggleButton tbEvaluationMessage;
    @BindView(R.id.tb_complain_message)
    ToggleButton tbComplainMessage;
    @BindView(R.id.tb_system_message)
    ToggleButton tbSystemMessage;
    @BindView(R.id.bt_keep)
    Button btKeep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        // This must come after setContentView and before initData, because every annotated field
        // stays null until it is bound.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleName.setText(R.string.通知设置);
        requestData();
    }

    /**
     * The payload is an empty JSON object; the toggle states are read from the response's
     * data.noti.
     */
    public void requestData() {
        JSONObject object = new JSONObject();
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/noti/get", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse info = response.body();
                    // An error code of "0" means success; any other code shows the server's
                    // message and leaves the toggles as laid out.
                    if (info.error.equals("0")) {
                        Data data = info.data;
                        Noti noti = data.noti;
                        if (noti != null) {

                            // The whole block is skipped when order_msg is null. For each field,
                            // "1" checks the toggle, "0" unchecks it, and any other value leaves
                            // it unchanged.
                            if (noti.order_msg != null) {
                                // 0=否，1=是
                                if(noti.order_msg.equals("0")){
                                    tbOrderMessage.setChecked(false);
                                }else if(noti.order_msg.equals("1")){
                                    tbOrderMessage.setChecked(true);
                                }

                                if(noti.comment_msg.equals("0")){
                                    tbEvaluationMessage.setChecked(false);
                                }else if(noti.comment_msg.equals("1")){
                                    tbEvaluationMessage.setChecked(true);
                                }

                                // Unlike the other three fields, any value other than "0" checks
                                // this toggle; for example, "2" turns it on.
                                if(noti.complaint_msg.equals("0")){
                                    tbComplainMessage.setChecked(false);
                                }else{
                                    tbComplainMessage.setChecked(true);
                                }

                                if(noti.system_msg.equals("0")){
                                    tbSystemMessage.setChecked(false);
                                }else if(noti.system_msg.equals("1")){
                                    tbSystemMessage.setChecked(true);
                                }

                            }
                        }
                    } else {
                        CustomeroadingIndicatorDialog.dismiss();
                        MyToast.getInstance().showToast(info.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // This covers network or conversion failures; the screen stays open and the
                // toggles keep their layout defaults.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * onClick only ever passes 0 or 1 for each argument, which mirrors the "0"/"1" strings read in
     * requestData.
     */
    public void requestKeep(int order_msg, int comment_msg, int complaint_msg, int system_msg) {
        JSONObject object = new JSONObject();
        // put with literal keys and int values does not throw here; the catch exists only to
        // satisfy the checked exception.
        try {
            object.put("order_msg", order_msg);
            object.put("comment_msg", comment_msg);
            object.put("complaint_msg", complaint_msg);
            object.put("system_msg", system_msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/noti/set", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse info = response.body();
                    // On success the screen closes through finish. On an error code it stays open,
                    // so the user can change the toggles and tap keep again.
                    if (info.error.equals("0")) {
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(info.message, SuperToast.Background.GRAY);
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
     * Both ids reach this method through the debouncing listeners that the view binder installs,
     * and the switch tells them apart by view id.
     */
    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:

                // Checked maps to 1 and unchecked to 0. For example, with only the order and
                // system toggles on, requestKeep receives (1, 0, 0, 1).
                int order_msg = tbOrderMessage.isChecked() ? 1 : 0;
                int comment_msg = tbEvaluationMessage.isChecked() ? 1 : 0;
                int complaint_msg = tbComplainMessage.isChecked() ? 1 : 0;
                int system_msg = tbSystemMessage.isChecked() ? 1 : 0;

                requestKeep(order_msg, comment_msg, complaint_msg, system_msg);

                break;
        }
    }

}
