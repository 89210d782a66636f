/*
 * Left column of the category picker: first-level categories with one highlighted row. setData
 * swaps the list and setPosition moves the highlight, and each one redraws the list at once. Row 0
 * always shows the "all" label, whatever its title is.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Items;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分类弹窗：左侧一级分类（第0项为“全部”）
 */
public class ClassifyPopLeftAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<Items> data = new ArrayList<>();
    /**
     * Index of the highlighted row; it starts on row 0, the "all" row.
     */
    private int position = 0;

    public ClassifyPopLeftAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setData(List<Items> data) {
        // The given list is kept by reference, not copied; null becomes an empty list.
        this.data = data == null ? new ArrayList<Items>() : data;
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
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
        Items item = data.get(i);
        // Any row with an empty title also falls back to the "all" label; for example, row 3 with
        // title "" shows 全部.
        if (i == 0 || TextUtils.isEmpty(item.title)) {
            tvText.setText(R.string.全部);
        } else {
            tvText.setText(item.title);
        }
        //选中项白底主题色
        if (i == position) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            convertView.setBackgroundColor(0xFFF2F2F2);
            tvText.setTextColor(ContextCompat.getColor(context, R.color.text_default));
        }
        return convertView;
    }
}
