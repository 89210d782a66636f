/*
 * Category node whose childrens list holds Childrens entries, which carry no list of their own, so
 * nesting stops one level down.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;
import java.util.List;

public class Cate implements Serializable {
    public String cate_id;

    public String parent_id;

    public List<Childrens> childrens;

    public String title;

    public String dateline;

    public String orderby;

    public String icon;
}
