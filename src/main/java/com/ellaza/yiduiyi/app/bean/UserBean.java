/*
 * Holds the logged-in user's account fields as Strings with plain accessors and no logic. The
 * class itself reads and writes no storage, so saving and loading each field is up to the caller.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 登录用户
 * Stored in the preferences under the user keys of AppConfig; logo is kept under HEAD_ICON.
 */
public class UserBean {
    /**
     * The id is a String rather than an int, so compare it with equals, not ==.
     */
    private String uid;
    private String u;
    private String userName;
    /**
     * Kept apart from userName, so the name used to sign in can differ from the name shown.
     */
    private String loginName;
    private String password;
    private String cellPhone;
    private String email;
    private String logo;
    /**
     * Stored as given; the class does not check its format or length.
     */
    private String inviteCode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
