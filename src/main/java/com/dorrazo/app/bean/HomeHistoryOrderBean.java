/*
 * Pairs a long end time, 0 until set, with a number that is kept as a string rather than parsed.
 */
package com.dorrazo.app.bean;

public class HomeHistoryOrderBean {
    private long endTime;
    private String number;

    public long getEndTime() {
        return endTime;
    }

    public String getNumber() {
        return number;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
