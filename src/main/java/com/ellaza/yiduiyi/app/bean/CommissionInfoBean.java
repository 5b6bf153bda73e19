/*
 * Holds one commission or earning record as three strings. CommissionInfoAdapter shows them
 * unchanged as the type label, the amount and the date.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 佣金 / 收益明细的一条记录
 */
public class CommissionInfoBean {
    private String typeZh;
    /**
     * A string, so any sign or decimal places are shown as sent.
     */
    private String income;
    private String createDate;

    public String getTypeZh() {
        return typeZh;
    }

    public void setTypeZh(String typeZh) {
        this.typeZh = typeZh;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
