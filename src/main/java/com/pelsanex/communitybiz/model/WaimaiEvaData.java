/*
 * Comment record used as WaimaiEvaResponse.data. It is close to Comment, but it adds reply_ip,
 * lacks the four comment counters and keeps only photo_list, which holds strings.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;
import java.util.List;

public class WaimaiEvaData implements Serializable {
    
    public String order_id;
    public String pei_time;
    public String pei_time_label;
    public String score_kouwei;
    public String score_fuwu;
    public String reply;
    public String shop_id;
    public String uid;
    public String content;
    public String dateline;
    public String have_photo;
    public String score;
    public String reply_time;
    public String reply_ip;
    public String comment_id;
    public Member member;

    public List<String> photo_list;
}
