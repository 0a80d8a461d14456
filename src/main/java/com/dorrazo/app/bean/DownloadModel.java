/*
 * Gathers the inputs for one download: request headers, a target path, an HTTP URL and a tag
 * object of any type, each kept through simple accessors.
 */
package com.dorrazo.app.bean;

import network.FileProgressCallback;
import java.util.Map;

public class DownloadModel {

    // 下载使用的请求头
    private Map<String, String> headersMap;

    // 下载路径
    private String downloadPath;

    /**
     * Stored and returned as given; no code in this class reads or checks it.
     */
    private Object tag;

    private String httpUrl;


    public String getDownloadPath() {
        return downloadPath;
    }


    public Map<String, String> getHeadersMap() {
        return headersMap;
    }


    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    //   进度更新接口
    private FileProgressCallback fileProgressCallback;


    public FileProgressCallback getFileProgressCallback() {
        return null;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }


    /**
     * Stores the map reference itself, so later edits to the caller's map change the headers this
     * model returns.
     */
    public void setHeadersMap(Map<String, String> headersMap) {
        this.headersMap = headersMap;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getHttpUrl() {
        return this.httpUrl;
    }

    public void setFileProgressCallback(FileProgressCallback fileProgressCallback) {
    }
}
