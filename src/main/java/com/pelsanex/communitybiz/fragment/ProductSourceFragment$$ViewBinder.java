/*
 * Binds the fragment's two pie charts and its loading indicator and frame by looking up each id in
 * the source, casting the view to the field's type and storing it on the target. It returns an
 * unbinder that later nulls those same four fields. A missing id stops binding with the quoted
 * field description.
 */
package com.pelsanex.communitybiz.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.PieChart;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;

public class ProductSourceFragment$$ViewBinder<T extends ProductSourceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can return one that also
    // clears its own extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pie_chart_week, "field 'pieChartWeek'");
    target.pieChartWeek = finder.castView(view, R.id.pie_chart_week, "field 'pieChartWeek'");
    view = finder.findRequiredView(source, R.id.pie_chart_month, "field 'pieChartMonth'");
    target.pieChartMonth = finder.castView(view, R.id.pie_chart_month, "field 'pieChartMonth'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until unbind; nulling the reference makes a second unbind throw instead
   * of clearing the fields again.
   */
  protected static class InnerUnbinder<T extends ProductSourceFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields bind assigned and leaves the rest of the fragment's state
     * alone.
     */
    protected void unbind(T target) {
      target.pieChartWeek = null;
      target.pieChartMonth = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
