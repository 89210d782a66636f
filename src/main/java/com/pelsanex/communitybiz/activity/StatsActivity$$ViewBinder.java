/*
 * Binds StatsActivity's view fields: the back button, the title, four tab labels, the tab row,
 * four underline images and the ViewPager. Only the back button gets a click listener here, and it
 * forwards to the activity's onClick. The returned InnerUnbinder keeps that one view so unbind can
 * remove its listener before nulling every field. A second unbind throws because the target is
 * cleared after the first.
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

public class StatsActivity$$ViewBinder<T extends com.pelsanex.communitybiz.activity.StatsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source; the description string names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The ids text1, text2, text3 and text4 map to mIncomeTv, mOrderTv, mSourceTv and mPoductTv,
    // the four tab labels in page order.
    view = finder.findRequiredView(source, R.id.text1, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.text1, "field 'mIncomeTv'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mOrderTv'");
    target.mOrderTv = finder.castView(view, R.id.text2, "field 'mOrderTv'");
    view = finder.findRequiredView(source, R.id.text3, "field 'mSourceTv'");
    target.mSourceTv = finder.castView(view, R.id.text3, "field 'mSourceTv'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    // These four images are the underline indicators shown under the selected tab, one per page.
    view = finder.findRequiredView(source, R.id.all_text_bottom, "field 'all_text_bottom'");
    target.all_text_bottom = finder.castView(view, R.id.all_text_bottom, "field 'all_text_bottom'");
    view = finder.findRequiredView(source, R.id.prepay_text_bottom, "field 'prepay_text_bottom'");
    target.prepay_text_bottom = finder.castView(view, R.id.prepay_text_bottom, "field 'prepay_text_bottom'");
    view = finder.findRequiredView(source, R.id.presend_text_bottom, "field 'presend_text_bottom'");
    target.presend_text_bottom = finder.castView(view, R.id.presend_text_bottom, "field 'presend_text_bottom'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.text4, "field 'mPoductTv'");
    target.mPoductTv = finder.castView(view, R.id.text4, "field 'mPoductTv'");
    view = finder.findRequiredView(source, R.id.post_text_bottom, "field 'postTextBottom'");
    target.postTextBottom = finder.castView(view, R.id.post_text_bottom, "field 'postTextBottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Only titleBackView is kept, since it is the only view given a listener in bind; the tab
   * labels' listeners are set by the activity itself.
   */
  protected static class InnerUnbinder<T extends com.pelsanex.communitybiz.activity.StatsActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check turns a repeat call into an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first, then each field the bind method set is cleared in the same
      // order.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.mIncomeTv = null;
      target.mOrderTv = null;
      target.mSourceTv = null;
      target.linearLayout1 = null;
      target.all_text_bottom = null;
      target.prepay_text_bottom = null;
      target.presend_text_bottom = null;
      target.mViewPager = null;
      target.mPoductTv = null;
      target.postTextBottom = null;
    }
  }
}
