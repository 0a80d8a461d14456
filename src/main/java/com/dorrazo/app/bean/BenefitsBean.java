/*
 * Holds one team profit row with a getter and a setter per field and no checks or conversions.
 */
package com.dorrazo.app.bean;

/**
 * One team profit row. amount is a string; time is a long defaulting to 0. The id of the last row
 * is the cursor for the next page.
 */
public class BenefitsBean {
    /**
     * Kept as text and never parsed here, so the server's decimals pass through unrounded.
     */
    private String amount;
    private String avatar;
    private String email;
    /**
     * Passed back unchanged as the id argument of BenefitsPresenter.load, so it must keep exactly
     * the value the server sent.
     */
    private String id;
    /**
     * A row sent without time cannot be told apart from one whose time really is 0.
     */
    private long time;

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
