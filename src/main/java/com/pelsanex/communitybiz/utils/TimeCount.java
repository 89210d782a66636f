/*
 * Runs a countdown on a button. While it runs, the button shows the seconds left and is disabled;
 * when time is up it shows 重新获取 and is enabled again. Counting begins with start(), inherited from
 * CountDownTimer.
 */
package com.pelsanex.communitybiz.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.pelsanex.communitybiz.R;

public class TimeCount extends CountDownTimer {
    Button getValidate;
    Context context;
    public TimeCount(long millisInFuture, long countDownInterval, Button getValidate, Context context) {
        super(millisInFuture, countDownInterval);
        this.getValidate = getValidate;
        this.context = context;
    }

    @Override  //倒计时完成
    public void onFinish() {
        getValidate.setText("重新获取");
        getValidate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_verificationbtn));
        getValidate.setPadding(40,23,40,23);
        getValidate.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms left shows as 59秒.
        getValidate.setText(millisUntilFinished / 1000 + "秒");
        getValidate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_verificationbtn));
        // Horizontal padding here is 70, against 40 in onFinish, so the button changes width
        // between the two states.
        getValidate.setPadding(70,23,70,23);
        getValidate.setEnabled(false);

    }
}
