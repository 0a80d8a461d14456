/*
 * Holds three strings with a getter and a setter for each; price and profit stay text, so the
 * server's decimals reach the confirmation unrounded.
 */
package com.dorrazo.app.bean;

/**
 * Name, price and profit of the machine a buy confirmation shows. All three stay null until set.
 */
public class SolviVioBean {
    /**
     * Each setter stores its value as given, so a field can be set back to null after holding a
     * value.
     */
    private String name;
    private String price;
    private String profit;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProfit() {
        return profit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
}
