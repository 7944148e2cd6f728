/*
 * Tags where a request came from (header, server or user) with a name and a numeric code. get
 * resolves either form and returns UNDEFINED otherwise.
 */
package app.daltara;

public enum RequestSource {
    UNDEFINED("", -1),
    HEADER("HEADER", 0),
    SERVER("SERVER", 1),
    USER("USER", 2);

    private String valueStr;
    private Integer value;

    RequestSource(String valueStr, int value) {
        this.valueStr = valueStr;
        this.value = value;
    }

    public static RequestSource get(String valueStr) {
        if (valueStr == null)
            return UNDEFINED;

        for (RequestSource type : RequestSource.values())
            if (type.getValueStr().equals(valueStr.trim()))
                return type;
        return UNDEFINED;
    }

    public static RequestSource get(Integer value) {
        if (value == null)
            return UNDEFINED;

        // get(-1) and any unknown code both give UNDEFINED.
        for (RequestSource type : RequestSource.values())
            if (type.getValue() == value)
                return type;

        return UNDEFINED;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getValueStr() {
        return this.valueStr;
    }

}
