/*
 * Connects the password-reset screen's views to the activity's fields and sends clicks on three of
 * them to its onClick, then returns an object that undoes this. bind finds each view by id in the
 * source and casts it into the matching field on the target. For the back, obtain-code and confirm
 * views, it also stores the view on the returned InnerUnbinder and attaches a listener that
 * forwards to target.onClick. InnerUnbinder later uses those stored views to detach the listeners
 * and nulls every bound field. bind must therefore run before unbind, and unbind may run only
 * once.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

/**
 * The generic bound lets one binder serve subclasses of the activity, because it only touches
 * fields and the onClick method declared on ForgetPasswordActivity.
 */
public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so each clickable view can be recorded on it as soon as that view is
        // bound; the same object is returned at the end.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // so a layout missing any of these ids breaks binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.titleBackView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views get a field but no listener, and they are not recorded on the
        // unbinder because there is nothing to detach.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
        target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
        view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
        target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
        view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
        target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
        view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
        target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
        unbinder.btObtainCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
        target.etLoginUserPwd = finder.castView(view, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
        unbinder.btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder subtype that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {

        private T target;
        View titleBackView;
        View btObtainCodeView;
        View btConfirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks the bindings as already cleared, so a second unbind fails
            // instead of touching the views twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the views kept on this object, because the target's
         * matching fields are nulled in this same pass.
         */
        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            target.titleRight = null;
            target.etUserPhone = null;
            target.etVerifyCode = null;
            btObtainCodeView.setOnClickListener(null);
            target.btObtainCode = null;
            target.etLoginUserPwd = null;
            btConfirmView.setOnClickListener(null);
            target.btConfirm = null;
        }
    }
}
