/*
 * Looks up the list, loading indicator, loading frame, empty view and spring view of
 * OutDeliverToObtainFragment by resource id, casts each to its field's type and assigns it, then
 * hands back an unbinder that later nulls those fields. All per-binding state lives in the
 * returned unbinder.
 */
package com.pelsanex.communitybiz.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.liaoinstan.springview.widget.SpringView;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;

public class OutDeliverToObtainFragment$$ViewBinder<T extends OutDeliverToObtainFragment> implements ViewBinder<T> {
  /**
   * Any of the five ids missing from the bound layout makes findRequiredView fail, naming the
   * field in its message; a view of the wrong class fails at castView.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.spring_view, "field 'springView'");
    target.springView = finder.castView(view, R.id.spring_view, "field 'springView'");
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return an unbinder that clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OutDeliverToObtainFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target reference is dropped after clearing, so a repeat call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops each view reference that bind assigned.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.noData = null;
      target.springView = null;
    }
  }
}
