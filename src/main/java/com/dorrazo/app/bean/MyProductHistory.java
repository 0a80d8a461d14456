/*
 * Holds one history record: id, name and code, allDay, day and income strings, and long buy and
 * end times. Values pass through accessors unchanged; it carries the same fields as
 * MyProductOwnBean plus code and endTime, but the two classes share no type, so one cannot be
 * passed where the other is expected.
 */
package com.dorrazo.app.bean;

public class MyProductHistory {
    private String allDay;
    /**
     * buyTime and endTime are longs that read 0 if never set; no order between them is enforced.
     */
    private long buyTime;
    private String code;
    private String day;
    private long endTime;
    private String id;
    private String income;
    private String name;

    public String getAllDay() {
        return allDay;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public String getCode() {
        return code;
    }

    public String getDay() {
        return day;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public String getName() {
        return name;
    }

    public void setAllDay(String allDay) {
        this.allDay = allDay;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setName(String name) {
        this.name = name;
    }
}
