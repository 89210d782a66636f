/*
 * Message dialog with cancel and confirm buttons whose listeners the caller supplies. Neither
 * button closes the dialog unless its listener calls dismiss(). setText fills the message shown
 * above the buttons.
 */
package com.pelsanex.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;

/**
 * 删除前的确认提示
 */
public class TipDialog extends Dialog {
    private TextView tvText;
    private TextView tvCancel;
    private TextView tvConfirm;

    public TipDialog(Context context) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        tvText = (TextView) view.findViewById(R.id.tip_text);
        tvCancel = (TextView) view.findViewById(R.id.tip_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tip_confirm);
        setContentView(view);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * Each call replaces the earlier confirm listener, and setOnNegativeListener does the same for
     * cancel.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }
}
