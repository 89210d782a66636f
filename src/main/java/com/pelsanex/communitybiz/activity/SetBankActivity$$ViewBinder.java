/*
 * Binds the bank-settings screen's views into the fields of a SetBankActivity. Each view is looked
 * up by id in the source and cast to its field's type. Three of them (title_back, iv_arrow,
 * bt_keep) also get a click listener that forwards to target.onClick. bind returns an
 * InnerUnbinder that keeps those three views, so a later unbind can null every bound field and
 * detach the listeners. unbind works once; a second call throws because the target reference is
 * cleared after the first.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;

public class SetBankActivity$$ViewBinder<T extends SetBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups so that each clickable view can be recorded on it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept on the unbinder as well as in the field, so the listener can still be removed after
    // unbind has nulled the field.
    unbinder.titleBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onClick, so a
    // double tap on back cannot call finish twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.et_card_number, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onClick'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    unbinder.ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_bank, "field 'chooseBank'");
    target.chooseBank = finder.castView(view, R.id.choose_bank, "field 'chooseBank'");
    view = finder.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber'");
    target.etBankNumber = finder.castView(view, R.id.et_bank_number, "field 'etBankNumber'");
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the three views that carry listeners; the other eight views need only
   * their fields nulled.
   */
  protected static class InnerUnbinder<T extends SetBankActivity> implements Unbinder {
    View titleBackView;

    View ivArrowView;

    View btKeepView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so this check is what turns a repeated unbind
      // into an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls all eleven fields, then detaches listeners through the stored views; the order is safe
     * because the stored references do not depend on the target's fields.
     */
    protected void unbind(T target) {
      target.titleBack = null;
      target.titleName = null;
      target.etName = null;
      target.etCardNumber = null;
      target.tvBank = null;
      target.ivArrow = null;
      target.chooseBank = null;
      target.etBankNumber = null;
      target.btKeep = null;
      target.ivLoading = null;
      target.flLoading = null;

      titleBackView.setOnClickListener(null);
      ivArrowView.setOnClickListener(null);
      btKeepView.setOnClickListener(null);
    }
  }
}
