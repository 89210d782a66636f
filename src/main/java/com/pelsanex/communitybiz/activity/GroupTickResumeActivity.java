/*
 * Displays order and tuan details passed in the "data" extra and, when confirmed, sends the tuan's
 * number to the "biz/quan/set" endpoint. onCreate inflates the layout, binds the views through
 * ButterKnife and then fills them in inData. The tuan saved there is what a confirm tap later
 * reads. requestCode posts a JSON body and shows a progress dialog until a callback fires. On
 * success it posts a RefreshEvent, shows a toast and closes the screen.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Tuan;
import com.pelsanex.communitybiz.model.TuanOrder;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GroupTickResumeActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_tuan_title)
    TextView tvTuanTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Data data;
    /**
     * Set only when the extra is present and otherwise stays null, in which case a confirm tap
     * does nothing.
     */
    Tuan tuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_resume);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before inData, which writes to them.
        ButterKnife.bind(this);
        inData();
    }

    private void inData() {
        titleName.setText(R.string.确认消费);
        // When no "data" extra was passed, the views keep the text the layout gives them and tuan
        // stays null.
        data = (Data) getIntent().getSerializableExtra("data");
        if (data != null) {
            // The title and amount come from the order object, while count, number and expiry come
            // from tuan.
            TuanOrder quanResult = data.tuan_order;
            tuan = data.tuan;
            tvTuanTitle.setText(quanResult.tuan_title);
            // Values are concatenated as they are; for example, an amount of "25.00" shows as
            // "￥25.00" and a count of 2 shows as "X2".
            tvPrice.setText("￥" + quanResult.amount);
            tvNum.setText("X" + tuan.count);
            // The same number shown here is what the confirm button later sends as the code.
            tvCode.setText(getResources().getString(R.string.密码2) + tuan.number);
            String time = Utils.convertDate(tuan.ltime,"yyyy-MM-dd HH:mm");
            tvDate.setText("有效期至:" + time);
        }
    }

    /**
     * Sends {"code": code} through HttpUtils; enqueue runs the request asynchronously, and on
     * Android Retrofit delivers the callbacks on the main thread, so they can touch views and
     * finish the activity.
     */
    public void requestCode(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = object.toString();
        // Both callbacks dismiss this dialog first, so it closes whatever the outcome of the
        // request.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/quan/set",requestBody).enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // An error of "0" means success, and any other value shows the server's
                    // message while leaving the screen open for another try; a null body or error
                    // field throws here and lands in the catch below.
                    if(bizResponse.error.equals("0")){
                        // Subscribers to RefreshEvent receive "tuan_ok", and it is posted before
                        // finish is called.
                        EventBus.getDefault().post(new RefreshEvent("tuan_ok"));
                        MyToast.getInstance().showToast(getString(R.string.核销成功),SuperToast.Background.BLUE);
                        finish();
                    }else{
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Reached when the request cannot be made or the network call fails; the screen
                // stays open so the user can tap confirm again.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }

        });
    }



    /**
     * Cancel and the back arrow both just close the screen; neither sets a result or sends a
     * request.
     */
    @OnClick({R.id.title_back, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // tuan is null when the screen was opened without a data extra, so in that case
                // confirm is ignored.
                if (tuan != null) {
                    requestCode(tuan.number);
                }
                break;
        }
    }
}
