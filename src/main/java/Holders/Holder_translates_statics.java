/*
 * Holds one translation row: id, language, name, translator and whether it is downloaded, all
 * fixed at construction. It also holds a checked flag, the only field a setter changes.
 */
package Holders;

/**
 * One translation of the Quran in FragmentTranslates' list (a row of tbl_translates_statics),
 * with the tick the user gives it there.
 */
public class Holder_translates_statics {

    private int id;
    private String language;
    private String name;
    private String translator;
    private boolean is_downloaded;
    /**
     * The constructor does not set this, so it is false until setIs_checked is called.
     */
    private boolean is_checked;

    public Holder_translates_statics(int id, String language, String name, String translator, boolean is_downloaded) {
        this.id = id;
        this.language = language;
        this.name = name;
        this.translator = translator;
        this.is_downloaded = is_downloaded;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getTranslator() {
        return translator;
    }

    public boolean is_downloaded() {
        return is_downloaded;
    }

    public boolean is_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }
}
