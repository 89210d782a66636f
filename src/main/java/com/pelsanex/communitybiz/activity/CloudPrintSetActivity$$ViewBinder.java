/*
 * Wires CloudPrintSetActivity's view fields to the views in its layout, and undoes that wiring
 * later. bind uses the Finder to look up each required view by id in the source and casts it into
 * the matching field of the target. For the four clickable views (back, right, add and sub), it
 * also sets a listener that forwards to target.onClick. Those four views are kept on the
 * InnerUnbinder as well, because unbind nulls the target's fields but still has to remove their
 * listeners. The first call to unbind clears everything, and a second call throws.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

/**
 * T only needs to extend CloudPrintSetActivity, so an instance of any subclass can be the target
 * of the same binding.
 */
public class CloudPrintSetActivity$$ViewBinder<T extends CloudPrintSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each clickable view follows the same order: find it, cast it into the field, save it on the
    // unbinder, then attach its listener. The quoted description names the field and method in the
    // error the Finder reports when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing wrapper filters rapid repeated taps before doClick runs, so the shared
    // onClick handler is not flooded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A display-only view gets a field only, with no listener and no slot on the unbinder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.printer_status, "field 'printerStatus'");
    target.printerStatus = finder.castView(view, R.id.printer_status, "field 'printerStatus'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_hao_num, "field 'etTerminalNum'");
    target.etTerminalNum = finder.castView(view, R.id.et_hao_num, "field 'etTerminalNum'");
    view = finder.findRequiredView(source, R.id.et_private_num, "field 'etPrivateNum'");
    target.etPrivateNum = finder.castView(view, R.id.et_private_num, "field 'etPrivateNum'");
    view = finder.findRequiredView(source, R.id.et_uid, "field 'etUid'");
    target.etUid = finder.castView(view, R.id.et_uid, "field 'etUid'");
    view = finder.findRequiredView(source, R.id.et_private_end_num, "field 'etPrivateEndNum'");
    target.etPrivateEndNum = finder.castView(view, R.id.et_private_end_num, "field 'etPrivateEndNum'");
    view = finder.findRequiredView(source, R.id.printer_add, "field 'printerAdd' and method 'onClick'");
    target.printerAdd = finder.castView(view, R.id.printer_add, "field 'printerAdd'");
    unbinder.printerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.printer_num, "field 'printerNum'");
    target.printerNum = finder.castView(view, R.id.printer_num, "field 'printerNum'");
    view = finder.findRequiredView(source, R.id.printer_sub, "field 'printerSub' and method 'onClick'");
    target.printerSub = finder.castView(view, R.id.printer_sub, "field 'printerSub'");
    unbinder.printerSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Lets a subclass binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CloudPrintSetActivity> implements Unbinder {
    /**
     * Stays non-null until unbind runs, so it also serves as the flag that rejects a second
     * unbind.
     */
    private T target;

    /**
     * Holds the views whose listeners were set in bind, so that unbind can clear them even after
     * the target's fields are nulled.
     */
    View titleBackView;

    View titleRightView;

    View printerAddView;

    View printerSubView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled only after the clearing finishes, which makes unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Works through the views in the same order as bind, removing each listener before nulling the
     * field, so no view keeps a reference back to the target.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.printerStatus = null;
      target.etName = null;
      target.etTerminalNum = null;
      target.etPrivateNum = null;
      target.etUid = null;
      target.etPrivateEndNum = null;
      printerAddView.setOnClickListener(null);
      target.printerAdd = null;
      target.printerNum = null;
      printerSubView.setOnClickListener(null);
      target.printerSub = null;
    }
  }
}
