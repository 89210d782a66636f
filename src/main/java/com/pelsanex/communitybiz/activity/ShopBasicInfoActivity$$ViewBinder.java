/*
 * Connects the views of a ShopBasicInfoActivity layout to fields of that activity and sends clicks
 * on six of them to the activity's one onClick method. bind looks up each id in the source, casts
 * the view to the field's type and stores it on the target. For each clickable view it also keeps
 * the view on an InnerUnbinder, so the listener can be detached later. The returned unbinder may
 * be used once, and it puts every bound field back to null.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

/**
 * T is the activity type whose package-visible view fields and onClick method are used directly,
 * so they must not be private.
 */
public class ShopBasicInfoActivity$$ViewBinder<T extends ShopBasicInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own InnerUnbinder and extend what
    // unbind clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // view is reused for every lookup; only the views that receive a listener are also copied onto
    // the unbinder.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener drops a click that comes while an earlier one is still pending, so a
    // quick double tap reaches onClick once. All six clickable views forward to the same onClick,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_shop_tag, "field 'ivShopTag'");
    target.ivShopTag = finder.castView(view, R.id.iv_shop_tag, "field 'ivShopTag'");
    view = finder.findRequiredView(source, R.id.ll_shop_logo, "field 'llShopLogo' and method 'onClick'");
    target.llShopLogo = finder.castView(view, R.id.ll_shop_logo, "field 'llShopLogo'");
    unbinder.llShopLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_mobile, "field 'tvServiceMobile'");
    target.tvServiceMobile = finder.castView(view, R.id.tv_service_mobile, "field 'tvServiceMobile'");
    view = finder.findRequiredView(source, R.id.tv_shop_cate, "field 'tvShopCate'");
    target.tvShopCate = finder.castView(view, R.id.tv_shop_cate, "field 'tvShopCate'");
    view = finder.findRequiredView(source, R.id.ll_shop_cate, "field 'llShopCate' and method 'onClick'");
    target.llShopCate = finder.castView(view, R.id.ll_shop_cate, "field 'llShopCate'");
    unbinder.llShopCateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_intro, "field 'tvShopIntro'");
    target.tvShopIntro = finder.castView(view, R.id.tv_shop_intro, "field 'tvShopIntro'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    unbinder.btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_banner, "field 'ivShopBanner'");
    target.ivShopBanner = finder.castView(view, R.id.iv_shop_banner, "field 'ivShopBanner'");
    view = finder.findRequiredView(source, R.id.ll_shop_banner, "field 'llShopBanner' and method 'onClick'");
    target.llShopBanner = finder.castView(view, R.id.ll_shop_banner, "field 'llShopBanner'");
    unbinder.llShopBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, R.id.et_shop_address, "field 'etShopAddress'");
    target.etShopAddress = finder.castView(view, R.id.et_shop_address, "field 'etShopAddress'");
    view = finder.findRequiredView(source, R.id.iv_select_address, "field 'ivSelectAddress' and method 'onClick'");
    target.ivSelectAddress = finder.castView(view, R.id.iv_select_address, "field 'ivSelectAddress'");
    unbinder.ivSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unbinder keeps the target and the six clickable views alive until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds its own references to the six views that got listeners, so unbind can remove those
   * listeners without reading the target's fields.
   */
  protected static class InnerUnbinder<T extends ShopBasicInfoActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llShopLogoView;

    View llShopCateView;

    View btCommitView;

    View llShopBannerView;

    View ivSelectAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call throws rather than
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Reset only after the fields are cleared, so if unbind(target) throws, the target stays
      // set.
      target = null;
    }

    /**
     * Removes each listener before nulling the matching field, so no view calls back into the
     * activity after unbinding. All sixteen fields set in bind are nulled here, in the same order.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvShopName = null;
      target.ivShopTag = null;
      llShopLogoView.setOnClickListener(null);
      target.llShopLogo = null;
      target.tvServiceMobile = null;
      target.tvShopCate = null;
      llShopCateView.setOnClickListener(null);
      target.llShopCate = null;
      target.tvShopIntro = null;
      btCommitView.setOnClickListener(null);
      target.btCommit = null;
      target.ivShopBanner = null;
      llShopBannerView.setOnClickListener(null);
      target.llShopBanner = null;
      target.tvContact = null;
      target.tvContactPhone = null;
      target.etShopAddress = null;
      ivSelectAddressView.setOnClickListener(null);
      target.ivSelectAddress = null;
    }
  }
}
