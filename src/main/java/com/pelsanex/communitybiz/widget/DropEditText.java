/*
 * A composite input that puts a single-line EditText beside a drop-down arrow. Tapping the arrow
 * opens a PopupWindow holding the ListView fed by setAdapter. Choosing a row writes that item's
 * toString() into the field and closes the popup. The ListView is built once in the constructor
 * and reused. The popup is created on the first arrow tap and then toggled on each later tap,
 * while getText and setText go straight to the inner EditText.
 */
package com.pelsanex.communitybiz.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 带下拉列表的输入框：点右边箭头弹出列表，选中一项后填入文字
 */
public class DropEditText extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText mEditText;
    private ImageView mDropImage;
    private ListView mListView;
    /**
     * Stays null until the arrow is first tapped, which is why onItemClick checks it before
     * dismissing.
     */
    private PopupWindow mPopup;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        // Removes the EditText's default background, so the field shows no box or underline of its
        // own inside this row.
        mEditText.setBackgroundDrawable(null);
        // Width 0 with weight 1 gives the field all the width the arrow leaves over.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mDropImage = new ImageView(context);
        mDropImage.setImageResource(android.R.drawable.arrow_down_float);
        mDropImage.setOnClickListener(this);
        addView(mDropImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mListView = new ListView(context);
        mListView.setOnItemClickListener(this);
        mListView.setBackgroundColor(0xffffffff);
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    /** 点箭头：显示或收起下拉列表 */
    @Override
    public void onClick(View v) {
        if (mPopup == null) {
            // The last argument makes the popup focusable, so it takes the touches and the back
            // key. Its width is the whole row's width, not just the arrow's.
            mPopup = new PopupWindow(mListView, getWidth(), LayoutParams.WRAP_CONTENT, true);
            // On older Android versions a PopupWindow closes on an outside touch only if it has a
            // background, so one is set together with setOutsideTouchable.
            mPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            mPopup.setOutsideTouchable(true);
        }
        if (mPopup.isShowing()) {
            mPopup.dismiss();
        } else {
            // The width is read again on each show because the row may have been resized since the
            // popup was built, for example on rotation.
            mPopup.setWidth(getWidth());
            mPopup.showAsDropDown(this);
        }
    }

    /** 选中一项 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // A null item gives an empty field instead of the text "null".
        mEditText.setText(item == null ? "" : item.toString());
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }
}
