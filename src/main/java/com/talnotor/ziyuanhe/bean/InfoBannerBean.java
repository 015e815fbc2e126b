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

        public static class DataListsBean {

            private String id;
            private String title;
            private String imgurl;
            private String link;
            private String url_type;
            private String url_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getUrl_type() {
                return url_type;
            }

            public void setUrl_type(String url_type) {
                this.url_type = url_type;
            }

            public String getUrl_id() {
                return url_id;
            }

            public void setUrl_id(String url_id) {
                this.url_id = url_id;
            }
        }
    }
}
