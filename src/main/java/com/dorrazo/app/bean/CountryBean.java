/*
 * Holds one country entry as four strings plus a selection flag, each read and written through
 * plain accessors with no checks or conversion; unset strings stay null and the flag starts false.
 */
package com.dorrazo.app.bean;

public class CountryBean {
    private String code;
    private String interCode;
    private String interName;
    private String pic;
    private boolean isSelect;

    public String getCode() {
        return code;
    }

    public String getInterCode() {
        return interCode;
    }

    public String getInterName() {
        return interName;
    }

    public String getPic() {
        return pic;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInterCode(String interCode) {
        this.interCode = interCode;
    }

    public void setInterName(String interName) {
        this.interName = interName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * The parameter is named select, so the bare assignment writes the isSelect field without a
     * this prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
