/*
 * Wires the category manager screen's views: bind looks up each required view, casts it into the
 * target's field and, for the back, edit, add and delete views, attaches a listener that forwards
 * to target.onClick. The click views are kept in an InnerUnbinder so unbind can later strip their
 * listeners and null every bound field.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class ProductCategoryManagerActivity$$ViewBinder<T extends ProductCategoryManagerActivity> implements ViewBinder<T> {


  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each click view can be recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // The description text names the field and method in the error raised when the view is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.backView=view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");

    view = finder.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onClick'");
    target.tvEditor = finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
    unbinder.editorView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    unbinder.addView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.rl_editor, "field 'rlEditor'");
    target.rlEditor = finder.castView(view, R.id.rl_editor, "field 'rlEditor'");

    view = finder.findRequiredView(source, R.id.iv_select_bg, "field 'ivSelectBg'");
    target.ivSelectBg = finder.castView(view, R.id.iv_select_bg, "field 'ivSelectBg'");

    view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'");
    target.llAllSelect = finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");

    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");

    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");

    // The delete button has no field on the target; it is looked up only to receive the click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a binder for a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductCategoryManagerActivity> implements Unbinder {
    private T target;
    View backView;
    View editorView;
    View deleteView;
    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled below, a second unbind call fails here instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views because the delete view has no target field
     * to reach it by.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      editorView.setOnClickListener(null);
      target.tvEditor = null;
      addView.setOnClickListener(null);
      target.ivAdd = null;
      target.rlEditor = null;
      target.ivSelectBg = null;
      target.llAllSelect = null;
      target.llBottom = null;
      target.lvMessage = null;
      deleteView.setOnClickListener(null);
    }
  }
}
