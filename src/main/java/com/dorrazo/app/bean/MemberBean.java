/*
 * Holds one team member row with a getter and a setter per field and no checks.
 */
package com.dorrazo.app.bean;

/**
 * One team member. registerTime is a long defaulting to 0. The id of the last row is the cursor
 * for the next page.
 */
public class MemberBean {
    private String avatar;
    private String email;
    /**
     * Kept as text and never parsed, so it can be passed back unchanged when the next page is
     * requested.
     */
    private String id;
    /**
     * A row sent without registerTime cannot be told apart from one whose time really is 0.
     */
    private long registerTime;

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }
}
