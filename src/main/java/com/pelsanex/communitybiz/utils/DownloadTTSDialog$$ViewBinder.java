/*
 * Looks up the two text views of DownloadTTSDialog by id, stores them in the dialog's fields and
 * sends their clicks to the dialog's onClick. It returns an unbinder that later clears both the
 * listeners and the fields. Each bind is paired with one unbind, and a second unbind is rejected.
 */
package com.pelsanex.communitybiz.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

// Generated code from Butter Knife. Do not modify!
public class DownloadTTSDialog$$ViewBinder<T extends com.pelsanex.communitybiz.utils.DownloadTTSDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the layout; the description text names the
    // field and the method in that error.
    view = finder.findRequiredView(source, R.id.xunfei, "field 'xunfei' and method 'onClick'");
    target.xunfei = finder.castView(view, R.id.xunfei, "field 'xunfei'");
    unbinder.xunfeiView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.google, "field 'google' and method 'onClick'");
    target.google = finder.castView(view, R.id.google, "field 'google'");
    unbinder.googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelsanex.communitybiz.utils.DownloadTTSDialog> implements Unbinder {
    private T target;

    View xunfeiView;

    View googleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      xunfeiView.setOnClickListener(null);
      target.xunfei = null;

      googleView.setOnClickListener(null);
      target.google = null;

    }
  }
}
