/*
 * Draws delivery-order reviews: reviewer, star rating, sub-scores, text, time, a photo grid, and
 * either the shop's reply or a reply button. Each bind builds its own OutEvaPhotoAdapter from the
 * item's photo_list. Tapping a photo opens LookImageActivity at that index; tapping reply opens
 * OutDeliverReplyActivity with the comment_id. Rows that already have reply text hide the button
 * and show the reply block.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.activity.LookImageActivity;
import com.pelsanex.communitybiz.activity.OutDeliverReplyActivity;
import com.pelsanex.communitybiz.model.Api;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.Member;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.NoScrollGridView;

import java.util.ArrayList;

/**
 * 外卖评价列表
 */
public class EvaluationAdapter extends BaseAdp {

    public EvaluationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_evaluation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Items items = getDatas().get(position);
        Member member = items.member;
        // With no member the name is cleared, so a recycled row doesn't show the previous
        // reviewer's name.
        if (member != null) {
            MyGlideUtils.setRoundImg(context, holder.ivHead, Api.BASE_PIC_URL + member.face);
            // An empty nickname falls back to the mobile number.
            holder.tvName.setText(TextUtils.isEmpty(member.nickname) ? member.mobile : member.nickname);
        } else {
            holder.tvName.setText("");
        }
        // The score string is parsed as a float, so "4.5" shows four and a half stars; an empty
        // score shows zero.
        holder.rbScore.setRating(TextUtils.isEmpty(items.score) ? 0 : Float.parseFloat(items.score));//总评分
        //服务、口味评分和送达时间
        String scores = "服务" + nz(items.score_fuwu) + "分  口味" + nz(items.score_kouwei) + "分";
        if (!TextUtils.isEmpty(items.pei_time_label)) {
            scores += "  " + items.pei_time_label;
        }
        holder.tvScores.setText(scores);
        holder.tvContent.setText(items.content);
        holder.tvTime.setText(Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm"));

        //评价图片
        final OutEvaPhotoAdapter photoAdapter = new OutEvaPhotoAdapter(context);
        photoAdapter.setDatas(items.photo_list);
        holder.gvPhoto.setAdapter(photoAdapter);
        // The grid is hidden when there are no photos; a null photo_list also counts as zero,
        // because setDatas treats null as empty.
        holder.gvPhoto.setVisibility(photoAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        holder.gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(context, LookImageActivity.class);
                Bundle b = new Bundle();
                // The cast holds because PhotoAdapter stores an ArrayList. The paths go as "pics"
                // and the tapped index as "page".
                b.putStringArrayList("pics", (ArrayList<String>) photoAdapter.getDatas());
                i.putExtras(b);
                i.putExtra("page", position);
                context.startActivity(i);
            }
        });

        if (TextUtils.isEmpty(items.reply)) {
            holder.llReply.setVisibility(View.GONE);
            holder.tvReply.setVisibility(View.VISIBLE);
            // The listener captures this bind's final items, so the comment_id sent is the one for
            // this row.
            holder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OutDeliverReplyActivity.class);
                    intent.putExtra("comment_id", items.comment_id);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.llReply.setVisibility(View.VISIBLE);
            holder.tvReplyContent.setText("商家回复：" + items.reply);
            holder.tvReplyTime.setText(Utils.convertDate(items.reply_time, "yyyy-MM-dd HH:mm"));
            holder.tvReply.setVisibility(View.GONE);
            // The listener is removed, so a recycled row carries no handler tied to an earlier
            // review.
            holder.tvReply.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Turns a null or empty score into "0" for the sub-score text.
     */
    private static String nz(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    private static class ViewHolder {
        ImageView ivHead;
        TextView tvName;
        RatingBar rbScore;
        TextView tvReply;
        TextView tvScores;
        TextView tvContent;
        NoScrollGridView gvPhoto;
        TextView tvTime;
        LinearLayout llReply;
        TextView tvReplyContent;
        TextView tvReplyTime;

        /**
         * Looks up every row view once, when the row is inflated; later binds read the fields.
         */
        ViewHolder(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_eva_head);
            tvName = (TextView) view.findViewById(R.id.tv_eva_name);
            rbScore = (RatingBar) view.findViewById(R.id.rb_eva_score);
            tvReply = (TextView) view.findViewById(R.id.tv_eva_reply);
            tvScores = (TextView) view.findViewById(R.id.tv_eva_scores);
            tvContent = (TextView) view.findViewById(R.id.tv_eva_text);
            gvPhoto = (NoScrollGridView) view.findViewById(R.id.gv_eva_photo);
            tvTime = (TextView) view.findViewById(R.id.tv_eva_date);
            llReply = (LinearLayout) view.findViewById(R.id.ll_eva_reply);
            tvReplyContent = (TextView) view.findViewById(R.id.tv_eva_reply_content);
            tvReplyTime = (TextView) view.findViewById(R.id.tv_eva_reply_time);
        }
    }
}
