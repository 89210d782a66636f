/*
 * Binds RepairMobileActivity's views by id. The back, obtain-code and confirm buttons each get a
 * debounced click listener that forwards to target.onClick, which tells them apart by view id. The
 * returned InnerUnbinder keeps those three views so that unbinding can detach each listener and
 * null every bound field.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class RepairMobileActivity$$ViewBinder<T extends RepairMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded right after its lookup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a failed lookup reports every
    // binding that needs this id.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_old_mobile, "field 'tvOldMobile'");
    target.tvOldMobile = finder.castView(view, R.id.tv_old_mobile, "field 'tvOldMobile'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // This button both fills a field and sends clicks. Its view is therefore stored for unbinding,
    // like the back button's.
    view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
    unbinder.btObtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm is the third clickable view. All three share the one target.onClick entry point.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until the first unbind, after which the instance is spent.
   */
  protected static class InnerUnbinder<T extends RepairMobileActivity> implements Unbinder {
    private T target;

    /**
     * The three clickable views are kept because the target's fields are nulled during unbind,
     * while the listeners have to be cleared from the views themselves.
     */
    View titleBackView;

    View btObtainCodeView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // For each clickable view, the listener is cleared before its field is nulled. Fields
      // without listeners are only nulled.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvOldMobile = null;
      target.etUserPhone = null;
      target.etCode = null;
      btObtainCodeView.setOnClickListener(null);
      target.btObtainCode = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
    }
  }
}
