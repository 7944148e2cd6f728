/*
 * Identifies menu entries by a name and a numeric code from 0 to 19, with UNDEFINE at -1. The two
 * get overloads turn a name or code back into a constant and return UNDEFINE on null or when
 * nothing matches.
 */
package app.daltara;

public enum MenuItemType {
    UNDEFINE("UNDEFINE", -1),
    MAFATIH("MAFATIH", 0),
    /**
     * The space before the parenthesis has no effect, and the stored name contains none.
     */
    ZIYARATASHURA ("ZIYARATASHURA", 1),
    AZANGU("AZANGU", 2),
    STREAMING("STREAMING", 3),
    OWGHATSHARI("OWGHATSHARI", 4),
    SAJDESHOMAR("SAJDESHOMAR", 5),
    ZEKRSHOMAR("ZEKRSHOMAR", 6),
    GHEBLENAMA("GHEBLENAMA", 7),
    AMAKENMAZHABI("AMAKENMAZHABI", 8),
    NAMAZHA("NAMAZHA", 9),
    DOAZIARAT("DOAZIARAT", 10),
    DOWNLOADS("DOWNLOADS", 11),
    TABDILTARIKH("TABDILTARIKH", 12),
    HEMAYAT("HEMAYAT", 13),
    TANZIMAT("TANZIMAT", 14),
    PAYAMRESAN("PAYAMRESAN", 15),
    RAHNAMA("RAHNAMA", 16),
    RAYDADAN("RAYDADAN", 17),
    SHARE("SHARE", 18),
    DARBAREMA("DARBAREMA", 19)
    ;

    private String valueStr;
    private Integer value;

    private MenuItemType(String valueStr, Integer value) {
        this.valueStr = valueStr;
        this.value = value;
    }

    public static MenuItemType get(String uniqueName) {
        if (uniqueName == null)
            return UNDEFINE;

        uniqueName = uniqueName.trim();
        // Names compare ignoring case after trimming, so "hemayat" gives HEMAYAT.
        for (MenuItemType type : MenuItemType.values())
            if (type.getValueStr().equalsIgnoreCase(uniqueName))
                return type;
        return UNDEFINE;
    }

    public static MenuItemType get(Integer value) {
        if (value == null)
            return UNDEFINE;

        // The codes run without gaps from 0 to 19, so get(12) gives TABDILTARIKH and get(20) gives
        // UNDEFINE.
        for (MenuItemType type : MenuItemType.values())
            if (type.getValue() == value)
                return type;

        return UNDEFINE;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getValueStr() {
        return this.valueStr;
    }

    /**
     * This changes the name get(String) matches for this constant everywhere it is used.
     */
    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
