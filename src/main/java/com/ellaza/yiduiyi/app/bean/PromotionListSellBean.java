/*
 * Describes one seller with an id, a star rating, an average, remarks, a name and a list of
 * promotion entries. Each entry has a title, a use date and a purchase-count string. The outer
 * fields and the list are set independently, so a seller can have a null or empty promotion list.
 */
package com.ellaza.yiduiyi.app.bean;

import java.util.List;

public class PromotionListSellBean {
    private String longAlt;
    /**
     * A primitive int, so it reads 0 until set and can never be null.
     */
    private int sid;
    /**
     * A primitive float, so it defaults to 0.0f. A rating of zero cannot be told apart from a
     * rating that was never set.
     */
    private float evalStar;
    private String average;
    /**
     * Stored by reference and handed back as is by getPromotionlist.
     */
    private List<PromotionListItemBean> promotionlist;
    private String remarks;
    private String sname;

    public String getLongAlt() {
        return longAlt;
    }

    public void setLongAlt(String longAlt) {
        this.longAlt = longAlt;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public float getEvalStar() {
        return evalStar;
    }

    public void setEvalStar(float evalStar) {
        this.evalStar = evalStar;
    }

    /**
     * This is a static nested class, unlike the inner types of the other beans, so it can be
     * created without a PromotionListSellBean instance.
     */
    public static class PromotionListItemBean {

        private String useDate;
        private String title;
        /**
         * A purchase count already formatted as text; nothing here converts it to a number.
         */
        private String buyNumStr;

        public String getBuyNumStr() {
            return buyNumStr;
        }

        public void setBuyNumStr(String buyNumStr) {
            this.buyNumStr = buyNumStr;
        }

        public String getUseDate() {
            return useDate;
        }

        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public List<PromotionListItemBean> getPromotionlist() {
        return promotionlist;
    }

    public void setPromotionlist(List<PromotionListItemBean> promotionlist) {
        this.promotionlist = promotionlist;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }
}
