/*
 * Carries one balance summary and a list of balance entries, with every amount and date kept as an
 * unparsed string. The caller sets the summary and the list through obj and items, and nothing is
 * computed or checked here.
 */
package com.ellaza.yiduiyi.app.bean;

import java.util.List;

/**
 * 余额详细实体类
 */

public class BalanceDetailBean {
    /**
     * Summary holding the sale and commission withdrawal totals; it stays null until set.
     */
    private BalanceBean obj;
    /**
     * The entries in whatever order the caller supplies; the list is stored by reference, not
     * copied.
     */
    private List<BalanceItemsBean> items;

    public BalanceBean getObj() {
        return obj;
    }

    public void setObj(BalanceBean obj) {
        this.obj = obj;
    }

    public List<BalanceItemsBean> getItems() {
        return items;
    }

    public void setItems(List<BalanceItemsBean> items) {
        this.items = items;
    }

    /**
     * This is a non-static inner class, so creating one with new requires an enclosing
     * BalanceDetailBean instance.
     */
    public class BalanceBean {
        private String withdrawSaleTotal;
        private String withdrawCommTotal;

        public String getWithdrawSaleTotal() {
            return withdrawSaleTotal;
        }

        public void setWithdrawSaleTotal(String withdrawSaleTotal) {
            this.withdrawSaleTotal = withdrawSaleTotal;
        }

        public String getWithdrawCommTotal() {
            return withdrawCommTotal;
        }

        public void setWithdrawCommTotal(String withdrawCommTotal) {
            this.withdrawCommTotal = withdrawCommTotal;
        }
    }

    /**
     * One balance change: its income amount, creation date and a label, all kept as text. It is
     * also non-static, so it is tied to an outer instance.
     */
    public class BalanceItemsBean {
        private String income;
        private String createDate;
        private String typeZh;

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
}
