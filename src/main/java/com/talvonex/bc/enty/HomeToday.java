/*
 * Holds one goods entry as fastjson fills it from the home answer's "today" array and, through
 * SearchList, from the goods list answer. fastjson matches JSON keys to setter names, so "fnuo_id"
 * lands in setFnuo_id and a key spelled differently stays null. Every field, prices included, is
 * kept as text, so no number is parsed or rounded here.
 */
package com.talvonex.bc.enty;

public class HomeToday {
    private String id;
    /**
     * id and fnuo_id are the two values goods_detail is asked with when RequestUtils has no link.
     */
    private String fnuo_id;
    private String goods_title;
    private String goods_img;
    private String goods_price;
    private String returnfb;
    private String yhq;
    private String yhq_span;
    /**
     * yhq_url and highcommission_url match two of the links RequestUtils tries, highcommission_url
     * first.
     */
    private String yhq_url;
    private String fnuo_url;
    private String highcommission_url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFnuo_id() { return fnuo_id; }
    public void setFnuo_id(String fnuo_id) { this.fnuo_id = fnuo_id; }
    public String getGoods_title() { return goods_title; }
    public void setGoods_title(String goods_title) { this.goods_title = goods_title; }
    public String getGoods_img() { return goods_img; }
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    public String getGoods_price() { return goods_price; }
    public void setGoods_price(String goods_price) { this.goods_price = goods_price; }
    public String getReturnfb() { return returnfb; }
    public void setReturnfb(String returnfb) { this.returnfb = returnfb; }
    public String getYhq() { return yhq; }
    public void setYhq(String yhq) { this.yhq = yhq; }
    public String getYhq_span() { return yhq_span; }
    public void setYhq_span(String yhq_span) { this.yhq_span = yhq_span; }
    public String getYhq_url() { return yhq_url; }
    public void setYhq_url(String yhq_url) { this.yhq_url = yhq_url; }
    public String getFnuo_url() { return fnuo_url; }
    public void setFnuo_url(String fnuo_url) { this.fnuo_url = fnuo_url; }
    public String getHighcommission_url() { return highcommission_url; }
    public void setHighcommission_url(String highcommission_url) { this.highcommission_url = highcommission_url; }
}
