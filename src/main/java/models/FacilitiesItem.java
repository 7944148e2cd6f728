package models;

/**
 * Home list row: the facilities menu (code 3).
 */
public class FacilitiesItem {
}
