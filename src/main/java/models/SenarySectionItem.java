package models;

/**
 * Home list row: the verse of the day (code 6).
 */
public class SenarySectionItem {
}
