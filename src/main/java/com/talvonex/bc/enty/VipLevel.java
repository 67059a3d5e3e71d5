package com.talvonex.bc.enty;

/**
 * One fixed row of the VIP level screen: member icon, what the level gives, level icon.
 */
public class VipLevel {
    private int img;
    private String content;
    private int level_img;

    public VipLevel(int img, String content, int level_img) {
        this.img = img;
        this.content = content;
        this.level_img = level_img;
    }

    public int getImg() { return img; }
    public String getContent() { return content; }
    public int getLevel_img() { return level_img; }
}
