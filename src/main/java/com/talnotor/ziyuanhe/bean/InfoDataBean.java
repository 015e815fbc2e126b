/*
 * Holds one response envelope: a numeric code, a message, a token and a DataBean payload
 * describing one info record. Both classes are plain mutable holders with a getter and setter per
 * field and no checks. Any field left unset reads as null, or 0 for code. Every DataBean field is
 * a String, so values such as the id, the comment and visitor counts and the times are text. A
 * caller must parse them before doing arithmetic or comparisons.
 */
package com.talnotor.ziyuanhe.bean;

public class InfoDataBean {

    /**
     * 0 is both the default and a value a setter could store, so an unset code can't be told apart
     * from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so chaining getData() into a DataBean getter needs a null
     * check first.
     */
    private DataBean data;
    /**
     * Carried beside data rather than inside it; getToken returns whatever was last stored.
     */
    private String token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static nested, so it can be created without an InfoDataBean and used on its own.
     */
    public static class DataBean {

        /**
         * Kept as text like every field below; comparing two ids uses equals, not ==.
         */
        private String info_id;
        private String info_title;
        private String info_stitle;
        private String info_img;
        private String info_desc;
        private String info_body;
        private String info_tags;
        /**
         * Update, create and publish times are plain strings with no format enforced here.
         */
        private String info_update_time;
        private String create_time;
        private String info_from;
        private String uid;
        /**
         * Comment and visitor totals are text too; a caller turning them into numbers must handle
         * null and non-numeric values itself.
         */
        private String info_comments;
        private String info_visitors;
        private String info_order;
        private String info_url;
        private String info_publish_time;
        private String info_seodesc;
        private String info_seokey;
        private String info_status;
        private String info_author;
        /**
         * This class gives no meaning to top, info_up or info_up_status; they are stored and
         * returned unchanged.
         */
        private String top;
        private String info_up;
        private String info_up_status;
        private String last_cate_id;
        private String authorimg;
        /**
         * Two separate URL strings next to info_url; this class does not relate or check any of
         * them.
         */
        private String shareUrl;
        private String content_url;
        /**
         * Separate from info_comments; nothing here keeps the two in step.
         */
        private String commentSum;

        public String getInfo_id() {
            return info_id;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        /**
         * These accessors sit after the id's, out of field order, which changes nothing at
         * runtime.
         */
        public String getLast_cate_id() {
            return last_cate_id;
        }

        public void setLast_cate_id(String last_cate_id) {
            this.last_cate_id = last_cate_id;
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

        /**
         * Returns the stored body as is; any markup in it is left for the caller to handle.
         */
        public String getInfo_body() {
            return info_body;
        }

        public void setInfo_body(String info_body) {
            this.info_body = info_body;
        }

        public String getInfo_tags() {
            return info_tags;
        }

        public void setInfo_tags(String info_tags) {
            this.info_tags = info_tags;
        }

        public String getInfo_update_time() {
            return info_update_time;
        }

        public void setInfo_update_time(String info_update_time) {
            this.info_update_time = info_update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getInfo_from() {
            return info_from;
        }

        public void setInfo_from(String info_from) {
            this.info_from = info_from;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getInfo_comments() {
            return info_comments;
        }

        public void setInfo_comments(String info_comments) {
            this.info_comments = info_comments;
        }

        public String getInfo_visitors() {
            return info_visitors;
        }

        public void setInfo_visitors(String info_visitors) {
            this.info_visitors = info_visitors;
        }

        public String getInfo_order() {
            return info_order;
        }

        public void setInfo_order(String info_order) {
            this.info_order = info_order;
        }

        public String getInfo_url() {
            return info_url;
        }

        public void setInfo_url(String info_url) {
            this.info_url = info_url;
        }

        /**
         * No ordering between this and the update or create time is checked.
         */
        public String getInfo_publish_time() {
            return info_publish_time;
        }

        public void setInfo_publish_time(String info_publish_time) {
            this.info_publish_time = info_publish_time;
        }

        public String getInfo_seodesc() {
            return info_seodesc;
        }

        public void setInfo_seodesc(String info_seodesc) {
            this.info_seodesc = info_seodesc;
        }

        public String getInfo_seokey() {
            return info_seokey;
        }

        public void setInfo_seokey(String info_seokey) {
            this.info_seokey = info_seokey;
        }

        public String getInfo_status() {
            return info_status;
        }

        public void setInfo_status(String info_status) {
            this.info_status = info_status;
        }

        public String getInfo_author() {
            return info_author;
        }

        public void setInfo_author(String info_author) {
            this.info_author = info_author;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getInfo_up() {
            return info_up;
        }

        public void setInfo_up(String info_up) {
            this.info_up = info_up;
        }

        public String getInfo_up_status() {
            return info_up_status;
        }

        public void setInfo_up_status(String info_up_status) {
            this.info_up_status = info_up_status;
        }

        public String getAuthorimg() {
            return authorimg;
        }

        public void setAuthorimg(String authorimg) {
            this.authorimg = authorimg;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getCommentSum() {
            return commentSum;
        }

        /**
         * Like every other setter, it overwrites without validation, so a later call replaces an
         * earlier value.
         */
        public void setCommentSum(String commentSum) {
            this.commentSum = commentSum;
        }
    }
}
