/*
 * Lists recitation styles, each with a lowercase name and an int code. Both Parse overloads
 * resolve input and use undefined, code 0, for null, 0 or unmatched values.
 */
package app.daltara;

public enum RecitationType {
    undefined("undefined", 0),
    VASL("vasl", 1),
    TARTIL("tartil", 2);

    private String value;
    private int code;


    RecitationType(String value, int code) {
        this.value = value;
        this.code = code;
    }

    public static RecitationType Parse(String value) {
        if (value == null)
            return RecitationType.undefined;

        for (RecitationType kind : RecitationType.values()) {
            // The comparison is case-sensitive: "tartil" gives TARTIL, while "Tartil" gives
            // undefined.
            if (kind.getValue().equals(value))
                return kind;
        }

        return RecitationType.undefined;
    }

    public static RecitationType Parse(int code) {
        // Code 0 is undefined itself, so the early return gives the same result the loop would.
        if (code == 0)
            return RecitationType.undefined;

        for (RecitationType kind : RecitationType.values()) {
            if (kind.getCode() == code)
                return kind;
        }

        return RecitationType.undefined;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return this.value;
    }
}
