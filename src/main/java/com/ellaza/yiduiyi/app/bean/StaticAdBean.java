package com.ellaza.yiduiyi.app.bean;

/**
 * 首页静态广告
 * type 7 opens the points products of tid, 8 the merchant application, 9 the seller whose id is in link.
 */
public class StaticAdBean {
    private int type;
    private String tid;
    private String link;
    private String img;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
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
