/*
 * Confirmation dialog with one caption and two buttons. Each button first closes the dialog and
 * then runs the caller's listener, if there is one. The setters return the dialog, so calls can be
 * chained before show().
 */
package com.pelsanex.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;

/**
 * 确认对话框：一句提示，取消 / 确认两个按钮（点击后关闭，再回调）
 */
public class ConfirmDialog extends Dialog {
    private TextView tvCaption;
    private TextView tvNegative;
    private TextView tvPositive;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        tvCaption = (TextView) view.findViewById(R.id.confirm_caption);
        tvNegative = (TextView) view.findViewById(R.id.confirm_negative);
        tvPositive = (TextView) view.findViewById(R.id.confirm_positive);
        setContentView(view);
        // Binds both buttons with no text and no listener. Until the caller sets them, each button
        // still closes the dialog and keeps the label from the layout.
        setNegativeButton(null, null);
        setPositiveButton(null, null);
    }

    public ConfirmDialog setCaption(String caption) {
        tvCaption.setText(caption);
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(tvNegative, text, listener);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(tvPositive, text, listener);
        return this;
    }

    /**
     * Null text keeps the current label. Each call replaces the button's earlier listener, so only
     * the last one set runs.
     */
    private void bind(TextView button, String text, final View.OnClickListener listener) {
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the listener, so a listener that opens another dialog sees
                // this one already closed.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
