/*
 * Holds a mobile number and an mcode string as a mutable pair, with no validation and both fields
 * null until set.
 */
package com.ellaza.yiduiyi.app.bean;

public class AcodeBean {
    private String mobile;
    private String mcode;
    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }




}
