/*
 * Models a user reply: the envelope wraps one DataBean with the account's id, names, phone, avatar
 * and type, all kept as strings. A caller checks code before reading data, because data stays null
 * if it is never set and every field inside it starts null as well.
 */
package com.talnotor.ziyuanhe.bean;

/**
 * User envelope. type "1" is an account with a password (phone sign-in).
 */
public class UserInfoBean {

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

        private String id;
        /**
         * username and nickname are separate fields, and nothing here falls back from one to the
         * other when one of them is null.
         */
        private String username;
        private String nickname;
        private String phone;
        private String headimg;
        /**
         * type is kept as text, so the check is against the string "1". Null or any other value
         * does not count as a password account under that rule.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
