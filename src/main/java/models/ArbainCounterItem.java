package models;

/**
 * Home list row: the Arbain counter.
 */
public class ArbainCounterItem {
}
