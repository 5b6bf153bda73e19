/*
 * Holds shop header data: a logo, a title, an integer audit status and three order counts stored
 * as strings. The class is Serializable, so instances can be written to object streams as long as
 * every field stays serializable.
 */
package com.ellaza.yiduiyi.app.bean;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java derives one from the class structure. Adding, removing
 * or renaming fields makes previously serialized instances unreadable.
 */
public class ShopBean implements Serializable {
    private String logo;
    /**
     * A primitive int, so an unset status reads as 0.
     */
    private int auditStatus;
    private String title;
    private String notPayNum;
    private String completeNum;
    private String notConsumeNum;

    public String getNotConsumeNum() {
        return notConsumeNum;
    }

    public void setNotConsumeNum(String notConsumeNum) {
        this.notConsumeNum = notConsumeNum;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotPayNum() {
        return notPayNum;
    }

    public void setNotPayNum(String notPayNum) {
        this.notPayNum = notPayNum;
    }

    public String getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(String completeNum) {
        this.completeNum = completeNum;
    }
}
