/*
 * Holds a mutable pair of strings: the constructor sets both at once, and either setter can change
 * one later.
 */
package com.dorrazo.app.bean;

/**
 * A key and value pair for the invite page rows. Callers choose which of the two holds the label,
 * so the order of the constructor arguments decides what each row shows.
 */
public class InviteItemBean {
    private String key;
    private String value;

    /**
     * Both arguments are stored as given, so new InviteItemBean("a", null) makes a row whose value
     * is null.
     */
    public InviteItemBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
