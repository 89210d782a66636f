/*
 * Ticket record read from Data.ticket; every value is text except comment_info, which is a nested
 * Comment.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Ticket implements Serializable {
    /**
     * type : 2
     * ticket_id : 10
     * status : 0
     * dateline : 1435568860
     * count : 1
     * shop_id : 2
     * use_time : 1,2,3
     * number : 6255193
     * tuan_id : 2
     * order_id : 3148
     * ltime : 0
     * comment_info : {"comment_id":"0","order_id":"0","uid":"0","clientip":"0","z_comment":"0","type":"0","b_comment":"0","g_comment":"0","dateline":"0","content":"0","have_photo":""}
     * uid : 25
     */
    
    public String type;
    public String ticket_id;
    public String status;
    public String dateline;
    public String count;
    public String shop_id;
    /**
     * use_time is one string, so if it holds several values the caller must split them, as this
     * class does not.
     */
    public String use_time;
    public String number;
    public String tuan_id;
    public String order_id;
    public String ltime;
    public Comment comment_info;
    public String uid;
}
