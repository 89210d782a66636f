/*
 * Fills the view fields of a GroupManagerAdapter.ViewHolder from a row layout and hands back an
 * object that can later clear them. The holder's constructor calls ButterKnife.bind, which
 * resolves to this binder's bind method. For each field, bind looks up the view by id in source,
 * casts it to the field's type and stores it. It then returns an InnerUnbinder that keeps the
 * holder until unbind() nulls every one of those fields. Any field added to the holder needs a
 * matching line both in bind and in InnerUnbinder.unbind(T).
 */
package com.pelsanex.communitybiz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class GroupManagerAdapter$ViewHolder$$ViewBinder<T extends GroupManagerAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each required lookup fails at once if the layout lacks the id, and the quoted field name goes
   * into the error message. So one missing view stops the binding and no unbinder is returned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first through an overridable factory, so a subclass can swap in its own
    // type before any field is filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.iv_group_photo, "field 'ivGroupPhoto'");
    target.ivGroupPhoto = finder.castView(view, R.id.iv_group_photo, "field 'ivGroupPhoto'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_actual_price, "field 'tvActualPrice'");
    target.tvActualPrice = finder.castView(view, R.id.tv_actual_price, "field 'tvActualPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_sales_num, "field 'tvSalesNum'");
    target.tvSalesNum = finder.castView(view, R.id.tv_sales_num, "field 'tvSalesNum'");
    view = finder.findRequiredView(source, R.id.ll_group_desc, "field 'llGroupDesc'");
    target.llGroupDesc = finder.castView(view, R.id.ll_group_desc, "field 'llGroupDesc'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne and lineTwo are declared as plain View, so the found view is assigned as it is and
    // needs no castView step.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.tv_shelve_btn, "field 'tvShelveBtn'");
    target.tvShelveBtn = finder.castView(view, R.id.tv_shelve_btn, "field 'tvShelveBtn'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.ll_type_desc, "field 'llTypeDesc'");
    target.llTypeDesc = finder.castView(view, R.id.ll_type_desc, "field 'llTypeDesc'");
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineTwo = view;
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
    return unbinder;
  }

  /**
   * This is a protected hook: a subclass binder may return an InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * It holds the bound holder until unbind(). A null target marks that the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends GroupManagerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This method is final, so the guard always runs. A second call finds target null and throws
     * instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared first, and only then is the holder reference dropped. After that,
      // any further call hits the guard above.
      unbind(target);
      target = null;
    }

    /**
     * This nulls the same 18 fields that bind assigned, in the same order. A subclass can override
     * it to clear more, but should still call this version.
     */
    protected void unbind(T target) {
      target.checkbox = null;
      target.ivGroupPhoto = null;
      target.tvProductName = null;
      target.tvActualPrice = null;
      target.tvPrice = null;
      target.tvStock = null;
      target.tvSalesNum = null;
      target.llGroupDesc = null;
      target.lineOne = null;
      target.tvShelveBtn = null;
      target.tvCreateTime = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      target.llTypeDesc = null;
      target.lineTwo = null;
      target.tvOne = null;
      target.tvTwo = null;
      target.tvThree = null;
    }
  }
}
