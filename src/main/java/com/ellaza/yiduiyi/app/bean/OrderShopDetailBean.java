/*
 * Holds one merchant order's full detail, with getters and setters and no logic. Apart from num,
 * which is an int, every field is a String, including status, type, dates and total price. Any
 * number or date use needs parsing by the reader, so a blank or non-numeric status fails where it
 * is parsed, not in this class.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 商家订单详情
 * status and type arrive as strings and are parsed by the screen.
 */
public class OrderShopDetailBean {
    private String orderNum;
    /**
     * In OrderListBean status is an int, but here it is text, so the same kind of value arrives in
     * two forms across the two types.
     */
    private String status;
    private String title;
    private String userName;
    private String createDate;
    private String totalPrice;
    /**
     * An int, so an unset count reads as 0.
     */
    private int num;
    private String type;
    /**
     * Stored as text next to createDate; the class does not parse or order the two dates.
     */
    private String payDate;
    private String cellPhone;
    private String address;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
