/*
 * Binds the basic-info form's views into the activity's fields and sends clicks on the back
 * button, logo row, category row and commit button to the activity's single onClick. bind looks up
 * every required view in the source and casts it into its field. Only the four clickable views get
 * a listener, and those four are also stored in the returned InnerUnbinder. Its unbind clears all
 * ten fields and then removes the four listeners. It may be called only once; a second call
 * throws.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class BasicInfoActivity$$ViewBinder<T extends BasicInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id causes an error that quotes this description, naming the field and the method
    // that needed the view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // Each clickable view gets its own debouncing listener, and every one calls the same
    // target.onClick. The activity then tells the clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The text fields and the logo image only need a field and no listener, so the unbinder keeps
    // no reference to them.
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds just the views whose listeners must be removed. The fields on the target are cleared
   * through the target itself.
   */
  protected static class InnerUnbinder<T extends BasicInfoActivity> implements Unbinder {
    private T target;

    View llShopLogoView;

    View llShopCateView;

    View btCommitView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so repeating the call raises an exception instead
      // of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleBack = null;
      target.titleName = null;
      target.tvShopName = null;
      target.ivShopTag = null;
      target.llShopLogo = null;
      target.tvServiceMobile = null;
      target.tvShopCate = null;
      target.llShopCate = null;
      target.tvShopIntro = null;
      target.btCommit = null;
      // Removing these listeners drops the anonymous callbacks that keep a reference to the
      // activity.
      llShopLogoView.setOnClickListener(null);

      llShopCateView.setOnClickListener(null);

      btCommitView.setOnClickListener(null);

      titleBackView.setOnClickListener(null);
    }
  }
}
