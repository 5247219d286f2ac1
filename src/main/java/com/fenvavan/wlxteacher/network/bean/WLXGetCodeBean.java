/*
 * A plain response holder with an int code, a message and a String payload. It adds value-based
 * equals, hashCode and toString over all three fields.
 */
package com.fenvavan.wlxteacher.network.bean;

public class WLXGetCodeBean {

    private int Code;
    private String Msg;
    private String Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    /**
     * Two beans are equal only if they have the same concrete class, the same Code, and null-safe
     * matching Msg and Data. Two beans with equal codes and both strings null count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WLXGetCodeBean that = (WLXGetCodeBean) o;

        if (Code != that.Code) return false;
        if (Msg != null ? !Msg.equals(that.Msg) : that.Msg != null) return false;
        return Data != null ? Data.equals(that.Data) : that.Data == null;

    }

    /**
     * Folds the fields with multiplier 31 so that equal beans hash equally. For example, Code 1
     * with Msg and Data both null gives 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        int result = Code;
        result = 31 * result + (Msg != null ? Msg.hashCode() : 0);
        result = 31 * result + (Data != null ? Data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WLXGetCodeBean{" +
                "Code=" + Code +
                ", Msg='" + Msg + '\'' +
                ", Data='" + Data + '\'' +
                '}';
    }
}
