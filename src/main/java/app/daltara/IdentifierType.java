/*
 * Tells which kind of account identifier a value is (email, mobile or username), each with a
 * string name and an int code. Parse maps either form back and defaults to undefined, whose code
 * is 3.
 */
package app.daltara;

public enum IdentifierType {
    EMAIL("email", 0),
    MOBILE("mobile", 1),
    USERNAME("username", 2),
    undefined("undefined", 3);

    private String value;
    private int code;


    IdentifierType(String value, int code) {
        this.value = value;
        this.code = code;
    }

    public static IdentifierType Parse(String value) {
        if (value == null)
            return IdentifierType.undefined;

        for (IdentifierType kind : IdentifierType.values()) {
            // Names match case-sensitively, so "Email" gives undefined.
            if (kind.getValue().equals(value))
                return kind;
        }

        return IdentifierType.undefined;
    }

    public static IdentifierType Parse(int code) {
        // Code 0 returns EMAIL directly, which matches what the loop would find; any other unknown
        // code, such as 7, gives undefined.
        if (code == 0)
            return IdentifierType.EMAIL;

        for (IdentifierType kind : IdentifierType.values()) {
            if (kind.getCode() == code)
                return kind;
        }

        return IdentifierType.undefined;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return this.value;
    }
}
