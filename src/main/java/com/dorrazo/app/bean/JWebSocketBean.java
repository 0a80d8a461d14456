/*
 * Pairs a ch string with a data payload typed as plain Object, so getData gives callers no
 * narrower type and they must cast it before use.
 */
package com.dorrazo.app.bean;

public class JWebSocketBean<T> {
    private String ch;
    private Object data;

    public String getCh() {
        return ch;
    }

    public Object getData() {
        return data;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
