/*
 * Flat payload inside BizResponse that gathers the fields of many different replies into one
 * class, so any single reply fills only some of them and the rest stay null. Almost every value is
 * a string, including money, counts, times and coordinates, so callers parse and null-check before
 * use. Structured parts sit in nested model objects and lists, several of them shared with Items
 * and the ticket replies.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    /**
     * Week and month figures come as parallel groups: a money string, a per-channel count object
     * and a list of ProcutItems rows.
     */
    public String week_money;
    public String msg;
    public String sysmsg_count;
    public String day;
    public WeekCount week_count;
    public List<ProcutItems> week_items;

    public String month_money;
    public MonthCount month_count;
    public List<ProcutItems> month_items;

    public String code;

    public String info;


    /**
     * logs is a list of OrderLogs, distinct from the single Logs record held in log further down.
     */
    public List<OrderLogs> logs;

    public String order_status_label;
    public List<Product> products;


    public String order_status;
    public String shop_logo;
    public String pay_code;
    public String pay_status;
    public Ticket ticket;
    public List<Photo> photo_list;
    /**
     * tuan and waimai reuse the Tuan and Waimai classes that the ticket payloads also nest.
     */
    public Tuan tuan;
    //外卖信息
    public Waimai waimai;
    public String shop_title;

    public String cui_time;
    public String package_price;

    public String pijmsg_count;
    public String tsumsg_count;


    public String comment_status;

    public Staff staff;

    //配送时间
    public String pei_time;
    //拣货时间
    public String jd_time;
    public String pei_amount;
    /**
     * o_lat/o_lng and lat/lng are two separate coordinate pairs, each kept as text.
     */
    public String o_lat;
    public String o_lng;
    public String lat;
    public String lng;
    public String order_from;



    public String total_count;
    //业绩详情
    public String total_money;
    public String month_counts;
    public String week_counts;

    public String clientip;
    public String addr;
    public Logs log;
    public String comment_id;
    /**
     * comment_info here and comment further down are two independent Comment fields, so read
     * whichever one the reply fills.
     */
    public Comment comment_info;

    public String have_photo;
    public String uid;
    public String title;
    public String avg_score;
    public String dateline;
    public String cate_id;

    public String order_id;
    public String order_youhui;
    public String amount;
    public String score_fuwu;
    public String contact;
    public String score_kouwei;
    public String hongbao;


    public String hongbao_id;

    public String tixian_percent;
    /**
     * my_bank is a single Bank record, while bank_list holds plain strings.
     */
    public Bank my_bank;
    public List<String> bank_list;
    public String tmpl_type;

    public Custom custom;

    public String money;
    public String intro;

    public Comment comment;

    public Verify verify;

    public String staff_id;
    public String from_name;
    public String shop_id;
    public String pay_time;
    public String first_youhui;
    public String trade_no;
    public String total_price;
    public String house;
    public String mobile;
    public String online_pay;
    public String logo;

    public String is_ziti;
    public String pei_type;
    public List<ProductList> product_list;

    public String content;

    /**
     * freight_stage lists FreightStage tiers alongside the single freight string.
     */
    public List<FreightStage> freight_stage;
    public String freight;


    public String order_status_warning;

    public String cate_str;
    public String cate_title;

    public String banner;
    public String biz_download;
    public String biz_intro;
    public String biz_version;
    /**
     * cate holds Cate nodes, each nesting a Childrens list one level deep.
     */
    public List<Cate> cate;
    public String father;
    public String first_amount;
    public String have_maidan;
    public String have_quan;
    public String have_tuan;
    public String have_waimai;
    public String is_daofu;
    public List<Items> items;
    public MaiDan maidan;
    public Member member;
    public String min_amount;
    public Noti noti;
    public String odrmsg_count;
    public Order order;
    public String pei_distance;
    public String phone;
    public String product_name;
    public String reply_time;
    /**
     * result is a QuanResult, while order, tuan_order and shop_info nest further typed records.
     */
    public QuanResult result;
    public ShopInfo shop_info;
    public String today_amount;
    public String today_count;
    public String today_money;
    public String today_order;
    public String token;
    public TuanOrder tuan_order;
    public String verify_name;
    public String waimai_open;
    public List<Discount> youhui;

}
