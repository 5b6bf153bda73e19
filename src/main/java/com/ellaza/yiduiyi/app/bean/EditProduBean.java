/*
 * Holds the product fields read back when a product is edited, as a plain holder with one getter
 * and one setter per field and no logic between them. Every value is kept as a String, including
 * prices, stock and purchase limits, so any parsing or number check falls to the code that fills
 * or reads it.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 编辑商品时读回的商品信息
 * imgs is a comma separated list of image urls.
 */
public class EditProduBean {
    private String title;
    private String oldPrice;
    private String price;
    /**
     * The class never splits this value, so a reader that wants single urls must split on the
     * comma itself and allow for a null or empty value.
     */
    private String imgs;
    private String scale;
    private String userfulTime;
    private String inventory;
    /**
     * This limit and buyNumPerson below are separate text values; the class does not compare them
     * or check that they are numbers.
     */
    private String buyNumOrder;
    private String buyNumPerson;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getUserfulTime() {
        return userfulTime;
    }

    public void setUserfulTime(String userfulTime) {
        this.userfulTime = userfulTime;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getBuyNumOrder() {
        return buyNumOrder;
    }

    public void setBuyNumOrder(String buyNumOrder) {
        this.buyNumOrder = buyNumOrder;
    }

    public String getBuyNumPerson() {
        return buyNumPerson;
    }

    public void setBuyNumPerson(String buyNumPerson) {
        this.buyNumPerson = buyNumPerson;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
