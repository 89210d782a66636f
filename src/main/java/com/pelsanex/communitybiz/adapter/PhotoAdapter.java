/*
 * Image grid adapter whose data are relative image paths; each one is loaded with the picture base
 * URL in front. setDatas copies into a new ArrayList and redraws, while appendDatas adds without
 * redrawing. getDatas returns that same ArrayList, which callers cast to pass as an intent extra.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Api;
import com.pelsanex.communitybiz.utils.MyGlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片九宫格，数据为图片相对路径
 */
public class PhotoAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * Declared as ArrayList so the list from getDatas can be cast to ArrayList by callers.
     */
    private ArrayList<String> datas = new ArrayList<>();

    public PhotoAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<String> datas) {
        // Copying keeps later changes to the caller's list out of the grid; null leaves it empty.
        this.datas = new ArrayList<>();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void appendDatas(List<String> datas) {
        if (datas != null) {
            // No redraw happens here; callers notify after appending.
            this.datas.addAll(datas);
        }
    }

    /**
     * 返回的是 ArrayList，调用处直接传给大图页
     */
    public List<String> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photo, null);
        }
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
        // The stored path is added to the base URL; the path "a/b.jpg" loads BASE_PIC_URL followed
        // by "a/b.jpg".
        MyGlideUtils.setImg(context, ivPhoto, Api.BASE_PIC_URL + datas.get(position));
        return convertView;
    }
}
