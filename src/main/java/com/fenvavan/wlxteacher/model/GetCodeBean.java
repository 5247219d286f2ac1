/*
 * Holds a code, a message and a string payload with value semantics. equals, hashCode and toString
 * all use the same three fields, so two beans with equal values act as the same key in a hash map
 * or set.
 */
package com.fenvavan.wlxteacher.model;

public class GetCodeBean {
    private int Code;
    private String Msg;
    private String Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    @Override
    public String toString() {
        return "WLXGetCodeBean{" +
                "Code=" + Code +
                ", Msg='" + Msg + '\'' +
                ", Data='" + Data + '\'' +
                '}';
    }

    /**
     * Compares by exact class, so a subclass instance never equals a GetCodeBean; a null Msg or
     * Data matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetCodeBean that = (GetCodeBean) o;

        if (Code != that.Code) return false;
        if (Msg != null ? !Msg.equals(that.Msg) : that.Msg != null) return false;
        return Data != null ? Data.equals(that.Data) : that.Data == null;
    }

    /**
     * Folds the fields with multiplier 31, wrapping on int overflow: Code 1 with both strings null
     * gives 1, then 31, then 961. Changing a field after the bean is stored in a hash set changes
     * this value.
     */
    @Override
    public int hashCode() {
        int result = Code;
        result = 31 * result + (Msg != null ? Msg.hashCode() : 0);
        result = 31 * result + (Data != null ? Data.hashCode() : 0);
        return result;
    }
}
