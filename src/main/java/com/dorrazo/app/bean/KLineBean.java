/*
 * Holds one tick's price text and numeric id, with a getter and a setter for each.
 */
package com.dorrazo.app.bean;

/**
 * One price tick. id is a long defaulting to 0, and close is the price as a string.
 */
public class KLineBean {
    private String close;
    /**
     * A tick sent without id cannot be told apart from one whose id is 0.
     */
    private long id;

    public String getClose() {
        return close;
    }

    public long getId() {
        return id;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setId(long id) {
        this.id = id;
    }
}
