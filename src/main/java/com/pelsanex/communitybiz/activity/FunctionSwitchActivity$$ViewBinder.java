/*
 * Connects the shop-feature settings screen's title views, four toggle buttons and save button to
 * the activity's fields, and sends clicks on the back and save views to its onClick. Each view is
 * found by id in the source and cast into the matching field. The two clickable views are also
 * recorded on the returned InnerUnbinder, which later removes their listeners and nulls every
 * bound field. unbind may be called once, after bind.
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

public class FunctionSwitchActivity$$ViewBinder<T extends FunctionSwitchActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Clickable views are recorded on this unbinder while binding, so it must exist before the
        // first lookup.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing id throws with the quoted description, so every one of these ids must be
        // present in the activity's layout.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        // The four toggles only hold state, which the activity reads when saving, so they get
        // fields but no listeners.
        view = finder.findRequiredView(source, R.id.tb_out_open, "field 'tbOutOpen'");
        target.tbOutOpen = finder.castView(view, R.id.tb_out_open, "field 'tbOutOpen'");
        view = finder.findRequiredView(source, R.id.tb_discount_open, "field 'tbDiscountOpen'");
        target.tbDiscountOpen = finder.castView(view, R.id.tb_discount_open, "field 'tbDiscountOpen'");
        view = finder.findRequiredView(source, R.id.tb_group_open, "field 'tbGroupOpen'");
        target.tbGroupOpen = finder.castView(view, R.id.tb_group_open, "field 'tbGroupOpen'");
        view = finder.findRequiredView(source, R.id.tb_quan_open, "field 'tbQuanOpen'");
        target.tbQuanOpen = finder.castView(view, R.id.tb_quan_open, "field 'tbQuanOpen'");
        view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
        target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
        unbinder.btKeepView = view;
        // Forwards to the same onClick as the back view; the activity tells the two apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends FunctionSwitchActivity> implements Unbinder {

        private T target;
        View titleBackView;
        View btKeepView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the cleared flag: it becomes null after the first unbind, so a
            // second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the stored views, since the matching fields on target are
         * nulled in this same pass.
         */
        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            target.tbOutOpen = null;
            target.tbDiscountOpen = null;
            target.tbGroupOpen = null;
            target.tbQuanOpen = null;
            btKeepView.setOnClickListener(null);
            target.btKeep = null;
        }
    }
}
