/*
 * Holds an id, a name, an income, and allDay and day values, all as strings, plus a long buyTime.
 * Each getter returns what its setter stored and nothing is converted, so income and the day
 * values stay text.
 */
package com.dorrazo.app.bean;

public class MyProductOwnBean {
    private String allDay;
    /**
     * A primitive long, 0 until setBuyTime is called.
     */
    private long buyTime;
    private String day;
    private String id;
    private String income;
    private String name;

    public String getAllDay() {
        return allDay;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public String getDay() {
        return day;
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

    public void setDay(String day) {
        this.day = day;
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
