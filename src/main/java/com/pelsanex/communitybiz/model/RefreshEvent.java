/*
 * Immutable event that carries one message string, read back through getmMsg.
 */
package com.pelsanex.communitybiz.model;

public class RefreshEvent {

    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
