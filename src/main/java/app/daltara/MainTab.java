/*
 * Lists the main screen tabs, each with a string code and the Android string resource for its
 * title. Parse maps a code back to a tab.
 */
package app.daltara;

import ir.beltanor.vasltime.R;

public enum MainTab {
    Calendar("Calendar", R.string.title_calender),
    Quran("Quran", R.string.title_quran),
    Home("Home", R.string.title_home),
    Content("Content", R.string.title_content),
    Profile("Profile", R.string.title_profile),
    Game("Game", R.string.game);

    private String value;
    /**
     * This is the title resource from R.string; it stays 0 when the one-argument constructor
     * builds a constant.
     */
    private int resource;

    MainTab(String value) {
        this.value = value;
    }

    MainTab(String value, int resource) {
        this.value = value;
        this.resource = resource;
    }

    public static MainTab Parse(String value) {
        // Null or unmatched codes fall back to Calendar, and matching is case-sensitive, so "home"
        // gives Calendar.
        if (value == null)
            return MainTab.Calendar;

        for (MainTab kind : MainTab.values()) {
            if (kind.getCode().equals(value))
                return kind;
        }

        return MainTab.Calendar;
    }

    public String getCode() {
        return value;
    }

    public int getResource() {
        return resource;
    }
}
