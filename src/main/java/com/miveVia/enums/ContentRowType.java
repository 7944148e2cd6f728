/*
 * Single-constant enum whose UNDEFINED value returns its own name from getValue.
 */
package com.miveVia.enums;

public enum ContentRowType {
    UNDEFINED("UNDEFINED");

    private final String value;

    ContentRowType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
