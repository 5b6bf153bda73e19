/*
 * Holds what a points order confirmation shows: one obj with totals, points and the default
 * delivery address, and a product list, plist. Product rows reuse the item row type of
 * OrderPointsDetailBean through an empty subclass, so both types share the title, num and price
 * accessors.
 */
package com.ellaza.yiduiyi.app.bean;

import java.util.List;

/**
 * 积分商品确认订单
 * obj holds the totals and the default address (aid is "" when there is none), plist the products.
 */
public class ScoreSubmitCartBean {
    private ObjBean obj;
    /**
     * May be null or empty; nothing here checks that the order has any products.
     */
    private List<ProductListBean> plist;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public List<ProductListBean> getPlist() {
        return plist;
    }

    public void setPlist(List<ProductListBean> plist) {
        this.plist = plist;
    }

    public static class ObjBean {
        private String totalPrice;
        private String freight;
        /**
         * The points the user holds, as text; compare them with the total only after parsing both.
         */
        private String mypoints;
        /**
         * Test for the empty string as well as null before treating an address as chosen, because
         * an empty aid means no default address exists.
         */
        private String aid;
        private String userName;
        private String cellPhone;
        private String address;

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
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

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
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
    }

    /**
     * 一件商品：标题、数量、单价，与订单详情的商品行相同
     */
    public static class ProductListBean extends OrderPointsDetailBean.OrderDetailItemsBean {
    }
}
