/*
 * Models a top-apps reply whose rows reuse TopBannerBean's banner row through empty subclassing.
 * Each row therefore still carries link, url_type and url_id besides title and picture, and code
 * written for banner rows can read it.
 */
package com.talnotor.ziyuanhe.bean;

import java.util.List;

/**
 * Top apps shown as banner rows: title and picture each.
 */
public class TopApplyBean {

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

        private List<BannerListsBean> bannerLists;

        public List<BannerListsBean> getBannerLists() {
            return bannerLists;
        }

        public void setBannerLists(List<BannerListsBean> bannerLists) {
            this.bannerLists = bannerLists;
        }

        /**
         * Declares no members; all fields and accessors come from the parent banner row.
         */
        public static class BannerListsBean extends TopBannerBean.DataBean.BannerListsBean {
        }
    }
}
