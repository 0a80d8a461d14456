/*
 * Holds one start notice with a getter and a setter per field and no checks; all four fields stay
 * null until set.
 */
package com.dorrazo.app.bean;

/**
 * Notice shown at start. mode is a string compared as text; content may be a link or markup.
 */
public class HomeNoticesBean {
    private String content;
    private String id;
    /**
     * A null mode never equals any constant, so a constant-first comparison returns false for it
     * instead of throwing.
     */
    private String mode;
    private String title;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
