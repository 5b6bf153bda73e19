/*
 * Holds one search result row: image, title, price and remarks, all Strings with plain accessors.
 * The price is not parsed or formatted here, so the reader must handle its format before showing
 * or comparing it.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 搜索结果
 */
public class SearchBean {
    private String img;
    private String title;
    private String price;
    private String remarks;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
