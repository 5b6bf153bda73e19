/*
 * Holds one balance summary with sale, commission and other totals, plus a list of dated income
 * entries, with every value kept as a string. Its shape matches BalanceDetailBean, but the summary
 * carries three overall totals instead of two withdrawal totals. The nested types are plain
 * holders, and no totals are derived from the items.
 */
package com.ellaza.yiduiyi.app.bean;

import java.util.List;

/**
 * 余额列表实体类
 */

public class BalanceListBean {
    /**
     * The summary stays null until set; readers must handle that case before calling its getters.
     */
    private BalanceBean obj;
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
     * This is a non-static inner class, so constructing it directly needs an enclosing
     * BalanceListBean.
     */
    public class BalanceBean {
        private String saleTotal;
        private String commisionTotal;
        private String otherTotal;

        public String getOtherTotal() {
            return otherTotal;
        }

        public void setOtherTotal(String otherTotal) {
            this.otherTotal = otherTotal;
        }

        public String getCommisionTotal() {
            return commisionTotal;
        }

        public void setCommisionTotal(String commisionTotal) {
            this.commisionTotal = commisionTotal;
        }

        public String getSaleTotal() {
            return saleTotal;
        }

        public void setSaleTotal(String saleTotal) {
            this.saleTotal = saleTotal;
        }
    }

    /**
     * This has the same fields as BalanceDetailBean's item type but is a separate class, so the
     * two cannot be assigned to each other.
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
