/*
 * Reply envelope with error and message strings and a TuanTicketData payload.
 */
package com.pelsanex.communitybiz.model;

public class TuanTicketcode {
    public String error;
    public String message;
    public TuanTicketData data;
}
