/*
 * Right column of the category picker, listing second-level categories. setData swaps the list and
 * setId marks the selected category, and each one redraws right away. A row takes the theme color
 * when its cate_id equals the selected id.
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
import com.pelsanex.communitybiz.model.Childrens;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分类弹窗：右侧二级分类
 */
public class ClassifyPopRightAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<Childrens> data = new ArrayList<>();
    /**
     * -1 until setId is called, so no row is highlighted unless some cate_id is "-1".
     */
    private int id = -1;

    public ClassifyPopRightAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setData(List<Childrens> data) {
        // The list is kept by reference; null becomes an empty list.
        this.data = data == null ? new ArrayList<Childrens>() : data;
        notifyDataSetChanged();
    }

    /**
     * 选中的分类id
     */
    public void setId(int id) {
        this.id = id;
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
        Childrens item = data.get(i);
        tvText.setText(item.title);
        // cate_id is a string, so the int id is compared as its decimal text; id 12 matches "12"
        // but not "012", and a null cate_id never matches.
        if (String.valueOf(id).equals(item.cate_id)) {
            tvText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            tvText.setTextColor(ContextCompat.getColor(context, R.color.text_default));
        }
        return convertView;
    }
}
