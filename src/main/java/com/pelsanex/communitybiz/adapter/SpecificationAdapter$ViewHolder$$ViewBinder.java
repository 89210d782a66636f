/*
 * Looks up the eight views of one specification row by id inside the given source and stores each
 * one in the matching ViewHolder field. It then returns an Unbinder that nulls those same fields.
 * bind must run before the holder's fields are read. The returned Unbinder clears them once, and a
 * second unbind call throws.
 */
package com.pelsanex.communitybiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class SpecificationAdapter$ViewHolder$$ViewBinder<T extends SpecificationAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only holds the target at this point. If any later lookup throws, bind exits and
    // this unbinder is never returned.
    InnerUnbinder<T> binder = createUnbinder(target);
    View view;
    // Each pair finds the view by id and casts it to the field's declared type. The quoted field
    // name is used only in the error message when the view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_group_photo, "field 'ivGroupPhoto'");
    target.ivGroupPhoto = finder.castView(view, R.id.iv_group_photo, "field 'ivGroupPhoto'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_actual_price, "field 'tvActualPrice'");
    target.tvActualPrice = finder.castView(view, R.id.tv_actual_price, "field 'tvActualPrice'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_sales_num, "field 'tvSalesNum'");
    target.tvSalesNum = finder.castView(view, R.id.tv_sales_num, "field 'tvSalesNum'");
    view = finder.findRequiredView(source, R.id.ll_group_desc, "field 'llGroupDesc'");
    target.llGroupDesc = finder.castView(view, R.id.ll_group_desc, "field 'llGroupDesc'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    return binder;
  }

  /**
   * This factory method is overridable, so a subclass can return its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound holder until unbind. A null target doubles as the already-cleared marker.
   */
  protected static class InnerUnbinder<T extends SpecificationAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call is rejected here instead
      // of clearing the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned. This list must stay in step with bind whenever a view
     * is added or removed.
     */
    protected void unbind(T target) {
      target.ivGroupPhoto = null;
      target.tvProductName = null;
      target.tvActualPrice = null;
      target.tvStock = null;
      target.tvSalesNum = null;
      target.llGroupDesc = null;
      target.tvOne = null;
      target.tvTwo = null;
    }
  }
}
