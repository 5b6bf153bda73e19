/*
 * Holds one home-screen category with its id, title, image and isShow routing value, through plain
 * getters and setters.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 首页分类
 * isShow 1 and 2 open the second-level screens, 3 the promotions, other values the product list.
 */
public class CateBean {
    private int tid;
    private String title;
    /**
     * The int default of 0 falls among the other values, so an unset isShow opens the product
     * list.
     */
    private int isShow;
    private String img;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
