/*
 * Binds the order screen's views into its activity's fields and routes clicks on both the back and
 * right-hand title views to the activity's onClick. bind fills each field from source in turn. It
 * records the two clickable views on the InnerUnbinder so unbind can detach their listeners before
 * clearing the fields. A missing id or a view of the wrong class stops binding with an exception.
 * After unbind, a further call throws.
 */
package com.pelsanex.communitybiz.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class OutDeliverManagerActivity$$ViewBinder<T extends com.pelsanex.communitybiz.activity.OutDeliverManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a failure message points at either
    // binding.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = (TextView) finder.castView(view, R.id.title_right, "field 'titleRight'");
    // Recorded for the same reason as the back view: unbind must clear its listener.
    unbinder.titleRightView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the back button; the activity tells the two apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_obtain, "field 'tvToObtain'");
    target.tvToObtain = (TextView) finder.castView(view, R.id.tv_to_obtain, "field 'tvToObtain'");
    view = finder.findRequiredView(source, R.id.tv_to_deliver, "field 'tvToDeliver'");
    target.tvToDeliver = (TextView) finder.castView(view, R.id.tv_to_deliver, "field 'tvToDeliver'");
    view = finder.findRequiredView(source, R.id.iv_obtain_bottom, "field 'ivObtainBottom'");
    target.ivObtainBottom = (ImageView) finder.castView(view, R.id.iv_obtain_bottom, "field 'ivObtainBottom'");
    view = finder.findRequiredView(source, R.id.iv_deliver_bottom, "field 'ivDeliverBottom'");
    target.ivDeliverBottom = (ImageView) finder.castView(view, R.id.iv_deliver_bottom, "field 'ivDeliverBottom'");
    // Last binding; this id must be a support-library ViewPager in the layout.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  /**
   * Hook for subclasses to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelsanex.communitybiz.activity.OutDeliverManagerActivity> implements Unbinder {
    private T target;

    /**
     * The clickable views are kept here so listener removal does not depend on target fields that
     * are being nulled.
     */
    View titleBackView;

    View titleRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind; target is nulled only after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable field has its listener removed next to it; the other fields are only set to
     * null.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.tvToObtain = null;
      target.tvToDeliver = null;
      target.ivObtainBottom = null;
      target.ivDeliverBottom = null;
      target.viewpager = null;
    }
  }
}
