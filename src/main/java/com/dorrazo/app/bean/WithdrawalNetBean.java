/*
 * Pairs a network name with a selected flag; both are plain fields, so keeping at most one entry
 * selected is up to the code that calls setSelect.
 */
package com.dorrazo.app.bean;

/**
 * One network choice. isSelect starts false.
 */
public class WithdrawalNetBean {
    private String name;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
