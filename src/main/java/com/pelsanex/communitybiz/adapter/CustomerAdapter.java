/*
 * Draws customer rows from the shared Items list: avatar, nickname, mobile, order count and total
 * spent. Rows come from BaseAdp.getDatas, so the caller sets data and notifies the adapter.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Api;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.MyGlideUtils;

/**
 * 客户列表（粉丝、下单客户）
 */
public class CustomerAdapter extends BaseAdp {

    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses its tagged ViewHolder, which skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_customer, null);
            holder = new ViewHolder();
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_customer_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_customer_name);
            holder.tvMobile = (TextView) convertView.findViewById(R.id.tv_customer_mobile);
            holder.tvOrders = (TextView) convertView.findViewById(R.id.tv_customer_orders);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_customer_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Items item = getDatas().get(position);
        // face is a relative path that is added to the picture base URL, then loaded as a round
        // image.
        MyGlideUtils.setRoundImg(context, holder.ivHead, Api.BASE_PIC_URL + item.face);
        holder.tvName.setText(item.nickname);
        holder.tvMobile.setText(item.mobile);
        // Empty totals show as zero; total_order null gives "下单0次", and total_amount "158.5" gives
        // "￥158.5".
        holder.tvOrders.setText("下单" + (TextUtils.isEmpty(item.total_order) ? "0" : item.total_order) + "次");
        holder.tvAmount.setText("￥" + (TextUtils.isEmpty(item.total_amount) ? "0" : item.total_amount));
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvMobile;
        TextView tvOrders;
        TextView tvAmount;
    }
}
