/*
 * Holds one deposit row with a getter and a setter per field and no checks or conversions.
 */
package com.dorrazo.app.bean;

/**
 * One deposit record. count is a string amount and status a string code; time is a long
 * defaulting to 0.
 */
public class DepositHistoryBean {
    /**
     * code is a separate string from id; both are stored as given and neither is parsed.
     */
    private String code;
    private String count;
    private String id;
    /**
     * Being text, "1" and "01" are different statuses under equals, and a null status never equals
     * a constant.
     */
    private String status;
    private long time;

    public String getCode() {
        return code;
    }

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
