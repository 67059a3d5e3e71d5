/*
 * Holds one tab of the home answer's "tab" array; fastjson fills visiable only from a key of that
 * spelling, and it stays false when the key is absent.
 */
package com.talvonex.bc.enty;

public class MainBottomImage {
    private String name;
    private String img;
    private String img1;
    private boolean visiable;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getImg1() { return img1; }
    public void setImg1(String img1) { this.img1 = img1; }
    public boolean isVisiable() { return visiable; }
    public void setVisiable(boolean visiable) { this.visiable = visiable; }
}
