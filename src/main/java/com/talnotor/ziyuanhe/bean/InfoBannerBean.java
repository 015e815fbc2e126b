/*
 * Holds the server reply for article banners: code and msg, then a list of banner rows. Each row
 * inherits every field of TopBannerBean's banner row and adds none. Code written for that row type
 * therefore works for these replies too.
 */
package com.talnotor.ziyuanhe.bean;

import java.util.List;

/**
 * Article banner envelope. url_type: 1 browser (link), 2 app page (url_id = app id), 3 article
 * (url_id = info id).
 */
public class InfoBannerBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<DataListsBean> dataLists;

        public List<DataListsBean> getDataLists() {
            return dataLists;
        }

        public void setDataLists(List<DataListsBean> dataLists) {
            this.dataLists = dataLists;
        }

        /**
         * An empty subclass, so code taking TopBannerBean.DataBean.BannerListsBean accepts these
         * rows unchanged.
         */
        public static class DataListsBean extends TopBannerBean.DataBean.BannerListsBean {
        }
    }
}
