/*
 * Maps gender to a numeric code and a name, and resolves either form back to a constant. Null or
 * unmatched input gives undefined.
 */
package app.daltara;

public enum Gender {
    /**
     * get(0) and get(null) both give this constant.
     */
    undefined(0, ""),
    MALE(1, "MALE"),
    FEMALE(2, "FEMALE");

    private Integer value;
    private String valueStr;

    Gender(Integer value, String valueStr) {
        this.value = value;
        this.valueStr = valueStr;
    }

    public static Gender get(String valueStr) {
        if (valueStr == null)
            return undefined;

        valueStr = valueStr.trim();
        for (Gender type : Gender.values())
            if (type.getValueStr().equalsIgnoreCase(valueStr))
                return type;
        return undefined;
    }

    /**
     * For example, get(2) gives FEMALE and get(5) gives undefined.
     */
    public static Gender get(Integer value) {
        if (value == null)
            return undefined;

        for (Gender type : Gender.values())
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
     * These setters alter the code or name that the lookups compare against for this constant.
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
