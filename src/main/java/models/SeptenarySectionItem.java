package models;

/**
 * Home list row: the image of the day (code 7, or 8 for Sonni).
 */
public class SeptenarySectionItem {
}
