/*
 * Shows short toasts through one shared Toast built on the application context, so a new message
 * replaces the text of the toast on screen instead of queuing behind it.
 */
package com.pelsanex.communitybiz.utils;

import android.widget.Toast;

import com.pelsanex.communitybiz.widget.MyApplicaton;

public class MyToast {
    static Toast mToast;
    private static MyToast ourInstance = new MyToast();

    public static MyToast getInstance() {
        return ourInstance;
    }

    public void showToast(int info, int color) {
        if (mToast == null) {
            // The first call creates the Toast, so MyApplicaton.mContext must already have been
            // set in Application.onCreate.
            mToast = Toast.makeText(MyApplicaton.mContext, info, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(info);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void showToast(String info, int color){
        if (mToast == null) {
            mToast = Toast.makeText(MyApplicaton.mContext, info, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(info);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        mToast.show();
    }
}
