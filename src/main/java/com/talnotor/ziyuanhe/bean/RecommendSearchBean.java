/*
 * Models a recommended-search reply as an envelope with code and msg, a DataBean holding
 * dataLists, and rows with an app's id, title and logo. A caller walks getData().getDataLists()
 * and reads each row's accessors; data, the list and every field stay null until set. The rows do
 * not implement Serializable, unlike ToolBean's rows, so a row cannot be put into an Intent extra
 * as a Serializable.
 */
package com.talnotor.ziyuanhe.bean;

import java.util.List;

/**
 * Recommended search entries (apps).
 */
public class RecommendSearchBean {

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
         * The field names keep their underscores, so the accessors read getApp_id, getApp_title
         * and getApp_logo.
         */
        public static class DataListsBean {

            private String app_id;
            private String app_title;
            private String app_logo;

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

            public String getApp_logo() {
                return app_logo;
            }

            public void setApp_logo(String app_logo) {
                this.app_logo = app_logo;
            }
        }
    }
}
