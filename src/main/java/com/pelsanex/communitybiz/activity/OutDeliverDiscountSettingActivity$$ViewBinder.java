/*
 * Wires the settings screen's views into the activity's fields after its layout is set, in
 * ButterKnife's generated-binder form. bind looks up each view by id, casts it to the field's
 * declared type and stores it on the target. It also attaches debounced click listeners to the
 * back arrow and the save button, and both forward to the target's single onClick. It returns an
 * InnerUnbinder that keeps those two clickable views, so unbind can detach their listeners and
 * then null every bound field; a second unbind call fails.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;

public class OutDeliverDiscountSettingActivity$$ViewBinder<T extends com.pelsanex.communitybiz.activity.OutDeliverDiscountSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text names both the field and the click method because this one id feeds
    // both bindings.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept on the unbinder so unbind can remove the click listener from this exact view.
    unbinder.titleBackView = view;
    // Debounced so a quick double tap reaches onClick once; the clicked view is passed on so
    // onClick can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tb_online_pay_select, "field 'tbOnlinePaySelect'");
    target.tbOnlinePaySelect = (ToggleButton) finder.castView(view, R.id.tb_online_pay_select, "field 'tbOnlinePaySelect'");
    view = finder.findRequiredView(source, R.id.tb_arrive_pei_select, "field 'tbArrivePeiSelect'");
    target.tbArrivePeiSelect = (ToggleButton) finder.castView(view, R.id.tb_arrive_pei_select, "field 'tbArrivePeiSelect'");
    view = finder.findRequiredView(source, R.id.tb_take_select, "field 'tbTakeSelect'");
    target.tbTakeSelect = (ToggleButton) finder.castView(view, R.id.tb_take_select, "field 'tbTakeSelect'");
    view = finder.findRequiredView(source, R.id.et_abstract, "field 'etAbstract'");
    target.etAbstract = (EditText) finder.castView(view, R.id.et_abstract, "field 'etAbstract'");
    view = finder.findRequiredView(source, R.id.iv_abstract, "field 'ivAbstract'");
    target.ivAbstract = (ImageView) finder.castView(view, R.id.iv_abstract, "field 'ivAbstract'");
    view = finder.findRequiredView(source, R.id.tb_first_select, "field 'tbFirstSelect'");
    target.tbFirstSelect = (ToggleButton) finder.castView(view, R.id.tb_first_select, "field 'tbFirstSelect'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
    target.llOne = (LinearLayout) finder.castView(view, R.id.ll_one, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd'");
    target.btAdd = (Button) finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view = finder.findRequiredView(source, R.id.discount_lay, "field 'discountLay'");
    target.discountLay = (LinearLayout) finder.castView(view, R.id.discount_lay, "field 'discountLay'");
    // The second and last view with a click binding; it shares onClick with the back arrow.
    view = finder.findRequiredView(source, R.id.bt_repair, "field 'btRepair' and method 'onClick'");
    target.btRepair = (Button) finder.castView(view, R.id.bt_repair, "field 'btRepair'");
    unbinder.btRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = (AVLoadingIndicatorView) finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelsanex.communitybiz.activity.OutDeliverDiscountSettingActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as released.
     */
    private T target;

    View titleBackView;

    View btRepairView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the two listeners recorded during bind and nulls every field bind assigned, so the
     * activity no longer holds these views.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tbOnlinePaySelect = null;
      target.tbArrivePeiSelect = null;
      target.tbTakeSelect = null;
      target.etAbstract = null;
      target.ivAbstract = null;
      target.tbFirstSelect = null;
      target.llOne = null;
      target.btAdd = null;
      target.discountLay = null;
      btRepairView.setOnClickListener(null);
      target.btRepair = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
