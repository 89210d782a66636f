/*
 * Shows and hides one full-screen progress dialog kept in a static field, so dismiss closes
 * whichever dialog the last show call opened.
 */
package com.pelsanex.communitybiz.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelsanex.communitybiz.R;

public class CustomeroadingIndicatorDialog {

    private static Dialog dialog;

    public static void showProgressDialog(Context context) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.progress_avld, null);
        // Each call replaces the stored dialog, so an earlier dialog that is still showing can no
        // longer be reached through dismiss.
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared so that a second dismiss call does nothing.
            dialog = null;
        }
    }


}
