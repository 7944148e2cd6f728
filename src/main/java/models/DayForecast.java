/*
 * Plain holder for one day's forecast: a title, a summary and an integer code, all filled through
 * setters.
 */
package models;

public class DayForecast {
    String title;
    String summary;
    int code;

    public String getTitle() {
        return title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
