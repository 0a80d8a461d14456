/*
 * Holds the sale detail of one machine with a getter and a setter per field and no checks; no
 * field is derived from another.
 */
package com.dorrazo.app.bean;

/**
 * Detail of one machine on sale. level is an int and purchasable a boolean defaulting to false;
 * the other fields are strings.
 */
public class SolviVioDetailBean {
    /**
     * amount and day stay text and are never parsed here, so "9" sorts after "10" unless both are
     * parsed first.
     */
    private String amount;
    private String day;
    /**
     * Stored as given; nothing here limits its length or content.
     */
    private String description;
    /**
     * A detail sent without level cannot be told apart from one at level 0.
     */
    private int level;
    private String name;
    private String pic;
    /**
     * price and profit stay text, so the server's decimals are kept unrounded.
     */
    private String price;
    private String profit;
    /**
     * A detail sent without purchasable reads false, the same as one explicitly marked not
     * purchasable.
     */
    private boolean purchasable;

    public String getAmount() {
        return amount;
    }

    public String getDay() {
        return day;
    }

    public String getDescription() {
        return description;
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

    public String getProfit() {
        return profit;
    }

    public boolean isPurchasable() {
        return purchasable;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setPurchasable(boolean purchasable) {
        this.purchasable = purchasable;
    }
}
