package app.data;

/**
 * One row of the bookmark list: a sura header (width 1) or a bookmark of tbl_bookmarks (width 0).
 * QuranDatabaseHelper fills it under the generic names; BookmarkAdapter reads the same values
 * under the bookmark's own names.
 */
public class Bounds {

    private int left;
    private int top;
    private int right;
    private int bottom;
    private int width;
    private int height;
    private String title;
    private String subtitle;

    // bookmark id
    public void setLeft(int left) {
        this.left = left;
    }

    public int getId() {
        return left;
    }

    // sura index
    public void setTop(int top) {
        this.top = top;
    }

    public int getSuraIndex() {
        return top;
    }

    // hizb index
    public void setRight(int right) {
        this.right = right;
    }

    // juz index
    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getJuzNumber() {
        return bottom;
    }

    // 1 header, 0 bookmark
    public void setWidth(int width) {
        this.width = width;
    }

    public int getType() {
        return width;
    }

    // ayah index
    public void setHeight(int height) {
        this.height = height;
    }

    public int getSelectIndex() {
        return height;
    }

    // verse name
    public void setTitle(String title) {
        this.title = title;
    }

    // ayah text
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAyahText() {
        return subtitle;
    }
}
