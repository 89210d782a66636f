/*
 * Binds the views of a CustomerDetailsActivity to its fields and returns an unbinder that clears
 * them later. bind looks up each required view by id through the Finder and casts it into the
 * matching field on the target. For the back button and the right title button, it also stores the
 * view in the unbinder and attaches a debounced listener that forwards to target.onClick.
 * InnerUnbinder holds the target until unbind detaches those two listeners and nulls every bound
 * field. It works once: a second call finds target null and throws.
 */
package com.pelsanex.communitybiz.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.widget.NoScrollListView;

public class CustomerDetailsActivity$$ViewBinder<T extends CustomerDetailsActivity> implements ViewBinder<T> {
   @Override public Unbinder bind(Finder finder, final T target, Object source) {
     InnerUnbinder<T> unbinder = createUnbinder(target);
     View view;
     // findRequiredView throws instead of returning null when the id is not in the layout, and the
     // description string names the field and method in that error.
     view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
     target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
     // Keeping this view in the unbinder lets unbind remove its listener even after the target's
     // field has been nulled.
     unbinder.titleBackView = view;
     // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
     // tap on back does not call onClick twice.
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override public void doClick(View v) {
         target.onClick(v);
       }
     });
     // The views from here to ivRight only get their fields set; none of them has a click binding.
     view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
     target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
     view = finder.findRequiredView(source, R.id.iv_client_head, "field 'ivClientHead'");
     target.ivClientHead = finder.castView(view, R.id.iv_client_head, "field 'ivClientHead'");
     view = finder.findRequiredView(source, R.id.tv_client_name, "field 'tvClientName'");
     target.tvClientName = finder.castView(view, R.id.tv_client_name, "field 'tvClientName'");
     view = finder.findRequiredView(source, R.id.tv_client_phone, "field 'tvClientPhone'");
     target.tvClientPhone = finder.castView(view, R.id.tv_client_phone, "field 'tvClientPhone'");
     view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
     target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
     view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
     target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
     view = finder.findRequiredView(source, R.id.tv_consume_money, "field 'tvConsumeMoney'");
     target.tvConsumeMoney = finder.castView(view, R.id.tv_consume_money, "field 'tvConsumeMoney'");
     view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
     target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
     view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
     target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
     view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
     target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
     view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
     target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
     view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
     target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
     // ivRight goes to the same onClick as titleBack, and the activity tells the two apart by view
     // id.
     view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
     target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
     unbinder.ivRightView = view;
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override public void doClick(View v) {
         target.onClick(v);
       }
     });
     return unbinder;
   }

  /**
   * A subclass can override this to supply an unbinder that also clears bindings of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
     return new InnerUnbinder<>(target);
   }

  protected static class InnerUnbinder<T extends CustomerDetailsActivity> implements Unbinder {
     private T target;

     /**
      * Only the two views that carry listeners are kept, because unbind must reach them to detach
      * those listeners.
      */
     View titleBackView;

     View ivRightView;

     protected InnerUnbinder(T target) {
       this.target = target;
     }

    /**
     * This method is final, so the single-use check and the clearing of target always wrap the
     * overridable unbind(T).
     */
    @Override public final void unbind() {
       if (target == null) throw new IllegalStateException("Bindings already cleared.");
       unbind(target);
       target = null;
     }

    /**
     * Listeners are removed through the saved views rather than the target's fields. Nulling each
     * field stops the activity from holding on to its views after unbinding.
     */
    protected void unbind(T target) {
       titleBackView.setOnClickListener(null);
       target.titleBack = null;
       target.titleName = null;
       target.ivClientHead = null;
       target.tvClientName = null;
       target.tvClientPhone = null;
       target.ivCall = null;
       target.tvOrderNum = null;
       target.tvConsumeMoney = null;
       target.listView = null;
       target.refreshLayout = null;
       target.ivLoading = null;
       target.flLoading = null;
       target.tvOrderNumber = null;
       ivRightView.setOnClickListener(null);
       target.ivRight = null;
     }
   }
 }
