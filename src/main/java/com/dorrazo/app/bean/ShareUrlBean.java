/*
 * Holds one string with a getter and a setter and no checks.
 */
package com.dorrazo.app.bean;

/**
 * Share payload. content stays null until set.
 */
public class ShareUrlBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
