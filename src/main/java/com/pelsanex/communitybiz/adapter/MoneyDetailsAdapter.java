/*
 * Fills each money detail row from an Items entry with the intro text, the dateline formatted by
 * Utils.convertDate, and the money amount coloured by its sign.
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

public class MoneyDetailsAdapter extends BaseAdp {

    public MoneyDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_money_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast requires getDatas to hold Items objects.
        Items items = (Items) getDatas().get(position);
        viewHolder.tvType.setText(items.intro);
        String time = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");
        viewHolder.tvMoneyTime.setText(time);

        // money is parsed only to test its sign, and the original string is what gets displayed. A
        // positive value gets a + and green text, so "12.50" shows +12.50. Zero and negative
        // values stay as sent, in red, so "-3" shows -3. parseDouble throws NumberFormatException
        // for non-numeric text.
        Double money = Double.parseDouble(items.money);
        if (money > 0) {
            viewHolder.tvAmount.setText("+" + items.money);
            viewHolder.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.txt_green));
        }else {
            viewHolder.tvAmount.setText(items.money);
            viewHolder.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.txt_red));
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields, so adapter_money_detail must contain all three ids.
     */
    static class ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_money_time)
        TextView tvMoneyTime;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
