/*
 * Fills one list row per review record: the reviewer's avatar and nickname, a star rating, the
 * text, a grid of photos and the time. It then shows either the existing reply or a button to
 * write one. Rows are recycled through a ViewHolder kept in the view's tag, so every visibility
 * and listener is set again on each bind. Tapping a photo opens LookImageActivity at that photo,
 * and tapping the reply button opens EvaluationReplyActivity with the whole record.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.activity.EvaluationReplyActivity;
import com.pelsanex.communitybiz.activity.LookImageActivity;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.Member;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.NoScrollGridView;

import java.util.ArrayList;

/**
 * 商家点评列表
 */

public class OutEvaluationAdapter extends BaseAdp {
    private Context context;
    /**
     * Overwritten with a fresh PhotoAdapter on every getView call, so it only ever refers to the
     * row bound last.
     */
    private PhotoAdapter adapter;

    public OutEvaluationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder stored in the tag only when there is no recycled
        // view; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_evaluation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every data element must be an Items; any other type fails this cast.
        final Items items = (Items) getDatas().get(position);
        Member member = items.member;

        MyGlideUtils.setRoundImg(context, holder.ivHead, "http://www.community-shop.example/attachs/" + member.face);

        holder.tvMobile.setText(member.nickname);//昵称
        // The score string is parsed as the rating, e.g. "4.5" shows four and a half stars; a null
        // or non-numeric score throws here.
        holder.rbStar.setRating(Float.parseFloat(items.score));//星级
        holder.tvEvaContent.setText(items.content);//评论内容

        //初始化gridview
        adapter = new PhotoAdapter(context);
        // Each bind sets a newly created photo adapter, so a recycled row does not keep the
        // previous review's photos.
        holder.gvPhoto.setAdapter(adapter);
        adapter.setDatas(items.photo_list);
        adapter.notifyDataSetChanged();

        // The listener captures this row's final items. Its own position parameter is the tapped
        // photo's index, which is passed on as the page to open.
        holder.gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(context, LookImageActivity.class);
                Bundle b = new Bundle();
                // photo_list has to be an ArrayList at runtime for this cast to succeed.
                b.putStringArrayList("pics", (ArrayList<String>) items.photo_list);
                i.putExtras(b);
                i.putExtra("page", position);
                context.startActivity(i);
            }
        });

        String time = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");
        holder.tvEvaTime.setText(time);//点评时间

        // TextUtils.isEmpty treats both a null and an empty reply as no reply yet.
        if (TextUtils.isEmpty(items.reply)) {
            holder.llReply.setVisibility(View.GONE);
            holder.tvReply.setVisibility(View.VISIBLE);
            // The click listener is set only here; in the reply branch the button is hidden, so an
            // earlier listener left on a recycled view cannot be reached.
            holder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluationReplyActivity.class);
                    intent.putExtra("type", "shop");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", items);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.llReply.setVisibility(View.VISIBLE);
            holder.tvReplyContent.setText(items.reply);//回复内容
            String replyTime = Utils.convertDate(items.reply_time, "yyyy-MM-dd HH:mm");
            holder.tvReplyTime.setText(replyTime);//回复时间
            holder.tvReply.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.rb_star)
        RatingBar rbStar;
        @BindView(R.id.tv_eva_content)
        TextView tvEvaContent;
        @BindView(R.id.gv_photo)
        NoScrollGridView gvPhoto;
        @BindView(R.id.tv_eva_time)
        TextView tvEvaTime;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.tv_reply_time)
        TextView tvReplyTime;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
