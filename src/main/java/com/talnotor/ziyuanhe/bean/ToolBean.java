/*
 * Models a tool-list reply. The envelope's DataBean pairs a total with dataLists, and each
 * DataListsBean row describes one tool with text fields plus two string lists. Rows implement
 * Serializable so a whole row can travel inside an Intent; DataBean and the envelope do not, so
 * only a row, not the envelope, can be passed that way. SearchAllBean's tool rows subclass this
 * row type and inherit both its fields and its serializability.
 */
package com.talnotor.ziyuanhe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tool list envelope (plain JSON) for one typeid: 1 hot, 2 recommended, 3 all tools, 4 super
 * tools, 5 QQ tools.
 */
public class ToolBean {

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
         * Kept as text and held apart from dataLists. Nothing here keeps it equal to
         * dataLists.size(), so a caller comparing the two must parse it first.
         */
        private String total;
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

        /**
         * Handed to ToolDetailActivity as the "data" extra. _class is the key of the screen that
         * opens the tool; imglist holds screenshot addresses and typename the tool's tags.
         */
        public static class DataListsBean implements Serializable {

            private String id;
            private String name;
            /**
             * heat is a string, so sorting tools by it needs parsing first: compared as text, "9"
             * orders after "10".
             */
            private String heat;
            private String logoimg;
            private String desc;
            private String _class;
            private String typeid;
            /**
             * Java serialization writes this list along with the row, so the List object set here
             * must itself be serializable, as an ArrayList is. A list that is not serializable
             * makes writing the row throw NotSerializableException.
             */
            private List<String> imglist;
            /**
             * Falls under the same serialization rule as imglist; each entry is one tag string.
             */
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

            /**
             * The accessors keep the leading underscore, so the pair is get_class and set_class.
             * The field cannot be named class because that word is a Java keyword.
             */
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
