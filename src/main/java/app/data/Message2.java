/*
 * A record filled through setters. Only text has a getter, so the file path is the one value that
 * callers read back from it.
 */
package app.data;

/**
 * A downloaded verse recitation (tbl_author_to_quran); text is the local file path.
 */
public class Message2 {

    private int type;
    private int status;
    private int priority;
    private String text;
    private String icon;

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getText() {
        return text;
    }

    /**
     * The path is stored as given; nothing here checks it.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
