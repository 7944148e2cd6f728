/*
 * Names the stages of handling a quiz question (fetching, answering, moving on, and image
 * questions), each with a name and a numeric code. get resolves either form and falls back to
 * UNDEFINE on null or when nothing matches.
 */
package app.daltara;

public enum QuestionState {
    /**
     * -1 marks the fallback, and codes 0 to 3 belong to the real stages.
     */
    UNDEFINE("UNDEFINE", -1),
    QUESTION_STATE_GET_QUESTION("QUESTION_STATE_GET_QUESTION", 0),
    QUESTION_STATE_SEND_ANSWER("QUESTION_STATE_SEND_ANSWER", 1),
    QUESTION_STATE_NEXT_QUESTION("QUESTION_STATE_NEXT_QUESTION", 2),
    QUESTION_STATE_IMAGE_QUESTION("QUESTION_STATE_IMAGE_QUESTION", 3);

    private String valueStr;
    private Integer value;

    private QuestionState(String valueStr, Integer value) {
        this.valueStr = valueStr;
        this.value = value;
    }

    public static QuestionState get(String uniqueName) {
        if (uniqueName == null)
            return UNDEFINE;

        uniqueName = uniqueName.trim();
        // Input is trimmed and matched ignoring case, so "question_state_send_answer" gives
        // QUESTION_STATE_SEND_ANSWER.
        for (QuestionState type : QuestionState.values())
            if (type.getValueStr().equalsIgnoreCase(uniqueName))
                return type;
        return UNDEFINE;
    }

    public static QuestionState get(Integer value) {
        if (value == null)
            return UNDEFINE;

        for (QuestionState type : QuestionState.values())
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
     * Altering the name here changes what get(String) matches for all callers.
     */
    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
