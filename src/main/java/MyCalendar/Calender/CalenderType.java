/*
 * Lists three calendar kinds plus UNKNOWN, each tied to a lowercase string value.
 */
package MyCalendar.Calender;

public enum CalenderType {
    CALENDER_SHAMSI("shamsi"),
    CALENDER_HEJIRAN("hejiran"),
    CALENDER_GREGORIAN("gregorian"),
    UNKNOWN("unknown");

    private final String value;
    CalenderType(String value) {
        this.value = value;
    }
    public String getValue () {
        return value;
    }

    public static CalenderType getType (String value) {
        CalenderType type = UNKNOWN;
        // Linear scan over the stored values; a null or unmatched string leaves the result at
        // UNKNOWN.
        for (CalenderType enumType : CalenderType.values()) {
            if (enumType.getValue().equals(value)) {
                type = enumType;
                break;
            }
        }
        return type;
    }
}
