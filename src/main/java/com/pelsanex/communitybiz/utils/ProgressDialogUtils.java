package com.pelsanex.communitybiz.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 系统进度对话框
 */
public class ProgressDialogUtils {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
