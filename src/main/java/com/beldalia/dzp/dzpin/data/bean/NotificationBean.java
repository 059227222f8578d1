package com.beldalia.dzp.dzpin.data.bean;

/**
 * One entry of list_notify, parsed by fastjson through the setters. id is numeric text, gid is the
 * guarantee the notification opens.
 */
public class NotificationBean {

    private String id;
    private String gid;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
