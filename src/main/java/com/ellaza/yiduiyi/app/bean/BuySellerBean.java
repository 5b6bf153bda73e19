/*
 * Holds the data for one seller row. SellerAdapter shows the name, score, remarks and average, and
 * works out a distance from longAlt. The fields are plain getters and setters with no checks.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 商家列表项（buySeller_list）
 */
public class BuySellerBean {
    private int sid;
    private String sname;
    /**
     * Shown with "分" appended, so 4.5 becomes "4.5分".
     */
    private float evalStar;
    /**
     * A string shown after "人均：￥", so "30" reads "人均：￥30".
     */
    private String average;
    private String remarks;
    /**
     * Passed whole to DistanceUtil, which reads its format, so it is kept as a single string.
     */
    private String longAlt;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public float getEvalStar() {
        return evalStar;
    }

    public void setEvalStar(float evalStar) {
        this.evalStar = evalStar;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLongAlt() {
        return longAlt;
    }

    public void setLongAlt(String longAlt) {
        this.longAlt = longAlt;
    }
}
