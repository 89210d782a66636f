/*
 * Binds every view field of a GroupOrderDetailsActivity from its layout and routes the back and
 * bottom views' clicks to the activity's onClick. bind looks up each id through the Finder, casts
 * the view into the matching target field, and keeps the two clickable views on an InnerUnbinder.
 * It returns that InnerUnbinder, which later removes the two listeners and nulls every field.
 * unbind is meant to run once after bind; a second call throws.
 */
package com.pelsanex.communitybiz.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.widget.NoScrollGridView;

public class GroupOrderDetailsActivity$$ViewBinder<T extends GroupOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable views can be recorded on it as
    // they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error Butter Knife raises when this id is not found in
    // the source.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView converts the view to the field's declared type; a type mismatch fails with an error
    // naming the field.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept only so unbind can detach the click listener from this exact view later.
    unbinder.titleBackView = view;
    // The debouncing listener ignores repeated clicks that arrive before the main thread
    // re-enables clicking, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick, which must tell them apart by view id.
        target.onClick(p0);
      }
    });
    // No listener is attached here, so the unbinder keeps no View reference for this field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
    unbinder.tvBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_effective_time, "field 'tvEffectiveTime'");
    target.tvEffectiveTime = finder.castView(view, R.id.tv_effective_time, "field 'tvEffectiveTime'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    target.tvCustomerPhone = finder.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    view = finder.findRequiredView(source, R.id.iv_group_photo, "field 'ivGroupPhoto'");
    target.ivGroupPhoto = finder.castView(view, R.id.iv_group_photo, "field 'ivGroupPhoto'");
    view = finder.findRequiredView(source, R.id.tv_group_product_name, "field 'tvGroupProductName'");
    target.tvGroupProductName = finder.castView(view, R.id.tv_group_product_name, "field 'tvGroupProductName'");
    view = finder.findRequiredView(source, R.id.tv_group_num, "field 'tvGroupNum'");
    target.tvGroupNum = finder.castView(view, R.id.tv_group_num, "field 'tvGroupNum'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_ticket_status, "field 'tvTicketStatus'");
    target.tvTicketStatus = finder.castView(view, R.id.tv_ticket_status, "field 'tvTicketStatus'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_ticket_code, "field 'tvTicketCode'");
    target.tvTicketCode = finder.castView(view, R.id.tv_ticket_code, "field 'tvTicketCode'");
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
    // The refresh layout, loading indicator and loading frame are bound like the plain text views,
    // with no listeners.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'tvReplyTime'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.ll_ticket_code, "field 'llTicketCode'");
    target.llTicketCode = finder.castView(view, R.id.ll_ticket_code, "field 'llTicketCode'");
    // The returned unbinder holds the target until unbind is called on it.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two views that received click listeners, which is what it needs to
   * reverse bind.
   */
  protected static class InnerUnbinder<T extends GroupOrderDetailsActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private T target;

    /**
     * Package-visible so bind can assign it directly; it stays set after unbind because only
     * target is cleared.
     */
    View titleBackView;

    View tvBottomView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared first, and only then is the target reference dropped.
      unbind(target);
      target = null;
    }

    /**
     * Only the back and bottom views have listeners to detach; every other bound field is simply
     * set to null.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      tvBottomView.setOnClickListener(null);
      target.tvBottom = null;
      target.tvOrderNum = null;
      target.tvStatus = null;
      target.tvOrderTime = null;
      target.tvEffectiveTime = null;
      target.tvCustomerName = null;
      target.tvCustomerPhone = null;
      target.ivGroupPhoto = null;
      target.tvGroupProductName = null;
      target.tvGroupNum = null;
      target.tvAmount = null;
      target.tvTicketStatus = null;
      target.tvNum = null;
      target.tvTicketCode = null;
      target.ivHead = null;
      target.tvMobile = null;
      target.rbStar = null;
      target.tvEvaContent = null;
      target.gvPhoto = null;
      target.tvEvaTime = null;
      target.refreshLayout = null;
      target.ivCall = null;
      target.llComment = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.tvReplyContent = null;
      target.tvReplyTime = null;
      target.llReply = null;
      target.llTicketCode = null;
    }
  }
}
