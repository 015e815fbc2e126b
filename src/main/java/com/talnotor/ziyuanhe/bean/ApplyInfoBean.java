/*
 * Holds the server reply for one app's detail page. Unlike ApplyBean, data holds a single
 * DataListsBean rather than a list. That row inherits every ApplyBean app field and adds the HTML
 * description, the screenshot entries and the similar apps, which RecommendAdapter binds by logo
 * and title.
 */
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

        /**
         * A single object, not a list as in ApplyBean, and null until set.
         */
        private DataListsBean dataLists;

        public DataListsBean getDataLists() {
            return dataLists;
        }

        public void setDataLists(DataListsBean dataLists) {
            this.dataLists = dataLists;
        }

        /**
         * An app row with its description (HTML), screenshots and similar apps; app_recomment is
         * the rating, 0 to 5.
         */
        public static class DataListsBean extends ApplyBean.DataBean.DataListsBean {

            /**
             * Markup, so it needs rendering, for example with Html.fromHtml or a WebView, rather
             * than being shown as plain text.
             */
            private String app_desc;
            /**
             * Screenshot entries in the order given. The list is null until set, so check it
             * before iterating.
             */
            private List<ImgListsBean> imgLists;
            /**
             * Rows for RecommendAdapter, which reads only app_logo and app_title from each.
             */
            private List<RecommendBean> recommend;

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

            /**
             * One screenshot entry: an id and resource_url, the address loaded for it.
             */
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

            /**
             * Adds no fields to the app row; it only names the similar-app entries, so code taking
             * the parent type accepts them too.
             */
            public static class RecommendBean extends ApplyBean.DataBean.DataListsBean {
        }
        }
    }
}
