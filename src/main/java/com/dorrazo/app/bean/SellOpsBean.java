/*
 * Holds four strings, a fee, an ops value, an opsMarket value and a profit, with no arithmetic
 * linking them; each getter just returns what its setter stored, or null.
 */
package com.dorrazo.app.bean;

public class SellOpsBean {
    private String fee;
    private String ops;
    private String opsMarket;
    private String profit;

    public String getFee() {
        return fee;
    }

    public String getOps() {
        return ops;
    }

    public String getOpsMarket() {
        return opsMarket;
    }

    public String getProfit() {
        return profit;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setOps(String ops) {
        this.ops = ops;
    }

    public void setOpsMarket(String opsMarket) {
        this.opsMarket = opsMarket;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
}
