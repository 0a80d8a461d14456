/*
 * Holds one received row with a getter and a setter per field and no checks.
 */
package com.dorrazo.app.bean;

/**
 * One received OPS row. amount is a string; time is a long defaulting to 0. The id of the last
 * row is the cursor for the next page.
 */
public class ReceiveHistoryBean {
    private String amount;
    private String email;
    /**
     * Never parsed here, so whatever form the server uses passes back unchanged when it is sent as
     * the cursor.
     */
    private String id;
    /**
     * Plain text stored as given; nothing here limits it to known values.
     */
    private String origin;
    /**
     * A row sent without time cannot be told apart from one whose time really is 0.
     */
    private long time;

    public String getAmount() {
        return amount;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getOrigin() {
        return origin;
    }

    public long getTime() {
        return time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
