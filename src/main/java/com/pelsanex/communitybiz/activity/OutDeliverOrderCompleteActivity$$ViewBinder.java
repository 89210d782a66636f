/*
 * Binds the views of the completed-delivery-orders screen into the activity's fields and routes
 * the back and right title clicks to its onClick. Each view is looked up in the source by resource
 * id, cast to the field's type and assigned. The returned InnerUnbinder keeps the two clickable
 * views so it can detach their listeners later. Its unbind then clears every bound field, and it
 * works once only per binding.
 */
package com.pelsanex.communitybiz.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class OutDeliverOrderCompleteActivity$$ViewBinder<T extends OutDeliverOrderCompleteActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as it
        // is found.
        OutDeliverOrderCompleteActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string appears in the error raised when the id is missing from the
        // layout or the cast fails.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The view is kept apart from the field so unbind can still remove the listener after
        // clearing it.
        unbinder.titleBackView = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so the activity is not finished twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both title views reach the same target method, which tells them apart by view
                // id.
                target.onClick(p0);
            }
        });
        // titleName gets no listener, so the unbinder keeps no reference to it.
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
        view = finder.findRequiredView(source, R.id.tv_to_obtain, "field 'tvToObtain'");
        target.tvToObtain = finder.castView(view, R.id.tv_to_obtain, "field 'tvToObtain'");
        view = finder.findRequiredView(source, R.id.tv_to_deliver, "field 'tvToDeliver'");
        target.tvToDeliver = finder.castView(view, R.id.tv_to_deliver, "field 'tvToDeliver'");
        view = finder.findRequiredView(source, R.id.iv_obtain_bottom, "field 'ivObtainBottom'");
        target.ivObtainBottom = finder.castView(view, R.id.iv_obtain_bottom, "field 'ivObtainBottom'");
        view = finder.findRequiredView(source, R.id.iv_deliver_bottom, "field 'ivDeliverBottom'");
        target.ivDeliverBottom = finder.castView(view, R.id.iv_deliver_bottom, "field 'ivDeliverBottom'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        return unbinder;
    }

    /**
     * This is an overridable hook, so a subclass binder can return its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends OutDeliverOrderCompleteActivity> implements Unbinder {
        private T target;

        View titleBackView;

        View titleRightView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a repeated call fails here instead
            // of touching cleared views.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            // Listeners are detached before the fields are nulled, so a late click cannot call
            // onClick on a half-cleared activity.
            this.titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            this.titleRightView.setOnClickListener(null);
            target.titleRight = null;
            target.tvToObtain = null;
            target.tvToDeliver = null;
            target.ivObtainBottom = null;
            target.ivDeliverBottom = null;
            target.viewpager = null;
        }
    }
}
