/*
 * Holds one comment with its scores, text, reply, author and photos; every value is a string
 * except member and the two photo lists.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
    public String comment_id;
    public String order_id;
    public String closed;
    public String pei_time;
    public String pei_time_label;
    public String reply_time;
    public String score;
    public String score_fuwu;
    public String score_kouwei;
    public String content;
    public String dateline;
    public String clientip;
    public String mobile;
    public String reply;
    public String shop_id;
    public String uid;
    public String face;
    public String have_photo;
    public String contact;
    public Member member;

    /**
     * photo_list holds plain strings, while photo below holds PhotoInfo records, so the two lists
     * are filled and read separately.
     */
    public List<String> photo_list;

    public List<PhotoInfo> photo;

    /**
     * These four fields are text like the rest, so parse them before any numeric use.
     */
    public String z_comment;
    public String b_comment;
    public String g_comment;
    public String all_comment;
}
