/*
 * Supplies home menu entries from parallel arrays of image resource ids and titles. When the
 * strings stored by setVerfyInfo mark the entry at index 2 as not open or under audit, that entry
 * shows a greyed image with a badge. setVerfyInfo only stores the strings, so rows already on
 * screen change only when getView runs for them again.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;

public class HomeFunctionAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private int[] imags;
    private String[] infos;
    private String waimai_open;
    private String veryAudit;

    public HomeFunctionAdapter(Context context, int[] pics, String[] titles) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.imags = pics;
        this.infos = titles;
    }

    public int getCount() {
        // The count comes from the image array alone, so titles must have at least as many
        // entries; a null image array gives an empty list.
        return imags == null ? 0 : imags.length;
    }

    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer.
        return imags[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.home_item, null);
            holder.mPic = (ImageView) convertView.findViewById(R.id.image);
            holder.mTitle = (TextView) convertView.findViewById(R.id.title);
            holder.mNoOpen = (ImageView) convertView.findViewById(R.id.iv_no_open);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTitle.setText(infos[position]);
        // Only position 2 can show a badge. waimai_open is tested first, so when both strings are
        // "0" the ic_no_open badge wins over set_shz. While either field is still null, its test
        // fails.
        if (position == 2 && "0".equals(waimai_open)) {
            holder.mPic.setImageResource(R.mipmap.ic_waimai_no);
            holder.mNoOpen.setVisibility(View.VISIBLE);
            holder.mNoOpen.setImageResource(R.mipmap.ic_no_open);
        } else if (position == 2 && "0".equals(veryAudit)) {
            holder.mPic.setImageResource(R.mipmap.ic_waimai_no);
            holder.mNoOpen.setVisibility(View.VISIBLE);
            holder.mNoOpen.setImageResource(R.mipmap.set_shz);
        } else {
            holder.mPic.setImageResource(imags[position]);
            holder.mNoOpen.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Stores both values as given, and nothing else; a null value never matches "0" in getView.
     */
    public void setVerfyInfo(String audit, String waimai_open) {
        veryAudit = audit;
        this.waimai_open = waimai_open;
    }

    private final class ViewHolder {
        private ImageView mPic;
        private TextView mTitle;
        private ImageView mNoOpen;
    }
}
