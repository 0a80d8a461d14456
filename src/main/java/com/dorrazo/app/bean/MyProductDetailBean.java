/*
 * Holds the detail of one owned machine with a getter and a setter per field and no checks;
 * nothing here links the fields to one another.
 */
package com.dorrazo.app.bean;

/**
 * Detail of one owned machine. buyTime and endTime are longs defaulting to 0, level is an int, and
 * the other fields are strings.
 */
public class MyProductDetailBean {
    /**
     * day and allDay are separate strings that are never parsed here, so comparing them as numbers
     * needs a parse first, since "9" sorts after "30" as text.
     */
    private String allDay;
    /**
     * buyTime and endTime are set independently, so nothing ensures endTime comes after buyTime,
     * and an unset pair reads 0 and 0.
     */
    private long buyTime;
    private String code;
    private String day;
    private long endTime;
    /**
     * income stays text, keeping the server's decimals unrounded.
     */
    private String income;
    /**
     * A detail sent without level cannot be told apart from one at level 0.
     */
    private int level;
    private String name;
    private String pic;
    /**
     * price stays text, like income, so values such as "10.00" keep their trailing zeros.
     */
    private String price;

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

    public String getIncome() {
        return income;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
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

    public void setIncome(String income) {
        this.income = income;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
