/*
 * A themed dialog that inflates its layout once, when it is built, and exposes the confirm and
 * cancel text views and the username input as public fields. Callers attach click handlers through
 * the two setters.
 */
package com.pelsanex.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.widget.ClearEditText;

public class SetUserDialog extends Dialog {
    Context context;
    View.OnClickListener positiveListener,negativeListener;
    public TextView tvConfirm;
    public TextView tvCancel;
    public ClearEditText etUserName;
    public SetUserDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context=context;
        // Runs in the constructor so that all three view fields are set before a caller can reach
        // the setters.
        setCustomerDialog();
    }

    public void setCustomerDialog() {
        // Inflated with no parent, so the layout root's own layout parameters are dropped.
        View view= LayoutInflater.from(context).inflate(R.layout.custom_set_user_dialog,null);
        tvConfirm=(TextView) view.findViewById(R.id.tv_confirm);
        tvCancel=(TextView) view.findViewById(R.id.tv_cancel);
        etUserName=(ClearEditText)view.findViewById(R.id.user_name);
        super.setContentView(view);
    }
    /**
     * Replaces any earlier listener on the confirm view.
     */
    public void setPositiveButton(View.OnClickListener listener){
        this.tvConfirm.setOnClickListener(listener);
    }

    public void setNegativeButton(View.OnClickListener listener) {
        this.tvCancel.setOnClickListener(listener);
    }
}
