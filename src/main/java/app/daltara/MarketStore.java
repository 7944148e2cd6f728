/*
 * Identifies app stores by a string name and an int code. Parse resolves either form, with GOOGLE
 * as the result for null or unknown input.
 */
package app.daltara;

public enum MarketStore {
    BAZAAR("bazaar", 0),
    /**
     * Its name is "myket", so Parse("myket") returns this constant.
     */
    MYKEY("myket", 1),
    IRANAPPS("iranapps", 2),
    GOOGLE("google", 3);

    private String value;
    private int code;


    MarketStore(String value, int code) {
        this.value = value;
        this.code = code;
    }

    public static MarketStore Parse(String value) {
        if (value == null)
            return MarketStore.GOOGLE;

        for (MarketStore kind : MarketStore.values()) {
            if (kind.getValue().equals(value))
                return kind;
        }

        return MarketStore.GOOGLE;
    }

    public static MarketStore Parse(int code) {
        // Code 0 goes to BAZAAR before the loop runs, but an unknown code such as 9 gives GOOGLE,
        // not BAZAAR.
        if (code == 0)
            return MarketStore.BAZAAR;

        for (MarketStore kind : MarketStore.values()) {
            if (kind.getCode() == code)
                return kind;
        }

        return MarketStore.GOOGLE;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return this.value;
    }
}
