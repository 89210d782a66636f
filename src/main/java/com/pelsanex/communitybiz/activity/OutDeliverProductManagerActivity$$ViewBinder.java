/*
 * Looks up each view of the product manager screen in a source by resource id, casts it to the
 * type of the matching activity field and stores it there. Seven of those views also get a
 * debouncing click listener that forwards to the activity's single onClick. bind returns an
 * InnerUnbinder that remembers those seven views. Calling its unbind once removes their listeners
 * and sets every bound field back to null, and a second call throws.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.liaoinstan.springview.widget.SpringView;
import com.pelsanex.communitybiz.R;

/**
 * The type parameter lets a subclass of the activity reuse this binder. The direct field writes
 * only compile because those fields are not private and this class sits in the same package.
 */
public class OutDeliverProductManagerActivity$$ViewBinder<T extends OutDeliverProductManagerActivity>
    implements ViewBinder<T> {
  /**
   * Views are bound strictly in the order written. If any id is absent, findRequiredView throws
   * with the quoted description, so binding stops partway and fields assigned before it stay set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept on the unbinder so that unbind can detach its listener without reading the
    // activity field, which unbind also clears.
    unbinder.titleBackView = view;
    // Every listener forwards to the same onClick, which has to tell views apart by their id. The
    // debouncing base class drops a repeat click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top_tab, "field 'llTopTab'");
    target.llTopTab = finder.castView(view, R.id.ll_top_tab, "field 'llTopTab'");
    view = finder.findRequiredView(source, R.id.ll_add_product, "field 'llAddProduct' and method 'onClick'");
    target.llAddProduct = finder.castView(view, R.id.ll_add_product, "field 'llAddProduct'");
    unbinder.llAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_manager, "field 'llProductManager' and method 'onClick'");
    target.llProductManager = finder.castView(view, R.id.ll_product_manager, "field 'llProductManager'");
    unbinder.llProductManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_one, "field 'llBottomOne'");
    target.llBottomOne = finder.castView(view, R.id.ll_bottom_one, "field 'llBottomOne'");
    view = finder.findRequiredView(source, R.id.iv_select_bg, "field 'ivSelectBg'");
    target.ivSelectBg = finder.castView(view, R.id.iv_select_bg, "field 'ivSelectBg'");
    view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'");
    target.llAllSelect = finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");
    view = finder.findRequiredView(source, R.id.ll_group_status, "field 'llGroupStatus'");
    target.llGroupStatus = finder.castView(view, R.id.ll_group_status, "field 'llGroupStatus'");
    view = finder.findRequiredView(source, R.id.ll_bottom_two, "field 'llBottomTwo'");
    target.llBottomTwo = finder.castView(view, R.id.ll_bottom_two, "field 'llBottomTwo'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.spring_view, "field 'springView'");
    target.springView = finder.castView(view, R.id.spring_view, "field 'springView'");
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'llSale' and method 'onClick'");
    target.llSale = finder.castView(view, R.id.ll_sale, "field 'llSale'");
    unbinder.llSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sale, "field 'ivSale'");
    target.ivSale = finder.castView(view, R.id.iv_sale, "field 'ivSale'");
    view = finder.findRequiredView(source, R.id.classify, "field 'classify'");
    target.classify = finder.castView(view, R.id.classify, "field 'classify'");
    view = finder.findRequiredView(source, R.id.classify_layout, "field 'classifyLayout' and method 'onClick'");
    target.classifyLayout = finder.castView(view, R.id.classify_layout, "field 'classifyLayout'");
    unbinder.classifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderby, "field 'orderby'");
    target.orderby = finder.castView(view, R.id.orderby, "field 'orderby'");
    view = finder.findRequiredView(source, R.id.orderby_layout, "field 'orderbyLayout' and method 'onClick'");
    target.orderbyLayout = finder.castView(view, R.id.orderby_layout, "field 'orderbyLayout'");
    unbinder.orderbyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line is assigned as a plain View, so it needs no castView step.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_shelve_status, "field 'tvShelveStatus'");
    target.tvShelveStatus = finder.castView(view, R.id.tv_shelve_status, "field 'tvShelveStatus'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears its own extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind is called. Only views with listeners are kept, because they are
   * the only ones needing cleanup beyond nulling a field.
   */
  protected static class InnerUnbinder<T extends OutDeliverProductManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View titleRightView;

    View llAddProductView;

    View llProductManagerView;

    View llSaleView;

    View classifyLayoutView;

    View orderbyLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails with IllegalStateException
      // instead of repeating the cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the protected unbind has used it, which also marks this
      // unbinder as spent.
      target = null;
    }

    /**
     * For each view, the listener is removed before its field is nulled, following bind's order.
     * The views themselves are not modified otherwise.
     */
    protected void unbind(final T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.llTopTab = null;
      llAddProductView.setOnClickListener(null);
      target.llAddProduct = null;
      llProductManagerView.setOnClickListener(null);
      target.llProductManager = null;
      target.llBottomOne = null;
      target.ivSelectBg = null;
      target.llAllSelect = null;
      target.llGroupStatus = null;
      target.llBottomTwo = null;
      target.llBottom = null;
      target.listView = null;
      target.springView = null;
      llSaleView.setOnClickListener(null);
      target.llSale = null;
      target.ivSale = null;
      target.classify = null;
      classifyLayoutView.setOnClickListener(null);
      target.classifyLayout = null;
      target.orderby = null;
      orderbyLayoutView.setOnClickListener(null);
      target.orderbyLayout = null;
      target.line = null;
      target.tvShelveStatus = null;
    }
  }
}
