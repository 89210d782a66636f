/*
 * Order summary nested in Data and Waimai; money values such as amount, total_price and
 * maidan_amount are text, and comment holds a nested Comment.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Order implements Serializable {

    public String first_youhui;
    public String amount;
    public String contact;
    public String maidan_amount;


    public String mobile;
    public String intro;
    public String order_id;

    public String total_price;


    public Comment comment;
    public String dateline;


    public String unyouhui;
    public String spend_number;
    public String hongbao;
    public String order_youhui;
}
