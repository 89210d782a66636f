/*
 * Single log entry with money, day and intro as text; Data.log holds one of these, not a list.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Logs implements Serializable {
    public String log_id;
    public String admin;
    public String shop_id;
    public String money;
    public String dateline;
    public String clientip;
    public String day;
    public String intro;
}
