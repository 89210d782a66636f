/*
 * Reply envelope with error and message strings and a WaimaiEvaData payload.
 */
package com.pelsanex.communitybiz.model;

public class WaimaiEvaResponse {

    /**
     * data :
     * error : 0
     * message : ok
     */

    public WaimaiEvaData data;
    public String error;
    public String message;
}
