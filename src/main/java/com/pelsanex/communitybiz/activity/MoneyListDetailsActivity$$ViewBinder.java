/*
 * Binds the single money-log entry screen's views into a MoneyListDetailsActivity's fields and
 * later releases them. bind finds each required view by id in the source, casts it to the field's
 * type and assigns it. It attaches a click handler only to the back button. The returned unbinder
 * keeps the target and that button; its unbind removes the listener and nulls all eight bound
 * fields, and it may run only once.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;

public class MoneyListDetailsActivity$$ViewBinder<T extends MoneyListDetailsActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string goes into the exception thrown when the id is missing, naming both
    // the field and the click method that need this view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.<ImageView>castView(view, R.id.title_back, "field 'titleBack'");
    // Stored so unbind can detach the listener from this button.
    unbinder.view2131624173 = view;
    // Clicks pass through the debouncing listener, which filters rapid repeats, before reaching
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.<TextView>castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.<TextView>castView(view, R.id.tv_amount, "field 'tvAmount'");
    // The order of lookups only decides which missing id is reported first when the layout lacks
    // several of them.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.<TextView>castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_notes, "field 'tvNotes'");
    target.tvNotes = finder.<TextView>castView(view, R.id.tv_notes, "field 'tvNotes'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.<AVLoadingIndicatorView>castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.<FrameLayout>castView(view, R.id.fl_loading, "field 'flLoading'");
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to return an unbinder that clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MoneyListDetailsActivity> implements Unbinder {
    private T target;

    View view2131624173;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws rather than clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Dropping the listener also releases the anonymous listener's hold on the target activity.
      view2131624173.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvAmount = null;
      target.tvType = null;
      target.tvTime = null;
      target.tvNotes = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
