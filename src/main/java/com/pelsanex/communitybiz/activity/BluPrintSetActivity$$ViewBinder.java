/*
 * Connects BluPrintSetActivity to its layout. bind looks up ten views by id and casts each into
 * the activity's matching field. It wires five of them (back arrow, plus, minus, style row and
 * distance row) to the activity's single onClick through DebouncingOnClickListener. Each of those
 * five views is also kept in the InnerUnbinder that bind returns. Calling unbind on it detaches
 * the listeners and nulls every bound field; it works once, and a second call throws
 * IllegalStateException.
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

public class BluPrintSetActivity$$ViewBinder<T extends BluPrintSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded in it as soon as its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source layout; the description string
    // names the field and method that needed the view, so the failure points at them.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The listener only forwards the clicked view to target.onClick, so the activity tells the
    // five sources apart by view id; the debouncing base class damps rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.printer_status, "field 'printerStatus'");
    target.printerStatus = finder.castView(view, R.id.printer_status, "field 'printerStatus'");
    view = finder.findRequiredView(source, R.id.printer_add, "field 'printerAdd' and method 'onClick'");
    target.printerAdd = finder.castView(view, R.id.printer_add, "field 'printerAdd'");
    unbinder.printerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.printer_num, "field 'printerNum'");
    target.printerNum = finder.castView(view, R.id.printer_num, "field 'printerNum'");
    view = finder.findRequiredView(source, R.id.printer_sub, "field 'printerSub' and method 'onClick'");
    target.printerSub = finder.castView(view, R.id.printer_sub, "field 'printerSub'");
    unbinder.printerSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.printer_style, "field 'printerStyle'");
    target.printerStyle = finder.castView(view, R.id.printer_style, "field 'printerStyle'");
    view = finder.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = finder.castView(view, R.id.ll_style, "field 'llStyle'");
    unbinder.llStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.printer_distance, "field 'printerDistance'");
    target.printerDistance = finder.castView(view, R.id.printer_distance, "field 'printerDistance'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onClick'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    unbinder.llDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass of this binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BluPrintSetActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; null then marks the bindings as cleared.
     */
    private T target;

    /**
     * Only views that got a listener are held here, because only those need undo work beyond
     * nulling a field.
     */
    View titleBackView;

    View printerAddView;

    View printerSubView;

    View llStyleView;

    View llDistanceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the per-field work, so unbind(T) still sees the live target and any repeat
      // call hits the guard above.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed as well as fields nulled, because each anonymous listener holds the
      // activity and would keep calling onClick.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.printerStatus = null;
      printerAddView.setOnClickListener(null);
      target.printerAdd = null;
      target.printerNum = null;
      printerSubView.setOnClickListener(null);
      target.printerSub = null;
      target.printerStyle = null;
      llStyleView.setOnClickListener(null);
      target.llStyle = null;
      target.printerDistance = null;
      llDistanceView.setOnClickListener(null);
      target.llDistance = null;
    }
  }
}
