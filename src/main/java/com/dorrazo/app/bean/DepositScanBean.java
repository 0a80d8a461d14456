/*
 * Holds five strings: an address, a count, a network, a qrcode value and tips. Each getter returns
 * exactly what its setter last stored, or null if it was never set, and the count stays text
 * because it is not parsed here.
 */
package com.dorrazo.app.bean;

public class DepositScanBean {
    private String address;
    private String count;
    private String network;
    private String qrcode;
    private String tips;

    public String getAddress() {
        return address;
    }

    public String getCount() {
        return count;
    }

    public String getNetwork() {
        return network;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getTips() {
        return tips;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
