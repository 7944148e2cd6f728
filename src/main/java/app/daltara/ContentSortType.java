/*
 * Pairs each sort order with a numeric code and a string name, and resolves either form back to a
 * constant, returning undefined on null or when nothing matches.
 */
package app.daltara;

public enum ContentSortType {
    /**
     * The real orders use codes 5 to 8, so get(1) through get(4) fall back to undefined like any
     * unknown code.
     */
    undefined(0, ""),
    LIKE_COUNT(5, "LIKE_COUNT"),
    INSERT_TIME(6, "INSERT_TIME"),
    VISIT_COUNT(7, "VISIT_COUNT"),
    COMMENTS_COUNT(8, "COMMENTS_COUNT");

    private Integer value;
    private String valueStr;

    private ContentSortType(Integer value, String valueStr) {
        this.value = value;
        this.valueStr = valueStr;
    }

    public static ContentSortType get(String valueStr) {
        if (valueStr == null)
            return undefined;

        // Trimming and case-insensitive matching make " like_count " resolve to LIKE_COUNT.
        valueStr = valueStr.trim();
        for (ContentSortType type : ContentSortType.values())
            if (type.getValueStr().equalsIgnoreCase(valueStr))
                return type;
        return undefined;
    }

    public static ContentSortType get(Integer value) {
        if (value == null)
            return undefined;

        for (ContentSortType type : ContentSortType.values())
            if (type.getValue() == value)
                return type;

        return undefined;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getValueStr() {
        return this.valueStr;
    }

    /**
     * These setters change the code or name that the lookups compare against for this constant,
     * for every holder of it.
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
