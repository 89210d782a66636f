/*
 * Connects a MainActivity's views to its fields and click handling, and lets that wiring be undone
 * later. bind looks up each view id in the given source through the Finder and casts it into the
 * matching target field. For clickable views it installs a debounced listener that forwards to
 * target.onClick, and keeps the view in the InnerUnbinder it returns. Calling that unbinder's
 * unbind once removes those listeners and nulls the fields; a second call throws.
 */
package com.pelsanex.communitybiz.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.widget.NoScrollGridView;

/**
 * Binds a fixed set of layout ids, so the activity's layout must contain every one of them before
 * bind is called.
 */
public class MainActivity$$ViewBinder<T extends com.pelsanex.communitybiz.activity.MainActivity> implements ViewBinder<T> {
  /**
   * Assigns fields and listeners in a fixed order and returns the unbinder that can reverse them.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Goes through the overridable createUnbinder so a subclass can supply its own InnerUnbinder
    // that also clears extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Scratch reference reused for each lookup; only its current value matters at each step.
    View view;
    // Finder.findRequiredView throws when the id is absent, using the description text in its
    // message; a throw here leaves the fields assigned so far still set.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView checks the view against the field's declared type and reports the same id and
    // description if the cast fails.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept on the unbinder so unbind can detach this listener without going through the target.
    unbinder.titleBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished dispatching, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same onClick, so MainActivity must tell them apart
        // by the view passed in, usually by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = finder.castView(view, R.id.iv_right, "field 'ivSetting'");
    unbinder.ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_second_right, "field 'ivSweep' and method 'onClick'");
    target.ivSweep = finder.castView(view, R.id.iv_second_right, "field 'ivSweep'");
    unbinder.ivSweepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ticket code input has a field but no listener, so it is not stored on the unbinder.
    view = finder.findRequiredView(source, R.id.et_ticket_code, "field 'etTicketCode'");
    target.etTicketCode = finder.castView(view, R.id.et_ticket_code, "field 'etTicketCode'");
    view = finder.findRequiredView(source, R.id.fl_ticket_btn, "field 'flTicketBtn' and method 'onClick'");
    target.flTicketBtn = finder.castView(view, R.id.fl_ticket_btn, "field 'flTicketBtn'");
    unbinder.flTicketBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_list, "field 'tvGroupList' and method 'onClick'");
    target.tvGroupList = finder.castView(view, R.id.tv_group_list, "field 'tvGroupList'");
    unbinder.tvGroupListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discount_list, "field 'tvDiscountList' and method 'onClick'");
    target.tvDiscountList = finder.castView(view, R.id.tv_discount_list, "field 'tvDiscountList'");
    unbinder.tvDiscountListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click listener but no target field, so the unbinder's tvTickListView is the
    // only reference kept to it.
    view = finder.findRequiredView(source, R.id.tv_tick_list, "method 'onClick'");
    unbinder.tvTickListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_account_list, "field 'tvAccountList'");
    target.tvAccountList = finder.castView(view, R.id.tv_account_list, "field 'tvAccountList'");
    view = finder.findRequiredView(source, R.id.tv_orders, "field 'tvOrders' and method 'onClick'");
    target.tvOrders = finder.castView(view, R.id.tv_orders, "field 'tvOrders'");
    unbinder.tvOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_today_money, "field 'tvTodayMoney' and method 'onClick'");
    target.tvTodayMoney = finder.castView(view, R.id.tv_today_money, "field 'tvTodayMoney'");
    unbinder.tvTodayMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here to refreshLayout are bound to fields only; unbind just nulls them.
    view = finder.findRequiredView(source, R.id.gv_home_function, "field 'gvHomeFunction'");
    target.gvHomeFunction = finder.castView(view, R.id.gv_home_function, "field 'gvHomeFunction'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The account list container is clickable, unlike the tvAccountList text bound just above it.
    view = finder.findRequiredView(source, R.id.ll_account_list, "field 'llAccountList' and method 'onClick'");
    target.llAccountList = finder.castView(view, R.id.ll_account_list, "field 'llAccountList'");
    unbinder.llAccountListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The loading, verification, list and title views that follow are plain field bindings with no
    // listener.
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.ll_no_verify, "field 'llNoVerify'");
    target.llNoVerify = finder.castView(view, R.id.ll_no_verify, "field 'llNoVerify'");
    view = finder.findRequiredView(source, R.id.ll_verify, "field 'llVerify'");
    target.llVerify = finder.castView(view, R.id.ll_verify, "field 'llVerify'");
    view = finder.findRequiredView(source, R.id.tv_open_verify, "field 'tvOpenVerify'");
    target.tvOpenVerify = finder.castView(view, R.id.tv_open_verify, "field 'tvOpenVerify'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
    view = finder.findRequiredView(source, R.id.title_msg, "field 'titleMsg'");
    target.titleMsg = finder.castView(view, R.id.title_msg, "field 'titleMsg'");
    view = finder.findRequiredView(source, R.id.iv_right_corner, "field 'ivRightCorner'");
    target.ivRightCorner = finder.castView(view, R.id.iv_right_corner, "field 'ivRightCorner'");
    // The no-network view forwards taps to onClick like the others, so the activity can react to
    // it.
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet' and method 'onClick'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    unbinder.noNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must hold this unbinder to clear the bindings later; nothing else keeps it.
    return unbinder;
  }

  /**
   * Hook that a subclass may override to return an InnerUnbinder subtype that clears more state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and every view that got a click listener, so unbind can reverse exactly
   * what bind installed.
   */
  protected static class InnerUnbinder<T extends com.pelsanex.communitybiz.activity.MainActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind call is detected.
     */
    private T target;

    /**
     * Each of these view fields is set by bind right after the listener for the same id is
     * installed.
     */
    View titleBackView;

    View ivSettingView;

    View ivSweepView;

    View flTicketBtnView;

    View tvGroupListView;

    View tvDiscountListView;

    View tvTickListView;

    View llAccountListView;

    View tvOrdersView;

    View tvTodayMoneyView;

    View noNetView;

    /**
     * Stores the target; the view fields start null and are filled in by bind.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-time check and the clearing of target always run, while subclasses extend
     * only the protected unbind(T).
     */
    @Override
    public final void unbind() {
      // A second unbind fails loudly instead of trying to clear listeners and fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after clearing so this unbinder no longer references the activity.
      target = null;
    }

    /**
     * Clears listeners before nulling fields; it reads the stored views, so it depends on bind
     * having completed.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      ivSettingView.setOnClickListener(null);
      target.ivSetting = null;
      ivSweepView.setOnClickListener(null);
      target.ivSweep = null;
      target.etTicketCode = null;
      flTicketBtnView.setOnClickListener(null);
      target.flTicketBtn = null;
      tvGroupListView.setOnClickListener(null);
      target.tvGroupList = null;
      tvDiscountListView.setOnClickListener(null);
      // The tick list listener is cleared here too, but it has no target field to null.
      tvTickListView.setOnClickListener(null);
      target.tvDiscountList = null;
      target.tvAccount = null;
      target.tvAccountList = null;
      tvOrdersView.setOnClickListener(null);
      target.tvOrders = null;
      tvTodayMoneyView.setOnClickListener(null);
      target.tvTodayMoney = null;
      target.gvHomeFunction = null;
      target.sv = null;
      target.refreshLayout = null;
      llAccountListView.setOnClickListener(null);
      target.llAccountList = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.llNoVerify = null;
      target.llVerify = null;
      target.tvOpenVerify = null;
      target.llList = null;
      target.titleMsg = null;
      target.ivRightCorner = null;
      // The last listener is removed before its field is nulled, matching the order bind set them
      // up in.
      noNetView.setOnClickListener(null);
      target.noNet = null;
    }
  }
}
