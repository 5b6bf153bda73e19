/*
 * Holds a page of reviews as a total and a list of review rows. Both classes are Serializable, so
 * the list can be passed as one Intent extra. total is a String and is not tied to items.size();
 * nothing here keeps the two equal.
 */
package com.ellaza.yiduiyi.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评价列表
 * Passed to the comments screen as a Serializable extra.
 */
public class SellerCommBean implements Serializable {
    private String total;
    private List<SellerItemCommBean> items;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<SellerItemCommBean> getItems() {
        return items;
    }

    public void setItems(List<SellerItemCommBean> items) {
        this.items = items;
    }

    public static class SellerItemCommBean implements Serializable {
        /**
         * Spelled username, unlike userName in other beans, so the accessors here are getUsername
         * and setUsername.
         */
        private String username;
        private String date;
        /**
         * A float, so half-star scores such as 3.5 are kept; an unset score reads as 0.0.
         */
        private float score;
        private String content;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
