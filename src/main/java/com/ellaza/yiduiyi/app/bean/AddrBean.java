/*
 * Holds one delivery address with its id, recipient name, phone number and address text, through
 * plain getters and setters. Every field is an int or a String, so default Java serialization
 * carries the whole object between screens.
 */
package com.ellaza.yiduiyi.app.bean;

import java.io.Serializable;

/**
 * 收货地址
 * Returned by the address picker as a Serializable extra.
 */
public class AddrBean implements Serializable {
    /**
     * Identifies the address, while the other three fields are display text.
     */
    private int aid;
    private String userName;
    private String cellPhone;
    private String address;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
