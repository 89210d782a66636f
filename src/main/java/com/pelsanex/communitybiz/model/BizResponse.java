/*
 * Top-level reply holding error and message strings and a Data payload.
 */
package com.pelsanex.communitybiz.model;

public class BizResponse {

    public String error;
    public String message;
    public Data data;
}
