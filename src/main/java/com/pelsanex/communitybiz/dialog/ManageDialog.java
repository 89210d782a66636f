/*
 * Form dialog with a title, an optional parent-category line, and two inputs: one for a name and
 * one for a sort value. Callers read the inputs through the two EditText getters and attach their
 * own button listeners. The buttons get no listener here and never close the dialog by themselves,
 * so a listener must call dismiss().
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
 * 添加 / 编辑商品分类：分类名称和排序
 */
public class ManageDialog extends Dialog {
    private TextView tvParent;
    private EditText etName;
    private EditText etOrderby;
    private TextView tvCancel;
    private TextView tvConfirm;

    public ManageDialog(Context context, String title) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manage, null);
        ((TextView) view.findViewById(R.id.manage_title)).setText(title);
        tvParent = (TextView) view.findViewById(R.id.manage_parent);
        etName = (EditText) view.findViewById(R.id.manage_name);
        etOrderby = (EditText) view.findViewById(R.id.manage_orderby);
        tvCancel = (TextView) view.findViewById(R.id.manage_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.manage_confirm);
        setContentView(view);
    }

    /**
     * 显示所属的一级分类（子分类时）
     */
    public void showTitle(String father) {
        // A null parent name shows only the prefix, not the text "null".
        tvParent.setText("上级分类：" + (father == null ? "" : father));
        tvParent.setVisibility(View.VISIBLE);
    }

    /**
     * 编辑时填入原来的名称和排序
     */
    public void setTextContent(String name, String orderby) {
        etName.setText(name);
        etOrderby.setText(orderby);
        // Puts the cursor after the existing name so the user can keep typing. This is skipped for
        // null, which has no length.
        if (name != null) {
            etName.setSelection(name.length());
        }
    }

    /**
     * Returns the name input; getEditText2 returns the sort input.
     */
    public EditText getEditText1() {
        return etName;
    }

    public EditText getEditText2() {
        return etOrderby;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }
}
