/*
 * Connects the settings screen's views to a SettingActivity instance. bind looks up each required
 * view by id in the source and casts it into the matching target field. For the nine clickable
 * views it also installs a debouncing listener that forwards to target.onClick. It returns an
 * InnerUnbinder that keeps the target and those nine views, so that unbind can later remove the
 * listeners and null every bound field. Calls must run bind first and then unbind once; a second
 * unbind throws IllegalStateException.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewBinder<T extends com.pelsanex.communitybiz.activity.SettingActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description naming the field, and the method where there
   * is one. Butter Knife puts this description in its error when the id is absent, so the layout
   * must contain all fifteen ids.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found. Those recorded references are what unbind later uses to remove
    // listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup. Each result is stored in a target field, and also on
    // the unbinder for clickable views, before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener suppresses repeated clicks in quick succession. doClick passes the
    // clicked view through, so one target.onClick can tell the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleName gets no click handler, so it is not kept on the unbinder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.ll_shop_status, "field 'llShopStatus' and method 'onClick'");
    target.llShopStatus = finder.castView(view, R.id.ll_shop_status, "field 'llShopStatus'");
    unbinder.shopStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_setting, "field 'llUserSetting' and method 'onClick'");
    target.llUserSetting = finder.castView(view, R.id.ll_user_setting, "field 'llUserSetting'");
    unbinder.userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onClick'");
    target.llNotice = finder.castView(view, R.id.ll_notice, "field 'llNotice'");
    unbinder.noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_voice_setting, "field 'llVoiceSetting' and method 'onClick'");
    target.llVoiceSetting = finder.castView(view, R.id.ll_voice_setting, "field 'llVoiceSetting'");
    unbinder.voiceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // volumeNum and settingSeekbar are only bound here. The activity attaches its own seek-bar
    // listener after binding.
    view = finder.findRequiredView(source, R.id.volume_num, "field 'volumeNum'");
    target.volumeNum = finder.castView(view, R.id.volume_num, "field 'volumeNum'");
    view = finder.findRequiredView(source, R.id.setting_seekbar, "field 'settingSeekbar'");
    target.settingSeekbar = finder.castView(view, R.id.setting_seekbar, "field 'settingSeekbar'");
    // The cast targets the field exactly as the activity names it, tb_speech.
    view = finder.findRequiredView(source, R.id.tb_speech, "field 'tb_speech' and method 'onClick'");
    target.tb_speech = finder.castView(view, R.id.tb_speech, "field 'tb_speech'");
    unbinder.speechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_print_setting, "field 'llPrintSetting' and method 'onClick'");
    target.llPrintSetting = finder.castView(view, R.id.ll_print_setting, "field 'llPrintSetting'");
    unbinder.printSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onClick'");
    target.llUpdate = finder.castView(view, R.id.ll_update, "field 'llUpdate'");
    unbinder.updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onClick'");
    target.exitLogin = finder.castView(view, R.id.exit_login, "field 'exitLogin'");
    unbinder.exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tbAutoPrint gets no listener here; the activity sets its checked-change listener itself.
    view = finder.findRequiredView(source, R.id.tb_auto_print, "field 'tbAutoPrint'");
    target.tbAutoPrint = finder.castView(view, R.id.tb_auto_print, "field 'tbAutoPrint'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The returned unbinder is the only handle that can later undo these bindings.
    return unbinder;
  }

  /**
   * Because this method is protected, a subclassing binder can return an InnerUnbinder subclass
   * with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The nine View fields are package-private so that bind can fill them directly. Each one mirrors
   * a clickable view.
   */
  protected static class InnerUnbinder<T extends com.pelsanex.communitybiz.activity.SettingActivity> implements Unbinder {
    /**
     * Null means unbind has already run.
     */
    private T target;

    View titleBackView;

    View shopStatusView;

    View userSettingView;

    View noticeView;

    View voiceSettingView;

    View speechView;

    View printSettingView;

    View updateView;

    View exitLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This check makes unbinding one-shot: the first call clears the bindings and nulls target,
      // and every later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored View references and not the target fields, because
     * the target fields are nulled in this same pass. Each listener is removed before its field is
     * cleared.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      shopStatusView.setOnClickListener(null);
      target.llShopStatus = null;
      userSettingView.setOnClickListener(null);
      target.llUserSetting = null;
      noticeView.setOnClickListener(null);
      target.llNotice = null;
      voiceSettingView.setOnClickListener(null);
      target.llVoiceSetting = null;
      target.volumeNum = null;
      target.settingSeekbar = null;
      speechView.setOnClickListener(null);
      target.tb_speech = null;
      printSettingView.setOnClickListener(null);
      target.llPrintSetting = null;
      target.tvVersion = null;
      updateView.setOnClickListener(null);
      target.llUpdate = null;
      exitLoginView.setOnClickListener(null);
      target.exitLogin = null;
      target.tbAutoPrint = null;
      target.tvStatus = null;
    }
  }
}
