/*
 * Connects an AddGroupProductActivity's view fields to views found by resource id, and sends
 * clicks on seven of those views to the activity's one onClick method. The bind method looks up
 * each required view and casts it into the matching field. For each clickable view it also stores
 * the view on an InnerUnbinder and attaches a debouncing listener. The InnerUnbinder it returns
 * later detaches those listeners and nulls every bound field, so bind must run before unbind, and
 * unbind succeeds only once.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

/**
 * The bound T extends AddGroupProductActivity, so a subclass of the activity can reuse this
 * binder, because every field is assigned through target typed as T.
 */
public class AddGroupProductActivity$$ViewBinder<T extends AddGroupProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as its listener is attached; createUnbinder is overridable, so a subclass may supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup and always holds the most recently found view.
    View view;
    // The description string names the field and the method, so a view missing from the layout is
    // reported against them.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView converts the found view to the field's declared type, and the same description is
    // used if the view's type does not match.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept on the unbinder as well as the target, so its listener can still be removed
    // after the target's fields are nulled.
    unbinder.titleBackView = view;
    // A debouncing listener ignores a rapid repeat tap, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, which must tell them apart by the
        // view passed in as p0.
        target.onClick(p0);
      }
    });
    // titleName has no click handler, so only the field is set and nothing is stored on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
    unbinder.ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
    target.etProductName = finder.castView(view, R.id.et_product_name, "field 'etProductName'");
    view = finder.findRequiredView(source, R.id.et_min_num, "field 'etMinNum'");
    target.etMinNum = finder.castView(view, R.id.et_min_num, "field 'etMinNum'");
    view = finder.findRequiredView(source, R.id.et_max_num, "field 'etMaxNum'");
    target.etMaxNum = finder.castView(view, R.id.et_max_num, "field 'etMaxNum'");
    // Binding goes by resource id, so the field named tbShelve receives the view whose id is
    // tb_purchase_select.
    view = finder.findRequiredView(source, R.id.tb_purchase_select, "field 'tbShelve'");
    target.tbShelve = finder.castView(view, R.id.tb_purchase_select, "field 'tbShelve'");
    view = finder.findRequiredView(source, R.id.et_line_num, "field 'etLineNum'");
    target.etLineNum = finder.castView(view, R.id.et_line_num, "field 'etLineNum'");
    view = finder.findRequiredView(source, R.id.et_group_price, "field 'etGroupPrice'");
    target.etGroupPrice = finder.castView(view, R.id.et_group_price, "field 'etGroupPrice'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onClick'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    unbinder.llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onClick'");
    target.llEndTime = finder.castView(view, R.id.ll_end_time, "field 'llEndTime'");
    unbinder.llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_use_disc, "field 'llUseDisc' and method 'onClick'");
    target.llUseDisc = finder.castView(view, R.id.ll_use_disc, "field 'llUseDisc'");
    unbinder.llUseDiscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_desc, "field 'llProductDesc' and method 'onClick'");
    target.llProductDesc = finder.castView(view, R.id.ll_product_desc, "field 'llProductDesc'");
    unbinder.llProductDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_off_shelve, "field 'llOffShelve'");
    target.llOffShelve = finder.castView(view, R.id.ll_off_shelve, "field 'llOffShelve'");
    view = finder.findRequiredView(source, R.id.ll_product_delete, "field 'llProductDelete'");
    target.llProductDelete = finder.castView(view, R.id.ll_product_delete, "field 'llProductDelete'");
    // rbTuan, rbQuan and their group rgStatus are bound as plain fields with no listener attached
    // here.
    view = finder.findRequiredView(source, R.id.rb_tuan, "field 'rbTuan'");
    target.rbTuan = finder.castView(view, R.id.rb_tuan, "field 'rbTuan'");
    view = finder.findRequiredView(source, R.id.rb_quan, "field 'rbQuan'");
    target.rbQuan = finder.castView(view, R.id.rb_quan, "field 'rbQuan'");
    view = finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'");
    target.rgStatus = finder.castView(view, R.id.rg_status, "field 'rgStatus'");
    view = finder.findRequiredView(source, R.id.et_stock_num, "field 'etStockNum'");
    target.etStockNum = finder.castView(view, R.id.et_stock_num, "field 'etStockNum'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_one, "field 'llBottomOne'");
    target.llBottomOne = finder.castView(view, R.id.ll_bottom_one, "field 'llBottomOne'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_second_right, "field 'ivSecondRight'");
    target.ivSecondRight = finder.castView(view, R.id.iv_second_right, "field 'ivSecondRight'");
    view = finder.findRequiredView(source, R.id.iv_right_corner, "field 'ivRightCorner'");
    target.ivRightCorner = finder.castView(view, R.id.iv_right_corner, "field 'ivRightCorner'");
    view = finder.findRequiredView(source, R.id.et_product_name_two, "field 'etProductNameTwo'");
    target.etProductNameTwo = finder.castView(view, R.id.et_product_name_two, "field 'etProductNameTwo'");
    // The returned unbinder is the caller's only handle for releasing these bindings later.
    return unbinder;
  }

  /**
   * This hook lets a subclass binder return an InnerUnbinder subclass that also clears its own
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven views that received click listeners, which is everything needed
   * to undo bind.
   */
  protected static class InnerUnbinder<T extends AddGroupProductActivity> implements Unbinder {
    /**
     * This field is non-null while the bindings are live; null marks them as already cleared.
     */
    private T target;

    /**
     * The seven view fields are package-private because bind assigns them directly.
     */
    View titleBackView;

    View ivAddPhotoView;

    View llStartTimeView;

    View llEndTimeView;

    View llUseDiscView;

    View llProductDescView;

    View titleRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing happens before target is nulled, so the protected unbind receives a live target.
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the view stored on the unbinder, and then the matching
     * target field is nulled. The fields are cleared in the same order that bind assigned them.
     */
    protected void unbind(T target) {
      // Removing the listener drops the anonymous listener's hold on target, so a view that
      // outlives the activity does not keep the activity reachable.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      ivAddPhotoView.setOnClickListener(null);
      target.ivAddPhoto = null;
      target.etProductName = null;
      target.etMinNum = null;
      target.etMaxNum = null;
      target.tbShelve = null;
      target.etLineNum = null;
      target.etGroupPrice = null;
      target.etPrice = null;
      target.tvStartTime = null;
      llStartTimeView.setOnClickListener(null);
      target.llStartTime = null;
      target.tvEndTime = null;
      llEndTimeView.setOnClickListener(null);
      target.llEndTime = null;
      llUseDiscView.setOnClickListener(null);
      target.llUseDisc = null;
      llProductDescView.setOnClickListener(null);
      target.llProductDesc = null;
      // llOffShelve and llProductDelete had no listeners attached by bind, so here they are only
      // nulled.
      target.llOffShelve = null;
      target.llProductDelete = null;
      target.rbTuan = null;
      target.rbQuan = null;
      target.rgStatus = null;
      target.etStockNum = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.llBottomOne = null;
      target.llBottom = null;
      target.ivRight = null;
      target.ivSecondRight = null;
      target.ivRightCorner = null;
      // After this line every field that bind assigned on the target is null.
      target.etProductNameTwo = null;
    }
  }
}
