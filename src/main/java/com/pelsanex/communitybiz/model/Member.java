/*
 * Name, mobile and face of a member nested in comments and rows.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Member implements Serializable{
    public String nickname;
    public String mobile;
    public String face;
}
