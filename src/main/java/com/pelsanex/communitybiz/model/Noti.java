/*
 * Five text values for one shop, one per message kind, read from Data.noti; compare them as
 * strings or parse them first.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Noti implements Serializable {
    /**
     * shop_id : 16
     * comment_msg : 1
     * order_msg : 1
     * system_msg : 1
     * complaint_msg : 1
     */

    public String shop_id;
    public String comment_msg;
    public String order_msg;
    public String system_msg;
    public String complaint_msg;

}
