/*
 * Collects many values in one object: strings for current time, customer service, fee rate, price,
 * minimum and maximum amounts and two rules, two string lists, a list of HomeSelectBean and a list
 * of KlineListBean. Every accessor is a direct field read or write, so currTime is kept as a
 * string here, unlike the long time fields of other beans in this package, and amounts stay text.
 */
package com.dorrazo.app.bean;

import java.util.List;

public class HomeDataBean {
    private String currTime;
    private String customerService;
    private String feeRate;
    /**
     * Each element is a HomeSelectBean with a place number plus select and hot flags; the list
     * itself is stored and returned by reference.
     */
    private List<HomeSelectBean> hotPlaceData;
    private String hotRule;
    private List<KlineListBean> klineList;
    /**
     * The max and min amounts are independent strings; nothing here checks that min is at most max
     * or that either one parses as a number.
     */
    private String maxAmount;
    private String minAmount;
    private List<String> placeAmount;
    private List<String> placeData;
    private String price;
    private String rule;

    public String getCurrTime() {
        return currTime;
    }

    public String getCustomerService() {
        return customerService;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public List<HomeSelectBean> getHotPlaceData() {
        return hotPlaceData;
    }

    public String getHotRule() {
        return hotRule;
    }

    public List<KlineListBean> getKlineList() {
        return klineList;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public List<String> getPlaceAmount() {
        return placeAmount;
    }

    public List<String> getPlaceData() {
        return placeData;
    }

    public String getPrice() {
        return price;
    }

    public String getRule() {
        return rule;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public void setHotPlaceData(List<HomeSelectBean> hotPlaceData) {
        this.hotPlaceData = hotPlaceData;
    }

    public void setHotRule(String hotRule) {
        this.hotRule = hotRule;
    }

    public void setKlineList(List<KlineListBean> klineList) {
        this.klineList = klineList;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setPlaceAmount(List<String> placeAmount) {
        this.placeAmount = placeAmount;
    }

    public void setPlaceData(List<String> placeData) {
        this.placeData = placeData;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
