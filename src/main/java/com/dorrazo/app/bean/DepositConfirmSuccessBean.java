/*
 * Holds one string with a getter and a setter; nothing here checks the url's form.
 */
package com.dorrazo.app.bean;

/**
 * Result of a deposit request. url stays null until set.
 */
public class DepositConfirmSuccessBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
