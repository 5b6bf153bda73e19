/*
 * Holds a points order's details in two parts: one header object with buyer, address and amounts,
 * and a list of item rows. The outer class and both nested classes implement Serializable, so the
 * whole object, list included, can go into an Intent extra. A field added here whose type is not
 * serializable would make writing that extra fail.
 */
package com.ellaza.yiduiyi.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分订单详情
 * Passed to the re-pay screen as a Serializable extra.
 */
public class OrderPointsDetailBean implements Serializable {
    private OrderDetailObjBean obj;
    /**
     * May be null or empty; nothing here guarantees at least one item, so readers should handle
     * both cases before iterating.
     */
    private List<OrderDetailItemsBean> items;

    public OrderDetailObjBean getObj() {
        return obj;
    }

    public void setObj(OrderDetailObjBean obj) {
        this.obj = obj;
    }

    public List<OrderDetailItemsBean> getItems() {
        return items;
    }

    public void setItems(List<OrderDetailItemsBean> items) {
        this.items = items;
    }

    /**
     * Every value here is a String, including freight, points and paid amounts, so any total must
     * be parsed by the reader.
     */
    public static class OrderDetailObjBean implements Serializable {
        private String oid;
        private String userName;
        private String cellPhone;
        private String address;
        private String freight;
        private String mypoints;
        private String payPrice;
        private String payPoints;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getMypoints() {
            return mypoints;
        }

        public void setMypoints(String mypoints) {
            this.mypoints = mypoints;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getPayPoints() {
            return payPoints;
        }

        public void setPayPoints(String payPoints) {
            this.payPoints = payPoints;
        }
    }

    /**
     * Also the parent of ScoreSubmitCartBean.ProductListBean, so a field added or renamed here
     * changes that type as well.
     */
    public static class OrderDetailItemsBean implements Serializable {
        private String title;
        /**
         * An int unlike price, so a line total means parsing price and multiplying; for num 3 and
         * price 2.50 that gives 7.50.
         */
        private int num;
        private String price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
