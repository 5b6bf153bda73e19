/*
 * A plain holder for one carousel slide, with one getter and setter per field and no logic.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 首页轮播图
 * type 1 opens the seller sid, type 2 the web page link.
 */
public class AdBean {
    /**
     * Decides which one of sid or link a tap reads; the other field goes unused.
     */
    private int type;
    private int sid;
    private String link;
    private String img;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
