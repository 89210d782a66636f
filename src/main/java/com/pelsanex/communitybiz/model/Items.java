/*
 * Flat row type for the items list in Data, holding the union of fields used by many kinds of
 * rows, so each row fills only a subset and the rest stay null. Values are mostly text that
 * callers parse. Nested objects cover shop scores, the commenting member, a full Comment, products
 * and a Tuan. Several names repeat fields of Data and Tuan, but they are separate copies with no
 * link between them.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;
import java.util.List;

public class Items implements Serializable {

    public String uid;
    public String title;
    public String day;
    public String ltime;
    public String mobile;
    public String stime;
    public String is_onsale;
    public String addr;
    public String type;
    public String shop_id;
    public String first_youhui;
    public String comment_status;
    public String contact;
    public String money;
    public String tuan_id;
    public String intro;


    public String sale_sku;
    public String apikey;
    public String photo;
    public String market_price;
    public String count;
    public String sale_count;
    public String sales;
    public String status;
    public String number;
    public String sale_type;
    public String stock_num;

    public String shop_logo;
    public String shop_title;

    public String order_id;
    public String maidan_amount;
    public String log_id;
    public String photo_id;
    public String score_fuwu;
    public String score_kouwei;
    public String ticket_id;

    public String reply;

    public String content;
    public String comment_id;
    public String score;
    public String dateline;
    /**
     * childrens reuses the Childrens type that Cate nests, so the nesting here is also one level
     * deep.
     */
    public List<Childrens> childrens;

    public String reply_time;
    public String is_read;
    public Member member;

    public String online_pay;
    public String order_youhui;

    public String num;
    public String product_id;
    public String price;
    /**
     * comment is plain text, unlike comment_info below, which holds a whole Comment object.
     */
    public String comment;

    public String pei_time;

    public Comment comment_info;

    public String pay_code;

    //配送方式
    public String pei_type;

    public String order_status_label;

    public String pay_status;
    public String order_status;

    public String pei_time_label;

    public ShopInfo shop_info;
    public String cui_count;
    public List<String> photo_list;

    public String amount;
    public String cate_id;
    public String cate_name;
    public String comment_reply;
    public String date;
    public String face;
    public String freight;
    public String icon;
    public String machine_code;
    public String mkey;
    public String msg_id;
    public String nickname;
    public String orderby;
    public String package_price;
    public String parent_id;
    public String partner;
    public String plat_id;
    /**
     * products lists Product rows, each with its own spec_id, separate from the spec_id on this
     * row.
     */
    public List<Product> products;
    public String spec_id;
    public String spec_name;
    public String spec_photo;
    public String stock_type;
    public String total_amount;
    public String total_order;
    public String total_price;
    public Tuan tuan;
    public String unyouhui;
}
