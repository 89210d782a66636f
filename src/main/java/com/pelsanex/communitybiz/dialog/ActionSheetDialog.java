/*
 * Shows a list of text options at the bottom of the window, stretched to full width, with an
 * optional title and a cancel button. The constructor builds the whole view from the passed items.
 * The title toggle and the click listener can be set before or after show(), because the item
 * listener reads the field only when a row is tapped.
 */
package com.pelsanex.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.interfaces.OnOperItemClickL;

/**
 * 底部弹出的选项菜单（拍照 / 从相册选择、预览 / 删除 等），选中项通过 OnOperItemClickL 回调
 */
public class ActionSheetDialog extends Dialog {
    private TextView tvTitle;
    /**
     * Read on every item click; while it is null, tapping an item only closes the sheet.
     */
    private OnOperItemClickL onOperItemClickL;

    /**
     * @param items  选项
     * @param anchor 调用处的界面（decorView）；菜单总是显示在窗口底部，不依赖它
     */
    public ActionSheetDialog(Context context, final String[] items, View anchor) {
        super(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        tvTitle = (TextView) view.findViewById(R.id.sheet_title);
        ListView lvItems = (ListView) view.findViewById(R.id.sheet_list);
        // Resource id 0 is never inflated, because getView is overridden to build each row in
        // code.
        lvItems.setAdapter(new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row only when it is a TextView and otherwise creates one, so
                // every row gets the same styling below.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#44a8f2"));
                tv.setTextSize(17);
                // Converts 14dp to pixels for the top and bottom padding, e.g. 21 px at density
                // 1.5.
                int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
                tv.setPadding(0, pad, 0, pad);
                tv.setText(getItem(position));
                return tv;
            }
        });
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // When a listener is set, the sheet stays open, so the listener must call
                // dismiss() itself if the sheet should close.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, v, position, id);
                } else {
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // Tapping outside the sheet closes it as well.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Places the window at the bottom edge, with full width and the height of its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 是否显示标题
     */
    public ActionSheetDialog isTitleShow(boolean show) {
        tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL l) {
        this.onOperItemClickL = l;
    }
}
