/*
 * Looks up each view the activity needs in a source object and stores it in a matching field on
 * the activity, so `bind` has to run before any of those fields are read. Two of the views,
 * `title_back` and `iv_print`, also get a click listener that forwards taps to the activity's
 * `onClick`. `bind` returns an `InnerUnbinder` that keeps those two views, so it can later detach
 * their listeners and null every field it set. That unbinder works only once, and a second
 * `unbind` throws.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

/**
 * Fills every bound field on one activity instance per `bind` call. The type bound `T extends
 * OutDeliverOrderDetailsActivity` lets subclasses of the activity reuse the same binder.
 */
public class OutDeliverOrderDetailsActivity$$ViewBinder<T extends OutDeliverOrderDetailsActivity> implements ViewBinder<T> {
  /**
   * Walks the views in a fixed order, finding and then casting each one. The first view that is
   * missing or of the wrong type aborts the call with an exception, leaving the fields before it
   * set and the ones after it untouched.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup because the views that get listeners are recorded on
    // it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local variable is reused for every lookup; only its current value matters at each step.
    View view;
    // Butter Knife's `findRequiredView` throws `IllegalStateException` when the id is absent, and
    // puts this description string in the message. That is why it names both the field and the
    // `onClick` method that depend on this view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The raw view is kept on the unbinder so its listener can still be removed after
    // `target.titleBack` has been nulled.
    unbinder.titleBackView = view;
    // Butter Knife's `DebouncingOnClickListener` drops repeat taps that arrive before it
    // re-enables itself, so a fast double tap on back reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity's single `onClick` must tell back and
        // print apart by the view it receives.
        target.onClick(p0);
      }
    });
    // Views with no listener are only assigned to the target and are not stored on the unbinder;
    // unbinding them just nulls the field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_right_corner, "field 'ivRightCorner'");
    target.ivRightCorner = finder.castView(view, R.id.iv_right_corner, "field 'ivRightCorner'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_out_order_status, "field 'tvOutOrderStatus'");
    target.tvOutOrderStatus = finder.castView(view, R.id.tv_out_order_status, "field 'tvOutOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_out_order_time, "field 'tvOutOrderTime'");
    target.tvOutOrderTime = finder.castView(view, R.id.tv_out_order_time, "field 'tvOutOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_song_time, "field 'tvSongTime'");
    target.tvSongTime = finder.castView(view, R.id.tv_song_time, "field 'tvSongTime'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    target.tvCustomerPhone = finder.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.tv_notes, "field 'tvNotes'");
    target.tvNotes = finder.castView(view, R.id.tv_notes, "field 'tvNotes'");
    // Each pair of calls follows the same rule: `castView` casts to the field's declared type and
    // reports the field name if the layout holds a different view class.
    view = finder.findRequiredView(source, R.id.ll_no_scroll_list_view, "field 'llNoScrollListView'");
    target.llNoScrollListView = finder.castView(view, R.id.ll_no_scroll_list_view, "field 'llNoScrollListView'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.tv_actual_amount, "field 'tvActualAmount'");
    target.tvActualAmount = finder.castView(view, R.id.tv_actual_amount, "field 'tvActualAmount'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_code_status, "field 'tvCodeStatus'");
    target.tvCodeStatus = finder.castView(view, R.id.tv_code_status, "field 'tvCodeStatus'");
    view = finder.findRequiredView(source, R.id.lv_status, "field 'lvStatus'");
    target.lvStatus = finder.castView(view, R.id.lv_status, "field 'lvStatus'");
    // If any of these ids is missing from the layout the activity was inflated with, the whole
    // bind fails here rather than leaving a null field to crash later.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.tv_first_order_discount, "field 'tvFirstOrderDiscount'");
    target.tvFirstOrderDiscount = finder.castView(view, R.id.tv_first_order_discount, "field 'tvFirstOrderDiscount'");
    view = finder.findRequiredView(source, R.id.rl_first_discount, "field 'rlFirstDiscount'");
    target.rlFirstDiscount = finder.castView(view, R.id.rl_first_discount, "field 'rlFirstDiscount'");
    view = finder.findRequiredView(source, R.id.tv_man_jian_discount, "field 'tvManJianDiscount'");
    target.tvManJianDiscount = finder.castView(view, R.id.tv_man_jian_discount, "field 'tvManJianDiscount'");
    view = finder.findRequiredView(source, R.id.rl_man_jian_discount, "field 'rlManJianDiscount'");
    target.rlManJianDiscount = finder.castView(view, R.id.rl_man_jian_discount, "field 'rlManJianDiscount'");
    view = finder.findRequiredView(source, R.id.tv_red_page_discount, "field 'tvRedPageDiscount'");
    target.tvRedPageDiscount = finder.castView(view, R.id.tv_red_page_discount, "field 'tvRedPageDiscount'");
    view = finder.findRequiredView(source, R.id.rl_red_page_discount, "field 'rlRedPageDiscount'");
    target.rlRedPageDiscount = finder.castView(view, R.id.rl_red_page_discount, "field 'rlRedPageDiscount'");
    view = finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
    target.tvPackagePrice = finder.castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
    view = finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
    target.llPackagePrice = finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
    view = finder.findRequiredView(source, R.id.tv_pei_amount, "field 'tvPeiAmount'");
    target.tvPeiAmount = finder.castView(view, R.id.tv_pei_amount, "field 'tvPeiAmount'");
    view = finder.findRequiredView(source, R.id.ll_pei_amount, "field 'llPeiAmount'");
    target.llPeiAmount = finder.castView(view, R.id.ll_pei_amount, "field 'llPeiAmount'");
    view = finder.findRequiredView(source, R.id.tv_song_type, "field 'tvSongType'");
    target.tvSongType = finder.castView(view, R.id.tv_song_type, "field 'tvSongType'");
    view = finder.findRequiredView(source, R.id.ll_staff_info, "field 'llStaffInfo'");
    target.llStaffInfo = finder.castView(view, R.id.ll_staff_info, "field 'llStaffInfo'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    // The ids `message` and `body` are looked up like any other id.
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.body, "field 'body'");
    target.body = finder.castView(view, R.id.body, "field 'body'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_staff_location, "field 'ivStaffLocation'");
    target.ivStaffLocation = finder.castView(view, R.id.iv_staff_location, "field 'ivStaffLocation'");
    view = finder.findRequiredView(source, R.id.iv_staff_phone, "field 'ivStaffPhone'");
    target.ivStaffPhone = finder.castView(view, R.id.iv_staff_phone, "field 'ivStaffPhone'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
    // Like every other id in this method, `fu` and `wei` must be present in the layout or the bind
    // fails.
    view = finder.findRequiredView(source, R.id.fu, "field 'fu'");
    target.fu = finder.castView(view, R.id.fu, "field 'fu'");
    view = finder.findRequiredView(source, R.id.wei, "field 'wei'");
    target.wei = finder.castView(view, R.id.wei, "field 'wei'");
    view = finder.findRequiredView(source, R.id.pei_time, "field 'peiTime'");
    target.peiTime = finder.castView(view, R.id.pei_time, "field 'peiTime'");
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
    view = finder.findRequiredView(source, R.id.ll_comment_desc, "field 'llCommentDesc'");
    target.llCommentDesc = finder.castView(view, R.id.ll_comment_desc, "field 'llCommentDesc'");
    // The print view is the second and last view given a listener, and like `title_back` its
    // description mentions `onClick` as well as the field.
    view = finder.findRequiredView(source, R.id.iv_print, "field 'iv_print' and method 'onClick'");
    target.iv_print = finder.castView(view, R.id.iv_print, "field 'iv_print'");
    // Stored for the same reason as `titleBackView`, so `unbind` can clear this listener.
    unbinder.ivPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tap events from the print icon share the same `onClick` entry point as the back view.
        target.onClick(p0);
      }
    });
    // The caller must keep this object and call `unbind` on it to release the views.
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own `InnerUnbinder` subclass and
   * extend cleanup by overriding `unbind(T)`.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity until `unbind` runs, plus the two views whose listeners it must detach.
   * Views that only went into fields need no slot here.
   */
  protected static class InnerUnbinder<T extends OutDeliverOrderDetailsActivity> implements Unbinder {
    /**
     * A null value means this unbinder has already run. The public `unbind` checks it to refuse a
     * second call.
     */
    private T target;

    /**
     * Set during `bind`; `unbind(T)` dereferences it without a null check and relies on `bind`
     * having assigned it.
     */
    View titleBackView;

    /**
     * Set together with its listener near the end of `bind`.
     */
    View ivPrintView;

    /**
     * Only receives the target; the two view slots stay null until `bind` fills them.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Marked final so subclasses cannot skip the guard and clearing steps. They hook into the
     * cleanup through `unbind(T)` instead.
     */
    @Override
    public final void unbind() {
      // A second call, or a call after a subclass cleared `target`, fails here instead of nulling
      // fields on an activity that may already be rebound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleanup runs while `target` is still set, and only then is the reference dropped.
      // Reversing the two steps would pass null to `unbind(T)`.
      unbind(target);
      // Dropping the activity reference stops this unbinder from keeping the activity reachable
      // once cleanup is done.
      target = null;
    }

    /**
     * Clears the same fields in the same order that `bind` set them. Each listener is removed just
     * before its field is nulled, using the view stored on this unbinder.
     */
    protected void unbind(T target) {
      // Detaching the listener stops the anonymous class, which captures `target`, from keeping
      // the activity reachable through the view.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.ivRightCorner = null;
      target.tvBottom = null;
      target.tvOrderNum = null;
      target.tvOutOrderStatus = null;
      target.tvOutOrderTime = null;
      target.tvOrderType = null;
      target.tvSongTime = null;
      target.tvCustomerName = null;
      target.tvCustomerPhone = null;
      target.ivCall = null;
      target.tvAddress = null;
      target.ivLocation = null;
      target.tvNotes = null;
      target.llNoScrollListView = null;
      target.tvTotalAmount = null;
      target.tvActualAmount = null;
      target.tvCode = null;
      target.tvCodeStatus = null;
      target.lvStatus = null;
      target.refreshLayout = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.tvFirstOrderDiscount = null;
      target.rlFirstDiscount = null;
      target.tvManJianDiscount = null;
      target.rlManJianDiscount = null;
      target.tvRedPageDiscount = null;
      target.rlRedPageDiscount = null;
      target.tvPackagePrice = null;
      target.llPackagePrice = null;
      target.tvPeiAmount = null;
      target.llPeiAmount = null;
      target.tvSongType = null;
      target.llStaffInfo = null;
      target.llCode = null;
      target.message = null;
      target.body = null;
      target.titleRight = null;
      target.tvName = null;
      target.ivStaffLocation = null;
      target.ivStaffPhone = null;
      target.ivHead = null;
      target.tvMobile = null;
      // Nulling these fields only drops the activity's references; the views themselves stay in
      // whatever hierarchy holds them.
      target.rbAll = null;
      target.fu = null;
      target.wei = null;
      target.peiTime = null;
      target.tvEvaContent = null;
      target.gvPhoto = null;
      target.tvEvaTime = null;
      target.tvReplyContent = null;
      target.tvReplyTime = null;
      target.llReply = null;
      target.llCommentDesc = null;
      // This uses the stored view rather than `target.iv_print`, because the field could have been
      // reassigned after `bind`.
      ivPrintView.setOnClickListener(null);
      target.iv_print = null;
    }
  }
}
