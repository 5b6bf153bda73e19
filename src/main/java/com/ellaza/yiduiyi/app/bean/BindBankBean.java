/*
 * Holds the bank name and account number of the default withdrawal card, as plain strings with
 * getters and setters.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 默认的提现银行卡
 */
public class BindBankBean {
    private String bankName;
    private String bindAccount;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBindAccount() {
        return bindAccount;
    }

    public void setBindAccount(String bindAccount) {
        this.bindAccount = bindAccount;
    }
}
