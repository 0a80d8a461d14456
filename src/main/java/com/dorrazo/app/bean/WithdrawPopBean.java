/*
 * Carries one withdrawal notice as four strings that are stored and returned unchanged;
 * MainCallback hands the first of a list of these to WithdrawTipsLayout to show.
 */
package com.dorrazo.app.bean;

/**
 * Withdrawal notice. All four strings stay null until set.
 */
public class WithdrawPopBean {
    private String content;
    private String currency;
    private String id;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCurrency() {
        return currency;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
