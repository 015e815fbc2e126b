/*
 * Carries just a status code and a message as strings, each null until set; a reply that carries a
 * payload needs another class.
 */
package com.talnotor.ziyuanhe.bean;

/**
 * Plain reply: code "1" on success, otherwise msg tells why.
 */
public class MessageBean {

    private String code;
    private String msg;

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
}
