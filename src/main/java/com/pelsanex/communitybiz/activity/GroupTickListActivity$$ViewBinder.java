/*
 * Binds the header, list, refresh and loading views of a GroupTickListActivity and sends clicks on
 * the back view and the right-corner view to the activity's onClick. bind fills each field and
 * records the two clickable views on an InnerUnbinder. unbind, called once later, detaches both
 * listeners and nulls the fields; a repeated call throws.
 */
package com.pelsanex.communitybiz.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;

public class GroupTickListActivity$$ViewBinder<T extends GroupTickListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named rightBtn but is bound to the iv_right_corner id, and that id also appears
    // in the failure message.
    view = finder.findRequiredView(source, R.id.iv_right_corner, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.iv_right_corner, "field 'rightBtn'");
    unbinder.rightBtnView = view;
    // The debouncing listener collapses rapid repeat taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    // The target is held by the unbinder until unbind runs.
    return unbinder;
  }

  /**
   * Overridable hook for a subclass binder that needs its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupTickListActivity> implements Unbinder {
    /**
     * Cleared after the first unbind so a second call can be detected.
     */
    private T target;

    View titleBackView;

    View rightBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated unbind rather than touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached from the stored views before the matching fields are nulled.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      rightBtnView.setOnClickListener(null);
      target.rightBtn = null;
      target.titleName = null;
      target.lvMessage = null;
      target.refreshLayout = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
