/*
 * Draws message rows with title, content, time and a read mark. Only an is_read of exactly "0"
 * counts as unread and shows in red; any other value, including null, shows as read.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.Utils;

/**
 * 消息列表（订单、评价、投诉、系统消息）
 */
public class MessageAdapter extends BaseAdp {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_msg_title);
            holder.tvRead = (TextView) convertView.findViewById(R.id.tv_msg_read);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_msg_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_msg_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Items item = getDatas().get(position);
        holder.tvTitle.setText(item.title);
        holder.tvContent.setText(item.content);
        holder.tvTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        //未读消息标红
        if ("0".equals(item.is_read)) {
            holder.tvRead.setText("未读");
            holder.tvRead.setTextColor(ContextCompat.getColor(context, R.color.txt_red));
        } else {
            holder.tvRead.setText("已读");
            holder.tvRead.setTextColor(ContextCompat.getColor(context, R.color.txt_third));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tvTitle;
        TextView tvRead;
        TextView tvContent;
        TextView tvTime;
    }
}
