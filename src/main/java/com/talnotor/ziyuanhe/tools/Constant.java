package com.talnotor.ziyuanhe.tools;

/**
 * Values shared between screens.
 */
public class Constant {

    /** Title of the app being downloaded; the downloaded file is named APPNAME + ".apk". */
    public static String APPNAME = "";
}
