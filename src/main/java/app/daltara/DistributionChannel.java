/*
 * Names the channels the app may be distributed through, each with a string code. Parse turns a
 * code back into a constant and gives undefined for null or an unknown code.
 */
package app.daltara;

public enum DistributionChannel {
    undefined("undefine"),
    PlayStore("playStore"),
    CafeBazaar("cafeBazaar"),
    MyKet("MyKet"),
    Kando("kando"),
    IranApps("iranApps"),
    DirectLink("directLink");

    private String value;

    DistributionChannel(String value) {
        this.value = value;
    }

    public static DistributionChannel Parse(String value) {
        if (value == null)
            return DistributionChannel.undefined;

        for (DistributionChannel kind : DistributionChannel.values()) {
            // The comparison is exact and case-sensitive: "playStore" gives PlayStore, but
            // "playstore" gives undefined.
            if (kind.getCode().equals(value))
                return kind;
        }

        return DistributionChannel.undefined;
    }

    public String getCode() {
        return value;
    }
}
