/*
 * Dialog for typing a code by hand or switching to a scanner, with cancel and confirm buttons.
 * None of the three buttons has a listener until the caller sets one, and none of them closes the
 * dialog by itself.
 */
package com.pelsanex.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;

/**
 * 核销：输入券码，或去扫码
 */
public class SecondCodeDialog extends Dialog {
    private EditText etCode;
    private TextView tvScan;
    private TextView tvCancel;
    private TextView tvConfirm;

    public SecondCodeDialog(Context context) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_second_code, null);
        etCode = (EditText) view.findViewById(R.id.code_input);
        tvScan = (TextView) view.findViewById(R.id.code_scan);
        tvCancel = (TextView) view.findViewById(R.id.code_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.code_confirm);
        setContentView(view);
    }

    /**
     * 输入的券码
     */
    public String getcode() {
        // Leading and trailing spaces are removed, so an entry of only spaces comes back as an
        // empty string.
        return etCode.getText().toString().trim();
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    /**
     * Each setter replaces that button's earlier listener rather than adding another.
     */
    public void setScanListener(View.OnClickListener listener) {
        tvScan.setOnClickListener(listener);
    }
}
