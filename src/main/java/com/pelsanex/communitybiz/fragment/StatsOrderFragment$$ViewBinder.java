/*
 * Connects the eight layout views that StatsOrderFragment needs to its fields, and clears them
 * again later. bind looks up each id in the source, casts the view to the field's type and stores
 * it on the target, then returns an InnerUnbinder that holds that target. Calling unbind on it
 * nulls the same eight fields and drops the target, so a second unbind throws
 * IllegalStateException.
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

// Generated code from Butter Knife. Do not modify!
public class StatsOrderFragment$$ViewBinder<T extends com.pelsanex.communitybiz.fragment.StatsOrderFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking one of these ids makes findRequiredView fail
   * with the quoted field name in its message. Because the lookups run in order, fields bound
   * before the failing one are already assigned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.line_chart_week, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.line_chart_week, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.line_chart_month, "field 'mLineCharMonth'");
    target.mLineCharMonth = finder.castView(view, R.id.line_chart_month, "field 'mLineCharMonth'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.tv_today_order, "field 'tvTodayOrder'");
    target.tvTodayOrder = finder.castView(view, R.id.tv_today_order, "field 'tvTodayOrder'");
    view = finder.findRequiredView(source, R.id.tv_month_order, "field 'tvMonthOrder'");
    target.tvMonthOrder = finder.castView(view, R.id.tv_month_order, "field 'tvMonthOrder'");
    view = finder.findRequiredView(source, R.id.tv_week_order, "field 'tvWeekOrder'");
    target.tvWeekOrder = finder.castView(view, R.id.tv_week_order, "field 'tvWeekOrder'");
    view = finder.findRequiredView(source, R.id.tv_total_order, "field 'tvTotalOrder'");
    target.tvTotalOrder = finder.castView(view, R.id.tv_total_order, "field 'tvTotalOrder'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so that a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelsanex.communitybiz.fragment.StatsOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target field doubles as the cleared flag. It is nulled after the first unbind, so any
      // repeat throws instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the fragment stops referring to the views of
     * the layout it was bound to.
     */
    protected void unbind(T target) {
      target.mLineChart = null;
      target.mLineCharMonth = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.tvTodayOrder = null;
      target.tvMonthOrder = null;
      target.tvWeekOrder = null;
      target.tvTotalOrder = null;
    }
  }
}
