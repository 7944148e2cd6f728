package models;

/**
 * Home list row: the city, its time and weather (code 4).
 */
public class LocationItem {
}
