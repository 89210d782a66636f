/*
 * Product row listed in WaimaiTicketData.result, with all values as text.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class WaimaiResult implements Serializable {

    /**
     * ppackage_price : 2.00
     * product_name : 蔬菜水果
     * product_price : 2.00
     * product_number : 2
     */
    
    public String ppackage_price;
    public String product_name;
    public String product_price;
    public String product_number;
}
