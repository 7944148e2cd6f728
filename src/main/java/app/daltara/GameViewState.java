/*
 * Enumerates what a game screen can show: loading, retry, and a question by media type. Each state
 * has a name and a numeric code, and get resolves either form back to a constant, returning
 * UNDEFINE on null or when nothing matches.
 */
package app.daltara;

public enum GameViewState {
    /**
     * -1 belongs to UNDEFINE, so get(-1) and any unknown code such as 9 give the same result.
     */
    UNDEFINE("UNDEFINE", -1),
    GAME_VIEW_STATE_LOADING("GAME_VIEW_STATE_LOADING", 0),
    GAME_VIEW_STATE_RETRY("GAME_VIEW_STATE_RETRY", 1),
    GAME_VIEW_STATE_QUESTION_TEXT("GAME_VIEW_STATE_QUESTION_TEXT", 2),
    GAME_VIEW_STATE_QUESTION_IMAGE("GAME_VIEW_STATE_QUESTION_IMAGE", 3),
    GAME_VIEW_STATE_QUESTION_VIDEO("GAME_VIEW_STATE_QUESTION_VIDEO", 4),
    GAME_VIEW_STATE_QUESTION_AUDIO("GAME_VIEW_STATE_QUESTION_AUDIO", 5);

    private String valueStr;
    private Integer value;

    private GameViewState(String valueStr, Integer value) {
        this.valueStr = valueStr;
        this.value = value;
    }

    public static GameViewState get(String uniqueName) {
        if (uniqueName == null)
            return UNDEFINE;

        // Input is trimmed and matched ignoring case, so "game_view_state_retry " gives
        // GAME_VIEW_STATE_RETRY.
        uniqueName = uniqueName.trim();
        for (GameViewState type : GameViewState.values())
            if (type.getValueStr().equalsIgnoreCase(uniqueName))
                return type;
        return UNDEFINE;
    }

    public static GameViewState get(Integer value) {
        if (value == null)
            return UNDEFINE;

        for (GameViewState type : GameViewState.values())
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
     * Renaming a constant here changes what get(String) matches for every caller, since the
     * constant is shared.
     */
    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
