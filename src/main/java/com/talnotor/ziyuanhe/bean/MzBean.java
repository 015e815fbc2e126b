/*
 * Holds one banner page as three independent strings behind plain accessors. Each stays null until
 * its setter runs, and nothing here ties link to id.
 */
package com.talnotor.ziyuanhe.bean;

/**
 * One page of a banner (MZBannerView): picture, id and link.
 */
public class MzBean {

    private String id;
    private String imgurl;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
