/*
 * Binds a ShopKeeperActivity's views by resource id and wires the clickable ones back to its
 * onClick, then returns an unbinder that later clears them. bind looks up each required view
 * through the Finder and casts it into the matching target field. For the four clickable ids it
 * also keeps the view on the InnerUnbinder and attaches a DebouncingOnClickListener. InnerUnbinder
 * holds those views plus the target, so unbind can detach the listeners and null the fields, and
 * it can be called only once per bind.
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

public class ShopKeeperActivity$$ViewBinder<T extends ShopKeeperActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as it is
    // bound, because unbind needs these references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method that need the view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // Clicks go through DebouncingOnClickListener, which suppresses rapid repeat clicks, and then
    // forward the clicked view to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleName is display-only, so its view is not kept on the unbinder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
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
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own InnerUnbinder subtype that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopKeeperActivity> implements Unbinder {
    View titleBackView;

    View llVerifyIdentityView;

    View llBusinessLicenseView;

    View llCateringLicenseView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: a second unbind finds it null and throws instead of
      // touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed as the fields are nulled, so the stored views stop calling onClick on
     * the target. All four stored views are non-null here, because bind sets each one before it
     * returns.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvIdentityStatus = null;
      llVerifyIdentityView.setOnClickListener(null);
      target.llVerifyIdentity = null;
      target.tvBusinessStatus = null;
      llBusinessLicenseView.setOnClickListener(null);
      target.llBusinessLicense = null;
      target.tvCateringStatus = null;
      llCateringLicenseView.setOnClickListener(null);
      target.llCateringLicense = null;
    }
  }
}
