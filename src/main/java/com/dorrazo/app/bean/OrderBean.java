/*
 * Holds one order's values: id, code, amount, price, profit and profit currency, result, number
 * and settle number, all as strings, plus three long times for placing, start and end. Accessors
 * copy values in and out unchanged, so amount and profit are never parsed here and unset strings
 * stay null.
 */
package com.dorrazo.app.bean;

public class OrderBean {
    private String amount;
    private String code;
    /**
     * endTime, placeTime and startTime are longs defaulting to 0; no check keeps start before end
     * or relates placeTime to either of them.
     */
    private long endTime;
    private String id;
    /**
     * number and settleNumber are separate strings; setting one leaves the other untouched, and
     * nothing here compares them.
     */
    private String number;
    private long placeTime;
    private String price;
    private String profit;
    private String profitCurrency;
    private String result;
    private String settleNumber;
    private long startTime;

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public long getPlaceTime() {
        return placeTime;
    }

    public String getPrice() {
        return price;
    }

    public String getProfit() {
        return profit;
    }

    public String getProfitCurrency() {
        return profitCurrency;
    }

    public String getResult() {
        return result;
    }

    public String getSettleNumber() {
        return settleNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPlaceTime(long placeTime) {
        this.placeTime = placeTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setProfitCurrency(String profitCurrency) {
        this.profitCurrency = profitCurrency;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSettleNumber(String settleNumber) {
        this.settleNumber = settleNumber;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
