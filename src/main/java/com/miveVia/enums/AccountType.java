/*
 * Maps stored account type strings to the two constants; Parse needs an exact, case-sensitive
 * match and falls back to PUBLIC otherwise.
 */
package com.miveVia.enums;

public enum AccountType {
    PUBLIC("PUBLIC"), PRIVATE("PRIVATE");

    private final String value;

    AccountType(String st)
    {
        value = st;
    }

    public static AccountType Parse(String status)
    {
        for (AccountType item : AccountType.values())
        {
            if (item.value.equals(status))
                return item;
        }
        // Null, unknown or wrong-case input such as "public" ends up here.
        return AccountType.PUBLIC;
    }

    public String getValue() {
        return value;
    }
}
