package com.evnenor.draganddrop.controlers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.draganddrop.callbacks.IOnDragAndDropCallback;

/**
 * Wraps an IOnDragAndDropCallback so a RecyclerView can reorder items by dragging; swiping does
 * nothing. With a null callback no move is allowed and no events are reported.
 */
public class SimpleDragAndDropController extends ItemTouchHelper.Callback {

    public enum DragDirection {
        NONE(0),                //no drag is made
        VERTICAL(ItemTouchHelper.UP | ItemTouchHelper.DOWN),
        HORIZONTAL(ItemTouchHelper.START | ItemTouchHelper.END),
        ALL(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);

        public final int value;

        DragDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * May be null; every callback use is guarded so a null callback silently disables reporting.
     */
    public IOnDragAndDropCallback callback;
    public boolean longPressDragEnabled = true;
    /**
     * Null means dragging is disabled entirely, not that it defaults to some direction.
     */
    public DragDirection dragDirection;

    /**
     * Boxed so null can mean "no drag recorded"; both are reset to null after every drag ends.
     */
    public Integer fromPosition;
    public Integer toPosition;

    /**
     *
     * @param adapterCallback template callback - check documentation of specific callback methods
     *
     */
    public SimpleDragAndDropController(IOnDragAndDropCallback adapterCallback) {
        callback = adapterCallback;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

        // The base result is overwritten whenever a callback is set, so the callback alone
        // decides.
        boolean result = super.canDropOver(recyclerView, viewHolder, target);

        if (callback != null)
            result = callback.canMoveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());

        return result;
    }

    /**
     * Called when ItemTouchHelper wants to move the dragged item from its old position to
     * the new position.
     * <p>
     * If this method returns true, ItemTouchHelper assumes {@code viewHolder} has been moved
     * to the adapter position of {@code target} ViewHolder
     * ({@link RecyclerView.ViewHolder#t()}).
     * <p>
     * If you don't support drag & drop, this method will never be called.
     *
     * @param recyclerView The RecyclerView to which ItemTouchHelper is attached to.
     * @param viewHolder   The ViewHolder which is being dragged by the user.
     * @param target       The ViewHolder over which the currently active item is being
     *                     dragged.
     * @return True if the {@code viewHolder} has been moved to the adapter position of
     * {@code target}.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

        // Read before asking the callback, but kept only when the callback accepts the move, so
        // a refused drop leaves the last accepted target.
        int targetPosition = target.getAdapterPosition();

        boolean moved = dispatchMove(viewHolder, target);
        if (moved)
            toPosition = targetPosition;
        return moved;
    }

    public boolean dispatchMove(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

        if (callback != null)
            return callback.canDropItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Without a callback the move is always refused.
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Falls back to the current position when no drag start was seen; a missing target means
        // the item is reported as not moved (from equals to).
        int from = fromPosition == null ? viewHolder.getAdapterPosition() : fromPosition;
        int to = toPosition == null ? from : toPosition;
        notifyMoved(viewHolder, from, to);
        // Cleared after reporting so the next drag starts without stale positions.
        fromPosition = null;
        toPosition = null;
    }

    public void notifyMoved(RecyclerView.ViewHolder viewHolder, int from, int to) {

        if (callback != null)
            callback.onItemMoved(viewHolder, from, to);
    }

    /**
     * Called when a ViewHolder is swiped by the user.
     * <p>
     * Swiping is not supported, so nothing happens here.
     *
     * @param viewHolder The ViewHolder which has been swiped by the user.
     * @param direction  The direction to which the ViewHolder is swiped.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        //unsupported
    }

    public void notifyDragStarted(RecyclerView.ViewHolder viewHolder) {

        if (callback != null)
            callback.onItemSelected(viewHolder, viewHolder.getAdapterPosition());
    }

    public void setDragDirection(DragDirection direction) {

        this.dragDirection = direction;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

        // The flag 2 is passed as the action state together with the allowed directions.
        if(dragDirection != null) {
            //enabled drag direction
            return ItemTouchHelper.Callback.makeFlag(2, dragDirection.getValue());
        } else {
            //disabled drag direction
            return DragDirection.NONE.getValue();
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {

        // only a non-idle state carries the selected view holder
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Only non-idle states pass a view holder; the idle state can pass null, which is why
            // it is skipped.
            fromPosition = viewHolder.getAdapterPosition();
            notifyDragStarted(viewHolder);
        }

        // Called after recording the start so the callback sees the selection before the base
        // class reacts.
        super.onSelectedChanged(viewHolder, actionState);
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }
}
