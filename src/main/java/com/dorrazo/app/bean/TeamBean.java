/*
 * Holds sixteen string fields: avatar, invite code and URL, level and next level names, deposit
 * and placeAmount with their next counterparts, values named all, one, two, three, today and
 * yesterday, and a rule. Every accessor is a direct read or write, so all numbers stay text and
 * nothing compares the current values against the next ones.
 */
package com.dorrazo.app.bean;

public class TeamBean {
    /**
     * all, one, two and three are plain field names read through getAll, getOne, getTwo and
     * getThree, and each holds text, not an int.
     */
    private String all;
    private String avatar;
    private String deposit;
    private String inviteCode;
    /**
     * inviteUrl and avatar are stored exactly as given; this class does not check that either is a
     * well-formed link.
     */
    private String inviteUrl;
    private String levelName;
    /**
     * nextDeposit, nextLevelName and nextPlaceAmount are set apart from deposit, levelName and
     * placeAmount, so a caller that updates one side of a pair must set the other side itself.
     */
    private String nextDeposit;
    private String nextLevelName;
    private String nextPlaceAmount;
    private String one;
    private String placeAmount;
    private String rule;
    private String three;
    private String today;
    private String two;
    private String yesterday;

    public String getAll() {
        return all;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getNextDeposit() {
        return nextDeposit;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public String getNextPlaceAmount() {
        return nextPlaceAmount;
    }

    public String getOne() {
        return one;
    }

    public String getPlaceAmount() {
        return placeAmount;
    }

    public String getRule() {
        return rule;
    }

    public String getThree() {
        return three;
    }

    public String getToday() {
        return today;
    }

    public String getTwo() {
        return two;
    }

    public String getYesterday() {
        return yesterday;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setNextDeposit(String nextDeposit) {
        this.nextDeposit = nextDeposit;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public void setNextPlaceAmount(String nextPlaceAmount) {
        this.nextPlaceAmount = nextPlaceAmount;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public void setPlaceAmount(String placeAmount) {
        this.placeAmount = placeAmount;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }
}
