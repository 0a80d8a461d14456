/*
 * Holds fee, price and rule strings, three amount strings opsAmount, opsTodayAmount and
 * opsUsedAmount, and a list of KlineListBean. Everything is stored as passed in, so amounts remain
 * text and the list is shared by reference with whoever set it.
 */
package com.dorrazo.app.bean;

import java.util.List;

public class OpsMarketBean {
    private String fee;
    private List<KlineListBean> klineRes;
    /**
     * The three amounts are separate fields; nothing here derives one from another or checks any
     * relation between them.
     */
    private String opsAmount;
    private String opsTodayAmount;
    private String opsUsedAmount;
    private String price;
    private String rule;

    public String getFee() {
        return fee;
    }

    public List<KlineListBean> getKlineRes() {
        return klineRes;
    }

    public String getOpsAmount() {
        return opsAmount;
    }

    public String getOpsTodayAmount() {
        return opsTodayAmount;
    }

    public String getOpsUsedAmount() {
        return opsUsedAmount;
    }

    public String getPrice() {
        return price;
    }

    public String getRule() {
        return rule;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setKlineRes(List<KlineListBean> klineRes) {
        this.klineRes = klineRes;
    }

    public void setOpsAmount(String opsAmount) {
        this.opsAmount = opsAmount;
    }

    public void setOpsTodayAmount(String opsTodayAmount) {
        this.opsTodayAmount = opsTodayAmount;
    }

    public void setOpsUsedAmount(String opsUsedAmount) {
        this.opsUsedAmount = opsUsedAmount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
