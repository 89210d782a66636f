/*
 * Binds the look_img_pager view into LookImageActivity.lookImgPager, failing through
 * findRequiredView when the layout lacks it. The returned unbinder nulls that field once; a second
 * unbind throws IllegalStateException because its target reference has already been cleared.
 */
package com.pelsanex.communitybiz.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class LookImageActivity$$ViewBinder<T extends LookImageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.look_img_pager, "field 'lookImgPager'");
    // castView assigns the found view to the ViewPager field through the field's declared type.
    target.lookImgPager = finder.castView(view, R.id.look_img_pager, "field 'lookImgPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LookImageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind is what makes a repeated call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lookImgPager = null;
    }
  }
}
