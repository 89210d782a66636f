/*
 * Reply envelope whose data is a plain string rather than a Data object.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class ReplyBack implements Serializable {

    /**
     * data :
     * error : 0
     * message : 回复成功
     */
    
    public String error;
    public String message;
    public String data;
}
