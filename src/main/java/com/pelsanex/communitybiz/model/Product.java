/*
 * One order product line with prices and counts as text, used by Data.products and Items.products.
 * It has every field of ProductList plus spec_id, so any conversion between the two must handle
 * spec_id.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Product implements Serializable {


    /**
     * product_price : 44.52
     * package_price : 7.00
     * product_name : 大香蕉
     * product_number : 1
     * spec_id : 0
     * amount : 44.52
     * order_id : 1511
     * product_id : 444
     * pid : 1827
     */

    public String pid;
    public String amount;
    public String order_id;
    public String product_name;
    public String product_number;
    public String spec_id;
    public String product_id;
    public String package_price;
    public String product_price;

}
