/*
 * Lets the shop edit its notice text. The screen opens prefilled from the "info" extra. Saving
 * trims the text, rejects empty input and posts {"info": text} to biz/shop/shop/set_info behind a
 * progress dialog. On success it posts a RefreshEvent tagged "shop_set" on the default EventBus
 * and closes; otherwise it stays open and shows a toast.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class NoticeManagerActivity extends BaseActivity{

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.bt_keep)
    Button btKeep;
    /**
     * Holds the text received when the screen opens; saving reads the edit field instead.
     */
    String info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_manager);
        ButterKnife.bind(this);
        inData();
    }

    private void inData(){
        titleName.setText(R.string.公告管理);
        info = getIntent().getStringExtra("info");
        // A missing or empty extra leaves the field with whatever the layout gives it.
        if (!TextUtils.isEmpty(info)){
            etNote.setText(info);
        }
    }

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                // The text is trimmed, so a note of only spaces counts as empty and is not sent.
                // This local shadows the field of the same name.
                String info = etNote.getText().toString().trim();
                if (TextUtils.isEmpty(info)){
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }else {
                    requestData(info);
                }
                break;
        }
    }


    //请求数据
    public void requestData(String info){

        // Request body is {"info": text}; if put throws, the trace is printed and the body is sent
        // without that key.
        JSONObject object = new JSONObject();
        try {
            object.put("info",info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        // The dialog is shown before enqueue, and every callback path dismisses it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/set_info", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissed first, so the dialog closes even when reading the body throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")){
                        // Only an error of "0" counts as success. The event is posted before
                        // finish, so subscribers can refresh with the new notice.
                        EventBus.getDefault().post(new RefreshEvent("shop_set"));
                        MyToast.getInstance().showToast(R.string.设置成功, SuperToast.Background.BLUE);
                        finish();
                    }else {
                        // Any other error code keeps the screen open with the typed text, so the
                        // user can try again.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // A null body or other exception also keeps the screen open; the exception is
                    // saved to a file as well.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                // On a network failure the text stays in the field, so saving can be retried.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
}
