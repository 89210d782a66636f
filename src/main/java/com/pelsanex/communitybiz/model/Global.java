/*
 * Process-wide mutable statics; the unassigned ones stay null and speech stays false until code
 * sets them.
 */
package com.pelsanex.communitybiz.model;

import java.util.List;

public class Global {

    public static String mobile;
    public static String bluetooth_address;

    public static String PLAT_NAME = "江湖商圈";

    public static boolean speech;

    public static List<String> selectedPhotos;
    public static String registrationID = "";
}
