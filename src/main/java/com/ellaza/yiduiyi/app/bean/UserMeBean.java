/*
 * Gathers a user's profile in eleven string fields: logo, uid, user and login names, a
 * recommendation string, a balance, an amount, a total member count and three tiered member
 * counts. All fields are strings, and none is parsed or checked, so numeric values must be
 * converted by callers. No field depends on another.
 */
package com.ellaza.yiduiyi.app.bean;

public class UserMeBean {
    private String logo;
    /**
     * The third of the three tiered counts, alongside firstMemberNum and secondMemberNum. None of
     * them is checked against memberNum.
     */
    private String thirdMemberNum;
    private String secondMemberNum;
    private String userName;
    private String firstMemberNum;
    private String memberNum;
    private String uid;
    private String recommendStr;
    /**
     * This balance and the amount field below are separate strings, and no relation between them
     * is enforced here.
     */
    private String userBalance;
    private String loginName;
    private String amount;

    /**
     * Returns the raw string exactly as it was set, or null if setAmount was never called.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getThirdMemberNum() {
        return thirdMemberNum;
    }

    public void setThirdMemberNum(String thirdMemberNum) {
        this.thirdMemberNum = thirdMemberNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstMemberNum() {
        return firstMemberNum;
    }

    public void setFirstMemberNum(String firstMemberNum) {
        this.firstMemberNum = firstMemberNum;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getRecommendStr() {
        return recommendStr;
    }

    public void setRecommendStr(String recommendStr) {
        this.recommendStr = recommendStr;
    }

    public String getSecondMemberNum() {
        return secondMemberNum;
    }

    public void setSecondMemberNum(String secondMemberNum) {
        this.secondMemberNum = secondMemberNum;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
