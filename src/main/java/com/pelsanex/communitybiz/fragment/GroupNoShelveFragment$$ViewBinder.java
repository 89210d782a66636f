/*
 * Copies the views of a GroupNoShelveFragment layout into the fragment's fields and connects four
 * of them to the fragment's onClick, then hands back an unbinder that reverses this. bind looks up
 * each id in source and casts the view to the field's type. For each clickable view it also stores
 * the view in InnerUnbinder, because the fragment field is cleared during unbind and the listener
 * still has to be removed. The returned Unbinder can be used only once; a second unbind call
 * throws.
 */
package com.pelsanex.communitybiz.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.liaoinstan.springview.widget.SpringView;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;

public class GroupNoShelveFragment$$ViewBinder<T extends GroupNoShelveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can override it to return its own InnerUnbinder
    // subtype that clears extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this id, and the description string
    // names the field and method in that error. A layout that lacks any of these ids therefore
    // stops binding immediately.
    view = finder.findRequiredView(source, R.id.ll_add_product, "field 'llAddProduct' and method 'onClick'");
    target.llAddProduct = finder.castView(view, R.id.ll_add_product, "field 'llAddProduct'");
    // The unbinder keeps its own reference because target.llAddProduct is set to null during
    // unbind, before or regardless of listener removal.
    unbinder.llAddProductView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same target.onClick, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_manager, "field 'llProductManager' and method 'onClick'");
    target.llProductManager = finder.castView(view, R.id.ll_product_manager, "field 'llProductManager'");
    unbinder.llProductManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    unbinder.llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only assigned to the target; the unbinder records nothing
    // for them and only nulls the field later.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_bottom_one, "field 'llBottomOne'");
    target.llBottomOne = finder.castView(view, R.id.ll_bottom_one, "field 'llBottomOne'");
    view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'");
    target.llAllSelect = finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");
    view = finder.findRequiredView(source, R.id.ll_group_status, "field 'llGroupStatus' and method 'onClick'");
    target.llGroupStatus = finder.castView(view, R.id.ll_group_status, "field 'llGroupStatus'");
    unbinder.llGroupStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_two, "field 'llBottomTwo'");
    target.llBottomTwo = finder.castView(view, R.id.ll_bottom_two, "field 'llBottomTwo'");
    view = finder.findRequiredView(source, R.id.iv_select_bg, "field 'ivSelectBg'");
    target.ivSelectBg = finder.castView(view, R.id.iv_select_bg, "field 'ivSelectBg'");
    view = finder.findRequiredView(source, R.id.spring_view, "field 'springView'");
    target.springView = finder.castView(view, R.id.spring_view, "field 'springView'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.tv_shelve_status, "field 'tvShelveStatus'");
    target.tvShelveStatus = finder.castView(view, R.id.tv_shelve_status, "field 'tvShelveStatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus the four views that received click listeners; target doubles as
   * the "still bound" flag.
   */
  protected static class InnerUnbinder<T extends GroupNoShelveFragment> implements Unbinder {
    private T target;

    View llAddProductView;

    View llProductManagerView;

    View llBottomView;

    View llGroupStatusView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so any later call lands here and
      // throws instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is cleared, using the stored view, so the views
     * stop calling into the fragment and the fragment stops holding its views.
     */
    protected void unbind(T target) {
      llAddProductView.setOnClickListener(null);
      target.llAddProduct = null;

      llProductManagerView.setOnClickListener(null);
      target.llProductManager = null;

      llBottomView.setOnClickListener(null);
      target.llBottom = null;
      target.listView = null;
      target.llBottomOne = null;
      target.llAllSelect = null;

      llGroupStatusView.setOnClickListener(null);
      target.llGroupStatus = null;
      target.llBottomTwo = null;
      target.ivSelectBg = null;
      target.springView = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.tvShelveStatus = null;
      target.tvDate = null;
      target.llDate = null;
    }
  }
}
