/*
 * Connects WithdrawActivity's view fields to the views of its inflated layout and sends taps on
 * four of them to its onClick method. bind looks up each required view by id and casts it into the
 * matching field. For each clickable view it also attaches a debouncing listener and records the
 * view in an InnerUnbinder. The returned unbinder later detaches those listeners and nulls every
 * bound field, and it can be used only once.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found. createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description string if the id is absent from source, so
    // every id bound here must exist in the layout that was set.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just passed
    // on, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are cast into fields but not kept in the unbinder, because they have no
    // listener to remove later.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.ll_withdraw_info, "field 'llWithdrawInfo' and method 'onClick'");
    target.llWithdrawInfo = finder.castView(view, R.id.ll_withdraw_info, "field 'llWithdrawInfo'");
    unbinder.llWithdrawInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_draw_money, "field 'etDrawMoney'");
    target.etDrawMoney = finder.castView(view, R.id.et_draw_money, "field 'etDrawMoney'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onClick'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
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
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_name_type, "field 'tvNameType'");
    target.tvNameType = finder.castView(view, R.id.tv_name_type, "field 'tvNameType'");
    view = finder.findRequiredView(source, R.id.tixian_percent, "field 'tixianPercent'");
    target.tixianPercent = finder.castView(view, R.id.tixian_percent, "field 'tixianPercent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the four views that received click listeners. These references let unbind
   * clear the listeners even though the target's own fields are nulled in the same pass.
   */
  protected static class InnerUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llWithdrawInfoView;

    View forgetPwdView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag. It is nulled after the first unbind, so a
      // second call throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each anonymous listener captures the target, so clearing it stops a view that is still
      // held somewhere from keeping the activity reachable.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvAmount = null;
      llWithdrawInfoView.setOnClickListener(null);
      target.llWithdrawInfo = null;
      target.etDrawMoney = null;
      target.etPassword = null;
      forgetPwdView.setOnClickListener(null);
      target.forgetPwd = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.tvBankName = null;
      target.tvNameType = null;
      target.tixianPercent = null;
    }
  }
}
