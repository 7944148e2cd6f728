package touch;

/**
 * An adapter whose rows ItemTouchCallback moves or dismisses.
 */
public interface ItemTouchAdapter {

    /**
     * Returns true when the row was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
