/*
 * Payload holding one Waimai record and a list of WaimaiResult rows.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;
import java.util.List;

public class WaimaiTicketData implements Serializable {
    
    public Waimai waimai;
    public List<WaimaiResult> result;
}
