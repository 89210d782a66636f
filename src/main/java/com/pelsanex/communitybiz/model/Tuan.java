/*
 * Record nested as tuan in Data, Items, TicketData and TuanTicketData. Every value is text,
 * including prices, stock and buy limits, so parse before comparing.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Tuan implements Serializable {
    public String tuan_id;
    public String shop_id;
    public String title;
    public String desc;
    public String detail;
    public String info;
    public String stime;
    public String ltime;
    public String price;
    public String market_price;
    //总售
    public String sale_count;
    public String sales;
    public String is_onsale;
    public String use_time;
    public String views;
    public String type;
    public String number;
    public String virtual_sales;
    /**
     * tuan_title, tuan_price, tuan_photo and tuan_number are separate fields from title, price,
     * photo and number; setting one never fills the other.
     */
    public String tuan_title;
    public String tuan_price;
    public String tuan_photo;
    public String tuan_number;
    public String photo;
    public String audit;
    public String orderby;
    public String notice;
    public String clientip;
    public String stock_type;
    public String stock_num;//剩余库存 
    public String dateline;

    public String min_buy;
    public String max_buy;

    public String order_id;

    public String ticket_merge;



    public String orders;
    public String count;
    public String closed;
}
