/*
 * Customer summary: identity fields plus total_order and total_amount, all kept as text.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Custom implements Serializable {
    public String uid;
    public String mobile;
    public String nickname;
    public String face;
    public String total_order;
    public String total_amount;
}
