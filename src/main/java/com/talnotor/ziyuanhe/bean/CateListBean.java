/*
 * Holds the server reply listing software categories: code and msg, then category rows with
 * cate_id, cname, cate_img and count. Every value is a String, and every field is null until set.
 */
package com.talnotor.ziyuanhe.bean;

import java.util.List;

/**
 * Software categories envelope.
 */
public class CateListBean {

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
         * All categories come in one reply, with no total field as the paged lists have.
         */
        private List<DataListsBean> dataLists;

        public List<DataListsBean> getDataLists() {
            return dataLists;
        }

        public void setDataLists(List<DataListsBean> dataLists) {
            this.dataLists = dataLists;
        }

        /**
         * count is the number of apps in the category.
         */
        public static class DataListsBean {

            /**
             * Shares its name with the cate_id carried by ApplyBean's app rows.
             */
            private String cate_id;
            private String cname;
            private String cate_img;
            /**
             * Text, so parse it before any arithmetic. Integer.parseInt("48") gives 48, while null
             * throws NumberFormatException.
             */
            private String count;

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

            public String getCate_img() {
                return cate_img;
            }

            public void setCate_img(String cate_img) {
                this.cate_img = cate_img;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
