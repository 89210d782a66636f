/*
 * Shop score summary as text, nested by Data.shop_info and Items.shop_info, so parse it before
 * numeric use.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class ShopInfo implements Serializable {
    /**
     * avg_score : 4.3
     * kouwei : 2.2
     * fuwu : 1.0
     * praise_bl :
     */
    public String fuwu;
    public String kouwei;
    public String praise_bl;

    public String avg_score;
}
