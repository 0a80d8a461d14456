/*
 * Holds one contact row with a getter and a setter per field and no checks; all six fields are
 * strings that stay null until set.
 */
package com.dorrazo.app.bean;

/**
 * One contact entry. type is a string, and value is the link or text the entry acts on.
 */
public class CallMeBean {
    /**
     * button, title and subTitle are separate strings, so any one of them can be null while the
     * others are set.
     */
    private String button;
    private String icon;
    private String subTitle;
    private String title;
    /**
     * Being text, a type of "1" differs from " 1" or "01" under equals.
     */
    private String type;
    /**
     * Stored exactly as given; nothing here tells a link from other text, so whoever reads the
     * bean decides how to act on it.
     */
    private String value;

    public String getButton() {
        return button;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
