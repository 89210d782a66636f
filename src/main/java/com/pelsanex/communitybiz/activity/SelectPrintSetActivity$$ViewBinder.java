/*
 * Connects the activity's view fields to the views in its layout by id, and sends clicks on the
 * two title-bar views to the activity's onClick. bind finds each required view through the Finder,
 * casts it to the field's type and stores it on the target. The two clickable views are also kept
 * on an InnerUnbinder so their listeners can be removed later. unbind works once: it nulls the
 * fields, detaches both listeners and drops the target, and a second call throws.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class SelectPrintSetActivity$$ViewBinder<T extends SelectPrintSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tb_bluetooth_print, "field 'tbBluetoothPrint'");
    target.tbBluetoothPrint = finder.castView(view, R.id.tb_bluetooth_print, "field 'tbBluetoothPrint'");
    view = finder.findRequiredView(source, R.id.tb_cloud_print, "field 'tbCloudPrint'");
    target.tbCloudPrint = finder.castView(view, R.id.tb_cloud_print, "field 'tbCloudPrint'");
    view = finder.findRequiredView(source, R.id.device_lv, "field 'deviceLv'");
    target.deviceLv = finder.castView(view, R.id.device_lv, "field 'deviceLv'");
    view = finder.findRequiredView(source, R.id.lv_cloud, "field 'lvCloud'");
    target.lvCloud = finder.castView(view, R.id.lv_cloud, "field 'lvCloud'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch'");
    target.btSearch = finder.castView(view, R.id.bt_search, "field 'btSearch'");
    view = finder.findRequiredView(source, R.id.rl_device, "field 'rlDevice'");
    target.rlDevice = finder.castView(view, R.id.rl_device, "field 'rlDevice'");
    // The description text names both the field and the method because this one view fills a field
    // and also gets a click listener; the text only shows up in the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, then passes the view on to target.onClick, which tells the two title views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back has no field on the activity; the view is kept only on the unbinder so its
    // listener can be cleared.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectPrintSetActivity> implements Unbinder {
    private T target;

    View titleRightView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a null target means the bindings were
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.tbBluetoothPrint = null;
      target.tbCloudPrint = null;
      target.deviceLv = null;
      target.lvCloud = null;
      target.btSearch = null;
      target.rlDevice = null;

      // titleRightView and titleBackView are only set by bind, so this relies on bind having
      // finished for the same unbinder.
      titleRightView.setOnClickListener(null);
      target.titleRight = null;

      titleBackView.setOnClickListener(null);
    }
  }
}
