/*
 * Holds public string constants used as keys for the shamsi, hejira and gregorian calendar types.
 */
package MyCalendar.Calender;

public class Consts {
    public static final String KEY_CALENDER_TYPE_SHAMSI        = "shamsi";
    public static final String KEY_CALENDER_TYPE_HEJIRA        = "hejira";
    public static final String KEY_CALENDER_TYPE_GREGORIAN     = "gergorian";

}
