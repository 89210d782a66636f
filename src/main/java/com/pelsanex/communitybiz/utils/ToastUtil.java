/*
 * Shows a short toast and does nothing when the context is null.
 */
package com.pelsanex.communitybiz.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 简单的短时 Toast
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
