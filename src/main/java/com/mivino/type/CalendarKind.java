/*
 * Calendar kinds, each with a string key and a numeric code. get trims the input and matches it
 * exactly, case included, against the keys. Null or unmatched input falls back to SHAMSI, so "
 * GREGORIAN " gives GREGORIAN but "gregorian" gives SHAMSI.
 */
package com.mivino.type;

public enum  CalendarKind {

    SHAMSI("SHAMSI", 1),
    ISLAMIC("ISLAMIC", 2),
    GREGORIAN("GREGORIAN", 3),
    USER_EVENT("USER_EVENT", 4),
    UNKNOWN("UNKNOWN", 5),
    ISLAMIC_INTERNATIONAL("ISLAMIC_INTERNATIONAL", 6);


    private String valueStr;
    private Integer value;

    CalendarKind(String valueStr, Integer value) {
        this.valueStr = valueStr;
        this.value = value;
    }

    public static CalendarKind get(String key){
        CalendarKind result = SHAMSI;
        if (key != null) {
            for (CalendarKind valueStr : CalendarKind.values()) {
                if (valueStr.valueStr.equals(key.trim())) {
                    return valueStr;
                }
            }
        }
        return result;
    }

    public Integer getValue(){ return value; }
    public String getValueStr() {
        return this.valueStr;
    }
}
