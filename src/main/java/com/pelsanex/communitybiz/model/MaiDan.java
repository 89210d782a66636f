package com.pelsanex.communitybiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * max_youhui and every config value are text, so parse them before comparing amounts.
 */
public class MaiDan implements Serializable {

    /**
     * max_youhui : 20
     * orders : 满40减20
     * shop_id : 16
     * config : [{"m":"10","d":"8"},{"m":"20","d":"18"},{"m":"30","d":"28"},{"m":"40","d":"38"}]
     * type : 2
     * discount : 2的降好多
     */

    public String max_youhui;
    public String orders;
    public String shop_id;
    public String type;
    public String discount;

    /**
     * m : 10
     * d : 8
     */
    public List<Config> config;
}
