/*
 * Shows two pie charts of sales by product, one for the week and one for the month. onCreateView
 * binds the views, styles both charts, marks the fragment prepared and calls lazyLoad. lazyLoad
 * requests data only when the fragment is visible, prepared and not yet loaded. The reply's items
 * are summed per period, and each item becomes a rounded whole-number percentage of its period
 * total. Those percentages and the item names feed loadPieChartData, which builds colored slices.
 * The loading overlay is hidden when the request returns or fails.
 */
package com.pelsanex.communitybiz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.ProcutItems;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品来源
 */
public class ProductSourceFragment extends CustomerBaseFragment {

    @BindView(R.id.pie_chart_week)
    PieChart pieChartWeek;
    @BindView(R.id.pie_chart_month)
    PieChart pieChartMonth;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * mHasLoadedOnce is set only after a reply with error "0", so a failed or rejected request
     * lets a later lazyLoad try again.
     */
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;

    /**
     * Percentages are index-aligned with the item lists below, so entry i pairs with the name and
     * color at index i.
     */
    private ArrayList<Float> mWeekData = new ArrayList<>();
    private ArrayList<Float> mMothData = new ArrayList<>();

    private List<ProcutItems> mWeekItems = new ArrayList<>();
    private List<ProcutItems> mMonthItems = new ArrayList<>();

    /**
     * Running sums of the items' num values, used as the denominators for the percentages.
     */
    Double mWeekTotal = (double) 0;
    Double mMonthTotal = (double) 0;

    /**
     * One color per item, filled in loadPieChartData and passed to that period's data set.
     */
    int[] weekColor,monthColor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView because setPieChart and lazyLoad rely on the bound
        // fields.
        View view = inflater.inflate(R.layout.fragment_product_source, null);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        setPieChart(pieChartWeek);
        setPieChart(pieChartMonth);
        // Set before calling lazyLoad so that call can pass its prepared check.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * A type of 0 selects the week lists; any other value selects the month lists.
     */
    private void loadPieChartData(PieChart chart, int type) {
        ArrayList<Entry> entries = new ArrayList<>();
        if (type == 0) {
            for (int i = 0; i < mWeekData.size(); i++) {
                // The value is the item's percentage and the x index is its list position, which
                // matches its label in xValues.
                entries.add(new Entry(mWeekData.get(i), i));
            }
        } else {
            for (int i = 0; i < mMothData.size(); i++) {
                entries.add(new Entry(mMothData.get(i), i));
            }
        }

        PieDataSet mPieDataSet = new PieDataSet(entries, "");
        mPieDataSet.setSliceSpace(2f);
        int[] colors = new int[]{Color.rgb(13, 185, 238), Color.rgb(235, 97, 0),
                Color.rgb(93, 181, 62), Color.rgb(0, 255, 0), Color.rgb(0, 255, 255),
                Color.rgb(10, 191, 255), Color.rgb(255, 0, 255), Color.rgb(0, 191, 255)};

        ArrayList<String> xValues = new ArrayList<>();
        if (type == 0) {
            weekColor = new int[mWeekItems.size()];
            for (int i = 0; i < mWeekItems.size(); i++) {
                xValues.add(mWeekItems.get(i).name);
                // i % 8 cycles through the palette, so the ninth item (i = 8) reuses the first
                // color.
                weekColor[i] = colors[i % 8];
            }
            mPieDataSet.setColors(weekColor);
        } else {
            monthColor = new int[mMonthItems.size()];
            for (int i = 0; i < mMonthItems.size(); i++) {
                xValues.add(mMonthItems.get(i).name);
                monthColor[i] = colors[i % 8];
            }
            mPieDataSet.setColors(monthColor);
        }

        // With slice text turned off in setPieChart, the names in xValues appear only in the
        // legend to the right.
        PieData mPieData = new PieData(xValues, mPieDataSet);
        chart.setData(mPieData);
        chart.animateXY(900, 900);

        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        // Values are already scaled to 0–100 and percent mode is off, so the formatter only adds
        // the percent sign.
        mPieData.setValueFormatter(new PercentFormatter());
        mPieData.setValueTextSize(12f);
        mPieData.setValueTextColor(Color.WHITE);

        chart.animateX(2000);
        chart.animateY(2000);
        chart.animateXY(2000, 2000);
        chart.animateY(2000, Easing.EasingOption.EaseOutBounce);
    }

    private void setPieChart(PieChart chart) {
        // Zero hole and transparent-circle radii draw a solid pie instead of a ring.
        chart.setHoleRadius(0f);
        chart.setTransparentCircleRadius(0f);
        chart.setDrawSliceText(false);
        chart.setUsePercentValues(false);//不使用百分比显示
        chart.setRotationAngle(0f);//设置旋转角度
        chart.setHoleColorTransparent(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDescription("");
        chart.setDrawingCacheBackgroundColor(0xffffff00);
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold: visible, views bound and prepared, and not yet loaded.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        requestData();
    }

    public void requestData() {
        // The request sends an empty JSON object as its parameters.
        JSONObject object = new JSONObject();
        String d = object.toString();
        // enqueue runs the call asynchronously and reports to one of the two callbacks below.
        Call<BizResponse> call = HttpUtils.requestData("biz/tongji/sales", d);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    hidenProgress();
                    BizResponse bizResponse = response.body();
                    // An error value of "0" means success; any other value shows the server's
                    // message instead. A null body throws and is handled by the catch.
                    if (bizResponse.error.equals("0")) {
                        mHasLoadedOnce = true;
                        Data data = bizResponse.data;
                        mWeekItems = data.week_items;
                        mMonthItems = data.month_items;
                        for (int i = 0; i < mWeekItems.size(); i++) {
                            mWeekTotal += Double.parseDouble(mWeekItems.get(i).num);
                        }
                        for (int i = 0; i < mWeekItems.size(); i++) {
                            double a = Double.parseDouble(mWeekItems.get(i).num);
                            // Example: nums "1", "1", "1" total 3, and each becomes round(33.33) =
                            // 33, so the slices can sum to 99 rather than 100. With a total of
                            // zero, 0/0 is NaN, and Math.round(NaN) gives 0.
                            mWeekData.add((float) Math.round(a / mWeekTotal * 100));
                        }
                        for (int i = 0; i < mMonthItems.size(); i++) {
                            mMonthTotal += Double.parseDouble(mMonthItems.get(i).num);
                        }
                        for (int i = 0; i < mMonthItems.size(); i++) {
                            double a = Double.parseDouble(mMonthItems.get(i).num);
                            mMothData.add((float) Math.round(a / mMonthTotal * 100));
                        }
                        // Both charts are drawn only after both percentage lists are filled.
                        loadPieChartData(pieChartWeek, 0);
                        loadPieChartData(pieChartMonth, 1);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // A non-numeric num or any other exception during parsing or drawing shows a
                    // generic error toast and saves the exception to a crash file.
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hidenProgress();
                // On a network failure nothing is marked loaded, so the data can be requested
                // again.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Hides both the spinner and its frame, so it needs the views to be bound.
     */
    public void hidenProgress(){
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }
}
