/*
 * Wires the views of the AddOutDeliverProductActivity layout into the activity's fields and routes
 * their clicks back to it. bind looks up each required view by its R.id, casts it to the field's
 * type and assigns it. For the six clickable views (back, add photo, product select, on-sale
 * toggle, right title action, sale type) it also records the view on the InnerUnbinder and
 * attaches a debouncing listener that calls the activity's onClick. The returned InnerUnbinder
 * holds those view references until its unbind, allowed only once, detaches the listeners and
 * nulls every field that bind set.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class AddOutDeliverProductActivity$$ViewBinder<T extends AddOutDeliverProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound; createUnbinder is
    // protected so a subclass can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, quoting the description string, when source has no view with this
    // id. A layout missing any of these views therefore aborts binding instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept so unbind can remove this listener later; this field is the unbinder's only reference
    // to the view.
    unbinder.view2131624173 = view;
    // Clicks arrive through doClick. The debouncing base class drops clicks that come in quick
    // succession, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
    unbinder.view2131624066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
    target.etProductName = finder.castView(view, R.id.et_product_name, "field 'etProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.rl_product_select, "field 'rlProductSelect' and method 'onClick'");
    target.rlProductSelect = finder.castView(view, R.id.rl_product_select, "field 'rlProductSelect'");
    unbinder.view2131624068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The on-sale toggle is both assigned and wired to onClick like the other clickable views;
    // castView fails if the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.tb_onsale_select, "field 'tbOnsaleSelect' and method 'onClick'");
    target.tbOnsaleSelect = finder.castView(view, R.id.tb_onsale_select, "field 'tbOnsaleSelect'");
    unbinder.view2131624070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain input fields are only assigned. They get no listener and no unbinder field, so unbind
    // just nulls them.
    view = finder.findRequiredView(source, R.id.et_ku_cun, "field 'etKuCun'");
    target.etKuCun = finder.castView(view, R.id.et_ku_cun, "field 'etKuCun'");
    view = finder.findRequiredView(source, R.id.et_line_num, "field 'etLineNum'");
    target.etLineNum = finder.castView(view, R.id.et_line_num, "field 'etLineNum'");
    view = finder.findRequiredView(source, R.id.et_sale_price, "field 'etSalePrice'");
    target.etSalePrice = finder.castView(view, R.id.et_sale_price, "field 'etSalePrice'");
    view = finder.findRequiredView(source, R.id.et_group_price, "field 'etGroupPrice'");
    target.etGroupPrice = finder.castView(view, R.id.et_group_price, "field 'etGroupPrice'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.view2131624175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
    target.etInfo = finder.castView(view, R.id.et_info, "field 'etInfo'");
    view = finder.findRequiredView(source, R.id.ll_ku, "field 'llKu'");
    target.llKu = finder.castView(view, R.id.ll_ku, "field 'llKu'");
    view = finder.findRequiredView(source, R.id.tv_sale_type, "field 'tvSaleType'");
    target.tvSaleType = finder.castView(view, R.id.tv_sale_type, "field 'tvSaleType'");
    view = finder.findRequiredView(source, R.id.ll_sale_type, "field 'llSaleType' and method 'onClick'");
    target.llSaleType = finder.castView(view, R.id.ll_sale_type, "field 'llSaleType'");
    unbinder.view2131624076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this and calls unbind once the activity's views are no longer needed.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends AddOutDeliverProductActivity> implements Unbinder {
    private T target;

    View view2131624173;

    View view2131624066;

    View view2131624068;

    View view2131624070;

    View view2131624175;

    View view2131624076;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the first unbind, so a
      // second call throws instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind's order: it removes the listeners from the stored views and nulls each field.
     * Afterwards the views hold no listener pointing at the activity, and the activity holds no
     * views.
     */
    protected void unbind(final T target) {
      view2131624173.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      view2131624066.setOnClickListener(null);
      target.ivAddPhoto = null;
      target.etProductName = null;
      target.tvProductName = null;
      view2131624068.setOnClickListener(null);
      target.rlProductSelect = null;
      view2131624070.setOnClickListener(null);
      target.tbOnsaleSelect = null;
      target.etKuCun = null;
      target.etLineNum = null;
      target.etSalePrice = null;
      target.etGroupPrice = null;
      view2131624175.setOnClickListener(null);
      target.titleRight = null;
      target.etInfo = null;
      target.llKu = null;
      target.tvSaleType = null;
      view2131624076.setOnClickListener(null);
      target.llSaleType = null;
    }
  }
}
