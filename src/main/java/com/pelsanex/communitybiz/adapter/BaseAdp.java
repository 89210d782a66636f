/*
 * Base list adapter over a list of Items; subclasses only draw rows and read them through
 * getDatas. setDatas replaces the list and appendDatas adds a page to its end. Neither one calls
 * notifyDataSetChanged, so callers must notify after changing data.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.pelsanex.communitybiz.model.Items;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，数据为 Items 列表；子类只需实现 getView
 */
public abstract class BaseAdp extends BaseAdapter {
    protected Context context;
    protected LayoutInflater mInflater;
    private List<Items> datas = new ArrayList<Items>();

    public BaseAdp(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据（替换原有数据）
     */
    public void setDatas(List<Items> datas) {
        // Copying into a fresh list means later changes to the caller's list don't alter the rows;
        // a null list leaves the adapter empty.
        this.datas = new ArrayList<Items>();
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    /**
     * 追加数据（加载更多）
     */
    public void appendDatas(List<Items> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public List<Items> getDatas() {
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
        // The row position is the id, so ids move whenever rows are replaced.
        return position;
    }
}
