/*
 * A ViewPager whose swiping is off by default. While isCanScroll is false, both touch hooks return
 * false, so drags go to child views and pages change only through setCurrentItem. Calling
 * setScanScroll(true) restores normal swiping.
 */
package com.pelsanex.communitybiz.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSlideViewPager extends ViewPager {

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read on every touch event, so a change takes effect from the next event.
     */
    private boolean isCanScroll = false;

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        return isCanScroll ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isCanScroll ? super.onTouchEvent(event) : false;
    }
}
