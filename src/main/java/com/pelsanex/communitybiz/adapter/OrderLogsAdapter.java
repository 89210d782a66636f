/*
 * Lists an order's status log entries, each with its text and formatted time. setDatas keeps the
 * caller's list by reference and does not redraw, so notify afterwards, or set the data before
 * attaching the adapter.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.OrderLogs;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖订单详情：订单状态记录
 */
public class OrderLogsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<OrderLogs> datas = new ArrayList<>();

    public OrderLogsAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<OrderLogs> datas) {
        // A null list becomes empty, so getCount returns 0 instead of failing.
        this.datas = datas == null ? new ArrayList<OrderLogs>() : datas;
    }

    public List<OrderLogs> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row reuses its tagged ViewHolder, so the two view lookups happen once for
        // each inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_logs, null);
            holder = new ViewHolder();
            holder.tvLog = (TextView) convertView.findViewById(R.id.tv_log);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_log_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderLogs log = datas.get(i);
        holder.tvLog.setText(log.log);
        // dateline is formatted to minute precision, in the same pattern as the other lists.
        holder.tvTime.setText(Utils.convertDate(log.dateline, "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    private static class ViewHolder {
        TextView tvLog;
        TextView tvTime;
    }
}
