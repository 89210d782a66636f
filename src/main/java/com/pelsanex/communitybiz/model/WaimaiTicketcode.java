/*
 * Reply envelope with error and message strings and a WaimaiTicketData payload.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class WaimaiTicketcode implements Serializable {
    public String error;
    public String message;
    public WaimaiTicketData data;
}
