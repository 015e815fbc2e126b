/*
 * Models a notice reply in three nested levels: the envelope with code and msg, DataBean holding
 * the list, and DataListsBean rows with id, content and create_time. Reading a notice's text takes
 * getData().getDataLists().get(0).getContent(). Any step in that chain can be null, and the list
 * can be empty, so each step needs a check before the first row is read.
 */
package com.talnotor.ziyuanhe.bean;

import java.util.List;

/**
 * Toolbox notice envelope (plain JSON); the first row is shown.
 */
public class NoticeBean {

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

    /**
     * Wraps the row list. dataLists is null until set, and an empty list leaves no row to show.
     */
    public static class DataBean {

        private List<DataListsBean> dataLists;

        public List<DataListsBean> getDataLists() {
            return dataLists;
        }

        public void setDataLists(List<DataListsBean> dataLists) {
            this.dataLists = dataLists;
        }

        /**
         * One notice row. create_time is kept as the raw string, with no parsing or format check
         * here.
         */
        public static class DataListsBean {

            private String id;
            private String content;
            private String create_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
