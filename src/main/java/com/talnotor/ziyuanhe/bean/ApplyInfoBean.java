package com.talnotor.ziyuanhe.bean;

import java.util.List;

/**
 * App detail envelope: the app itself, its screenshots and similar apps.
 */
public class ApplyInfoBean {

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

        private DataListsBean dataLists;

        public DataListsBean getDataLists() {
            return dataLists;
        }

        public void setDataLists(DataListsBean dataLists) {
            this.dataLists = dataLists;
        }

        /**
         * app_desc is HTML; app_recomment is the rating, 0 to 5.
         */
        public static class DataListsBean {

            private String app_id;
            private String app_title;
            private String app_stitle;
            private String app_logo;
            private String app_tags;
            private String app_down;
            private String app_company;
            private String app_recomment;
            private String cate_id;
            private String cname;
            private String app_hits;
            private String create_time;
            private String app_desc;
            private List<ImgListsBean> imgLists;
            private List<RecommendBean> recommend;

            public String getApp_id() {
                return app_id;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public String getApp_title() {
                return app_title;
            }

            public void setApp_title(String app_title) {
                this.app_title = app_title;
            }

            public String getApp_stitle() {
                return app_stitle;
            }

            public void setApp_stitle(String app_stitle) {
                this.app_stitle = app_stitle;
            }

            public String getApp_logo() {
                return app_logo;
            }

            public void setApp_logo(String app_logo) {
                this.app_logo = app_logo;
            }

            public String getApp_tags() {
                return app_tags;
            }

            public void setApp_tags(String app_tags) {
                this.app_tags = app_tags;
            }

            public String getApp_down() {
                return app_down;
            }

            public void setApp_down(String app_down) {
                this.app_down = app_down;
            }

            public String getApp_company() {
                return app_company;
            }

            public void setApp_company(String app_company) {
                this.app_company = app_company;
            }

            public String getApp_recomment() {
                return app_recomment;
            }

            public void setApp_recomment(String app_recomment) {
                this.app_recomment = app_recomment;
            }

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getApp_hits() {
                return app_hits;
            }

            public void setApp_hits(String app_hits) {
                this.app_hits = app_hits;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getApp_desc() {
                return app_desc;
            }

            public void setApp_desc(String app_desc) {
                this.app_desc = app_desc;
            }

            public List<ImgListsBean> getImgLists() {
                return imgLists;
            }

            public void setImgLists(List<ImgListsBean> imgLists) {
                this.imgLists = imgLists;
            }

            public List<RecommendBean> getRecommend() {
                return recommend;
            }

            public void setRecommend(List<RecommendBean> recommend) {
                this.recommend = recommend;
            }

            public static class ImgListsBean {

                private String id;
                private String resource_url;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getResource_url() {
                    return resource_url;
                }

                public void setResource_url(String resource_url) {
                    this.resource_url = resource_url;
                }
            }

            public static class RecommendBean extends ApplyBean.DataBean.DataListsBean {
        }
        }
    }
}
