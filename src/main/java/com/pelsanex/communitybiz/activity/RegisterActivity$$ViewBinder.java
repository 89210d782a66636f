/*
 * Binds RegisterActivity's view fields and click handlers for ButterKnife. bind looks up each
 * required view by id in source, casts it into the matching activity field, and gives five
 * clickable views a DebouncingOnClickListener that forwards to target.onClick. The returned
 * InnerUnbinder keeps those five views so that unbind can detach their listeners and null every
 * bound field. An unbinder can be used once; a second unbind throws.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
    /**
     * Each findRequiredView fails with its description string if the id is not in source. Every
     * field is therefore set only when all the views exist, and bind stops at the first missing
     * one.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The unbinder keeps its own reference to the view because unbind removes the listener
        // through this reference, not through the activity field.
        unbinder.titleBackView = view;
        // The debouncing listener drops clicks that follow one another too quickly, so a double
        // tap reaches target.onClick once. The same pattern is repeated below for bt_obtain_code,
        // iv_select_address, bt_commit and iv_type.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
        target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
        view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
        view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
        target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
        target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
        unbinder.btObtainCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.passwordlinear, "field 'passwordlinear'");
        target.passwordlinear = finder.castView(view, R.id.passwordlinear, "field 'passwordlinear'");
        view = finder.findRequiredView(source, R.id.user_linear, "field 'userLinear'");
        target.userLinear = finder.castView(view, R.id.user_linear, "field 'userLinear'");
        view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
        target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
        view = finder.findRequiredView(source, R.id.et_shop_phone, "field 'etShopPhone'");
        target.etShopPhone = finder.castView(view, R.id.et_shop_phone, "field 'etShopPhone'");
        // The id named et_shop_type fills the field tvShopType, and et_shop_address fills
        // tvShopAddress. The description strings name the field, not the id.
        view = finder.findRequiredView(source, R.id.et_shop_type, "field 'tvShopType'");
        target.tvShopType = finder.castView(view, R.id.et_shop_type, "field 'tvShopType'");
        view = finder.findRequiredView(source, R.id.et_shop_address, "field 'tvShopAddress'");
        target.tvShopAddress = finder.castView(view, R.id.et_shop_address, "field 'tvShopAddress'");
        view = finder.findRequiredView(source, R.id.iv_select_address, "field 'ivSelectAddress' and method 'onClick'");
        target.ivSelectAddress = finder.castView(view, R.id.iv_select_address, "field 'ivSelectAddress'");
        unbinder.ivSelectAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_shop_linear, "field 'llShopLinear'");
        target.llShopLinear = finder.castView(view, R.id.ll_shop_linear, "field 'llShopLinear'");
        view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
        target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
        unbinder.btCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_intro, "field 'etIntro'");
        target.etIntro = finder.castView(view, R.id.et_intro, "field 'etIntro'");
        view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onClick'");
        target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
        unbinder.ivTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * This is an overridable hook, so a binder for a subclass can return its own InnerUnbinder
     * subclass while bind stays the same.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the five views that got click listeners, so the bindings can be torn
     * down later without looking the views up again.
     */
    protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
        /**
         * Cleared after the first unbind, so it also serves as the already-unbound flag.
         */
        private T target;

        View titleBackView;

        View btObtainCodeView;

        View ivSelectAddressView;

        View btCommitView;

        View ivTypeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target null and throws instead of touching views that were
            // already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Follows the order of bind. For each clickable view, the listener is removed before its
         * field is nulled, which drops the anonymous listeners that hold target.
         */
        protected void unbind(T target) {
            this.titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            target.titleRight = null;
            target.etUserName = null;
            target.etUserPhone = null;
            target.etCode = null;
            this.btObtainCodeView.setOnClickListener(null);
            target.btObtainCode = null;
            target.etPassword = null;
            target.passwordlinear = null;
            target.userLinear = null;
            target.etShopName = null;
            target.etShopPhone = null;
            target.tvShopType = null;
            target.tvShopAddress = null;
            this.ivSelectAddressView.setOnClickListener(null);
            target.ivSelectAddress = null;
            target.llShopLinear = null;
            this.btCommitView.setOnClickListener(null);
            target.btCommit = null;
            target.etIntro = null;
            this.ivTypeView.setOnClickListener(null);
            target.ivType = null;
        }
    }
}
