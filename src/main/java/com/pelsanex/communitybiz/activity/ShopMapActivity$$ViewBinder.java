/*
 * Binds ShopMapActivity's views by id. bind casts the title and the two tvLat/tvLng labels into
 * the target's fields, and gives the back button a debounced click listener that forwards to
 * target.onClick. The returned InnerUnbinder keeps the back-button view so that unbinding can
 * detach its listener and null the four fields.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class ShopMapActivity$$ViewBinder<T extends ShopMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can record the clickable view as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a failed lookup reports both
    // bindings that depend on this id.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_lat, "field 'tvLat'");
    target.tvLat = finder.castView(view, R.id.tv_lat, "field 'tvLat'");
    view = finder.findRequiredView(source, R.id.tv_lng, "field 'tvLng'");
    target.tvLng = finder.castView(view, R.id.tv_lng, "field 'tvLng'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopMapActivity> implements Unbinder {
    private T target;

    /**
     * Kept because the target's field is nulled during unbind, while the listener has to be
     * cleared from the view itself.
     */
    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first so the button stops referring to the callback that captured
      // the target.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvLat = null;
      target.tvLng = null;
    }
  }
}
