/*
 * Record held in Data.verify; every field, the photo fields included, is a string, so photos
 * arrive as text values rather than as image data.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Verify implements Serializable {
    
    public String cy_number;
    public String yz_photo;
    public String yz_number;
    public String verify_cy;
    public String verify_yyzz;
    public String id_name;
    public String verify;
    public String id_photo;
    public String shop_photo;
    public String verify_dianzhu;
    public String id_number;
    public String company_name;
    public String cy_photo;
}
