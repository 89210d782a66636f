/*
 * Shows one money-log entry: its amount, a type label chosen by the amount's sign, its time and
 * its notes. onCreate binds the views, then initData reads the log_id extra passed by the list
 * screen, and requestData fetches that entry. On success the reply fills the text views; otherwise
 * a toast appears. The loading overlay is hidden as soon as any reply or failure arrives.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Logs;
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
 * 资金明细
 */

public class MoneyListDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notes)
    TextView tvNotes;

    /**
     * Id of the entry to show, taken from the "log_id" intent extra; it is null if the starting
     * intent lacks that extra.
     */
    private String log_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_list_details);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initData writes to titleName and the request
        // callback writes to the other bound views.
        initData();
    }

    private void initData() {
        titleName.setText(R.string.资金明细);
        log_id = getIntent().getStringExtra("log_id");
        requestData();
    }

    public void requestData() {
        JSONObject object = new JSONObject();
        try {
            // In org.json, putting a null value removes the key, so a missing extra sends {}
            // instead of {"log_id":"..."}.
            object.put("log_id", log_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/money/log_detail", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Hidden before the reply is checked, so the overlay clears even when the body
                    // reports an error or throws.
                    hideProgress();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Logs log = bizResponse.data.log;
                        // The raw string is shown as received; only the type label below parses
                        // it.
                        tvAmount.setText(log.money);
                        // Parsing runs after the amount is already shown. A null or non-numeric
                        // money string therefore leaves the amount set but jumps to the catch,
                        // leaving the type, time and notes unfilled.
                        Double money = Double.parseDouble(log.money);
                        // Only a strictly positive amount gets the first label; zero and
                        // negatives, e.g. "0" or "-12.50", get the second.
                        if (money > 0) {
                            tvType.setText(R.string.收入);
                        } else {
                            tvType.setText(R.string.支出);
                        }
                        // dateline is formatted through Utils.convertDate with the pattern
                        // year-month-day hour:minute.
                        String time = Utils.convertDate(log.dateline, "yyyy-MM-dd HH:mm");
                        tvTime.setText(time);
                        tvNotes.setText(log.intro);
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
                // A failed call only hides the overlay and toasts; this code fills none of the
                // text views.
                hideProgress();
                MyToast.getInstance().showToast("网络异常", SuperToast.Background.GRAY);
            }
        });
    }

    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
