package com.talvonex.bc.utils;

/**
 * Taoke ids handed to the trade SDK once it has started.
 */
public class Pid {
    public static String pid = "YOUR_PID";
    public static String adzoneid = "YOUR_ADZONE_ID";
    public static String taokeappkey = "YOUR_TAOKE_APPKEY";
}
