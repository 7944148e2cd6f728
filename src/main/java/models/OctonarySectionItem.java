package models;

/**
 * Home list row: the others menu (code 8, or 7 for Sonni).
 */
public class OctonarySectionItem {
}
