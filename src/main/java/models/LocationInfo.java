/*
 * Pairs a location code with its display title; only the title has a getter.
 */
package models;

public class LocationInfo {
    String title;
    String code;

    public LocationInfo() {
    }

    public LocationInfo(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
