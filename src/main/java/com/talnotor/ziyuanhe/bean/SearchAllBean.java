package com.talnotor.ziyuanhe.bean;

import java.io.Serializable;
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

        public static class ApplistBean {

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
        }

        public static class InfolistBean {

            private String info_id;
            private String info_title;
            private String info_stitle;
            private String info_img;
            private String info_desc;
            private String info_from;
            private String info_author;
            private String info_visitors;
            private String info_comments;
            private String info_up;
            private String info_publish_time;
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

        /**
         * Handed to ToolDetailActivity as the "data" extra. _class is the key of the screen that
         * opens the tool.
         */
        public static class ToolslistBean implements Serializable {

            private String id;
            private String name;
            private String heat;
            private String logoimg;
            private String desc;
            private String _class;
            private String typeid;
            private List<String> imglist;
            private List<String> typename;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeat() {
                return heat;
            }

            public void setHeat(String heat) {
                this.heat = heat;
            }

            public String getLogoimg() {
                return logoimg;
            }

            public void setLogoimg(String logoimg) {
                this.logoimg = logoimg;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String get_class() {
                return _class;
            }

            public void set_class(String _class) {
                this._class = _class;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public List<String> getImglist() {
                return imglist;
            }

            public void setImglist(List<String> imglist) {
                this.imglist = imglist;
            }

            public List<String> getTypename() {
                return typename;
            }

            public void setTypename(List<String> typename) {
                this.typename = typename;
            }
        }
    }
}
