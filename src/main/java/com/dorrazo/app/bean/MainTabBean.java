/*
 * Holds one tab's name and tag as strings, two int icon values, norIcon and pressIcon, and a
 * selection flag.
 */
package com.dorrazo.app.bean;

public class MainTabBean {
    private String name;
    /**
     * Plain int fields, so an icon that was never set reads as 0 rather than null.
     */
    private int norIcon;
    private int pressIcon;
    private String tag;
    /**
     * The field is named select, so setSelect needs this.select to reach it past the parameter of
     * the same name.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public int getNorIcon() {
        return norIcon;
    }

    public int getPressIcon() {
        return pressIcon;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNorIcon(int norIcon) {
        this.norIcon = norIcon;
    }

    public void setPressIcon(int pressIcon) {
        this.pressIcon = pressIcon;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
