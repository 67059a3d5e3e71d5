/*
 * Every endpoint is BASE plus a query naming its ctrl, so home is BASE +
 * "?mod=appapi&act=dg_taofanli&ctrl=home". BASE is read once when the class loads, so shop.base
 * must be set before any field here is first used.
 */
package com.talvonex.bc.network;

/**
 * Shop server endpoints. BASE comes from the setting shop.base (a Java system property).
 */
public class Urls {
    public static final String BASE = System.getProperty("shop.base", "https://www.shop.example/");

    /**
     * BASE is declared first, so it is already set when these calls run.
     */
    public static final String advertise = url("advertise");
    public static final String home = url("home");
    public static final String classify = url("classify");
    public static final String goods = url("goods");
    public static final String goods_detail = url("goods_detail");
    public static final String bind_order = url("bind_order");
    public static final String vip_level = url("vip_level");
    public static final String getCount = url("getCount");
    public static final String add_foot = url("add_foot");
    public static final String send_order = url("send_order");

    private static String url(String ctrl) {
        return BASE + "?mod=appapi&act=dg_taofanli&ctrl=" + ctrl;
    }
}
