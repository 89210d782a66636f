/*
 * Shows a store's income figures: four money totals and two line charts, one for the most recent
 * days (up to seven) and one for every day the server returns. Both charts are styled once when
 * the view is built. lazyLoad then sends one request, but only when the page is visible, the views
 * are bound and no load has yet succeeded. The response callback fills the four text views and the
 * shared label and value lists, then builds each chart from those lists, so the chart builders
 * must run only after the lists are filled.
 */
package com.pelsanex.communitybiz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Items;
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

public class StatsIncomeFragment extends CustomerBaseFragment {
    @BindView(R.id.line_chart_week)
    LineChart mLineChart;
    @BindView(R.id.line_chart_month)
    LineChart mLineChartMonth;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.income_today_money)
    TextView incomeTodayMoney;
    @BindView(R.id.income_month_money)
    TextView incomeMonthMoney;
    @BindView(R.id.income_week_money)
    TextView incomeWeekMoney;
    @BindView(R.id.income_total_money)
    TextView incomeTotalMoney;
    /**
     * Parallel lists: the value at index i in a Ys list is plotted at x index i and labelled by
     * index i of the matching Xs list.
     */
    private ArrayList<Float> mWeekDataYs = new ArrayList<>();
    private ArrayList<String> mWeekDataXs = new ArrayList<>();
    private ArrayList<Float> mMonthDataYs = new ArrayList<>();
    private ArrayList<String> mMonthDataXs = new ArrayList<>();
    List<Items> items = new ArrayList<>();
    /**
     * Month and day part of the first and last item dates, joined into the month chart's legend
     * label.
     */
    private String firstDate;
    private String lastDate;
    /**
     * Set in initView after binding, so lazyLoad cannot start a request that would later write
     * into views that are not bound yet.
     */
    private boolean isPrepared = false;
    /**
     * Set only when the server answers with error "0", so a failed or rejected load still lets a
     * later lazyLoad try again.
     */
    private boolean mHasLoadedOnce = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stats_income, null);
        // Binding must come before initView, because setLineChart uses the bound chart fields.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        setLineChart(mLineChart);
        setLineChart(mLineChartMonth);
        // Set before the lazyLoad call here, so the first load can start at once if the fragment
        // is already visible.
        isPrepared = true;
        lazyLoad();
    }


    /**
     * Builds the month chart with one entry per value in mMonthDataYs. Its x labels are all ".",
     * so the date range shows only in the legend label, built from firstDate and lastDate.
     */
    private void loadLineChartMonthData(LineChart lineChart) {
        ArrayList<LineDataSet> allLinesList; //统计图中所有线条对象
        ArrayList<Entry> entryList; //线条的一条实例
        //加载数据
        allLinesList = new ArrayList<LineDataSet>();
        entryList = new ArrayList<Entry>();
        for (int i = 0; i < mMonthDataYs.size(); i++) {
            // Entry(value, xIndex): the loop index is the x position, which lines it up with label
            // i in mMonthDataXs.
            Entry entry = new Entry(mMonthDataYs.get(i), i);
            entryList.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entryList, firstDate + "到" + lastDate);
        lineDataSet.setLineWidth(2.0f);//设置线的宽度
        lineDataSet.setCircleSize(3.0f); //设置拐点大小
        lineDataSet.setDrawCircles(false);//设置拐点是否显示
        lineDataSet.setDrawCubic(true);
        lineDataSet.setColor(getResources().getColor(R.color.theme_color));//设置曲线颜色
        lineDataSet.setHighLightColor(Color.RED);//设置点击拐点后，present横线和竖线的颜色
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextColor(Color.GREEN);//点数值颜色
        lineDataSet.setValueTextSize(14f);//点数值字体

        allLinesList.add(lineDataSet); //线条添加到集合
        // The labels and entries were appended in the same loop, so both lists have the same
        // length.
        LineData mChartData = new LineData(mMonthDataXs, allLinesList);
        lineChart.setData(mChartData);

        //设置动画
        lineChart.animateX(6000);
        // Allows the whole left-axis value range to fit in view, then moves the viewport to y
        // value 0 on the left axis.
        lineChart.setVisibleYRangeMaximum(Float.MAX_VALUE, YAxis.AxisDependency.LEFT);
        lineChart.moveViewToY(0, YAxis.AxisDependency.LEFT);
    }

    /**
     * Shared styling for both charts. Touch, scaling and double-tap zoom are all off, so the
     * charts cannot be panned or zoomed.
     */
    private void setLineChart(LineChart lineChart) {
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.WHITE);

        lineChart.setTouchEnabled(false);//是否可以触摸
        lineChart.setDoubleTapToZoomEnabled(false);//双击放大
        lineChart.setScaleEnabled(false);//是否缩放
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setAutoScaleMinMaxEnabled(false); //自动缩放开关

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示位置
        xAxis.setEnabled(true);//设置x轴是否启用

        xAxis.setDrawGridLines(true);//绘制网格线
        xAxis.setSpaceBetweenLabels(1);

        //设置图例
        Legend legend = lineChart.getLegend();
        legend.setTextSize(10f);
        legend.setFormSize(14f);//尺寸
        // Each setForm call replaces the one before it, so the legend ends up using LINE.
        legend.setForm(Legend.LegendForm.SQUARE);//样式
        legend.setForm(Legend.LegendForm.CIRCLE);//样式
        legend.setForm(Legend.LegendForm.LINE);//样式

        //设置左边y轴
        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setTextSize(14f);
        // Asks for six left-axis labels; false means the count is not forced.
        yAxisLeft.setLabelCount(6, false);//设置y轴标签数
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//外侧显示

        //设置右边y轴
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setDrawAxisLine(true);//显示轴线
        yAxisRight.setDrawLabels(false);//不显示数值
    }

    /**
     * Builds the week chart. Unlike the month chart, each point gets its own date label and a
     * circle in the theme colour, and the legend text is fixed.
     */
    private void loadLineChartData(LineChart lineChart) {
        ArrayList<LineDataSet> allLinesList; //统计图中所有线条对象
        ArrayList<Entry> entryList; //线条的一条实例
        //加载数据
        allLinesList = new ArrayList<LineDataSet>();
        entryList = new ArrayList<Entry>();
        for (int i = 0; i < mWeekDataYs.size(); i++) {
            Entry entry = new Entry(mWeekDataYs.get(i), i);
            entryList.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entryList, "dataLine");
        lineDataSet.setLineWidth(2.0f);//设置线的宽度
        lineDataSet.setCircleSize(3.0f); //设置拐点大小
        lineDataSet.setCircleColor(getResources().getColor(R.color.theme_color));
        lineDataSet.setColor(getResources().getColor(R.color.theme_color));//设置曲线颜色
        lineDataSet.setHighLightColor(Color.RED);//设置点击拐点后，present横线和竖线的颜色
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextColor(Color.GREEN);//点数值颜色
        lineDataSet.setValueTextSize(14f);//点数值字体

        allLinesList.add(lineDataSet); //线条添加到集合
        LineData mChartData = new LineData(mWeekDataXs, allLinesList);
        lineChart.setData(mChartData);

        //设置动画
        lineChart.animateX(6000);
        lineChart.setVisibleYRangeMaximum(Float.MAX_VALUE, YAxis.AxisDependency.LEFT);
        lineChart.moveViewToY(0, YAxis.AxisDependency.LEFT);
    }

    @Override
    protected void lazyLoad() {
        // All three must hold: the fragment is visible, the views are prepared, and no earlier
        // load has succeeded.
        if (isVisible && !mHasLoadedOnce && isPrepared) {
            requestData();
        }
    }

    /**
     * Sends an empty JSON object to "biz/tongji/money". enqueue runs the call asynchronously and
     * reports the result to one of the two callbacks below.
     */
    public void requestData() {
        JSONObject object = new JSONObject();
        String content = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/tongji/money", content);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    hidenProgress();
                    // The fragment may have left its activity while the request was running.
                    // Returning here skips the view and resource work below.
                    if (getActivity() == null) {
                        return;//页面已关闭
                    }
                    BizResponse result = response.body();
                    // Error "0" means success; any other value shows the server's message instead.
                    // A null body throws here, and the catch below handles it.
                    if (result.error.equals("0")) {
                        mHasLoadedOnce = true;
                        Data data = result.data;
                        items = data.items;
                        incomeTodayMoney.setText(data.today_money);
                        incomeWeekMoney.setText(data.week_money);
                        incomeMonthMoney.setText(data.month_money);
                        incomeTotalMoney.setText(data.total_money);

                        // last seven days for the week chart
                        for (int i = Math.max(0, items.size()-7); i < items.size(); i++) {
                            // substring(5) drops the first five characters of the date string,
                            // keeping the rest as the axis label.
                            String xs = items.get(i).date.substring(5);
                            mWeekDataXs.add(xs);
                            // A money string that is not a number throws NumberFormatException,
                            // which the catch handles. Entries added before the failure stay in
                            // the lists.
                            mWeekDataYs.add(Float.parseFloat(items.get(i).money));
                        }

                        // With a single item, both checks match i == 0, so firstDate and lastDate
                        // are the same label.
                        for (int i = 0; i < items.size(); i++) {
                            if (i == 0){
                                firstDate = items.get(i).date.substring(5);
                            }
                            if (i == items.size()-1){
                                lastDate = items.get(i).date.substring(5);
                            }
                            mMonthDataXs.add(".");
                            mMonthDataYs.add(Float.parseFloat(items.get(i).money));
                        }

                        // The builders read the fields filled above, so these calls must stay
                        // after both loops.
                        loadLineChartData(mLineChart);
                        loadLineChartMonthData(mLineChartMonth);
                    } else {
                        MyToast.getInstance().showToast(result.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // On a network failure mHasLoadedOnce stays false, so a later lazyLoad call can
                // retry.
                hidenProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Hides the loading frame and its indicator; both callback paths call this before doing
     * anything else.
     */
    public void hidenProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }
}
