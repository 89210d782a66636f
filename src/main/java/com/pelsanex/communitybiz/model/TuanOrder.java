/*
 * Order record nested as Data.tuan_order, with all values as text. It has the same forty field
 * names as QuanResult and TuanResult in a different order, with no shared base type, so field
 * changes must be made in each class.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class TuanOrder implements Serializable {
    
    public String shop_id;
    public String pay_code;
    public String day;
    public String mobile;
    /**
     * o_lng/o_lat and lng/lat form two separate coordinate pairs, both stored as text.
     */
    public String o_lng;
    public String o_lat;
    public String total_price;
    public String trade_no;
    public String comment_status;
    public String wx_openid;
    public String staff_id;
    public String uid;
    public String pei_time;
    public String first_youhui;
    public String pay_time;
    public String clientip;
    public String addr;
    public String hongbao_id;
    public String tuan_id;
    public String lng;
    public String lat;
    public String pei_amount;
    public String order_id;
    public String order_from;
    public String tuan_title;
    public String order_youhui;
    public String dateline;
    public String pay_status;
    public String intro;
    public String pei_type;
    public String order_status;
    public String jd_time;
    public String money;
    public String online_pay;
    public String amount;
    public String house;
    public String from;
    public String contact;
    public String hongbao;
    public String city_id;
}
