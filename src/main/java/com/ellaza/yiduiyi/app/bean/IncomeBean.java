/*
 * Carries four money figures: total income, today's income, the amount that can be withdrawn and
 * the amount already withdrawn. All are Strings set and read as given, so the class does no
 * arithmetic and does not check that the figures agree with each other.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 我的收益
 * The todyIncome spelling is the server's key.
 */
public class IncomeBean {
    private String totalIncome;
    private String todyIncome;
    private String availableWithdraw;
    private String totalWithdraw;

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTodyIncome() {
        return todyIncome;
    }

    public void setTodyIncome(String todyIncome) {
        this.todyIncome = todyIncome;
    }

    public String getAvailableWithdraw() {
        return availableWithdraw;
    }

    public void setAvailableWithdraw(String availableWithdraw) {
        this.availableWithdraw = availableWithdraw;
    }

    public String getTotalWithdraw() {
        return totalWithdraw;
    }

    public void setTotalWithdraw(String totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }
}
