/*
 * Child category row with the same fields as Cate except childrens, so nothing nests below it;
 * Cate.childrens and Items.childrens both list it.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Childrens implements Serializable {
    /**
     * cate_id : 14
     * parent_id : 0
     * title : 超市
     * dateline : 1407316739
     * orderby : 5
     * icon : 2014-08-06/30566abc1b5bdd95.png
     */
    public String cate_id;
    public String parent_id;
    public String title;
    public String dateline;
    public String orderby;
    public String icon;
}
