package models;

/**
 * Home list row: the personal tracker (code 9).
 */
public class NonarySectionItem {
}
