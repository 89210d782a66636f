/*
 * Two-button prompt. The cancel button always just closes it. The other button, wired through
 * setNegativeButton, closes it and then runs the caller's listener. Setters return the dialog for
 * chaining.
 */
package com.pelsanex.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;

/**
 * 新版本提示：以后再说 / 立即更新（立即更新回调 setNegativeButton 给的监听，开始下载）
 */
public class RejectReceivingDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvDownload;

    public RejectReceivingDialog(Context context) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reject_receiving, null);
        tvTitle = (TextView) view.findViewById(R.id.update_title);
        tvDownload = (TextView) view.findViewById(R.id.update_download);
        // The cancel button needs no setup from callers, because it is bound once here.
        view.findViewById(R.id.update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public RejectReceivingDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Binds the download button, not the cancel one, so until this is called, tapping that button
     * does not close the dialog. Dismiss happens before the listener runs.
     */
    public RejectReceivingDialog setNegativeButton(final View.OnClickListener listener) {
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }
}
