/*
 * Holds one bound card with a getter and a setter per field and no checks; no field is derived
 * from another.
 */
package com.dorrazo.app.bean;

/**
 * One bound bank card. status is an int defaulting to 0, while statusStr is the text shown for
 * it. isSelect is set only on the phone.
 */
public class MyBankBean {
    /**
     * Kept as text, so leading zeros and long digit runs stay exactly as sent.
     */
    private String bankNumber;
    private String icon;
    private String id;
    private String name;
    /**
     * status and statusStr are set separately, so changing one never updates the other; a card
     * built without status reads 0 while statusStr stays null.
     */
    private int status;
    private String statusStr;
    /**
     * Starts false, and setSelect changes only this card, so a single-choice list has to clear the
     * other cards itself.
     */
    private boolean isSelect;

    public String getBankNumber() {
        return bankNumber;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
