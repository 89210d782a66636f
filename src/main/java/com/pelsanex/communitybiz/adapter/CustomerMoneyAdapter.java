/*
 * Lists customer money records from BaseAdp's data, one row per Items showing the order id with a
 * status suffix, a signed amount and a formatted time. The sign of amount chooses the row style:
 * positive amounts show as completed in green with a leading plus, while zero or negative amounts
 * show as refunded in red.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.Utils;

public class CustomerMoneyAdapter extends BaseAdp {
    public CustomerMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_customer_money, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes every element of getDatas is an Items.
        Items items = (Items) getDatas().get(i);
        // amount is parsed as a double, so a null or non-numeric string throws here. For example
        // "12.50" shows "+12.50" in green, "-3" shows "-3" in red, and "0" falls to the refund
        // branch.
        if (Double.parseDouble(items.amount) > 0){
            holder.tvOrderNum.setText(items.order_id + context.getString(R.string.已完成2));
            holder.tvAmount.setText("+" + items.amount);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.txt_green));
        } else {
            holder.tvOrderNum.setText(items.order_id + context.getString(R.string.已退款2));
            holder.tvAmount.setText(items.amount);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.txt_red));
        }


        String time = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(time);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
