/*
 * A mutable row object with one field per value. The same class serves both sura headers and
 * verses, so which fields carry data depends on rank. Callers set only what their query returns,
 * and every other field keeps its default: 0, null or false. Fields such as limit, offset, level
 * and index have no meaning fixed by this class.
 */
package app.data;

/**
 * One row of the Quran reader and of the verse lookups in QuranDatabaseHelper: a sura header
 * (rank 0) or a verse (rank 1). start is the verse id, end the sura, total the ayah number,
 * label the Arabic text and hint its translation.
 */
public class ViewSettings {

    /**
     * rank decides how a row is read: 0 is a sura header and 1 is a verse. A new instance starts
     * at 0, so a row whose rank is never set reads as a header.
     */
    private int rank;
    private int start;
    private int end;
    private int total;
    private int limit;
    private int offset;
    private int level;
    private int index;
    /**
     * label and hint start as null, so a verse row read before its text or translation is set
     * gives null, not an empty string.
     */
    private String label;
    private String hint;
    private String body;
    private String footer;
    private String title;
    private String code;
    private String tag;
    /**
     * The four booleans start false and are independent of each other and of rank; no setter
     * changes any other field.
     */
    private boolean active;
    private boolean enabled;
    private boolean selected;
    private boolean visible;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    // the verse id, the same value as getStart
    public int getId() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
