/*
 * Connects a DiscountDetailsActivity to the views of its inflated layout, and later disconnects
 * it. bind looks up each required view by id in the given source through the Finder, casts it to
 * the field's declared type and stores it on the target. Only the title_back view also gets a
 * click listener, which forwards to target.onClick. bind returns an InnerUnbinder that holds the
 * target and the title_back view, so a later unbind can remove that listener and null every field.
 * bind must run before the activity touches its view fields, and unbind may run only once per
 * bind.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

/**
 * T is bounded by DiscountDetailsActivity so the binder can write that class's package-visible
 * view fields and call its onClick directly.
 */
public class DiscountDetailsActivity$$ViewBinder<T extends com.pelsanex.communitybiz.activity.DiscountDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that the view needing cleanup can be recorded on it as binding
    // proceeds; going through createUnbinder lets a subclass supply its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception that names this description if source has no view with
    // the id, so binding stops at the first missing id and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView checks that the found view fits the field's type, here ImageView, and reports the
    // field by name when it does not.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept on the unbinder because this is the only view that is given a listener, and unbind has
    // to clear that listener.
    unbinder.titleBackView = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // quick double tap on the back arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound without listeners, but each must still exist in source; the
    // local view variable is reused, so only the target fields keep these references.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.bt_reply, "field 'btReply'");
    target.btReply = finder.castView(view, R.id.bt_reply, "field 'btReply'");
    view = finder.findRequiredView(source, R.id.tv_order_num_desc, "field 'tvOrderNumDesc'");
    target.tvOrderNumDesc = finder.castView(view, R.id.tv_order_num_desc, "field 'tvOrderNumDesc'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.rl_order_num_desc, "field 'rlOrderNumDesc'");
    target.rlOrderNumDesc = finder.castView(view, R.id.rl_order_num_desc, "field 'rlOrderNumDesc'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ll_customer_desc, "field 'llCustomerDesc'");
    target.llCustomerDesc = finder.castView(view, R.id.ll_customer_desc, "field 'llCustomerDesc'");
    view = finder.findRequiredView(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'");
    target.tvConsumeAmount = finder.castView(view, R.id.tv_consume_amount, "field 'tvConsumeAmount'");
    view = finder.findRequiredView(source, R.id.tv_actual_amount, "field 'tvActualAmount'");
    target.tvActualAmount = finder.castView(view, R.id.tv_actual_amount, "field 'tvActualAmount'");
    view = finder.findRequiredView(source, R.id.ll_order_details, "field 'llOrderDetails'");
    target.llOrderDetails = finder.castView(view, R.id.ll_order_details, "field 'llOrderDetails'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_eva_content, "field 'tvEvaContent'");
    target.tvEvaContent = finder.castView(view, R.id.tv_eva_content, "field 'tvEvaContent'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_eva_time, "field 'tvEvaTime'");
    target.tvEvaTime = finder.castView(view, R.id.tv_eva_time, "field 'tvEvaTime'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'tvReplyTime'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation'");
    target.llEvaluation = finder.castView(view, R.id.ll_evaluation, "field 'llEvaluation'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    // Reached only after all 27 fields are set; if any lookup or cast above fails, the exception
    // propagates and no unbinder is returned.
    return unbinder;
  }

  /**
   * Factory hook for the unbinder; the raw new InnerUnbinder(target) is returned as
   * InnerUnbinder<T> through an unchecked conversion.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind. The target field doubles as the already-unbound flag,
   * since it becomes null after the first unbind.
   */
  protected static class InnerUnbinder<T extends com.pelsanex.communitybiz.activity.DiscountDetailsActivity> implements Unbinder {
    private T target;

    /**
     * Set by bind right after the unbinder is created; unbind relies on it being non-null.
     */
    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are reset, so the unbinder drops its reference to the activity
      // and the guard above trips on any later call.
      target = null;
    }

    /**
     * Overridable step that does the actual clearing; the public final unbind wraps it with the
     * once-only guard.
     */
    protected void unbind(T target) {
      // The listener is removed before the fields are nulled so the title_back view no longer
      // calls into the activity; the fields are then cleared in the same order bind set them.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.btReply = null;
      target.tvOrderNumDesc = null;
      target.tvOrderNum = null;
      target.tvOrderStatus = null;
      target.rlOrderNumDesc = null;
      target.tvOrderTime = null;
      target.tvCustomerName = null;
      target.tvPhone = null;
      target.llCustomerDesc = null;
      target.tvConsumeAmount = null;
      target.tvActualAmount = null;
      target.llOrderDetails = null;
      target.ivHead = null;
      target.tvMobile = null;
      target.rbStar = null;
      target.tvEvaContent = null;
      target.gvPhoto = null;
      target.tvEvaTime = null;
      target.tvReplyContent = null;
      target.tvReplyTime = null;
      target.llReply = null;
      target.refreshLayout = null;
      target.llEvaluation = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
