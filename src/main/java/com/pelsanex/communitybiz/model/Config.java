/*
 * Text pair m and d; MaiDan.config holds a list of these.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Config implements Serializable {
    /**
     * m : 10
     * d : 8
     */
    public String m;
    public String d;
}
