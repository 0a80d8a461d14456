/*
 * Holds one server reply with a getter and a setter per field and no checks; nothing here tests
 * code, so data stays whatever was set, including null, whatever code says.
 */
package com.dorrazo.app.base;

/**
 * Envelope of every server answer. code is "success" when data holds the payload, and msg is the
 * text the server sends with it. data keeps the type the call declares.
 */
public class BaseBean<T> {
    private String code;
    private T data;
    private String msg;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
