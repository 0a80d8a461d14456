/*
 * Holds one settled bet with a getter and a setter per field; each setter stores its value exactly
 * as given, with no checks and no conversion between fields.
 */
package com.dorrazo.app.bean;

/**
 * A settled bet. Times are longs defaulting to 0 and money fields are strings. result is compared
 * as text, so "1" and 1 in the data read the same.
 */
public class BetResultBean {
    private String amount;
    /**
     * startTime and endTime are set independently, so nothing here ensures endTime is not before
     * startTime, and an unset pair reads 0 and 0.
     */
    private long endTime;
    private String id;
    /**
     * number and placeNumber are separate strings; nothing here relates one to the other or parses
     * either.
     */
    private String number;
    private String placeNumber;
    /**
     * profit and profitCurrency are stored as separate text and never parsed here, so a value such
     * as "-0.50" keeps its sign and trailing zero.
     */
    private String profit;
    private String profitCurrency;
    private String result;
    private long startTime;
    /**
     * uid is compared with the stored user id as text, so a numeric uid in the data reads
     * as its digits.
     */
    private String uid;

    public String getAmount() {
        return amount;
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

    public String getPlaceNumber() {
        return placeNumber;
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

    public long getStartTime() {
        return startTime;
    }

    public String getUid() {
        return uid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setPlaceNumber(String placeNumber) {
        this.placeNumber = placeNumber;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setProfitCurrency(String profitCurrency) {
        this.profitCurrency = profitCurrency;
    }

    /**
     * A null result stays null, so "1".equals(result) returns false for it rather than throwing.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
