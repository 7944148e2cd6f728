/*
 * Maps message media kinds to a lowercase name and a numeric code, and resolves either form back
 * to a constant. Null or unmatched input gives UNDEFINE.
 */
package app.daltara;

public enum MessageMediaType {
    /**
     * UNDEFINE stores an uppercase name, but matching ignores case, so this makes no difference to
     * lookups.
     */
    UNDEFINE("UNDEFINE", -1),
    TEXT("text", 0),
    IMAGE("image", 1),
    VIDEO("video", 2),
    AUDIO("audio", 3),
    LINK("link", 4);


    private String valueStr;
    private Integer value;

    private MessageMediaType(String valueStr, Integer value) {
        this.valueStr = valueStr;
        this.value = value;
    }

    public static MessageMediaType get(String uniqueName) {
        if (uniqueName == null)
            return UNDEFINE;

        uniqueName = uniqueName.trim();
        // " IMAGE " resolves to IMAGE because the input is trimmed and compared ignoring case.
        for (MessageMediaType type : MessageMediaType.values())
            if (type.getValueStr().equalsIgnoreCase(uniqueName))
                return type;
        return UNDEFINE;
    }

    public static MessageMediaType get(Integer value) {
        if (value == null)
            return UNDEFINE;

        // get(4) gives LINK, and get(5) gives UNDEFINE.
        for (MessageMediaType type : MessageMediaType.values())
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

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
