/*
 * Names the four display states of a list screen: loading, retry, empty, and showing the list.
 * Each has an int code, and Parse maps a code back, defaulting to ShowLoading.
 */
package app.daltara;

public enum ScreenState {
    ShowLoading(0, "ShowLoading"),
    ShowRetry(1, "ShowRetry"),
    ShowEmpty(2, "ShowEmpty"),
    ShowList(3, "ShowList");

    /**
     * This holds the code passed as the constructor's first argument, which getCode returns.
     */
    private int value;
    private String description;

    ScreenState(int code, String description) {
        this.description = description;
        this.value = code;
    }

    public static ScreenState Parse(int code) {
        // Both 0 and any unknown code, such as 7, give ShowLoading.
        if (code == 0)
            return ScreenState.ShowLoading;

        for (ScreenState status : ScreenState.values()) {
            if (status.getCode() == code)
                return status;
        }

        return ScreenState.ShowLoading;
    }

    public int getCode() {
        return value;
    }

    public String getDescription() {
        return description;
    }

}
