package app.data;

/**
 * A stream of the stream list: value is the title and label the image URL.
 */
public class PairInfo {

    private String label;
    private String value;

    public PairInfo(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
