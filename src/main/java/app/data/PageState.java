/*
 * A chat message record filled through setters. A new instance has 0 in every int field and a null
 * text until it is set.
 */
package app.data;

/**
 * A support chat message: name is the text, total the sender kind (1 the user), position the
 * sending state.
 */
public class PageState {

    /**
     * These public constants name the values 0, 1 and 2 for callers. A new message's 0 fields
     * equal MODE_NONE.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_PRIMARY = 2;

    private int pageIndex;
    private String name;
    private int total;
    private int position;
    private long timestamp;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * timestamp is a long, so it holds values larger than an int; it stays 0 until it is set.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
