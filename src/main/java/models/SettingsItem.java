/*
 * Mutable holder for one settings entry: its name, its position, a start index and a page size.
 * The one-argument constructor sets only the page size, which leaves the other numeric fields at 0
 * and the name null.
 */
package models;

public class SettingsItem {
    int startIndex;
    String name;
    int position;
    int pageSize;

    public SettingsItem(){}

    public SettingsItem(int pgSize) {
        pageSize = pgSize;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
