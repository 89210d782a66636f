/*
 * Turns three visibility signals into onVisible/onInvisible calls: the ViewPager hint, the
 * activity-created callback for fragments outside a pager, and show()/hide(). onVisible calls
 * lazyLoad each time the fragment becomes visible, so lazyLoad can run many times.
 */
package com.pelsanex.communitybiz.fragment;

import android.os.Bundle;

/**
 * 懒加载的 Fragment 基类：可见时才调用 lazyLoad() 加载数据。
 * 子类自己判断 isVisible、isPrepared（视图已初始化）、mHasLoadedOnce（已加载过）。
 */
public abstract class CustomerBaseFragment extends BaseFragment {
    /** Fragment 当前是否可见 */
    protected boolean isVisible;

    /**
     * ViewPager 切换页面时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A ViewPager can send this before the view is created, which is why lazyLoad
        // implementations need the isPrepared check.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 不在 ViewPager 里时收不到 setUserVisibleHint，视图建好后按可见处理
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The !isVisible check stops a fragment that setUserVisibleHint already made visible from
        // loading a second time here.
        if (!isVisible && getUserVisibleHint() && !isHidden()) {
            isVisible = true;
            onVisible();
        }
    }

    /**
     * show()/hide() 切换时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visible only when shown and also hinted visible, so a hidden page in a pager stays
        // invisible.
        isVisible = !hidden && getUserVisibleHint();
        if (isVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * 加载数据
     */
    protected abstract void lazyLoad();
}
