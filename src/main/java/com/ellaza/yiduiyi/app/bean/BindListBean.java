/*
 * Holds one bound bank card: its id, bank name and account number. All three are Strings, so
 * default serialization carries the whole card when it is returned as an extra.
 */
package com.ellaza.yiduiyi.app.bean;

import java.io.Serializable;

/**
 * 已绑定的银行卡
 * Returned by the bank account picker as a Serializable extra.
 */
public class BindListBean implements Serializable {
    /**
     * Tells cards apart, since two cards may share a bank name.
     */
    private String bindId;
    private String bankName;
    private String bindAccount;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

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
