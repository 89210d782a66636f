/*
 * Wires GroupTickResumeActivity's layout views into its fields and sends taps on the back arrow,
 * cancel and confirm views to the activity's single onClick method. bind looks up each view id in
 * the source, casts the view to the field's type and stores it on the target. It records the three
 * clickable views on an InnerUnbinder so their listeners can be removed later. unbind reverses all
 * of this by clearing those listeners and nulling every bound field, and it may run only once per
 * unbinder.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class GroupTickResumeActivity$$ViewBinder<T extends GroupTickResumeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as it is bound; subclasses
    // can supply their own unbinder by overriding createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, so a missing view fails at bind
    // time rather than later as a null field; the description string appears in that error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener ignores taps that arrive in quick succession after one it has
    // accepted, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler only need their field set, so the unbinder keeps no reference
    // to them.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_tuan_title, "field 'tvTuanTitle'");
    target.tvTuanTitle = finder.castView(view, R.id.tv_tuan_title, "field 'tvTuanTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.tvConfirmView = view;
    // Debouncing matters most on the confirm view, since each accepted tap there can start a
    // network request in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a listener, so unbind can detach listeners from
   * the views themselves while it nulls the target's fields.
   */
  protected static class InnerUnbinder<T extends GroupTickResumeActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View tvCancelView;

    View tvConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second unbind throws instead
      // of running again on a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after unbinding so that the unbinder no longer keeps the activity reachable and
      // the guard above trips on any later call.
      target = null;
    }

    /**
     * Clears each listener alongside nulling its matching field; an override should keep that
     * pairing so no view is left with a listener that calls back into a released activity.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvTuanTitle = null;
      target.tvPrice = null;
      target.tvNum = null;
      target.tvCode = null;
      target.tvDate = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvConfirmView.setOnClickListener(null);
      target.tvConfirm = null;
    }
  }
}
