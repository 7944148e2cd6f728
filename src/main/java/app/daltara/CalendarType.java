/*
 * Names three calendar systems as bare constants, with no codes or lookup methods attached.
 */
package app.daltara;

public enum CalendarType {
    SHAMSI,
    ISLAMIC,
    GREGORIAN
}
