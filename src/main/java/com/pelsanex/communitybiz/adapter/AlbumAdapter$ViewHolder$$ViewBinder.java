/*
 * Looks up the photo image view and the checkbox in an inflated album row and stores them in an
 * AlbumAdapter.ViewHolder. bind creates the unbinder first through the overridable createUnbinder,
 * then fills each field with findRequiredView followed by castView, so a row layout lacking either
 * id fails while binding rather than later. The returned Unbinder clears both fields again.
 */
package com.pelsanex.communitybiz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class AlbumAdapter$ViewHolder$$ViewBinder<T extends AlbumAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_album_photo, "field 'ivAlbumPhoto'");
    target.ivAlbumPhoto = finder.castView(view, R.id.iv_album_photo, "field 'ivAlbumPhoto'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AlbumAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works once per binding: target is dropped after its fields are nulled, so a
      // second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivAlbumPhoto = null;
      target.checkbox = null;
    }
  }
}
