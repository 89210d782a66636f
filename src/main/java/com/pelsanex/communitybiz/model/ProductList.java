/*
 * Order product line held in Data.product_list, with the same fields as Product except spec_id;
 * prices, amounts and counts are text, so parse them before summing.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class ProductList implements Serializable {
    /**
     * product_price : 0.10
     * amount : 0.10
     * product_name : 阿汤哥真棒
     * product_id : 20
     * product_number : 1
     * order_id : 3138
     * pid : 3483
     * package_price : 0.00
     */
    
    public String product_price;
    public String product_name;
    public String product_number;
    public String amount;
    public String product_id;
    public String pid;
    public String order_id;
    public String package_price;
}
