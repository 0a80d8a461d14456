/*
 * Holds one bank choice with a getter and a setter per field and no checks, so icon, id and name
 * stay null until set.
 */
package com.dorrazo.app.bean;

/**
 * One bank a card can be bound to. id is what postAddBankCard sends as the bank; isSelect is set
 * only on the phone and never comes from the server.
 */
public class BankListBean {
    private String icon;
    private String id;
    private String name;
    /**
     * Starts false, and setSelect changes only this row, so a single-choice list has to clear the
     * other rows itself.
     */
    private boolean isSelect;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
