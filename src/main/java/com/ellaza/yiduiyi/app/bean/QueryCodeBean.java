/*
 * Holds the result of a consumption code lookup: a title, a user name and a list of code rows.
 * This class and its nested row class are both Serializable, so the whole result, list included,
 * can travel in one Intent extra.
 */
package com.ellaza.yiduiyi.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消费码查询结果
 * Passed to the activation screen as a Serializable extra; items are the order's codes.
 */
public class QueryCodeBean implements Serializable {
    private String title;
    private String userName;
    private List<CodeItemBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<CodeItemBean> getItems() {
        return items;
    }

    public void setItems(List<CodeItemBean> items) {
        this.items = items;
    }

    public static class CodeItemBean implements Serializable {
        /**
         * A String kept apart from disCode, so each row carries an id and the code text as
         * separate values.
         */
        private String ocId;
        private String disCode;
        /**
         * An int per row, so each code in items carries its own state, and an unset value reads as
         * 0.
         */
        private int status;

        public String getOcId() {
            return ocId;
        }

        public void setOcId(String ocId) {
            this.ocId = ocId;
        }

        public String getDisCode() {
            return disCode;
        }

        public void setDisCode(String disCode) {
            this.disCode = disCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
