/*
 * Shows order statistics as four count labels and two line charts: one for the last seven daily
 * entries and one for every daily entry the server returns. onCreateView binds the views, and
 * initView styles both charts before calling lazyLoad. lazyLoad sends a single request. Its
 * callback fills the shared week and month lists plus firstDate and lastDate, and only then draws
 * both charts from them. mHasLoadedOnce and isPrepared, checked together with the inherited
 * isVisible flag, decide whether lazyLoad requests at all.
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

public class StatsOrderFragment extends CustomerBaseFragment {

	@BindView(R.id.line_chart_week)
	LineChart mLineChart;
	@BindView(R.id.line_chart_month)
	LineChart mLineCharMonth;
	/**
	 * Set only after the views are bound and styled, so lazyLoad cannot start a request whose
	 * callback would write into unbound views.
	 */
	private boolean isPrepared = false;
	/**
	 * Becomes true only on a response whose error is "0". A failed request or an error code leaves
	 * it false, so a later lazyLoad call requests again.
	 */
	private boolean mHasLoadedOnce = false;
	/**
	 * The week series: y values and their "MM-dd" labels sit at matching indexes and are filled
	 * together in onResponse.
	 */
	private ArrayList<Float> mWeekDataYs = new ArrayList<>();
	private ArrayList<String> mWeekDataXs = new ArrayList<>();
	/**
	 * The month series has one point per returned item. Every x label is ".", so the axis shows no
	 * dates, and the range appears in the legend instead.
	 */
	private ArrayList<Float> mMonthDataYs = new ArrayList<>();
	private ArrayList<String> mMonthDataXs = new ArrayList<>();
	/**
	 * The "MM-dd" form of the first and last item's date, set in onResponse before the month chart
	 * is built. With an empty item list they stay null.
	 */
	private String firstDate;
	private String lastDate;
	@BindView(R.id.iv_loading)
	AVLoadingIndicatorView ivLoading;
	@BindView(R.id.fl_loading)
	FrameLayout flLoading;


	@BindView(R.id.tv_today_order)
	TextView tvTodayOrder;
	@BindView(R.id.tv_month_order)
	TextView tvMonthOrder;
	@BindView(R.id.tv_week_order)
	TextView tvWeekOrder;
	@BindView(R.id.tv_total_order)
	TextView tvTotalOrder;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View        view = inflater.inflate(R.layout.fragment_stats_order, null);
		ButterKnife.bind(this, view);
		initView(view);
		return view;
	}

	private void initView(View view) {
		setLineChart(mLineChart);
		setLineChart(mLineCharMonth);
		// This must be set before lazyLoad so its check can pass on this first call when the
		// fragment is already visible.
		isPrepared = true;
		lazyLoad();
	}

	/**
	 * Touch, scaling and double-tap zoom are all turned off, so the charts are static. The right
	 * axis draws its line but no labels, so values are read from the left axis.
	 */
	private void setLineChart(LineChart chart) {
		chart.setBackgroundColor(Color.WHITE);
		chart.setDrawGridBackground(true); // 是否显示表格颜色
		chart.setGridBackgroundColor(Color.WHITE); // 表格的的颜色
		chart.setTouchEnabled(false); // 设置是否可以触摸
		chart.setDoubleTapToZoomEnabled(false);//双击放大
		chart.setScaleEnabled(false);
		chart.setDoubleTapToZoomEnabled(false);//禁止双击放大
		chart.setAutoScaleMinMaxEnabled(false); //缩放

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //x轴数据的所处位置
		xAxis.setEnabled(true);
		xAxis.setDrawGridLines(true);
		xAxis.setSpaceBetweenLabels(1);


		Legend mLegend = chart.getLegend();
		mLegend.setTextSize(10);
		mLegend.setFormSize(14f);
		mLegend.setForm(Legend.LegendForm.SQUARE);
		mLegend.setForm(Legend.LegendForm.CIRCLE);
		mLegend.setForm(Legend.LegendForm.LINE);


		YAxis leftAxis = chart.getAxisLeft();//y轴设置
		leftAxis.setTextSize(14f);
		leftAxis.setLabelCount(6, false);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawAxisLine(true);
		rightAxis.setDrawLabels(false);
	}

	/**
	 * Each Entry takes its list position as x index, which pairs it with the label at the same
	 * index in mMonthDataXs. With firstDate "03-01" and lastDate "03-30", the legend reads
	 * "03-01到03-30".
	 */
	private void loadLineChartMonthData(LineChart chart) {
		ArrayList<LineDataSet> allLinesList = new ArrayList<LineDataSet>();
		ArrayList<Entry> entryList = new ArrayList<>();
		final int count1 = mMonthDataYs.size();
		for (int i = 0; i < count1; i++) {
			entryList.add(new Entry(mMonthDataYs.get(i), i));
		}

		LineDataSet dataSet = new LineDataSet(entryList, firstDate + "到" + lastDate);
		dataSet.setLineWidth(2f); // 线宽
		dataSet.setCircleSize(3f);// 显示的圆形大小
		dataSet.setDrawCircles(false); //是否画点,显示圆点
		dataSet.setDrawCubic(true); //是否显示曲线

		dataSet.setColor(getResources().getColor(R.color.theme_color));
		dataSet.setHighLightColor(Color.RED); // 高亮线的颜色
		dataSet.setDrawValues(false);     // 是否显示值
		dataSet.setValueTextColor(Color.GREEN); // 值的颜色
		dataSet.setValueTextSize(14f);    // 值的大小
		allLinesList.add(dataSet);
		LineData mChartData = new LineData(mMonthDataXs,allLinesList);
		chart.setData(mChartData); // 添加数据

		chart.animateX(6000);
		// Allowing a visible y range of Float.MAX_VALUE keeps the full data range on screen
		// without zoom. moveViewToY then places the view at y value 0.
		float ratio = Float.MAX_VALUE;//最大可视y范围
		chart.setVisibleYRangeMaximum(ratio, YAxis.AxisDependency.LEFT);
		chart.moveViewToY(0, YAxis.AxisDependency.LEFT);

	}

	/**
	 * Builds the chart the same way as the month chart, but from the week lists. Circles stay on
	 * here in the theme colour, and the legend label is the fixed "dataLine".
	 */
	private void loadLineChartData(LineChart chart) {
		ArrayList<LineDataSet> allLinesList = new ArrayList<LineDataSet>();
		ArrayList<Entry> entryList = new ArrayList<>();
		final int count1 = mWeekDataYs.size();
		for (int i = 0; i < count1; i++) {
			entryList.add(new Entry(mWeekDataYs.get(i), i));
		}

		LineDataSet dataSet = new LineDataSet(entryList, "dataLine");
		dataSet.setLineWidth(2f); // 线宽
		dataSet.setCircleSize(3f);// 显示的圆形大小
		dataSet.setCircleColor(getResources().getColor(R.color.theme_color));

		dataSet.setColor(getResources().getColor(R.color.theme_color));

		dataSet.setHighLightColor(Color.RED); // 高亮线的颜色
		dataSet.setDrawValues(false);     // 是否显示值
		dataSet.setValueTextColor(Color.GREEN); // 值的颜色
		dataSet.setValueTextSize(14f);    // 值的大小
		allLinesList.add(dataSet);
		LineData mChartData=new LineData(mWeekDataXs,allLinesList);
		chart.setData(mChartData); // 添加数据

		chart.animateX(6000);
		float ratio = Float.MAX_VALUE;//最大可视y范围
		chart.setVisibleYRangeMaximum(ratio, YAxis.AxisDependency.LEFT);
		chart.moveViewToY(0, YAxis.AxisDependency.LEFT);

	}

	@Override
	protected void lazyLoad() {
		// All three conditions must hold: the fragment is visible, no successful load has happened
		// yet, and the views are ready.
		if (isVisible && !mHasLoadedOnce && isPrepared) {
			requestData();
		}
	}

	/**
	 * Holds the item list of the most recent successful response, replacing the previous one.
	 */
	List<Items> items = new ArrayList<>();

	/**
	 * Sends an empty JSON object, "{}", to "biz/tongji/order" and handles the reply asynchronously
	 * in the Retrofit callback.
	 */
	public void requestData() {
		JSONObject object = new JSONObject();
		String     data   = object.toString();
		HttpUtils.requestData("biz/tongji/order", data).enqueue(new Callback<BizResponse>() {

			@Override
			public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
				try {
					// The spinner is hidden first, so it disappears on every response, including
					// error codes and exceptions.
					hidenProgress();
					// If the fragment is detached, the method returns early, because the steps
					// below need an activity for resources and toasts.
					if (getActivity() == null) {
						return;//页面已关闭
					}
					BizResponse bizResponse = response.body();
					// A null body or null error field throws here. The catch below handles it like
					// any other exception.
					if (bizResponse.error.equals("0")) {
						mHasLoadedOnce = true;
						Data       data1      = bizResponse.data;
						items = data1.items;

						tvTodayOrder.setText(data1.today_count);
						tvWeekOrder.setText(data1.week_counts);
						tvMonthOrder.setText(data1.month_counts);
						tvTotalOrder.setText(data1.total_count);
						String date = null;

						//这里只取最后七天
						for (int i = Math.max(0, items.size() - 7); i < items.size(); i++) {
							// Starting at max(0, size - 7) takes the last seven items: 30 items
							// give i = 23..29, while 5 items give i = 0..4.
							date=items.get(i).date;
							//yyyy-MM-dd变成MM-dd
							String substring = date.substring(5);
							mWeekDataXs.add(substring);
							// A count that is not numeric throws NumberFormatException. That is
							// caught below, possibly after some points were already appended.
							mWeekDataYs.add(Float.parseFloat(items.get(i).count));
						}
						for (int i = 0; i < items.size(); i++) {

							//yyyy-MM-dd变成MM-dd
							if (i == 0) {
								// With a single item, firstDate and lastDate are both set in the
								// same pass.
								firstDate = items.get(i).date.substring(5);
							}
							if (i == items.size() - 1) {
								lastDate = items.get(i).date.substring(5);
							}
							mMonthDataXs.add(".");
							mMonthDataYs.add(Float.parseFloat(items.get(i).count));
						}



						// The charts are drawn only after all four lists and both dates have been
						// filled.
						loadLineChartData(mLineChart);
						loadLineChartMonthData(mLineCharMonth);


					} else {
						// The server's message is shown, and mHasLoadedOnce stays false.
						MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
					}
				} catch (Exception e) {
					ToastUtil.show(getActivity(), getString(R.string.出现异常));
					// Besides the generic toast, the exception is written to a file by Utils.
					Utils.saveCrashInfo2File(e);
				}
			}

			@Override
			public void onFailure(Call<BizResponse> call, Throwable t) {
				// On a network failure the spinner is hidden and a toast is shown. mHasLoadedOnce
				// stays false, so a later lazyLoad retries.
				hidenProgress();
				MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

			}
		});
	}

	public void hidenProgress() {
		ivLoading.setVisibility(View.GONE);
		flLoading.setVisibility(View.GONE);
	}
}
