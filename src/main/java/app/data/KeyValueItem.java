package app.data;

/**
 * A sura of the sura list (tbl_meta_data): label its index, caption its verse count, key its
 * Arabic name, value its Latin name, tooltip Meccan or Medinan.
 */
public class KeyValueItem {

    private String label;
    private String caption;
    private String key;
    private String value;
    private int position;
    private String tooltip;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
