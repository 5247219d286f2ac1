/*
 * Immutable holder for one String, assigned in the constructor and returned by getValue.
 */
package com.fenvavan.wlxteacher.wrapper;

public class StringWrapper {

    private String value;

    public StringWrapper(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
