/*
 * Record nested as waimai in Data, TicketData, TuanTicketData and WaimaiTicketData; all values are
 * text except order.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Waimai implements Serializable {


    /**
     * yy_ltime : 2300
     * yy_status : 1
     * audit : 0
     * amount : 26.78
     * first_youhui : 1.04
     * order_id : 3003
     * yy_stime : 0600
     * order_youhui : 26.78
     * yy_xiuxi : 1
     * shop_id : 84
     * total_price : 26.78
     * order :
     */

    public String yy_ltime;
    public String yy_status;
    public String audit;
    public String amount;
    public String first_youhui;
    public String order_id;
    public String yy_stime;
    public String order_youhui;
    public String yy_xiuxi;
    public String shop_id;
    public String hongbao;

    /**
     * order nests an Order whose amount and total_price are separate from the fields of the same
     * name here, so the two copies are read independently.
     */
    public Order order;
    public String total_price;

    public String spend_number;
}
