/*
 * Holds one group-buy order entry: order id, title, image, total price, item count and status,
 * through plain getters and setters, with no logic.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 团购订单列表项
 * status indexes AppConfig.getOrderGroupState().
 */
public class BuyOrderListBean {
    private int oid;
    private String title;
    private String img;
    /**
     * Kept as the text sent, so no arithmetic is done on it here.
     */
    private String totalPrice;
    private int num;
    /**
     * An int index; an unset value is 0, which selects the table's first entry.
     */
    private int status;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
