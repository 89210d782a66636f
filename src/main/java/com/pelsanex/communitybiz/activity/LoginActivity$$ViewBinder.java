/*
 * Binds the login screen's views into a LoginActivity's fields and sends clicks on the login
 * button, the shop text and the forgot-password text to its onClick. bind looks up each view by
 * resource id with findRequiredView, casts it into the matching target field, and for the three
 * clickable views also stores the view in the unbinder before attaching a click listener. The
 * returned unbinder undoes this once; a second unbind call throws IllegalStateException because
 * the target has already been nulled.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it while
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_login_user_name, "field 'etLoginUserName'");
    target.etLoginUserName = finder.castView(view, R.id.et_login_user_name, "field 'etLoginUserName'");
    view = finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    target.etLoginUserPwd = finder.castView(view, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // The view is kept here because unbind nulls the activity field, and unbind still needs the
    // view to detach its listener.
    unbinder.btLoginView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap on login
    // sends onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    unbinder.tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    unbinder.tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View btLoginView;

    View tvShopView;

    View tvForgetPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first clear makes this check reject any repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etLoginUserName = null;
      target.etLoginUserPwd = null;
      // Listeners are removed through the stored views rather than the target fields, so the
      // activity is no longer referenced from its views.
      btLoginView.setOnClickListener(null);
      target.btLogin = null;
      tvShopView.setOnClickListener(null);
      target.tvShop = null;
      tvForgetPasswordView.setOnClickListener(null);
      target.tvForgetPassword = null;
    }
  }
}
