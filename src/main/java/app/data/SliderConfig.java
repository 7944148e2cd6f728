package app.data;

/**
 * One row of the download queue (tbl_download_list). QuranDatabaseHelper and DownloadService use
 * the generic names; DownloadAdapter reads the same values under the queue's own names.
 */
public class SliderConfig {

    private int min;
    private int max;
    private String unit;
    private int step;
    private int defaultValue;
    private int current;
    private String label;

    public void setMin(int min) {
        this.min = min;
    }

    // reader id
    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getSourceId() {
        return max;
    }

    // reader name
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSourceName() {
        return unit;
    }

    // sura index
    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getSuraIndex() {
        return step;
    }

    // 0 audio, 1 translation
    public int getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getType() {
        return defaultValue;
    }

    // translation id
    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getTranslateId() {
        return current;
    }

    // translation name
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return label;
    }
}
