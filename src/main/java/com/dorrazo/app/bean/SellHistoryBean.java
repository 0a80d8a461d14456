/*
 * Holds one sale row with a getter and a setter per field and no checks or conversions.
 */
package com.dorrazo.app.bean;

/**
 * One OPS sale. The money fields are strings; time is a long defaulting to 0.
 */
public class SellHistoryBean {
    /**
     * amount, count, fee and price are stored independently; nothing here derives one from
     * another, so each shows exactly what was set, even when the four do not agree.
     */
    private String amount;
    private String count;
    private String fee;
    private String id;
    private String price;
    /**
     * A row sent without time cannot be told apart from one whose time really is 0.
     */
    private long time;

    public String getAmount() {
        return amount;
    }

    public String getCount() {
        return count;
    }

    public String getFee() {
        return fee;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
