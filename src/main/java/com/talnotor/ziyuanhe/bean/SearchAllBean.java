/*
 * Models one search reply that returns three lists side by side in DataBean: applist, infolist and
 * toolslist. Each row class is an empty subclass of the row type used by the matching list reply.
 * A search hit therefore carries exactly the fields and accessors of a row from that list, and
 * code written for those rows can take it. Any of the three lists may be null or empty
 * independently of the others.
 */
package com.talnotor.ziyuanhe.bean;

import java.util.List;

/**
 * Keyword search over apps, articles and tools at once.
 */
public class SearchAllBean {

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

        private List<ApplistBean> applist;
        private List<InfolistBean> infolist;
        private List<ToolslistBean> toolslist;

        public List<ApplistBean> getApplist() {
            return applist;
        }

        public void setApplist(List<ApplistBean> applist) {
            this.applist = applist;
        }

        public List<InfolistBean> getInfolist() {
            return infolist;
        }

        public void setInfolist(List<InfolistBean> infolist) {
            this.infolist = infolist;
        }

        public List<ToolslistBean> getToolslist() {
            return toolslist;
        }

        public void setToolslist(List<ToolslistBean> toolslist) {
            this.toolslist = toolslist;
        }

        /**
         * Declares no members; every field and accessor comes from
         * ApplyBean.DataBean.DataListsBean.
         */
        public static class ApplistBean extends ApplyBean.DataBean.DataListsBean {
        }

        /**
         * Declares no members; every field and accessor comes from
         * InfoListBean.DataBean.DataListsBean.
         */
        public static class InfolistBean extends InfoListBean.DataBean.DataListsBean {
        }

        /**
         * Handed to ToolDetailActivity as the "data" extra. _class is the key of the screen that
         * opens the tool.
         */
        public static class ToolslistBean extends ToolBean.DataBean.DataListsBean {
        }
    }
}
