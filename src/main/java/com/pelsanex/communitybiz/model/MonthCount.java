/*
 * Per-channel counts as text, field for field the same as WeekCount.
 */
package com.pelsanex.communitybiz.model;

public class MonthCount {

    public String wap_count;
    public String _count;
    public String ios_count;
    public String weixin_count;
    public String android_count;
}
