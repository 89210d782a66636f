/*
 * Binds the income statistics fragment's views into its fields and clears them again. bind looks
 * up each required view by id in source, casts it to the field's type, assigns it to target, and
 * returns an unbinder created for that target. The unbinder later sets the same eight fields back
 * to null and refuses a second call. bind must run before the fragment touches any of these
 * fields.
 */
package com.pelsanex.communitybiz.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;

public class StatsIncomeFragment$$ViewBinder<T extends com.pelsanex.communitybiz.fragment.StatsIncomeFragment> implements butterknife.internal.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then castView, so a missing id or a view of the
   * wrong type fails here with the quoted field name in the message. createUnbinder is created
   * first so it holds the target whose fields are filled below.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.line_chart_week, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.line_chart_week, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.line_chart_month, "field 'mLineChartMonth'");
    target.mLineChartMonth = finder.castView(view, R.id.line_chart_month, "field 'mLineChartMonth'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.income_today_money, "field 'incomeTodayMoney'");
    target.incomeTodayMoney = finder.castView(view, R.id.income_today_money, "field 'incomeTodayMoney'");
    view = finder.findRequiredView(source, R.id.income_month_money, "field 'incomeMonthMoney'");
    target.incomeMonthMoney = finder.castView(view, R.id.income_month_money, "field 'incomeMonthMoney'");
    view = finder.findRequiredView(source, R.id.income_week_money, "field 'incomeWeekMoney'");
    target.incomeWeekMoney = finder.castView(view, R.id.income_week_money, "field 'incomeWeekMoney'");
    view = finder.findRequiredView(source, R.id.income_total_money, "field 'incomeTotalMoney'");
    target.incomeTotalMoney = finder.castView(view, R.id.income_total_money, "field 'incomeTotalMoney'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the bound target until unbind is called; the null target doubles as the already-unbound
   * marker.
   */
  protected static class InnerUnbinder<T extends com.pelsanex.communitybiz.fragment.StatsIncomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing a
      // stale object.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields assigned in bind, so the fragment drops its view references.
     */
    protected void unbind(T target) {
      target.mLineChart = null;
      target.mLineChartMonth = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.incomeTodayMoney = null;
      target.incomeMonthMoney = null;
      target.incomeWeekMoney = null;
      target.incomeTotalMoney = null;
    }
  }
}
