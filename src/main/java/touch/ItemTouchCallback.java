/*
 * Translates ItemTouchHelper callbacks for vertical dragging into calls on an ItemTouchAdapter,
 * and tells rows that implement ItemTouchViewHolder when they are picked up and dropped.
 */
package touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows are dragged up and down, started from their handles through DragStartListener rather than
 * by a long press, and each step is handed to the adapter. Rows are not swiped away.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter adapter;

    public ItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // False, so a drag begins only when a handle calls ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down for dragging, and zero swipe directions.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter's answer tells ItemTouchHelper whether the rows moved.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any state other than idle means a row has been picked up; rows that don't implement
        // ItemTouchViewHolder are skipped.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder)
            ((ItemTouchViewHolder) viewHolder).onSelected();
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after the drop, once the default view state is restored.
        if (viewHolder instanceof ItemTouchViewHolder)
            ((ItemTouchViewHolder) viewHolder).onReleased();
    }
}
