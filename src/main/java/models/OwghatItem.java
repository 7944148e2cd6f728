package models;

/**
 * Home list row: today's prayer times (code 5).
 */
public class OwghatItem {
}
