/*
 * Holds one deposit channel's values: an id, name and currency, an exchange rate and minimum
 * amount kept as text, a list of amount strings, a tips string and a selection flag. Each field is
 * read and set directly with no parsing or validation, so the numeric values stay strings.
 */
package com.dorrazo.app.bean;

import java.util.List;

public class DepositChannelBean {
    private String id;
    private String name;
    private String currency;
    private String exchangeRate;
    private String minAmount;
    /**
     * The setter stores the list it receives and the getter returns that same object, so changes
     * made through the returned list show up in this bean.
     */
    private List<String> amountList;
    private String tips;
    private boolean isSelect;

    public List<String> getAmountList() {
        return amountList;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getId() {
        return id;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getName() {
        return name;
    }

    public String getTips() {
        return tips;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAmountList(List<String> amountList) {
        this.amountList = amountList;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
