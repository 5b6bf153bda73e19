package com.ellaza.yiduiyi.app.bean;

/**
 * 版本更新
 * flag 1 means the update is compulsory; msg is copied from the reply by the caller.
 */
public class VersionBean {
    private String link;
    private String content;
    private int flag;
    private String msg;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
