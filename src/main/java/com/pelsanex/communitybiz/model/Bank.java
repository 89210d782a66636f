/*
 * Serializable bank account record for a shop, with every value kept as text.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Bank implements Serializable {
    public String shop_id;
    public String account_name;
    public String account_type;
    public String account_number;
}
