/*
 * Holds three strings, an image, a mode and a target URL, each stored and returned unchanged; any
 * of them is null until its setter runs.
 */
package com.dorrazo.app.bean;

public class HomePopBean {
    private String image;
    private String mode;
    private String targetUrl;

    public String getImage() {
        return image;
    }

    public String getMode() {
        return mode;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
