/*
 * Holds one city or area with two string ids and its display title. LocationHotAdapter shows the
 * title and hands the whole bean to its listener. Its fields are all Strings, so the default
 * serialization covers it.
 */
package com.ellaza.yiduiyi.app.bean;

import java.io.Serializable;

/**
 * 区域 / 城市
 * Passed between screens as a Serializable extra.
 */
public class AreaBean implements Serializable {
    private String cid;
    private String areaId;
    private String title;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
