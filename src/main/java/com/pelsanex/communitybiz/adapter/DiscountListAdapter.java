/*
 * Draws discount-payment records: order id, review status, customer, time and amounts. The status
 * comes from comment_info: none means waiting for the customer's review, empty reply text means
 * awaiting a reply, and anything else means replied.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.Utils;

/**
 * 优惠买单记录列表
 */
public class DiscountListAdapter extends BaseAdp {

    public DiscountListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_discount_list, null);
            holder = new ViewHolder();
            holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_discount_order);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_discount_status);
            holder.tvCustomer = (TextView) convertView.findViewById(R.id.tv_discount_customer);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_discount_time);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_discount_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Items item = getDatas().get(position);
        holder.tvOrder.setText("订单号：" + item.order_id);
        //评价状态，与买单详情一致
        if (item.comment_info == null) {
            holder.tvStatus.setText(R.string.等待客户评价);
        } else if (TextUtils.isEmpty(item.comment_info.reply)) {
            holder.tvStatus.setText(R.string.待回复);
        } else {
            holder.tvStatus.setText(R.string.已回复);
        }
        // A space goes after the contact only when a contact exists; an empty contact with mobile
        // "13800000000" shows just the number, and a null mobile adds nothing instead of "null".
        String customer = TextUtils.isEmpty(item.contact) ? "" : item.contact + " ";
        holder.tvCustomer.setText(customer + (item.mobile == null ? "" : item.mobile));
        // dateline is formatted to minute precision with the given pattern.
        holder.tvTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        // For example, total_price "100" and an empty amount give "消费100元  实付0元".
        holder.tvAmount.setText("消费" + nz(item.total_price) + "元  实付" + nz(item.amount) + "元");
        return convertView;
    }

    /**
     * Turns a null or empty string into "0", so missing amounts never print as "null" or a bare
     * unit.
     */
    private static String nz(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    private static class ViewHolder {
        TextView tvOrder;
        TextView tvStatus;
        TextView tvCustomer;
        TextView tvTime;
        TextView tvAmount;
    }
}
