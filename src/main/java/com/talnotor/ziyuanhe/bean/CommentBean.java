/*
 * Holds the server reply for an app's comments: code and msg, then a total and a list of comment
 * rows. Each row carries the author's userid, nickname and headimg, and the content. It also holds
 * the reply fields, a like count and the asking user's like state. Every value is a String and
 * null until set.
 */
package com.talnotor.ziyuanhe.bean;

import java.util.List;

/**
 * App comments envelope. code is "1" on success; addComment returns the new comment as the only
 * row.
 */
public class CommentBean {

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
         * Kept as text. Parse it with a fallback, since Integer.parseInt throws
         * NumberFormatException on null or "".
         */
        private String total;
        /**
         * Named dataList, not dataLists as in the other envelopes.
         */
        private List<DataListBean> dataList;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * is_up is "1" when the asking user likes the comment, "2" when not; up counts the likes.
         * A reply carries replyid and the nickname and content it answers.
         */
        public static class DataListBean {

            private String id;
            private String appid;
            private String userid;
            private String nickname;
            private String headimg;
            private String content;
            private String replyid;
            private String reply_nickname;
            private String reply_content;
            /**
             * Kept exactly as sent; nothing here parses or formats it.
             */
            private String create_time;
            /**
             * The like count as text, so changing it means parsing first. After one more like, "4"
             * becomes 5, which goes back as "5" through String.valueOf.
             */
            private String up;
            /**
             * Test it with "1".equals(is_up), so a null value counts as not liked instead of
             * throwing.
             */
            private String is_up;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getReplyid() {
                return replyid;
            }

            public void setReplyid(String replyid) {
                this.replyid = replyid;
            }

            public String getReply_nickname() {
                return reply_nickname;
            }

            public void setReply_nickname(String reply_nickname) {
                this.reply_nickname = reply_nickname;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUp() {
                return up;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public String getIs_up() {
                return is_up;
            }

            public void setIs_up(String is_up) {
                this.is_up = is_up;
            }
        }
    }
}
