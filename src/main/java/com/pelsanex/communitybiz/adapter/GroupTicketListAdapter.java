/*
 * Fills each ticket row from an Items entry with the code, the title, the price with a ￥ prefix
 * and the dateline formatted as year-month-day hour:minute. A tagged ViewHolder is reused whenever
 * a recycled row is passed in.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.Utils;

public class GroupTicketListAdapter extends BaseAdp {

    public GroupTicketListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and bound once; later calls with that convertView reuse the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_group_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast requires getDatas to contain Items objects.
        Items items = (Items) getDatas().get(position);
        viewHolder.tvTickCode.setText(items.number);
        viewHolder.tvTicketName.setText(items.title);
        viewHolder.tvTicketMoney.setText("￥" + items.price);
        // dateline goes through Utils.convertDate with the pattern yyyy-MM-dd HH:mm, which gives a
        // four-digit year, two-digit month and day, then hours and minutes.
        String created = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");
        viewHolder.tvTime.setText(created);

        return convertView;
    }

    /**
     * ivTicket is bound but never set in getView, so it shows whatever the layout defines.
     */
    static class ViewHolder {
        @BindView(R.id.iv_ticket)
        ImageView ivTicket;
        @BindView(R.id.tv_tick_code)
        TextView tvTickCode;
        @BindView(R.id.tv_ticket_name)
        TextView tvTicketName;
        @BindView(R.id.tv_ticket_money)
        TextView tvTicketMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
