package com.ellaza.yiduiyi.app.bean;

import java.io.Serializable;

/**
 * 二级分类
 * Passed back from the type pickers as a Serializable extra.
 */
public class TypeTwoBean implements Serializable {
    private int tid;
    private String title;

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
}
