/*
 * Links DiscountSettingActivity's annotated view fields to the views in its content layout and
 * later undoes that link. bind finds each id through the Finder, casts it and stores it on the
 * target. For the back arrow and the save button it also sets a click listener that calls
 * target.onClick, and it keeps those two views in the unbinder. One call to the returned
 * InnerUnbinder's unbind detaches both listeners and nulls every bound field; a second call
 * throws.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;

/**
 * Its generic bound lets one binder serve DiscountSettingActivity and any subclass of it.
 */
public class DiscountSettingActivity$$ViewBinder<T extends DiscountSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that views given listeners can be recorded on
    // it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method in that error; castView does the same when the view has the wrong
    // class.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The listener passes the clicked view to the activity's onClick, which tells the back arrow
    // from the save button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_max_discount_amount, "field 'etMaxDiscountAmount'");
    target.etMaxDiscountAmount = finder.castView(view, R.id.et_max_discount_amount, "field 'etMaxDiscountAmount'");
    view = finder.findRequiredView(source, R.id.rb_one, "field 'rbOne'");
    target.rbOne = finder.castView(view, R.id.rb_one, "field 'rbOne'");
    view = finder.findRequiredView(source, R.id.rb_two, "field 'rbTwo'");
    target.rbTwo = finder.castView(view, R.id.rb_two, "field 'rbTwo'");
    view = finder.findRequiredView(source, R.id.et_discount_proportion, "field 'etDiscountProportion'");
    target.etDiscountProportion = finder.castView(view, R.id.et_discount_proportion, "field 'etDiscountProportion'");
    view = finder.findRequiredView(source, R.id.ll_type_discount, "field 'llTypeDiscount'");
    target.llTypeDiscount = finder.castView(view, R.id.ll_type_discount, "field 'llTypeDiscount'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view = finder.findRequiredView(source, R.id.discount_lay, "field 'discountLay'");
    target.discountLay = finder.castView(view, R.id.discount_lay, "field 'discountLay'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.bt_repair, "field 'btRepair' and method 'onClick'");
    target.btRepair = finder.castView(view, R.id.bt_repair, "field 'btRepair'");
    unbinder.btRepairView = view;
    // Same forwarding as the back arrow, so both ids share one onClick on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DiscountSettingActivity> implements Unbinder {
    /**
     * Set to null once unbound; this is what marks the bindings as cleared.
     */
    private T target;

    /**
     * Kept so that unbind can remove the click listener even after the target's field has been
     * nulled.
     */
    View titleBackView;

    View btRepairView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of repeating the teardown.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so the views no longer hold a callback
     * into the activity.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.etMaxDiscountAmount = null;
      target.rbOne = null;
      target.rbTwo = null;
      target.etDiscountProportion = null;
      target.llTypeDiscount = null;
      target.llOne = null;
      target.btAdd = null;
      target.discountLay = null;
      target.radioGroup = null;
      btRepairView.setOnClickListener(null);
      target.btRepair = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
