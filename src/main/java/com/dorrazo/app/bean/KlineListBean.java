/*
 * Holds one chart point with a getter and a setter per field and no checks.
 */
package com.dorrazo.app.bean;

/**
 * One point of a price line. price is a string, time a long defaulting to 0, and day a label that
 * stays null until set.
 */
public class KlineListBean {
    /**
     * day is kept apart from time, so setting one never updates the other, and the two can
     * disagree if only one is changed.
     */
    private String day;
    private String price;
    private long time;

    public String getDay() {
        return day;
    }

    public String getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
