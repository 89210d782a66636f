/*
 * Tier of three text values fm, sm and fkm, listed in Data.freight_stage.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class FreightStage implements Serializable {
    /**
     * fm : 3
     * sm : 5
     * fkm : 80
     */

    public String fm;
    public String sm;
    public String fkm;
}
