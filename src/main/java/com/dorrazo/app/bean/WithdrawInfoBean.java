/*
 * Holds the limits, fees, rule text and network choices for a withdrawal, returned by
 * ApiConstants.getWithdrawInfo. All amounts are Strings stored without checks, so nothing here
 * keeps minWithdraw below maxWithdraw or fee at or above minFee.
 */
package com.dorrazo.app.bean;

import java.util.List;

public class WithdrawInfoBean {

    private String fee;
    private String rule;
    private String minWithdraw;
    private String minFee;
    private String maxWithdraw;
    private String amount;
    /**
     * getNetworks returns the stored list itself and setNetworks keeps the caller's list, so a
     * change made through either reference shows up in this bean. The list is null until set.
     */
    private List<String> networks;
    private String exchangeRate;

    public String getAmount() {
        return amount;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getFee() {
        return fee;
    }

    public String getMaxWithdraw() {
        return maxWithdraw;
    }

    public String getMinFee() {
        return minFee;
    }

    public String getMinWithdraw() {
        return minWithdraw;
    }

    public List<String> getNetworks() {
        return networks;
    }

    public String getRule() {
        return rule;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setMaxWithdraw(String maxWithdraw) {
        this.maxWithdraw = maxWithdraw;
    }

    public void setMinFee(String minFee) {
        this.minFee = minFee;
    }

    public void setMinWithdraw(String minWithdraw) {
        this.minWithdraw = minWithdraw;
    }

    public void setNetworks(List<String> networks) {
        this.networks = networks;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
