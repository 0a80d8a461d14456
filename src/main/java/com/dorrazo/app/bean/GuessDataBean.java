/*
 * Holds text values for available and availableBonus, a code, an instId string, an int orderNum,
 * and four long time values for current, start, placeEnd and end. Accessors only copy values in
 * and out, with no conversion.
 */
package com.dorrazo.app.bean;

public class GuessDataBean {
    private String available;
    private String availableBonus;
    private String code;
    /**
     * The long time fields default to 0 until set; this class does not fix their unit, and no
     * check keeps start, placeEnd and end in order.
     */
    private long currTime;
    private long endTime;
    private String instId;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int orderNum;
    private long placeEndTime;
    private long startTime;

    public String getAvailable() {
        return available;
    }

    public String getAvailableBonus() {
        return availableBonus;
    }

    public String getCode() {
        return code;
    }

    public long getCurrTime() {
        return currTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getInstId() {
        return instId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public long getPlaceEndTime() {
        return placeEndTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setAvailableBonus(String availableBonus) {
        this.availableBonus = availableBonus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlaceEndTime(long placeEndTime) {
        this.placeEndTime = placeEndTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
