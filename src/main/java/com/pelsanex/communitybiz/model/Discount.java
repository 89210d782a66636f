/*
 * Discount tier made of youhui_id, order_amount and youhui_amount, all as text; Data.youhui holds
 * a list of these.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Discount implements Serializable {

    /**
     * youhui_id : 2
     * order_amount : 1.00
     * youhui_amount : 30.00
     */
    
    public String youhui_id;
    public String order_amount;
    public String youhui_amount;
}
