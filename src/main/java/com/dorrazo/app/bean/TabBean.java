/*
 * Holds icon, label, num and typeName strings plus a selection flag that starts false.
 */
package com.dorrazo.app.bean;

public class TabBean {
    private String icon;
    private String label;
    private String num;
    private String typeName;
    /**
     * The field is isSelect while the setter's parameter is select, so the assignment needs no
     * this prefix, and the getter isSelect follows the usual boolean accessor naming.
     */
    private boolean isSelect;

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getNum() {
        return num;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
