/*
 * Wires the activity's layout views into its fields and sends their clicks to its onClick, then
 * undoes that wiring on request. bind looks up each required view by id in source, casts it to the
 * field's type and assigns it to target. The four clickable views also get a debouncing listener
 * that forwards to target.onClick. The returned InnerUnbinder keeps those four views so unbind can
 * strip their listeners and null every bound field. bind must run before unbind, and unbind may
 * run only once per binding.
 */
package com.pelsanex.communitybiz.activity;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class SubclassCategoryManagerActivity$$ViewBinder<T extends SubclassCategoryManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not in source, and the description string names the
    // field and method in that failure message.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are only looked up and cast, and nothing about them is kept in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onClick'");
    target.tvEditor = (TextView) finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
    unbinder.tvEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    unbinder.ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_editor, "field 'rlEditor'");
    target.rlEditor = (RelativeLayout) finder.castView(view, R.id.rl_editor, "field 'rlEditor'");
    view = finder.findRequiredView(source, R.id.tv_parent_category, "field 'tvParentCategory'");
    target.tvParentCategory = (TextView) finder.castView(view, R.id.tv_parent_category, "field 'tvParentCategory'");
    view = finder.findRequiredView(source, R.id.iv_select_bg, "field 'ivSelectBg'");
    target.ivSelectBg = (ImageView) finder.castView(view, R.id.iv_select_bg, "field 'ivSelectBg'");
    view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'");
    target.llAllSelect = (LinearLayout) finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = (ListView) finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    unbinder.tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four views that carry listeners. target becomes null after the first
   * unbind, which marks the binding as cleared.
   */
  protected static class InnerUnbinder<T extends SubclassCategoryManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View tvEditorView;

    View ivAddView;

    View tvDeleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of touching a target whose fields are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved during bind. Then each field that bind
     * assigned is set to null, so the activity no longer holds the views.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      tvEditorView.setOnClickListener(null);
      target.tvEditor = null;
      ivAddView.setOnClickListener(null);
      target.ivAdd = null;
      target.rlEditor = null;
      target.tvParentCategory = null;
      target.ivSelectBg = null;
      target.llAllSelect = null;
      target.llBottom = null;
      target.lvMessage = null;
      target.refreshLayout = null;
      tvDeleteView.setOnClickListener(null);
      target.tvDelete = null;
    }
  }
}
