/*
 * Lets a merchant answer a customer's reminder about an order, either by picking one of two preset
 * replies or by typing their own text. Picking a radio button restyles the pair and overwrites the
 * text box with that preset. The save button checks that the trimmed text is not empty, then sends
 * order_id and the reply as JSON to the cui_reply endpoint. On success it shows a toast, posts a
 * RefreshEvent tagged "reminder_reply_ok" on EventBus and closes the screen.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 回复催单
 */
public class ReplyReminderActivity extends BaseActivity {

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
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_reminder);
        // Binding has to come before initData, which uses titleName and radioGroup straight away.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        // The id is read once from the launching intent and later sent unchanged with every reply
        // request.
        order_id = getIntent().getStringExtra("order_id");
        titleName.setText(R.string.回复催单);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button. The chosen button gets the orange
                // background with white text, the other gets white with black text, and any typed
                // text is replaced by that button's preset. An id that matches neither case, such
                // as -1 when the check is cleared, changes nothing.
                switch (i){
                    case R.id.rb_one:
                        rbOne.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                        rbTwo.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.black));
                        etReplyContent.setText(R.string.你的外卖已送出请留意电话);
                        break;
                    case R.id.rb_two:
                        rbTwo.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                        rbOne.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.black));
                        etReplyContent.setText(R.string.不好意思马上送到);
                        break;
                }
            }
        });
    }

    /**
     * Builds a body like {"order_id":..., "reply":...}, shows a blocking progress dialog and
     * enqueues the call asynchronously. The dialog is closed in both callbacks.
     */
    public void request(String order_id,String str_reply) {
        JSONObject param = new JSONObject();
        try {
            param.put("order_id", order_id);
            param.put("reply", str_reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json_param = param.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/order/order/cui_reply", json_param).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // The dialog is dismissed before the body is read, so it closes even if
                    // handling the body throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse body = response.body();
                    // An error code of "0" means success. Any other code shows the server's
                    // message and leaves the screen open for another try. A null body throws here
                    // and is handled by the catch below.
                    if (body.error.equals("0")) {
                        MyToast.getInstance().showToast(getString(R.string.催单回复成功), SuperToast.Background.BLUE);
                        // Posted before finish so that subscribers can refresh their order lists
                        // once the reply is accepted.
                        EventBus.getDefault().post(new RefreshEvent("reminder_reply_ok"));
                        finish();
                    } else {
                        MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable throwable) {
                // On a network failure the screen stays open with the typed reply intact, so the
                // user can press save again.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * Both ids route to this one method through the generated binder, and the view id decides the
     * action.
     */
    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                // Trimming first means text made only of whitespace is rejected as empty.
                String str_reply = etReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(str_reply)) {
                    MyToast.getInstance().showToast(getString(R.string.回复内容不能为空), SuperToast.Background.GRAY);
                    return;
                }
                request(order_id,str_reply);
                break;
        }
    }
}
