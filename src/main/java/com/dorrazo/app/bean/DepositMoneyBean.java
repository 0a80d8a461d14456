/*
 * Pairs one money value, kept as text, with a selection flag that is false until set.
 */
package com.dorrazo.app.bean;

public class DepositMoneyBean {
    private String money;
    private boolean select;

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
