/*
 * Binds the three text views tv_one, tv_two and tv_three of a CommonAdapter row to its ViewHolder
 * and returns an Unbinder that clears them. Views are fetched with findRequiredView and castView
 * one after another, so a layout missing any of these ids throws during bind. The unbinder holds
 * on to the holder only until unbind runs.
 */
package com.pelsanex.communitybiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class CommonAdapter$ViewHolder$$ViewBinder<T extends CommonAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommonAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Single-use guard: once the fields are cleared, target is set to null and any further call
      // throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field; subclasses can override it to clear more.
     */
    protected void unbind(T target) {
      target.tvOne = null;
      target.tvTwo = null;
      target.tvThree = null;
    }
  }
}
