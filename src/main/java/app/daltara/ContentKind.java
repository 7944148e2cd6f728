/*
 * Maps content kinds to a string name and a numeric code. Two lookups turn either form back into a
 * constant and fall back to UNDEFINE on null or when nothing matches.
 */
package app.daltara;

public enum ContentKind {
    /**
     * The stored name is "UNDEFINED" while the constant is UNDEFINE, so get("undefined") resolves
     * here.
     */
    UNDEFINE("UNDEFINED", -1),
    PRIVATE("PRIVATE", 1),
    PUBLIC("PUBLIC", 2),
    NORMAL("NORMAL", 3),
    FEEDBACK("FEEDBACK", 4),
    CODEREGISTRE("CODEREGISTRE", 5);

    private String valueStr;
    private Integer value;

    private ContentKind(String valueStr, Integer value) {
        this.valueStr = valueStr;
        this.value = value;
    }

    public static ContentKind get(String uniqueName) {
        if (uniqueName == null)
            return UNDEFINE;

        uniqueName = uniqueName.trim();
        // The match ignores case after trimming, so " public " gives PUBLIC and get(3) gives
        // NORMAL.
        for (ContentKind type : ContentKind.values())
            if (type.getValueStr().equalsIgnoreCase(uniqueName))
                return type;
        return UNDEFINE;
    }

    public static ContentKind get(Integer value) {
        if (value == null)
            return UNDEFINE;

        for (ContentKind type : ContentKind.values())
            if (type.getValue() == value)
                return type;

        return UNDEFINE;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getValueStr() {
        return this.valueStr;
    }

    /**
     * Enum constants are single shared instances, so renaming one here changes what get(String)
     * matches for every caller.
     */
    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
