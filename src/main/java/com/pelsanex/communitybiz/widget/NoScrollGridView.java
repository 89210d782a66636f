/*
 * A GridView that lays out all its rows at full height and ignores drags, for use inside a
 * scrolling parent. Taps still work, but a press is dropped when the finger lifts over a different
 * item.
 */
package com.pelsanex.communitybiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    private int mPosition;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the grid grow as tall as its rows need. The value is
        // shifted right by two because a MeasureSpec keeps its mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(ev.getActionMasked() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN: // 手指按下屏幕
                mPosition = NoScrollGridView.this.pointToPosition((int)ev.getX(),(int)ev.getY());
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE: // 手指在屏幕上移动，不处理滑动
                // MOVE is consumed without calling super, so the grid never sees the drag and
                // never scrolls.
                return true;
            case MotionEvent.ACTION_UP:   // 手指从屏幕上松开
            case MotionEvent.ACTION_CANCEL:
                int newPosition = NoScrollGridView.this.pointToPosition((int)ev.getX(),
                        (int)ev.getY());
                // pointToPosition gives -1 outside any item, so a press that starts and ends
                // outside items counts as the same position.
                if(newPosition == mPosition){
                    super.dispatchTouchEvent(ev);
                } else {
                    // 松开位置与按下位置不同，取消按下状态
                    this.setPressed(false);
                    this.invalidate();
                    return true;
                }
        }
        return super.dispatchTouchEvent(ev);    }
}
