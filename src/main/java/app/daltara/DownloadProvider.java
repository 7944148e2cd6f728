/*
 * Lists download providers, each with a string name and an int code. Both Parse overloads resolve
 * input to a constant and default to magnet, whose code is 0.
 */
package app.daltara;

public enum DownloadProvider {
    magnet("magnet", 0),
    vasl("vasl", 1),
    google("google", 2),
    adad("adad", 3);

    private String value;
    private int code;


    DownloadProvider(String value, int code) {
        this.value = value;
        this.code = code;
    }

    public static DownloadProvider Parse(String value) {
        // Null and unrecognised names both yield magnet, so the result alone does not show whether
        // "magnet" was actually given.
        if (value == null)
            return DownloadProvider.magnet;

        for (DownloadProvider kind : DownloadProvider.values()) {
            if (kind.getValue().equals(value))
                return kind;
        }

        return DownloadProvider.magnet;
    }

    public static DownloadProvider Parse(int code) {
        // Code 0 short-circuits to magnet, which is the same constant the loop would find.
        if (code == 0)
            return DownloadProvider.magnet;

        for (DownloadProvider kind : DownloadProvider.values()) {
            if (kind.getCode() == code)
                return kind;
        }

        return DownloadProvider.magnet;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return this.value;
    }
}
