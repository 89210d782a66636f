/*
 * Connects a WaimaiDeliverActivity to its layout: thirteen annotated fields each receive the view
 * with the matching id, and the back arrow plus eight menu rows get a listener that forwards to
 * the activity's single onClick. bind assigns fields in layout-id order and returns an
 * InnerUnbinder holding the nine clickable views. Its unbind detaches those listeners and sets
 * every bound field to null. unbind may run only once per bind; a second call throws.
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
 * The type bound lets this binder serve subclasses of WaimaiDeliverActivity, assigning their
 * inherited fields directly.
 */
public class WaimaiDeliverActivity$$ViewBinder<T extends WaimaiDeliverActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be saved on it the moment it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is missing from the layout, naming
    // both the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Saved so unbind can remove this view's listener later.
    unbinder.titleBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, preventing a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // titleName, ivShop, tvShopInfo and tvIdentityStatus are display-only, so they are assigned
    // but never saved on the unbinder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_info, "field 'tvShopInfo'");
    target.tvShopInfo = finder.castView(view, R.id.tv_shop_info, "field 'tvShopInfo'");
    view = finder.findRequiredView(source, R.id.ll_deliver_shop_info, "field 'llDeliverShopInfo' and method 'onClick'");
    target.llDeliverShopInfo = finder.castView(view, R.id.ll_deliver_shop_info, "field 'llDeliverShopInfo'");
    unbinder.llDeliverShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound here but not written by the activity code shown, so it keeps its layout text.
    view = finder.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvIdentityStatus = finder.castView(view, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    view = finder.findRequiredView(source, R.id.ll_deliver_manager, "field 'llDeliverManager' and method 'onClick'");
    target.llDeliverManager = finder.castView(view, R.id.ll_deliver_manager, "field 'llDeliverManager'");
    unbinder.llDeliverManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining menu rows repeat the same pattern: assign the field, save the view, forward
    // clicks to onClick.
    view = finder.findRequiredView(source, R.id.ll_product_cate_manager, "field 'llProductCateManager' and method 'onClick'");
    target.llProductCateManager = finder.castView(view, R.id.ll_product_cate_manager, "field 'llProductCateManager'");
    unbinder.llProductCateManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_manager, "field 'llProductManager' and method 'onClick'");
    target.llProductManager = finder.castView(view, R.id.ll_product_manager, "field 'llProductManager'");
    unbinder.llProductManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluation_manager, "field 'llEvaluationManager' and method 'onClick'");
    target.llEvaluationManager = finder.castView(view, R.id.ll_evaluation_manager, "field 'llEvaluationManager'");
    unbinder.llEvaluationManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_song_manager, "field 'llSongManager' and method 'onClick'");
    target.llSongManager = finder.castView(view, R.id.ll_song_manager, "field 'llSongManager'");
    unbinder.llSongManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_discount_setting, "field 'llDiscountSetting' and method 'onClick'");
    target.llDiscountSetting = finder.castView(view, R.id.ll_discount_setting, "field 'llDiscountSetting'");
    unbinder.llDiscountSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_deliver_type_setting, "field 'llDeliverTypeSetting' and method 'onClick'");
    target.llDeliverTypeSetting = finder.castView(view, R.id.ll_deliver_type_setting, "field 'llDeliverTypeSetting'");
    unbinder.llDeliverTypeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The caller keeps this unbinder; its unbind releases every view reference this method stored.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds only the views that received listeners; display-only views are reached through the
   * target's fields.
   */
  protected static class InnerUnbinder<T extends WaimaiDeliverActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llDeliverShopInfoView;

    View llDeliverManagerView;

    View llProductCateManagerView;

    View llProductManagerView;

    View llEvaluationManagerView;

    View llSongManagerView;

    View llDiscountSettingView;

    View llDeliverTypeSettingView;

    /**
     * The target is held until unbind so its fields can be cleared.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; repeating it throws rather than clearing views
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the field pass so the protected unbind receives a live target.
      target = null;
    }

    /**
     * Protected so a subclass binder can clear extra bindings and call this for the base ones.
     */
    protected void unbind(T target) {
      // Listeners are removed through the saved views, since the target's fields are nulled in
      // this same pass.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.ivShop = null;
      target.tvShopInfo = null;
      llDeliverShopInfoView.setOnClickListener(null);
      target.llDeliverShopInfo = null;
      target.tvIdentityStatus = null;
      llDeliverManagerView.setOnClickListener(null);
      target.llDeliverManager = null;
      llProductCateManagerView.setOnClickListener(null);
      target.llProductCateManager = null;
      llProductManagerView.setOnClickListener(null);
      target.llProductManager = null;
      llEvaluationManagerView.setOnClickListener(null);
      target.llEvaluationManager = null;
      llSongManagerView.setOnClickListener(null);
      target.llSongManager = null;
      llDiscountSettingView.setOnClickListener(null);
      target.llDiscountSetting = null;
      llDeliverTypeSettingView.setOnClickListener(null);
      target.llDeliverTypeSetting = null;
    }
  }
}
