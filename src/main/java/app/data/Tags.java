package app.data;

import java.util.ArrayList;

/**
 * The next prayer: title is the text shown, items today's prayer times.
 */
public class Tags {

    private String title;
    private ArrayList<String> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }
}
