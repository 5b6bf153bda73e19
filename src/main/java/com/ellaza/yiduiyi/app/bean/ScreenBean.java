/*
 * Describes one filter option with an integer type, a display name, a parent name and a list of
 * name/value sub-options. The list is stored by reference, and the sub-option type is a plain
 * string pair.
 */
package com.ellaza.yiduiyi.app.bean;

import java.util.List;

public class ScreenBean {

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int optType;
    private String optName;
    private String parName;
    private List<OptItemsBean> optItems;

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public String getOptName() {
        return optName;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public String getParName() {
        return parName;
    }

    public void setParName(String parName) {
        this.parName = parName;
    }

    public List<OptItemsBean> getOptItems() {
        return optItems;
    }

    public void setOptItems(List<OptItemsBean> optItems) {
        this.optItems = optItems;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing ScreenBean when
     * created with new.
     */
    public class OptItemsBean {
        /**
         * A display name paired with subOptValue, which holds the value for that choice.
         */
        private String subOptName;
        private String subOptValue;

        public String getSubOptValue() {
            return subOptValue;
        }

        public void setSubOptValue(String subOptValue) {
            this.subOptValue = subOptValue;
        }

        public String getSubOptName() {
            return subOptName;
        }

        public void setSubOptName(String subOptName) {
            this.subOptName = subOptName;
        }
    }
}
