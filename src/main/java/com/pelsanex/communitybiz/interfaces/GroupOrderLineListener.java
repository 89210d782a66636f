/*
 * Callback that reports one order line by its index together with a boolean flag.
 */
package com.pelsanex.communitybiz.interfaces;

public interface GroupOrderLineListener {
    void orderLine(boolean b, int index);
}
