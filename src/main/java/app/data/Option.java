package app.data;

/**
 * A content item of the prayer and ziyarat lists: name is the content id, code the headline,
 * title the banner.
 */
public class Option {

    private String name;
    private String code;
    private String description;
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
