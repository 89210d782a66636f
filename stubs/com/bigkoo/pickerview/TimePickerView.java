// Stand-in for TimePickerView (com.bigkoo.pickerview): a dialog with a DatePicker (Type.YEAR_MONTH_DAY) or a
// 24-hour TimePicker (Type.HOURS_MINS); "确定" hands the picked Date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private Date time = new Date();
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setTime(Date date) {
        this.time = date != null ? date : new Date();
    }

    /** 日期/时间控件不循环, 此设置无效果 */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        final View view;
        if (type == Type.HOURS_MINS) {
            TimePicker picker = new TimePicker(context);
            picker.setIs24HourView(true);
            picker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            picker.setMinute(calendar.get(Calendar.MINUTE));
            view = picker;
            view.setTag("time");
        } else {
            DatePicker picker = new DatePicker(context);
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            view = picker;
            view.setTag("date");
        }
        new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (view instanceof TimePicker) {
                            calendar.set(Calendar.HOUR_OF_DAY, ((TimePicker) view).getHour());
                            calendar.set(Calendar.MINUTE, ((TimePicker) view).getMinute());
                        } else {
                            DatePicker picker = (DatePicker) view;
                            calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), 0, 0);
                        }
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        if (listener != null) {
                            listener.onTimeSelect(calendar.getTime());
                        }
                    }
                })
                .show();
    }
}
