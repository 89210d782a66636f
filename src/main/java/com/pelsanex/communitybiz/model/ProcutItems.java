/*
 * Row of name, time and num used by Data.week_items and Data.month_items.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class ProcutItems implements Serializable {
    public String name;
    public String time;
    public String num;
}
