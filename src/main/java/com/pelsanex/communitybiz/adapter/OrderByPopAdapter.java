/*
 * Sort-option list for a popup, drawing the row at position in the theme color. Unlike setData,
 * setPosition does not redraw, so the caller must notify the adapter or set the position before
 * the list shows.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序方式（上架/未上架）弹窗
 */
public class OrderByPopAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<String> data = new ArrayList<>();
    /**
     * Highlighted index; row 0 until setPosition is called.
     */
    private int position = 0;

    public OrderByPopAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        // The list is kept by reference; null becomes an empty list.
        this.data = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_text, null);
        }
        TextView tvText = (TextView) convertView.findViewById(R.id.tv_text);
        tvText.setText(data.get(i));
        // Both branches set the color, so a recycled row drops an earlier highlight.
        if (i == position) {
            tvText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            tvText.setTextColor(ContextCompat.getColor(context, R.color.text_default));
        }
        return convertView;
    }
}
