/*
 * Binds MessageManagerActivity's views by id for a four-tab message screen. Each tab is made of a
 * container, a title label, an unread-count label and an underline image, and a shared ViewPager
 * sits below the tabs. Only the back button gets a click listener here; it forwards debounced taps
 * to target.onClick. The returned InnerUnbinder keeps that button's view so unbinding can detach
 * the listener and null every bound field.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class MessageManagerActivity$$ViewBinder<T extends MessageManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can record the clickable view as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a failed lookup reports every
    // binding that needs this id.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing wrapper filters rapid repeat taps before they reach target.onClick, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The four tab containers are bound without listeners. The activity attaches its own tab
    // listeners to them after binding, and unbind leaves those listeners alone.
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
    target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
    view = finder.findRequiredView(source, R.id.ll_system, "field 'llSystem'");
    target.llSystem = finder.castView(view, R.id.ll_system, "field 'llSystem'");
    view = finder.findRequiredView(source, R.id.ll_complain, "field 'llComplain'");
    target.llComplain = finder.castView(view, R.id.ll_complain, "field 'llComplain'");
    view = finder.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation'");
    target.llEvaluation = finder.castView(view, R.id.ll_evaluation, "field 'llEvaluation'");
    // The title labels, count labels and underline images are bound in the same four-tab order:
    // order, system, complain, evaluation.
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_system, "field 'tvSystem'");
    target.tvSystem = finder.castView(view, R.id.tv_system, "field 'tvSystem'");
    view = finder.findRequiredView(source, R.id.tv_complain, "field 'tvComplain'");
    target.tvComplain = finder.castView(view, R.id.tv_complain, "field 'tvComplain'");
    view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation'");
    target.tvEvaluation = finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_system_num, "field 'tvSystemNum'");
    target.tvSystemNum = finder.castView(view, R.id.tv_system_num, "field 'tvSystemNum'");
    view = finder.findRequiredView(source, R.id.tv_complain_num, "field 'tvComplainNum'");
    target.tvComplainNum = finder.castView(view, R.id.tv_complain_num, "field 'tvComplainNum'");
    view = finder.findRequiredView(source, R.id.tv_evaluation_num, "field 'tvEvaluationNum'");
    target.tvEvaluationNum = finder.castView(view, R.id.tv_evaluation_num, "field 'tvEvaluationNum'");
    view = finder.findRequiredView(source, R.id.iv_order_bottom, "field 'ivOrderBottom'");
    target.ivOrderBottom = finder.castView(view, R.id.iv_order_bottom, "field 'ivOrderBottom'");
    view = finder.findRequiredView(source, R.id.iv_system_bottom, "field 'ivSystemBottom'");
    target.ivSystemBottom = finder.castView(view, R.id.iv_system_bottom, "field 'ivSystemBottom'");
    view = finder.findRequiredView(source, R.id.iv_complain_bottom, "field 'ivComplainBottom'");
    target.ivComplainBottom = finder.castView(view, R.id.iv_complain_bottom, "field 'ivComplainBottom'");
    view = finder.findRequiredView(source, R.id.iv_evaluation_bottom, "field 'ivEvaluationBottom'");
    target.ivEvaluationBottom = finder.castView(view, R.id.iv_evaluation_bottom, "field 'ivEvaluationBottom'");
    // The pager is bound last. The activity sets its adapter only after the whole bind has
    // finished.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears bindings it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until the first unbind, after which the instance is spent.
   */
  protected static class InnerUnbinder<T extends MessageManagerActivity> implements Unbinder {
    private T target;

    /**
     * The back-button view is kept because the target's field is nulled during unbind, but the
     * listener still has to be cleared from the view itself.
     */
    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The back-button listener is removed before the fields are nulled, so the view stops
      // referring to a callback that captured the target.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.llOrder = null;
      target.llSystem = null;
      target.llComplain = null;
      target.llEvaluation = null;
      target.tvOrder = null;
      target.tvSystem = null;
      target.tvComplain = null;
      target.tvEvaluation = null;
      target.tvOrderNum = null;
      target.tvSystemNum = null;
      target.tvComplainNum = null;
      target.tvEvaluationNum = null;
      target.ivOrderBottom = null;
      target.ivSystemBottom = null;
      target.ivComplainBottom = null;
      target.ivEvaluationBottom = null;
      target.viewpager = null;
    }
  }
}
