package models;

/**
 * Home list row: the banner slider with the countdown to the next prayer (code 1).
 */
public class AdSliderItem {
}
