/*
 * Holds a dropdown input's options as plain strings, one text row each. setDatas keeps the
 * caller's list and redraws. getItem returns the String itself, so callers need no cast.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉输入框的选项（配送方式）
 */
public class DropTextAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> datas = new ArrayList<>();

    public DropTextAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<String> datas) {
        // The list is kept by reference; null becomes an empty list.
        this.datas = datas == null ? new ArrayList<String>() : datas;
        notifyDataSetChanged();
    }

    public List<String> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_text, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(datas.get(position));
        return convertView;
    }
}
