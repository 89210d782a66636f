/*
 * Payload of TuanTicketcode, holding a Tuan, a Waimai and a TuanResult.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class TuanTicketData implements Serializable {
    public Tuan tuan;
    public Waimai waimai;
    public TuanResult result;
}
