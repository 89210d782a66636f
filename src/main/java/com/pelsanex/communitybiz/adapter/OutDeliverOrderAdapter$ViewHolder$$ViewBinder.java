/*
 * Connects the fourteen view fields of an OutDeliverOrderAdapter.ViewHolder to their layout ids
 * through ButterKnife's Finder, and returns an Unbinder that clears them again. bind wraps the
 * target in an InnerUnbinder first. It then looks up a required view under source for each field
 * and casts it to that field's type. InnerUnbinder.unbind later sets the same fourteen fields to
 * null and refuses a second call. The field lists in bind and in InnerUnbinder.unbind must stay in
 * step with the holder's @BindView fields.
 */
package com.pelsanex.communitybiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class OutDeliverOrderAdapter$ViewHolder$$ViewBinder<T extends OutDeliverOrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder captures the target before any lookup; if a required view is missing, the
    // lookup throws and this unbinder is never returned.
    Unbinder unbinder = createUnbinder(target);

    View view;
    // The quoted description only names the field in the error raised when the id is not found
    // under source.
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    // castView gives the view the declared type of the field, so a layout view of another class
    // fails here at bind time rather than later in the adapter.
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_song_time, "field 'tvSongTime'");
    target.tvSongTime = finder.castView(view, R.id.tv_song_time, "field 'tvSongTime'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    target.tvCustomerPhone = finder.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'tvOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_notes, "field 'tvNotes'");
    target.tvNotes = finder.castView(view, R.id.tv_notes, "field 'tvNotes'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.iv_pay_type, "field 'ivPayType'");
    target.ivPayType = finder.castView(view, R.id.iv_pay_type, "field 'ivPayType'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OutDeliverOrderAdapter.ViewHolder> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned; a field added to bind but not here keeps its view
     * after unbinding.
     */
    protected void unbind(T target) {
      target.tvOrderNum = null;
      target.tvOrderStatus = null;
      target.tvOrderTime = null;
      target.tvSongTime = null;
      target.tvCustomerName = null;
      target.tvOrderType = null;
      target.tvCustomerPhone = null;
      target.ivCall = null;
      target.tvOrderAddress = null;
      target.tvDistance = null;
      target.tvNotes = null;
      target.tvReply = null;
      target.tvCancel = null;
      target.ivPayType = null;
    }
  }
}
