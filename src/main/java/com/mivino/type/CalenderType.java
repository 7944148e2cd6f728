/*
 * Calendar types with display-style keys and codes 0 to 3. get trims the input and matches it
 * exactly, case included. Null or unmatched input gives UNKNOWN, so "Hejiran " gives
 * CALENDER_HEJIRAN while "hejiran" gives UNKNOWN.
 */
package com.mivino.type;

public enum CalenderType {

    CALENDER_SHAMSI("Shamsi", 0),
    CALENDER_HEJIRAN("Hejiran", 1),
    CALENDER_GREGORIAN("Gregorian", 2),
    UNKNOWN("Unknown", 3);

    private String valueStr;
    private Integer value;

    CalenderType(String valueStr, Integer value) {
        this.valueStr = valueStr;
        this.value = value;
    }

    public static CalenderType get(String key) {
        CalenderType result = UNKNOWN;
        if (key == null) {
            return result;
        }

        for (CalenderType valueStr : CalenderType.values()) {
            if (valueStr.valueStr.equals(key.trim())) {
                return valueStr;
            }
        }

        return UNKNOWN;
    }

    public Integer getValue() {
        return value;
    }

    public String getValueStr() {
        return this.valueStr;
    }
}
