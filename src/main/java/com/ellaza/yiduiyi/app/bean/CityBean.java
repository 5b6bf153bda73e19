/*
 * Pairs a group key with the list of AreaBean cities filed under it, as plain getters and setters.
 */
package com.ellaza.yiduiyi.app.bean;

import java.util.List;

/**
 * 城市列表的一组：首字母 key 和它下面的城市
 */
public class CityBean {
    private String key;
    private List<AreaBean> list;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<AreaBean> getList() {
        return list;
    }

    public void setList(List<AreaBean> list) {
        this.list = list;
    }
}
