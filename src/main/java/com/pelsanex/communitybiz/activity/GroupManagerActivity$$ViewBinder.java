/*
 * Implements the ButterKnife ViewBinder contract for GroupManagerActivity. bind looks up each
 * required view in the source by resource id and casts it into the matching target field, then
 * wires click listeners on the back button and the sales row to the activity's onClick. It returns
 * an InnerUnbinder that keeps those two views so their listeners can be removed later.
 * InnerUnbinder.unbind clears the listeners and every bound field, and it can be called only once.
 */
package com.pelsanex.communitybiz.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class GroupManagerActivity$$ViewBinder<T extends GroupManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that views needing listener cleanup can be
    // stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id;
    // castView fails the same way if the view is not an ImageView, so a layout mismatch surfaces
    // here at bind time.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept on the unbinder because unbind must reach this view to detach its listener after
    // target.titleBack has been nulled.
    unbinder.titleBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick, so a
    // double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_no_shelve, "field 'tvNoShelve'");
    target.tvNoShelve = finder.castView(view, R.id.tv_no_shelve, "field 'tvNoShelve'");
    view = finder.findRequiredView(source, R.id.tv_shelve, "field 'tvShelve'");
    target.tvShelve = finder.castView(view, R.id.tv_shelve, "field 'tvShelve'");
    view = finder.findRequiredView(source, R.id.tv_dated, "field 'tvDated'");
    target.tvDated = finder.castView(view, R.id.tv_dated, "field 'tvDated'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    // Same field-plus-listener pattern as title_back; both listeners call the same onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onClick'");
    target.llSales = finder.castView(view, R.id.ll_sales, "field 'llSales'");
    unbinder.llSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.iv_no_shelve, "field 'ivNoShelve'");
    target.ivNoShelve = finder.castView(view, R.id.iv_no_shelve, "field 'ivNoShelve'");
    view = finder.findRequiredView(source, R.id.iv_shelve, "field 'ivShelve'");
    target.ivShelve = finder.castView(view, R.id.iv_shelve, "field 'ivShelve'");
    view = finder.findRequiredView(source, R.id.iv_dated, "field 'ivDated'");
    target.ivDated = finder.castView(view, R.id.iv_dated, "field 'ivDated'");
    view = finder.findRequiredView(source, R.id.iv_sales, "field 'ivSales'");
    target.ivSales = finder.castView(view, R.id.iv_sales, "field 'ivSales'");
    view = finder.findRequiredView(source, R.id.gruop_viewpager, "field 'gruopViewpager'");
    target.gruopViewpager = finder.castView(view, R.id.gruop_viewpager, "field 'gruopViewpager'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder'");
    target.ivOrder = finder.castView(view, R.id.iv_order, "field 'ivOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs; the views stored here are the only ones whose listeners
   * need detaching.
   */
  protected static class InnerUnbinder<T extends GroupManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llSalesView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through the stored view rather than the target field, which the
      // next line nulls.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvNoShelve = null;
      target.tvShelve = null;
      target.tvDated = null;
      target.tvSales = null;
      llSalesView.setOnClickListener(null);
      target.llSales = null;
      target.linearLayout1 = null;
      target.ivNoShelve = null;
      target.ivShelve = null;
      target.ivDated = null;
      target.ivSales = null;
      target.gruopViewpager = null;
      target.titleRight = null;
      target.ivOrder = null;
    }
  }
}
