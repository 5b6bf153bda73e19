/*
 * Describes one row of a merchant's order list, with plain getters and setters and no logic. Ids,
 * counts and status are ints, while the order number, date and total price stay Strings, so
 * sorting or summing prices needs parsing by the caller.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 商家订单列表项
 * status indexes AppConfig.STORE_ORDERDATA.
 */
public class OrderListBean {
    /**
     * An int, so an unset id reads as 0 rather than null.
     */
    private int oid;
    private String orderNum;
    private String title;
    private String userName;
    private String createDate;
    private String totalPrice;
    private int num;
    /**
     * Because it is used as an index, it must stay within that table's range; the bean itself
     * accepts any int, negatives included.
     */
    private int status;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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
