// Stand-in for SpringView (com.liaoinstan.springview.widget): a container around one list; a drag down when the
// list is at its top calls onRefresh, a drag up when it is at its end calls onLoadmore; the header / footer
// show until onFinishFreshAndLoad().
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener listener;
    private View header;
    private View footer;
    private boolean enable = true;
    private boolean busy;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final int threshold;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(View header) {
        this.header = place(this.header, header, Gravity.TOP);
    }

    public void setFooter(View footer) {
        this.footer = place(this.footer, footer, Gravity.BOTTOM);
    }

    /** false: 不再响应拖动 */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** 刷新/加载结束 */
    public void onFinishFreshAndLoad() {
        busy = false;
        show(header, false);
        show(footer, false);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** dy > 0: 下拉 */
    private boolean canPull(float dy) {
        if (!enable || busy || listener == null) {
            return false;
        }
        View content = content();
        int direction = dy > 0 ? -1 : 1;
        return content == null || !content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - downY;
                // The content stays still while dragging. The header or footer appears only on a
                // release at least 50 dp from the press, whereas the library moves the content
                // with the finger and springs it back.
                if (dragging && Math.abs(distance) >= threshold && canPull(distance)) {
                    busy = true;
                    if (distance > 0) {
                        show(header, true);
                        listener.onRefresh();
                    } else {
                        show(footer, true);
                        listener.onLoadmore();
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
