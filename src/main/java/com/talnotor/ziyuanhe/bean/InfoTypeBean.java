/*
 * Holds the server reply listing article types: code and msg, then type rows with cate_id and
 * cname plus a local check flag. The flag lets a screen mark the selected type on the same objects
 * it got from the reply.
 */
package com.talnotor.ziyuanhe.bean;

import java.util.List;

/**
 * Article types envelope. check is only the screen's selection state, never sent by the server.
 */
public class InfoTypeBean {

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

        private List<TypeListsBean> typeLists;

        public List<TypeListsBean> getTypeLists() {
            return typeLists;
        }

        public void setTypeLists(List<TypeListsBean> typeLists) {
            this.typeLists = typeLists;
        }

        public static class TypeListsBean {

            private String cate_id;
            private String cname;
            /**
             * A primitive, so every row starts false. setCheck on one row leaves the others
             * untouched, so selecting a new type means clearing the old one first.
             */
            private boolean check;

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

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
