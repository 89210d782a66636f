/*
 * Connects a UserSettingActivity to its layout: each annotated field gets the view with the
 * matching id, and the four clickable views (back arrow plus name, phone and password rows) get a
 * listener that forwards to the activity's single onClick. bind fills the fields in layout-id
 * order and returns an InnerUnbinder that keeps the clickable views. Its unbind detaches those
 * listeners and nulls every field. unbind may run only once per bind; a second call throws.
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
 * The type bound lets the same binder serve subclasses of UserSettingActivity, whose inherited
 * fields it assigns directly.
 */
public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so a
    // renamed or removed view stops binding at once.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept only for views that get a listener; titleName, tvUserName and tvUserPhone have none to
    // clear, so they are not recorded.
    unbinder.titleBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.ll_repair_name, "field 'llRepairName' and method 'onClick'");
    target.llRepairName = finder.castView(view, R.id.ll_repair_name, "field 'llRepairName'");
    unbinder.llRepairNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_repair_phone, "field 'llRepairPhone' and method 'onClick'");
    target.llRepairPhone = finder.castView(view, R.id.ll_repair_phone, "field 'llRepairPhone'");
    unbinder.llRepairPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_repair_password, "field 'llRepairPassword' and method 'onClick'");
    target.llRepairPassword = finder.castView(view, R.id.ll_repair_password, "field 'llRepairPassword'");
    unbinder.llRepairPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserSettingActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llRepairNameView;

    View llRepairPhoneView;

    View llRepairPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a repeated call fails instead of touching views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared through the views saved at bind time, because the target's fields
      // are nulled in the same pass.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      llRepairNameView.setOnClickListener(null);
      target.llRepairName = null;
      llRepairPhoneView.setOnClickListener(null);
      target.llRepairPhone = null;
      llRepairPasswordView.setOnClickListener(null);
      target.llRepairPassword = null;
      target.tvUserName = null;
      target.tvUserPhone = null;
    }
  }
}
