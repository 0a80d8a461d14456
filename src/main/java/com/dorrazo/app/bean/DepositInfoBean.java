/*
 * Holds deposit details as strings: an amount, a minimum, a maximum and a rule, plus two string
 * lists for deposit amounts and networks. Accessors pass values straight through without range
 * checks, so nothing here makes sure the minimum is at most the maximum.
 */
package com.dorrazo.app.bean;

import java.util.List;

public class DepositInfoBean {
    private String amount;
    private List<String> depositAmount;
    private String maxDeposit;
    private String minDeposit;
    private List<String> networks;
    private String rule;

    public String getAmount() {
        return amount;
    }

    public List<String> getDepositAmount() {
        return depositAmount;
    }

    public String getMaxDeposit() {
        return maxDeposit;
    }

    public String getMinDeposit() {
        return minDeposit;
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

    /**
     * Keeps the caller's list reference; null is accepted and later returned as is.
     */
    public void setDepositAmount(List<String> depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setMaxDeposit(String maxDeposit) {
        this.maxDeposit = maxDeposit;
    }

    public void setMinDeposit(String minDeposit) {
        this.minDeposit = minDeposit;
    }

    public void setNetworks(List<String> networks) {
        this.networks = networks;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
