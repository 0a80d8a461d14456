package com.dorrazo.app.bean;

/**
 * Data holder for an app update: download link, forced-update flag, change text, numeric version
 * and version name, each with a getter and a setter and no validation.
 */
public class AppVersionBean {

    private String downloadUrl; // 下载地址
    /**
     * Kept as a String rather than a boolean, so callers must interpret its text themselves.
     */
    private String forceUpdate; // 是否强制更新
    private String updateContent; // 升级所包含的内容描述
    private int version; // 当前升级包版本号

    private String versionName; // 当前升级包版本名

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
