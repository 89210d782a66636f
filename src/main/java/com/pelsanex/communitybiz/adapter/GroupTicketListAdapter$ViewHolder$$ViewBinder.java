/*
 * Finds the five views of GroupTicketListAdapter.ViewHolder by id in a source view, converts each
 * one and assigns it to the matching holder field. It then returns an unbinder that nulls those
 * fields again. Each lookup throws when its id is absent, so the inflated layout must hold all
 * five ids, and the unbinder can be called only once.
 */
package com.pelsanex.communitybiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class GroupTicketListAdapter$ViewHolder$$ViewBinder<T extends GroupTicketListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_ticket, "field 'ivTicket'");
    target.ivTicket = finder.castView(view, R.id.iv_ticket, "field 'ivTicket'");
    view = finder.findRequiredView(source, R.id.tv_tick_code, "field 'tvTickCode'");
    target.tvTickCode = finder.castView(view, R.id.tv_tick_code, "field 'tvTickCode'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_ticket_name, "field 'tvTicketName'");
    target.tvTicketName = finder.castView(view, R.id.tv_ticket_name, "field 'tvTicketName'");
    view = finder.findRequiredView(source, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    target.tvTicketMoney = finder.castView(view, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    return unbinder;
  }

  /**
   * bind calls this first, and a subclass can override it to supply a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupTicketListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target means the bindings were already cleared, so a second call throws
     * IllegalStateException instead of resetting the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets exactly the five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.ivTicket = null;
      target.tvTickCode = null;
      target.tvTime = null;
      target.tvTicketName = null;
      target.tvTicketMoney = null;
    }
  }
}
