/*
 * Lets a shop set its trading state (open, busy or closed) and its opening hours, then submits
 * them. initView preselects the state and fills the two time fields from the Waimai object passed
 * in the intent. It also prepares one hour-and-minute picker that both time rows share. onClick
 * records in mType which row was tapped before showing the picker, and the picker's listener reads
 * mType to decide which field gets the chosen time. Submitting checks that both times are filled,
 * maps the checked button to a status code and calls requestData, which posts the values and
 * closes the screen on success.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Waimai;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**营业状态*/
public class ShopStatusActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.rb_busy)
    RadioButton rbBusy;
    @BindView(R.id.rb_close)
    RadioButton rbClose;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    @BindView(R.id.bt_repair)
    Button btRepair;
    /**
     * These hold copies of the trimmed time texts, taken when the submit button is tapped.
     */
    public String openStartTime;
    public String openEndTime;
    public Waimai waimai;
    /**
     * Names the time row that opened the picker, either "start" or "end". It stays null until the
     * first row tap, and while it is null a picked time is ignored.
     */
    public String mType;
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_status);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.营业状态);
        // This is the default when there is no Waimai extra; the branch below overrides it.
        rbOpen.setChecked(true);
        waimai = (Waimai) getIntent().getSerializableExtra("waimai");
        if(waimai != null) {
            // Any yy_status other than "1" or "2", including null, shows as closed. For example,
            // "0" checks rbClose.
            if("1".equals(waimai.yy_status)) {
                rbOpen.setChecked(true);
            } else if("2".equals(waimai.yy_status)) {
                rbBusy.setChecked(true);
            } else {
                rbClose.setChecked(true);
            }
            tvStartTime.setText(waimai.yy_stime);
            tvEndTime.setText(waimai.yy_ltime);
        }

        // One picker serves both rows. It starts at the current time and its wheels do not wrap
        // around.
        pvTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if("start".equals(mType)) {
                    tvStartTime.setText(getTime(date));
                } else if("end".equals(mType)) {
                    tvEndTime.setText(getTime(date));
                }
            }
        });
    }


    /**
     * Sends the status code and the two times as a JSON body to the waimai_yingye path through an
     * asynchronous Retrofit call. The progress dialog stays up until one of the callbacks
     * dismisses it.
     */
    public void requestData(int yy_status, String stime, String ltime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yy_status", yy_status);
            jsonObject.put("stime", stime);
            jsonObject.put("ltime", ltime);
        } catch (JSONException e) {
            // A JSON failure is only printed, and the request still goes out with whichever keys
            // were added.
            e.printStackTrace();
        }
        String requestJson = jsonObject.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/waimai_yingye", requestJson);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // The dialog is dismissed first so that it closes even if reading the body
                    // throws below.
                    CustomeroadingIndicatorDialog.dismiss();

                    BizResponse mBody = response.body();
                    // Error "0" means success: any EventBus subscribers get a RefreshEvent tagged
                    // "setting" and this screen then finishes. Any other code shows the server's
                    // message and keeps the screen open for another try.
                    if (mBody.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("setting"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.GRAY);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(mBody.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, including a missing body, ends here
                    // with a generic toast and a crash log.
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
     * Formats the time as 24-hour hours and minutes. For example, 14:05 gives "14:05" and 9:30
     * gives "09:30". A new formatter is created on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @OnClick({R.id.title_back, R.id.ll_start, R.id.ll_end, R.id.bt_repair})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_start:
                // mType must be set before show() so that the picker's listener sends the result
                // to the start field.
                mType = "start";
                pvTime.show();
                break;
            case R.id.ll_end:
                mType = "end";
                pvTime.show();
                break;
            case R.id.bt_repair:
                openStartTime = tvStartTime.getText().toString().trim();
                openEndTime = tvEndTime.getText().toString().trim();
                // If either time is blank, the submit stops with a prompt and no request is sent.
                if(TextUtils.isEmpty(openStartTime) || TextUtils.isEmpty(openEndTime)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    // Open maps to 1, busy to 2 and closed to 0. If no button is checked, nothing
                    // is sent.
                    if(rbOpen.isChecked()) {
                        requestData(1, openStartTime, openEndTime);
                    } else if(rbBusy.isChecked()) {
                        requestData(2, openStartTime, openEndTime);
                    } else if(rbClose.isChecked()) {
                        requestData(0, openStartTime, openEndTime);
                    }
                }

                break;
        }
    }
}
