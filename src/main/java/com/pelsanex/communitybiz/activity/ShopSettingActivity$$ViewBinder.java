/*
 * Wires ShopSettingActivity's annotated view fields and click handlers to the views of its layout,
 * and returns an object that undoes that wiring. bind looks up each required view by resource id
 * in source through the Finder and casts it into the matching target field. For clickable views it
 * also records the view on the InnerUnbinder and attaches a DebouncingOnClickListener that
 * forwards to the target's onClick. The InnerUnbinder's unbind removes those listeners and nulls
 * every bound field; it works once, and a second call throws.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

/**
 * T may be ShopSettingActivity or a subclass, so one binder serves any activity that inherits
 * these annotated fields.
 */
public class ShopSettingActivity$$ViewBinder<T extends ShopSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source; the
    // description text names what was being bound, for use in that failure.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView converts the found View to the field's declared type, here ImageView, with the same
    // description used if the cast fails.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept on the unbinder because unbind needs the view itself to detach the listener after the
    // target field has been cleared.
    unbinder.titleBackView = view;
    // The debouncing listener ignores a further click that arrives while an earlier click is still
    // being dispatched, so a rapid double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through; the activity's onClick switches on its id to pick the
        // action.
        target.onClick(p0);
      }
    });
    // Views that only display text get no listener and no unbinder field; unbind just nulls their
    // target fields.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onClick'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    unbinder.ivShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_base_material, "field 'llBaseMaterial' and method 'onClick'");
    target.llBaseMaterial = finder.castView(view, R.id.ll_base_material, "field 'llBaseMaterial'");
    unbinder.llBaseMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvIdentityStatus = finder.castView(view, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    view = finder.findRequiredView(source, R.id.ll_verify_identity, "field 'llVerifyIdentity' and method 'onClick'");
    target.llVerifyIdentity = finder.castView(view, R.id.ll_verify_identity, "field 'llVerifyIdentity'");
    unbinder.llVerifyIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvBusinessStatus = finder.castView(view, R.id.tv_business_status, "field 'tvBusinessStatus'");
    view = finder.findRequiredView(source, R.id.ll_business_license, "field 'llBusinessLicense' and method 'onClick'");
    target.llBusinessLicense = finder.castView(view, R.id.ll_business_license, "field 'llBusinessLicense'");
    unbinder.llBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_catering_status, "field 'tvCateringStatus'");
    target.tvCateringStatus = finder.castView(view, R.id.tv_catering_status, "field 'tvCateringStatus'");
    view = finder.findRequiredView(source, R.id.ll_catering_license, "field 'llCateringLicense' and method 'onClick'");
    target.llCateringLicense = finder.castView(view, R.id.ll_catering_license, "field 'llCateringLicense'");
    unbinder.llCateringLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_status, "field 'tvBankStatus'");
    target.tvBankStatus = finder.castView(view, R.id.tv_bank_status, "field 'tvBankStatus'");
    view = finder.findRequiredView(source, R.id.ll_bank_setting, "field 'llBankSetting' and method 'onClick'");
    target.llBankSetting = finder.castView(view, R.id.ll_bank_setting, "field 'llBankSetting'");
    unbinder.llBankSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_status, "field 'tvNoticeStatus'");
    target.tvNoticeStatus = finder.castView(view, R.id.tv_notice_status, "field 'tvNoticeStatus'");
    view = finder.findRequiredView(source, R.id.ll_notice_manager, "field 'llNoticeManager' and method 'onClick'");
    target.llNoticeManager = finder.castView(view, R.id.ll_notice_manager, "field 'llNoticeManager'");
    unbinder.llNoticeManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_title, "field 'tvShopTitle'");
    target.tvShopTitle = finder.castView(view, R.id.tv_shop_title, "field 'tvShopTitle'");
    // Two methods are listed because ll_album carries two @OnClick bindings in the activity, both
    // served by the single listener below.
    view = finder.findRequiredView(source, R.id.ll_album, "field 'llAlbum', method 'onClick', and method 'onClick'");
    target.llAlbum = finder.castView(view, R.id.ll_album, "field 'llAlbum'");
    unbinder.llAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each album click runs both handlers in this order: the id-dispatching onClick first,
        // then the no-argument one.
        target.onClick(p0);
        target.onClick();
      }
    });
    // The caller holds this and calls unbind when the views go away.
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return an InnerUnbinder subclass that clears further
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShopSettingActivity> implements Unbinder {
    /**
     * Only the nine views that received listeners are stored, so unbind can reset exactly those.
     */
    View titleBackView;
    View ivShopView;
    View llBaseMaterialView;
    View llVerifyIdentityView;
    View llBusinessLicenseView;
    View llCateringLicenseView;
    View llBankSettingView;
    View llNoticeManagerView;
    View llAlbumView;

    /**
     * Non-null while bindings are live; nulling it after unbind is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if clearing throws the target stays set.
      target = null;
    }

    /**
     * Follows the binding order: for each clickable view its listener is removed first, then its
     * field is nulled, and display-only fields are nulled in between.
     */
    protected void unbind(T target) {
      this.titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      this.ivShopView.setOnClickListener(null);
      target.ivShop = null;
      this.llBaseMaterialView.setOnClickListener(null);
      target.llBaseMaterial = null;
      target.tvIdentityStatus = null;
      this.llVerifyIdentityView.setOnClickListener(null);
      target.llVerifyIdentity = null;
      target.tvBusinessStatus = null;
      this.llBusinessLicenseView.setOnClickListener(null);
      target.llBusinessLicense = null;
      target.tvCateringStatus = null;
      this.llCateringLicenseView.setOnClickListener(null);
      target.llCateringLicense = null;
      target.tvBankStatus = null;
      this.llBankSettingView.setOnClickListener(null);
      target.llBankSetting = null;
      target.tvNoticeStatus = null;
      this.llNoticeManagerView.setOnClickListener(null);
      target.llNoticeManager = null;
      target.tvShopTitle = null;
      this.llAlbumView.setOnClickListener(null);
      target.llAlbum = null;
    }
  }
}
