package app.daltara;

/**
 * Quran translation languages. The code is the translation spinner's position plus one; the value
 * is what KEY_TRANSLATE_LANGUAGE stores. Anything unmatched gives English.
 */
public enum Language {
    Persian("Persian", 1),
    English("English", 2),
    Divehi("Divehi", 3),
    Hindi("Hindi", 4),
    Indonesian("Indonesian", 5),
    Malay("Malay", 6),
    Pashto("Pashto", 7),
    Turkish("Turkish", 8),
    Urdu("Urdu", 9);

    private String value;
    private int code;


    Language(String value, int code) {
        this.value = value;
        this.code = code;
    }

    public static Language Parse(String value) {
        for (Language language : Language.values()) {
            if (language.getValue().equals(value))
                return language;
        }

        return Language.English;
    }

    public static Language Parse(int code) {
        for (Language language : Language.values()) {
            if (language.code == code)
                return language;
        }

        return Language.English;
    }

    public String getValue() {
        return this.value;
    }
}
