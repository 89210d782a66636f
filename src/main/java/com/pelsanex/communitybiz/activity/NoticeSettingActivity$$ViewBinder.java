/*
 * Looks up each required view of a NoticeSettingActivity by id, casts it into the matching field
 * of the target, and sends clicks on the back and keep views to the target's onClick. bind returns
 * an InnerUnbinder that keeps the two clickable views, so that unbind can detach their listeners
 * and then null every bound field. A given unbinder can be used once, because a second unbind call
 * throws.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class NoticeSettingActivity$$ViewBinder<T extends NoticeSettingActivity> implements ViewBinder<T> {

    /**
     * Holds the target and the two views that carry listeners; a null target marks the bindings as
     * already cleared.
     */
    protected static class InnerUnbinder<T extends NoticeSettingActivity> implements Unbinder {
        private T target;

        View titleBackView;
        View btKeepView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Callers must unbind exactly once per bind; the second call finds target null and
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);

            this.target = null;
        }

        /**
         * Protected so a subclass can extend the clearing. It relies on bind having set
         * titleBackView and btKeepView, otherwise the listener calls throw NullPointerException.
         */
        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.titleBack = null;

            target.titleName = null;
            target.tbOrderMessage = null;
            target.tbEvaluationMessage = null;
            target.tbComplainMessage = null;
            target.tbSystemMessage = null;
            btKeepView.setOnClickListener(null);
            target.btKeep = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method for that error.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.titleBackView = view;
        // The debouncing listener ignores repeated clicks fired in quick succession before it
        // forwards to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.tb_order_message, "field 'tbOrderMessage'");
        target.tbOrderMessage = finder.castView(view, R.id.tb_order_message, "field 'tbOrderMessage'");
        view = finder.findRequiredView(source, R.id.tb_evaluation_message, "field 'tbEvaluationMessage'");
        target.tbEvaluationMessage = finder.castView(view, R.id.tb_evaluation_message, "field 'tbEvaluationMessage'");
        view = finder.findRequiredView(source, R.id.tb_complain_message, "field 'tbComplainMessage'");
        target.tbComplainMessage = finder.castView(view, R.id.tb_complain_message, "field 'tbComplainMessage'");
        view = finder.findRequiredView(source, R.id.tb_system_message, "field 'tbSystemMessage'");
        target.tbSystemMessage = finder.castView(view, R.id.tb_system_message, "field 'tbSystemMessage'");
        view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
        target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
        unbinder.btKeepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Factory hook, so that a subclass can return its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }
}
