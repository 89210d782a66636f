/*
 * Wires WaimaiResumeActivity's view fields and click handling to a layout, and undoes that wiring
 * later. bind looks up each required view by resource id in source and casts it into the matching
 * field of the target. It also attaches debounced listeners to the back button and the cancel and
 * confirm texts, all forwarding to target.onClick. It returns an InnerUnbinder that remembers
 * those three clickable views, so unbind can detach their listeners and null every field bind set.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.widget.NoScrollListView;

/**
 * The type parameter lets a subclass of the activity reuse this binder, since every field it
 * writes is inherited.
 */
public class WaimaiResumeActivity$$ViewBinder<T extends WaimaiResumeActivity>
    implements ViewBinder<T>
{

    /**
     * The unbinder is created before any lookup so each clickable view can be recorded on it as
     * soon as it is found.
     */
    public Unbinder bind(Finder finder, final T target, Object source)
    {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted description if the id is absent, so a layout
        // missing any of these ids stops binding at that point. The view found is then cast into
        // the field and also kept for its listener.
        View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = (ImageView)finder.castView(view, R.id.title_back, "field 'titleBack'");
        // Kept on the unbinder because the listener set next must be removed again during unbind.
        unbinder.titleBackView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap can't run onClick twice. The anonymous class captures target,
        // which is why that parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = (TextView)finder.castView(view, R.id.title_name, "field 'titleName'");
        // Cancel follows the same pattern as the back button: field, saved view, and a listener
        // into the shared onClick.
        view = (View)finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = (TextView)finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        unbinder.tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // Confirm is the third and last clickable view, and onClick tells the three apart by view
        // id.
        view = (View)finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = (TextView)finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        unbinder.tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // From here on the views are fields only, with no listener, so nothing for them is stored
        // on the unbinder.
        view = (View)finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout)finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = (View)finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen'");
        target.rbOpen = (RadioButton)finder.castView(view, R.id.rb_open, "field 'rbOpen'");
        view = (View)finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = (TextView)finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = (View)finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = (TextView)finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = (View)finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView)finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView)finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View)finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = (TextView)finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        view = (View)finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
        target.tvNote = (TextView)finder.castView(view, R.id.tv_note, "field 'tvNote'");
        view = (View)finder.findRequiredView(source, R.id.ll_no_scroll_list_view, "field 'llNoScrollListView'");
        target.llNoScrollListView = (NoScrollListView)finder.castView(view, R.id.ll_no_scroll_list_view, "field 'llNoScrollListView'");
        view = (View)finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
        target.tvPackagePrice = (TextView)finder.castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
        view = (View)finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
        target.llPackagePrice = (LinearLayout)finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
        view = (View)finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = (TextView)finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
        view = (View)finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst'");
        target.tvFirst = (TextView)finder.castView(view, R.id.tv_first, "field 'tvFirst'");
        view = (View)finder.findRequiredView(source, R.id.tv_hong_bag, "field 'tvHongBag'");
        target.tvHongBag = (TextView)finder.castView(view, R.id.tv_hong_bag, "field 'tvHongBag'");
        view = (View)finder.findRequiredView(source, R.id.tv_man_jian, "field 'tvManJian'");
        target.tvManJian = (TextView)finder.castView(view, R.id.tv_man_jian, "field 'tvManJian'");
        view = (View)finder.findRequiredView(source, R.id.tv_actual_amount, "field 'tvActualAmount'");
        target.tvActualAmount = (TextView)finder.castView(view, R.id.tv_actual_amount, "field 'tvActualAmount'");
        view = (View)finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = (TextView)finder.castView(view, R.id.tv_code, "field 'tvCode'");
        // The caller keeps this object to release the bindings later.
        return unbinder;
    }

    /**
     * Hook so a subclass binder can return its own InnerUnbinder subtype that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind runs, plus the clickable views whose listeners it must clear.
     */
    protected static class InnerUnbinder<T extends WaimaiResumeActivity>
        implements Unbinder
    {

        /**
         * Final so the once-only check can't be skipped. target is nulled after the first call, so
         * a second call throws IllegalStateException instead of clearing again.
         */
        public final void unbind()
        {
            if(target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed from the saved views before the fields are nulled, and the fields
         * are cleared in the same order bind set them.
         */
        protected void unbind(T target)
        {
            titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            tvCancelView.setOnClickListener(null);
            target.tvCancel = null;
            tvConfirmView.setOnClickListener(null);
            target.tvConfirm = null;
            target.llBottom = null;
            target.rbOpen = null;
            target.tvOrderNum = null;
            target.tvOrderTime = null;
            target.tvDate = null;
            target.tvName = null;
            target.tvMobile = null;
            target.tvNote = null;
            target.llNoScrollListView = null;
            target.tvPackagePrice = null;
            target.llPackagePrice = null;
            target.tvTotalAmount = null;
            target.tvFirst = null;
            target.tvHongBag = null;
            target.tvManJian = null;
            target.tvActualAmount = null;
            target.tvCode = null;
        }

        /**
         * Becomes null once unbind has run, which is the flag the guard in unbind reads.
         */
        private T target;
        /**
         * Set by bind only for the three views that received a click listener.
         */
        View titleBackView;
        View tvCancelView;
        View tvConfirmView;

        /**
         * Protected so that only createUnbinder, or a subclass, creates it.
         */
        protected InnerUnbinder(T target)
        {
            this.target = target;
        }
    }

}
