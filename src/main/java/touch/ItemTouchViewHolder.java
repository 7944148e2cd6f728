package touch;

/**
 * A row told when it is picked up for a drag and when it is let go.
 */
public interface ItemTouchViewHolder {

    void onSelected();

    void onReleased();
}
