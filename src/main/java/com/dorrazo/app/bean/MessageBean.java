/*
 * Holds one message row with a getter and a setter per field and no checks.
 */
package com.dorrazo.app.bean;

/**
 * One message row. sendTime is a long defaulting to 0. The id opens the detail and, for the last
 * row, is the cursor for the next page.
 */
public class MessageBean {
    /**
     * Never parsed here, so whatever form the server uses passes back unchanged when the id is
     * sent again.
     */
    private String id;
    private long sendTime;
    private String title;

    public String getId() {
        return id;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
