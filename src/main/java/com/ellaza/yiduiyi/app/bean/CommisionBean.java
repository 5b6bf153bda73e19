/*
 * Groups seven commission amounts as strings: total, finished, invalid, unaudited, available, paid
 * and unpaid. Nothing here checks that the parts add up to the total, and any parsing into numbers
 * is left to callers.
 */
package com.ellaza.yiduiyi.app.bean;

public class CommisionBean {
    private String totalCommision;
    private String finishCommision;
    /**
     * This field name starts with a capital letter, unlike the others. It is still reached through
     * getInvalidCommision and setInvalidCommision.
     */
    private String InvalidCommision;
    private String unAuditCommision;
    private String availableCommision;
    private String payCommision;
    private String unPayCommision;


    public String getUnPayCommision() {
        return unPayCommision;
    }

    public void setUnPayCommision(String unPayCommision) {
        this.unPayCommision = unPayCommision;
    }

    public String getTotalCommision() {
        return totalCommision;
    }

    public void setTotalCommision(String totalCommision) {
        this.totalCommision = totalCommision;
    }

    public String getFinishCommision() {
        return finishCommision;
    }

    public void setFinishCommision(String finishCommision) {
        this.finishCommision = finishCommision;
    }

    public String getInvalidCommision() {
        return InvalidCommision;
    }

    /**
     * The parameter name differs from the field only in case, so the field is assigned without
     * this and is not shadowed.
     */
    public void setInvalidCommision(String invalidCommision) {
        InvalidCommision = invalidCommision;
    }

    public String getAvailableCommision() {
        return availableCommision;
    }

    public void setAvailableCommision(String availableCommision) {
        this.availableCommision = availableCommision;
    }

    public String getUnAuditCommision() {
        return unAuditCommision;
    }

    public void setUnAuditCommision(String unAuditCommision) {
        this.unAuditCommision = unAuditCommision;
    }

    public String getPayCommision() {
        return payCommision;
    }

    public void setPayCommision(String payCommision) {
        this.payCommision = payCommision;
    }
}
