package com.dorrazo.app.bean;

/**
 * Holds one banner entry: an image reference and a target link, both plain strings with getters
 * and setters and no checks.
 */
public class BannerBean {

    private String image;
    private String targetUrl;

    public String getImage() {
        return image;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

}
