/*
 * Binds the three TextViews of MoneyDetailsAdapter.ViewHolder by id from a source view and returns
 * an unbinder that nulls them again. A missing id makes the lookup throw, and the unbinder works
 * only once.
 */
package com.pelsanex.communitybiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class MoneyDetailsAdapter$ViewHolder$$ViewBinder<T extends MoneyDetailsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_money_time, "field 'tvMoneyTime'");
    target.tvMoneyTime = finder.castView(view, R.id.tv_money_time, "field 'tvMoneyTime'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    return unbinder;
  }

  /**
   * bind calls this before assigning fields, and a subclass can override it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MoneyDetailsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target makes a second unbind throw IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.tvType = null;
      target.tvMoneyTime = null;
      target.tvAmount = null;
    }
  }
}
