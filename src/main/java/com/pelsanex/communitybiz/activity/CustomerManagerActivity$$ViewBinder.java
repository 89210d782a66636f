/*
 * Binds CustomerManagerActivity's views by id. bind looks up each required view in the source,
 * casts it into the matching field of the target, and gives the back button a debounced click
 * listener that forwards to target.onClick. The returned InnerUnbinder keeps the back-button view
 * so that unbinding can detach that listener and null every bound field.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class CustomerManagerActivity$$ViewBinder<T extends CustomerManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can record the clickable view as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method, so a failed lookup for this id
    // reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing wrapper filters rapid repeat taps before they reach target.onClick, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.tv_order_customer, "field 'tvOrderCustomer'");
    target.tvOrderCustomer = finder.castView(view, R.id.tv_order_customer, "field 'tvOrderCustomer'");
    view = finder.findRequiredView(source, R.id.iv_fans_bottom, "field 'ivFansBottom'");
    target.ivFansBottom = finder.castView(view, R.id.iv_fans_bottom, "field 'ivFansBottom'");
    view = finder.findRequiredView(source, R.id.iv_order_customer_bottom, "field 'ivOrderCustomerBottom'");
    target.ivOrderCustomerBottom = finder.castView(view, R.id.iv_order_customer_bottom, "field 'ivOrderCustomerBottom'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears bindings it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until the first unbind, after which the instance is spent.
   */
  protected static class InnerUnbinder<T extends CustomerManagerActivity> implements Unbinder {
    private T target;

    /**
     * The back-button view is kept here because the target's field is nulled during unbind, but
     * the listener still has to be removed from the view itself.
     */
    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already cleared and throws instead of touching views that are
      // gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first so the view no longer refers to the anonymous callback that
      // captured the target.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvFans = null;
      target.tvOrderCustomer = null;
      target.ivFansBottom = null;
      target.ivOrderCustomerBottom = null;
      target.viewpager = null;
    }
  }
}
