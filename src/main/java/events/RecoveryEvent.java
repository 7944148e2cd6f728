package events;

/**
 * Progress of the downloaded-audio recovery, posted on the EventBus: type 1 and 2 carry the
 * counts of the two reader folders, 3 and 4 mark each folder done, 5 the end.
 */
public class RecoveryEvent {

    public int type;
    public String internalText;
    public String externalText;

    public RecoveryEvent(int type, String internalText, String externalText) {
        this.type = type;
        this.internalText = internalText;
        this.externalText = externalText;
    }
}
