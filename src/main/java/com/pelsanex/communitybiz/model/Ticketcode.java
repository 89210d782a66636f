/*
 * Reply envelope whose data is a TicketData with tuan and waimai.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Ticketcode implements Serializable {

    public String error;
    public String message;

    public TicketData data;
}
