// Stand-in for OptionsPickerView (com.bigkoo.pickerview): a dialog with one NumberPicker per level of options
// (one, two or three levels, the lower ones following the upper when linked); "确定" hands the picked
// indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> options1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private boolean linkage;
    private final boolean[] cyclic = new boolean[3];
    private boolean cancelable = true;
    private OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1) {
        setPicker(options1, null, null, false);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, boolean linkage) {
        setPicker(options1, options2, null, linkage);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < levels; i++) {
            final int level = i;
            pickers[i] = new NumberPicker(context);
            pickers[i].setTag("options" + (i + 1));
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    relink(level + 1);
                }
            });
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = levels; i < 3; i++) {
            pickers[i] = null;
        }
        fill(0, options1);
        relink(1);
        // Shown here as an AlertDialog of NumberPickers with 取消 and 确定 buttons, unlike the
        // library, whose picker is its own wheel view laid over the window.
        new AlertDialog.Builder(context)
                .setView(row)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(value(0), value(1), value(2));
                        }
                    }
                })
                .show();
    }

    /** 上一级变了: 重填 level 及以下各级 */
    private void relink(int level) {
        if (level == 1 && pickers[1] != null) {
            fill(1, options2.isEmpty() ? null : options2.get(linkage ? index(options2, value(0)) : 0));
            relink(2);
        } else if (level == 2 && pickers[2] != null) {
            List<ArrayList<T>> second = options3.isEmpty() ? null : options3.get(linkage ? index(options3, value(0)) : 0);
            fill(2, second == null || second.isEmpty() ? null : second.get(index(second, value(1))));
        }
    }

    private void fill(int level, List<T> items) {
        NumberPicker picker = pickers[level];
        int count = items == null ? 0 : items.size();
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, count - 1));
        picker.setDisplayedValues(count == 0 ? new String[]{""} : labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic[level]);
        picker.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private int value(int level) {
        return pickers[level] == null ? 0 : pickers[level].getValue();
    }

    private static int index(List<?> list, int index) {
        return Math.min(index, list.size() - 1);
    }
}
