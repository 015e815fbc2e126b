/*
 * Holds the server reply for a page of articles: code and msg, then total and the article rows.
 * Each row is flat text: info_id, info_title, info_stitle, info_img, info_desc, info_from,
 * info_author, three counters, info_publish_time and cate_id. Nothing here parses, checks or
 * defaults any of it, so every field is null until set.
 */
package com.talnotor.ziyuanhe.bean;

import java.util.List;

/**
 * Article list envelope, one page per request.
 */
public class InfoListBean {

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
         * Kept as text. Parse it with a fallback, as Integer.parseInt throws NumberFormatException
         * on null or "".
         */
        private String total;
        /**
         * setDataLists stores the given list itself, and getDataLists returns that same list, so
         * appending a page to it changes the bean.
         */
        private List<DataListsBean> dataLists;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<DataListsBean> getDataLists() {
            return dataLists;
        }

        public void setDataLists(List<DataListsBean> dataLists) {
            this.dataLists = dataLists;
        }

        public static class DataListsBean {

            /**
             * A String id. Pass it on unchanged, since nothing here guarantees it is numeric.
             */
            private String info_id;
            private String info_title;
            private String info_stitle;
            private String info_img;
            private String info_desc;
            private String info_from;
            private String info_author;
            /**
             * info_visitors, info_comments and info_up are kept as text. Arithmetic or numeric
             * sorting needs parsing first, since as Strings "9" sorts after "10".
             */
            private String info_visitors;
            private String info_comments;
            private String info_up;
            /**
             * Kept exactly as sent; nothing here parses or formats it, so any formatting happens
             * where it is shown.
             */
            private String info_publish_time;
            /**
             * Shares its name with the cate_id of InfoTypeBean's type rows.
             */
            private String cate_id;

            public String getInfo_id() {
                return info_id;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public String getInfo_title() {
                return info_title;
            }

            public void setInfo_title(String info_title) {
                this.info_title = info_title;
            }

            public String getInfo_stitle() {
                return info_stitle;
            }

            public void setInfo_stitle(String info_stitle) {
                this.info_stitle = info_stitle;
            }

            public String getInfo_img() {
                return info_img;
            }

            public void setInfo_img(String info_img) {
                this.info_img = info_img;
            }

            public String getInfo_desc() {
                return info_desc;
            }

            public void setInfo_desc(String info_desc) {
                this.info_desc = info_desc;
            }

            public String getInfo_from() {
                return info_from;
            }

            public void setInfo_from(String info_from) {
                this.info_from = info_from;
            }

            public String getInfo_author() {
                return info_author;
            }

            public void setInfo_author(String info_author) {
                this.info_author = info_author;
            }

            public String getInfo_visitors() {
                return info_visitors;
            }

            public void setInfo_visitors(String info_visitors) {
                this.info_visitors = info_visitors;
            }

            public String getInfo_comments() {
                return info_comments;
            }

            public void setInfo_comments(String info_comments) {
                this.info_comments = info_comments;
            }

            public String getInfo_up() {
                return info_up;
            }

            public void setInfo_up(String info_up) {
                this.info_up = info_up;
            }

            public String getInfo_publish_time() {
                return info_publish_time;
            }

            public void setInfo_publish_time(String info_publish_time) {
                this.info_publish_time = info_publish_time;
            }

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }
        }
    }
}
