package com.dorrazo.app.bean;

/**
 * Message detail. content may be a link or markup; sendTime is a long defaulting to 0.
 */
public class MessageContentBean {
    /**
     * Holds one message detail with a getter and a setter per field; content is stored as given,
     * and nothing here tells a link from markup.
     */
    private String content;
    private long sendTime;
    private String title;

    public String getContent() {
        return content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
