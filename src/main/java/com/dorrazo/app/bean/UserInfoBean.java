/*
 * Plain mutable holder for one user's profile and account figures, returned inside BaseBean by
 * ApiConstants.getUserInfo. Each setter stores its argument as given and each getter returns the
 * stored value, so nothing is checked, trimmed or converted here. Callers must handle nulls and
 * malformed text themselves.
 */
package com.dorrazo.app.bean;

public class UserInfoBean {

    private String avatar;
    private String id;
    private String nickname;
    private String loginName;
    private String email;
    private String phone;
    private String countryCode;
    private String whatsapp;
    /**
     * Money figures (balance, bonus, foBalance, opsBalance and exchangeRate) are Strings, not
     * numbers. Any arithmetic or comparison needs an explicit parse by the caller, and that parse
     * fails on null or non-numeric text.
     */
    private String balance;
    /**
     * Each amount has a matching Tips text field. The two are stored independently, so setting an
     * amount never updates its tips text, and either may be null while the other is set.
     */
    private String balanceTips;
    private String bonus;
    private String bonusTips;
    private String foBalance;
    private String foBalanceTips;
    private String opsBalance;
    private String opsBalanceTips;
    private String exchangeRate;
    private String lang;
    /**
     * Boxed Long, so it stays null until set, unlike a primitive long that would read 0. Unboxing
     * the result of getRegTime without a null check throws NullPointerException.
     */
    private Long regTime;
    /**
     * Primitive boolean, so it reads false when never set. A missing value and an explicit false
     * cannot be told apart.
     */
    private boolean tradeTFlag;

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceTips() {
        return balanceTips;
    }

    public String getBonus() {
        return bonus;
    }

    public String getBonusTips() {
        return bonusTips;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getFoBalance() {
        return foBalance;
    }

    public String getFoBalanceTips() {
        return foBalanceTips;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpsBalance() {
        return opsBalance;
    }

    public String getOpsBalanceTips() {
        return opsBalanceTips;
    }

    public String getPhone() {
        return phone;
    }

    public Long getRegTime() {
        return regTime;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    /**
     * The boolean getter uses the is prefix instead of get, so code looking for getTradeTFlag will
     * not find it.
     */
    public boolean isTradeTFlag() {
        return tradeTFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceTips(String balanceTips) {
        this.balanceTips = balanceTips;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setBonusTips(String bonusTips) {
        this.bonusTips = bonusTips;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setFoBalance(String foBalance) {
        this.foBalance = foBalance;
    }

    public void setFoBalanceTips(String foBalanceTips) {
        this.foBalanceTips = foBalanceTips;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpsBalance(String opsBalance) {
        this.opsBalance = opsBalance;
    }

    public void setOpsBalanceTips(String opsBalanceTips) {
        this.opsBalanceTips = opsBalanceTips;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Accepts null, which puts the field back into the unset state that getRegTime reports as
     * null.
     */
    public void setRegTime(Long regTime) {
        this.regTime = regTime;
    }

    public void setTradeTFlag(boolean tradeTFlag) {
        this.tradeTFlag = tradeTFlag;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }
}
