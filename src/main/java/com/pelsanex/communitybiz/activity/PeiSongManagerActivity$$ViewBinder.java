/*
 * Binds the delivery-settings screen's views into the activity's fields: the title bar, the two
 * price/distance inputs, the row container, the add and save buttons, and the loading overlay.
 * bind finds each required view in source, casts it into the target field, and wires the back icon
 * and save button to the activity's onClick. The add button is bound only as a field, because the
 * activity sets its own listener on it. The unbinder keeps the two clickable views so unbind can
 * detach their listeners before clearing the fields.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class PeiSongManagerActivity$$ViewBinder<T extends PeiSongManagerActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from source. The string names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // Repeated quick taps are debounced, so a double tap on back triggers finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_start_price, "field 'etStartPrice'");
    target.etStartPrice = finder.castView(view, R.id.et_start_price, "field 'etStartPrice'");
    view = finder.findRequiredView(source, R.id.et_pei_distance, "field 'etPeiDistance'");
    target.etPeiDistance = finder.castView(view, R.id.et_pei_distance, "field 'etPeiDistance'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    // No listener is attached here; btAdd's click behaviour comes from the activity's initData.
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view = finder.findRequiredView(source, R.id.deliver_lay, "field 'deliverLay'");
    target.deliverLay = finder.castView(view, R.id.deliver_lay, "field 'deliverLay'");
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    // Debouncing here matters because each save tap starts a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
   * Protected so a subclass binder can return a different InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PeiSongManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btKeepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws because target is set to null after the first unbind.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The stored titleBackView and btKeepView are used to remove listeners, since the target's
     * fields are nulled in the same pass.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.etStartPrice = null;
      target.etPeiDistance = null;
      target.llOne = null;
      target.btAdd = null;
      target.deliverLay = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
      target.ivLoading = null;
      target.flLoading = null;
    }
  }
}
