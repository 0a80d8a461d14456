/*
 * Holds one language row with a getter and a setter per field and no checks.
 */
package com.dorrazo.app.bean;

/**
 * One language choice. value is the language tag; isSelect is set only on the phone.
 */
public class LanguageBean {
    private String name;
    private String value;
    /**
     * Starts false, and setSelect changes only this row, so marking one language leaves any
     * earlier choice marked until it is cleared.
     */
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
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

    public void setValue(String value) {
        this.value = value;
    }
}
