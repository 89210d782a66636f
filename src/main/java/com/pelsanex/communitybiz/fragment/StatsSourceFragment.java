/*
 * Shows where orders came from as two pie charts, one for the week and one for the month. Each
 * chart is split into Android, iOS and a third slice that adds the weixin and wap counts together.
 * Loading is gated by the same isPrepared, mHasLoadedOnce and isVisible checks as in the order
 * statistics screen. On success, the count strings are parsed to doubles and turned into rounded
 * percentages. These are appended to mWeekData and mMothData, and loadPieChartData then draws the
 * week chart (type 0) and the month chart (type 1).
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
import com.pelsanex.communitybiz.model.MonthCount;
import com.pelsanex.communitybiz.model.WeekCount;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatsSourceFragment extends CustomerBaseFragment {

	@BindView(R.id.pie_chart_week)
	PieChart pieChartWeek;
	@BindView(R.id.pie_chart_month)
	PieChart pieChartMonth;
	private boolean isPrepared = false;
	private boolean mHasLoadedOnce = false;
	/**
	 * Three percentages per chart, in the order Android, iOS, then weixin plus wap. These indexes
	 * line up with the three xValues labels in loadPieChartData.
	 */
	private ArrayList<Float> mWeekData = new ArrayList<>();
	private ArrayList<Float> mMothData = new ArrayList<>();
	@BindView(R.id.iv_loading)
	AVLoadingIndicatorView ivLoading;
	@BindView(R.id.fl_loading)
	FrameLayout flLoading;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View        view     = inflater.inflate(R.layout.fragment_order_source, null);
		ButterKnife.bind(this, view);
		initView(view);
		return view;
	}

	private void initView(View view) {
		setPieChart(pieChartWeek);
		setPieChart(pieChartMonth);
		isPrepared = true;
		lazyLoad();
	}

	/**
	 * Type 0 reads mWeekData; any other value reads mMothData. Each entry's x index is its list
	 * position, which pairs it with xValues at the same index.
	 */
	private void loadPieChartData(PieChart chart,int type) {
		ArrayList<Entry> entries = new ArrayList<>();
		int size = 0;
		if (type == 0) {
			size = mWeekData.size();
			for (int i = 0; i < size; i++) {
				entries.add(new Entry(mWeekData.get(i), i));
			}
		} else {
			size = mMothData.size();
			for (int i = 0; i < size; i++) {
				entries.add(new Entry(mMothData.get(i), i));
			}
		}
		PieDataSet mPieDataSet = new PieDataSet(entries, "");
		mPieDataSet.setSliceSpace(2f);
		int[] colors = new int[]{Color.rgb(13, 185,238), Color.rgb(235,97,0),Color.rgb(93,181,62),Color.rgb(0,255,0)};
		mPieDataSet.setColors(colors);

		// Label order must match the order in which requestData appends the percentages.
		ArrayList<String> xValues = new ArrayList<String>();
		xValues.add("Android");
		xValues.add("IOS");
		xValues.add(getString(R.string.微信));

		PieData mPieData = new PieData(xValues, mPieDataSet);
		chart.setData(mPieData);
		chart.animateXY(900, 900);
		Legend l = chart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);

		// Because setUsePercentValues is false, the drawn values are the rounded percentages from
		// requestData. The formatter only adds the percent sign.
		mPieData.setValueFormatter(new PercentFormatter());

		mPieData.setValueTextSize(12f);//设置字的大小
		mPieData.setValueTextColor(Color.WHITE);//文字的颜色

		chart.animateX(2000);
		chart.animateY(2000);
		chart.animateXY(2000, 2000);
		chart.animateY(2000, Easing.EasingOption.EaseOutBounce);

	}

	/**
	 * Sets up a full pie with no hole, no slice text and an empty description, so the legend is
	 * the only text key.
	 */
	private void setPieChart(PieChart chart) {
		chart.setHoleRadius(0f);//中间空洞的半径
		chart.setTransparentCircleRadius(0f);
		chart.setDrawSliceText(false);
		chart.setUsePercentValues(false);
		chart.setRotationAngle(0);// 初始旋转角度
		chart.setHoleColorTransparent(false);//设置圆圈中间的空洞是否透明的。
		chart.setBackgroundColor(Color.WHITE);
		chart.setDescription("");
		chart.setDrawingCacheBackgroundColor(Color.YELLOW);
	}



	@Override
	protected void lazyLoad() {
		if (isVisible && !mHasLoadedOnce && isPrepared) {
			requestData();
		}
	}


	public void requestData() {
		JSONObject object = new JSONObject();
		String     data   = object.toString();
		HttpUtils.requestData("biz/tongji/source", data).enqueue(new Callback<BizResponse>() {

			@Override
			public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
				try {
					hidenProgress();
					if (getActivity() == null) {
						return;//页面已关闭
					}
					BizResponse bizResponse = response.body();
					if (bizResponse.error.equals("0")) {
						mHasLoadedOnce = true;

						Data data        = bizResponse.data;
						WeekCount weekCount = data.week_count;
						MonthCount mothCount = data.month_count;
						// This sum of all four counts is the denominator for every share. For
						// example, counts 3, 1, 0, 0 give a total of 4 and an Android share of
						// 0.75.
						Double totalCountWeek  =	Double.parseDouble(weekCount.android_count) +
								Double.parseDouble(weekCount.ios_count)+
								Double.parseDouble(weekCount.weixin_count)+
								Double.parseDouble(weekCount.wap_count);
						double android_b = 0;
						double ios_b  = 0;
						double  weixin_b  = 0;
						// When the total is zero, every share stays 0, which avoids dividing by
						// zero.
						if(totalCountWeek!=0){
							android_b =(Double.parseDouble(weekCount.android_count)/totalCountWeek);
							ios_b =(Double.parseDouble(weekCount.ios_count)/totalCountWeek);
							 weixin_b =(Double.parseDouble(weekCount.weixin_count)+Double.parseDouble(weekCount.wap_count))/totalCountWeek;
						}

						// Each week share is rounded on its own, so the three can sum to other
						// than 100. For example, counts 1, 1, 1, 0 give 33, 33 and 33.
						mWeekData.add((float) Math.round(android_b * 100));
						mWeekData.add((float) Math.round(ios_b * 100));
						mWeekData.add((float) Math.round(weixin_b * 100));

						Double totalCountMonth  =	Double.parseDouble(mothCount.android_count) +
								Double.parseDouble(mothCount.ios_count)+
								Double.parseDouble(mothCount.weixin_count)+
								Double.parseDouble(mothCount.wap_count);
						double android_b_m = 0;
						double ios_b_m = 0;
						double weixin_b_m = 0;
						if(totalCountMonth!=0){
							android_b_m = (Double.parseDouble(mothCount.android_count) / totalCountMonth);
							ios_b_m = (Double.parseDouble(mothCount.ios_count) / totalCountMonth);
							weixin_b_m = (Double.parseDouble(mothCount.weixin_count) + Double.parseDouble(mothCount.wap_count))/totalCountMonth;
						}
						// The month chart instead takes the third slice as the remainder: counts
						// 1, 1, 1, 0 give 33, 33 and then 100 - 33 - 33 = 34. With no orders, it
						// is 0.
						mMothData.add((float) Math.round(android_b_m * 100));
						mMothData.add((float) Math.round(ios_b_m * 100));
						// 有订单时剩余部分归为微信,保证总和为100
						mMothData.add(totalCountMonth != 0 ? (float) (100 - Math.round(android_b_m * 100) - Math.round(ios_b_m * 100)) : 0f);

						// Both charts are drawn only after both lists hold their three values.
						loadPieChartData(pieChartWeek,0);
						loadPieChartData(pieChartMonth,1);

					} else {
						// The server's message is shown, and mHasLoadedOnce stays false, so a
						// later lazyLoad retries.
						MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
					}
				} catch (Exception e) {
					ToastUtil.show(getActivity(), getString(R.string.出现异常));
					Utils.saveCrashInfo2File(e);
				}
			}

			@Override
			public void onFailure(Call<BizResponse> call, Throwable t) {
				// On a network failure the spinner is hidden and a toast is shown. Nothing is
				// added to the lists.
				hidenProgress();
				MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
			}
		});
	}

	/**
	 * Called from both callbacks, so the indicator and its frame disappear whether or not the
	 * request succeeds.
	 */
	public void hidenProgress() {
		ivLoading.setVisibility(View.GONE);
		flLoading.setVisibility(View.GONE);
	}
}
