/*
 * Holds the server address constants and client identity strings, plus three non-final statics
 * that the whole process shares.
 */
package com.pelsanex.communitybiz.model;

public class Api {
    public static final String URL = "http://www.bizplatform.example";

    /**
     * BASE_URL is URL with a trailing slash, and BASE_PIC_URL extends BASE_URL with a subpath.
     */
    public static final String BASE_URL = "http://www.bizplatform.example/";
    public static final String BASE_PIC_URL = "http://www.bizplatform.example/attachs/";
    public static final String CLIENT_API = "BIZ";
    public static final String CLIENT_VER = "1.0";
    public static final String CLIENT_OS = "ANDROID";
    public static final String PIC_PATH = "/sdcard/biz/";
    public static final String CITY_ID = "0551";

    /**
     * TOKEN, FROM and UPLOAD_TOKEN are plain assignable statics, so any code in the process can
     * read or replace them.
     */
    public static String TOKEN = "";
    public static String FROM = "";
    public static String UPLOAD_TOKEN = "";
}
