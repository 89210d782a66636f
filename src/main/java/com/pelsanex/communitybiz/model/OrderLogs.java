/*
 * One status log line of an order; Data.logs holds a list of these.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class OrderLogs implements Serializable {
    public String log_id;
    public String order_id;
    public String status;
    public String from;
    public String log;
    public String dateline;
}
