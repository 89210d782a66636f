/*
 * Payload of Ticketcode, holding one Tuan and one Waimai record.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class TicketData implements Serializable {
    public Tuan tuan;
    public Waimai waimai;
}
