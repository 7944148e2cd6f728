package com.mivino.models;

/**
 * An event the user added to a day: its row id in the events database and its title.
 */
public class ObjectUserEvent {
    private int id;
    private String title;

    public ObjectUserEvent(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
