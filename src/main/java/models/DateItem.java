package models;

/**
 * Home list row: today's date in the three calendars (code 2).
 */
public class DateItem {
}
