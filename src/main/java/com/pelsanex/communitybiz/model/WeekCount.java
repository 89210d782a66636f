/*
 * Per-channel counts as text, with the same five fields as MonthCount; Data.week_count holds one
 * of these.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class WeekCount implements Serializable {
    public String wap_count;
    public String _count;
    public String ios_count;
    public String weixin_count;
    public String android_count;
}
