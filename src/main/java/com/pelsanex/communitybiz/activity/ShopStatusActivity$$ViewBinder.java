/*
 * Connects ShopStatusActivity's annotated fields to the views of its layout and routes clicks from
 * four of them to the activity's onClick method. bind looks up each view by id in the source,
 * casts it to the field's type and assigns it to the target. The back button, the two time rows
 * and the submit button also get a debouncing click listener. The returned InnerUnbinder keeps
 * those four clickable views so that unbind can detach their listeners and then null every bound
 * field. bind must run before the activity reads any bound field, and unbind may be called only
 * once.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class ShopStatusActivity$$ViewBinder<T extends ShopStatusActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);;
    View view;
    // findRequiredView fails with the given description string when the id is absent from the
    // source, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. doClick forwards to the activity's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen'");
    target.rbOpen = finder.castView(view, R.id.rb_open, "field 'rbOpen'");
    view = finder.findRequiredView(source, R.id.rb_busy, "field 'rbBusy'");
    target.rbBusy = finder.castView(view, R.id.rb_busy, "field 'rbBusy'");
    view = finder.findRequiredView(source, R.id.rb_close, "field 'rbClose'");
    target.rbClose = finder.castView(view, R.id.rb_close, "field 'rbClose'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onClick'");
    target.llStart = finder.castView(view, R.id.ll_start, "field 'llStart'");
    unbinder.llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onClick'");
    target.llEnd = finder.castView(view, R.id.ll_end, "field 'llEnd'");
    unbinder.llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'");
    target.rgStatus = finder.castView(view, R.id.rg_status, "field 'rgStatus'");
    view = finder.findRequiredView(source, R.id.bt_repair, "field 'btRepair' and method 'onClick'");
    target.btRepair = finder.castView(view, R.id.bt_repair, "field 'btRepair'");
    unbinder.btRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so overriding it lets a subclass of this binder return its own
   * InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopStatusActivity> implements Unbinder {
    private T target;

    /**
     * These references to the clickable views are held only so that unbind can remove their
     * listeners.
     */
    View titleBackView;

    View llStartView;

    View llEndView;

    View btRepairView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already released, so a second unbind throws instead
      // of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed and then the fields are nulled, so the views hold no callbacks into
     * the activity and the activity holds no views.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rbOpen = null;
      target.rbBusy = null;
      target.rbClose = null;
      target.tvStartTime = null;
      llStartView.setOnClickListener(null);
      target.llStart = null;
      target.tvEndTime = null;
      llEndView.setOnClickListener(null);
      target.llEnd = null;
      target.rgStatus = null;
      btRepairView.setOnClickListener(null);
      target.btRepair = null;
    }
  }
}
