/*
 * Staff member with id, name, mobile and text coordinates.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Staff implements Serializable {
    public String staff_id;
    public String mobile;
    public String lng;
    public String lat;
    public String name;
}
