/*
 * Wires the shop-opening screen's views into the activity's fields and sends clicks on four of
 * them to its onClick method. Later, it undoes that wiring. bind looks up each view by id and
 * casts it to the field's type. For the back arrow, logo row, category row and commit button, it
 * also keeps the view in the unbinder and attaches a debouncing click listener. The returned
 * unbinder must be called once when the screen is done; it clears those listeners and nulls every
 * bound field.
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

public class WaimaiOpenActivity$$ViewBinder<T extends WaimaiOpenActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be stored in it as it is
        // bound. unbind later needs those references to detach the listeners.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // findRequiredView fails with the quoted description if the id is not found. Every id here
        // must therefore exist in the layout the activity inflates.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.view2131624173 = view;
        // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
        // a double tap does not run onClick twice. All four listeners pass the tapped view, and
        // onClick tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");

        view = (View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = (EditText) finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");

        view = (View) finder.findRequiredView(source, R.id.iv_shop_tag, "field 'ivShopTag'");
        target.ivShopTag = (ImageView) finder.castView(view, R.id.iv_shop_tag, "field 'ivShopTag'");

        view = (View) finder.findRequiredView(source, R.id.ll_shop_logo, "field 'llShopLogo' and method 'onClick'");
        target.llShopLogo = (LinearLayout) finder.castView(view, R.id.ll_shop_logo, "field 'llShopLogo'");
        unbinder.view2131624101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_service_mobile, "field 'tvServiceMobile'");
        target.tvServiceMobile = (EditText) finder.castView(view, R.id.tv_service_mobile, "field 'tvServiceMobile'");

        view = (View) finder.findRequiredView(source, R.id.tv_shop_cate, "field 'tvShopCate'");
        target.tvShopCate = (TextView) finder.castView(view, R.id.tv_shop_cate, "field 'tvShopCate'");

        view = (View) finder.findRequiredView(source, R.id.ll_shop_cate, "field 'llShopCate' and method 'onClick'");
        target.llShopCate = (LinearLayout) finder.castView(view, R.id.ll_shop_cate, "field 'llShopCate'");
        unbinder.view2131624106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_shop_intro, "field 'tvShopIntro'");
        target.tvShopIntro = (EditText) finder.castView(view, R.id.tv_shop_intro, "field 'tvShopIntro'");

        view = (View) finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
        target.btCommit = (Button) finder.castView(view, R.id.bt_commit, "field 'btCommit'");
        unbinder.view2131624109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    /**
     * Being protected, this method can be overridden by a subclass binder to return its own
     * InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the four clickable views and the target until unbind. The view fields are
     * package-private so that bind can fill them directly.
     */
    protected static class InnerUnbinder<T extends WaimaiOpenActivity> implements Unbinder {
        View view2131624101;
        View view2131624106;
        View view2131624109;
        View view2131624173;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target after the first call makes a second call throw instead of touching an
         * activity that has already been released.
         */
        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Detaches each stored click listener along with nulling its field, so no click can reach
         * the activity after unbinding. Fields without listeners are simply set to null.
         */
        protected void unbind(T target) {
            view2131624173.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            target.tvShopName = null;
            target.ivShopTag = null;
            view2131624101.setOnClickListener(null);
            target.llShopLogo = null;
            target.tvServiceMobile = null;
            target.tvShopCate = null;
            view2131624106.setOnClickListener(null);
            target.llShopCate = null;
            target.tvShopIntro = null;
            view2131624109.setOnClickListener(null);
            target.btCommit = null;
        }
    }
}
