/*
 * Looks up each of the seven views that GroupOrderAdapter.ViewHolder needs in a source view by id,
 * converts it to the field's type and stores it in the holder. It then returns an unbinder that
 * later sets those same fields back to null. bind must run before any holder field is read, and
 * the unbinder it returns can be used only once.
 */
package com.pelsanex.communitybiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class GroupOrderAdapter$ViewHolder$$ViewBinder<T extends GroupOrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, using the quoted field
    // description in its message, so the inflated row layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.iv_group_photo, "field 'ivGroupPhoto'");
    target.ivGroupPhoto = finder.castView(view, R.id.iv_group_photo, "field 'ivGroupPhoto'");
    view = finder.findRequiredView(source, R.id.tv_group_product_name, "field 'tvGroupProductName'");
    target.tvGroupProductName = finder.castView(view, R.id.tv_group_product_name, "field 'tvGroupProductName'");
    view = finder.findRequiredView(source, R.id.tv_group_num, "field 'tvGroupNum'");
    target.tvGroupNum = finder.castView(view, R.id.tv_group_num, "field 'tvGroupNum'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    return unbinder;
  }

  /**
   * bind calls this before assigning any field, and a subclass can override it to return its own
   * unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupOrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after the reset makes a second call throw IllegalStateException, so
     * each unbinder works exactly once.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same seven fields that bind filled, so the holder stops referencing the row's
     * views.
     */
    protected void unbind(T target) {
      target.tvOrderNum = null;
      target.tvOrderStatus = null;
      target.ivGroupPhoto = null;
      target.tvGroupProductName = null;
      target.tvGroupNum = null;
      target.tvAmount = null;
      target.tvReply = null;
    }
  }
}
