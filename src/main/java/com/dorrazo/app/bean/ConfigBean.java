package com.dorrazo.app.bean;

/**
 * Mutable holder for configuration values: an access flag, a country code, a preferred language
 * and three flags named payC, payF and up. The booleans start false and the strings start null
 * until their setters run; no value is checked.
 */
public class ConfigBean {

    private boolean allowVisit;
    private String countryCode; // 国家区域码
    private String lang; // 首选语言
    private boolean payC;
    private boolean payF;
    private boolean up;
    public String getCountryCode() {
        return countryCode;
    }

    public String getLang() {
        return lang;
    }

    public boolean isAllowVisit() {
        return allowVisit;
    }

    public boolean isPayC() {
        return payC;
    }

    public boolean isPayF() {
        return payF;
    }

    public boolean isUp() {
        return up;
    }

    public void setAllowVisit(boolean allowVisit) {
        this.allowVisit = allowVisit;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPayC(boolean payC) {
        this.payC = payC;
    }

    public void setPayF(boolean payF) {
        this.payF = payF;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

}
