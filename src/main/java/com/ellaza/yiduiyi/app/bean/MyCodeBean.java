package com.ellaza.yiduiyi.app.bean;

import java.io.Serializable;

/**
 * 我的二维码
 * Passed to the QR code screen as a Serializable extra; img is the code image url.
 */
public class MyCodeBean implements Serializable {
    private String userName;
    private String logo;
    private String img;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
