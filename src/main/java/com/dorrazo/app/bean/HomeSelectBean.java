/*
 * Holds a place number as text plus two independent flags, select and hot, both false by default;
 * setting one never changes the other.
 */
package com.dorrazo.app.bean;

public class HomeSelectBean {
    private String placeNumber;
    private boolean select;
    private boolean hot;

    public String getPlaceNumber() {
        return placeNumber;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isSelect() {
        return select;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setPlaceNumber(String placeNumber) {
        this.placeNumber = placeNumber;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
