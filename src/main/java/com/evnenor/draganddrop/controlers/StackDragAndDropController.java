/*
 * Lets a RecyclerView drag carry a stack of item copies kept in an overlay view, drawing them next
 * to the dragged holder and animating them back on drop. During a drag, chooseDropTarget picks a
 * holder whose bounds fully contain a shrunken rectangle around the dragged view. onMove records
 * that holder's position, and dispatchMove binds it as the top holder while refusing any adapter
 * swap. When the drag ends, the base clearView calls notifyMoved, which unbinds the destination,
 * animates every copy back and adds the dragged holder to the overlay if absent; the move is
 * reported to the base class once the last copy's animation finishes. The fields recyclerView,
 * overlayView, dragBounds, targetBounds and tempPoint are read without null checks, so they must
 * be set before a drag starts.
 */
package com.evnenor.draganddrop.controlers;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.draganddrop.adapters.IDragAndDropAdapter;
import com.evnenor.draganddrop.adapters.IDragAndDropViewHolder;
import com.evnenor.draganddrop.views.StackDragAndDropOverlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * This Extension of {@link SimpleDragAndDropController} enables dragging of multiple view holders as a stack.
 * <p>
 * {@link StackDragAndDropController} uses and works with {@link IDragAndDropViewHolder} instances whose copies
 * are kept in a {@link StackDragAndDropOverlayView} and drawn along with the dragged item.
 */
@SuppressWarnings("unused")
public class StackDragAndDropController extends SimpleDragAndDropController {

    /**
     * Length in milliseconds of each copy's return animation in animateBack.
     */
    private static final long ANIMATION_DURATION = 160L;

    /**
     * Scratch rectangle reused by chooseDropTarget for the shrunken bounds of the dragged view;
     * each call overwrites it.
     */
    public RectF dragBounds;
    /**
     * Scratch rectangle reused for each candidate's layout bounds, which leave out any translation
     * of the candidate.
     */
    public RectF targetBounds;
    // Stack item offset point relative to original view offset
    public PointF tempPoint;

    /**
     * Gates drawing of the stack copies in onChildDraw and onChildDrawOver;
     * ShowStackAnimationListener sets it to true.
     */
    public boolean stackVisible;
    /**
     * Reset to false once the last copy has finished animating back after a drop.
     */
    public boolean settling;

    public RecyclerView recyclerView;
    /**
     * Target currently bound by dispatchMove; null while the dragged item hovers over itself and
     * after notifyMoved.
     */
    public RecyclerView.ViewHolder topHolder;
    public StackDragAndDropOverlayView overlayView;
    /**
     * Optional; when set, refresh is called after all copies have animated back.
     */
    public IDragAndDropAdapter adapter;

    /**
     * Passes a null callback, so the base class forwards canMoveItem, canDropItem, onItemMoved and
     * onItemSelected only if callback is assigned later.
     */
    protected StackDragAndDropController() {
        super(null);
    }

    /**
     * Always false, so a drag begins only through an explicit startDrag call on the
     * ItemTouchHelper, not through a long press.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * Called from the base clearView with the drag's start and last hovered positions. When they
     * differ, the holder at the destination is unbound first. When they are equal, as when nothing
     * was hovered, only the dragged holder is handled.
     */
    @Override
    public void notifyMoved(RecyclerView.ViewHolder viewHolder, int from, int to) {
        if (from != to) {
            IDragAndDropViewHolder targetHolder = (IDragAndDropViewHolder) recyclerView.findViewHolderForAdapterPosition(to);
            if (targetHolder != null) {
                // only if user doesnt swap back directly to original position of the item
                targetHolder.onUnbind();
            }
        }

        // Reattaches the dragged holder and starts the return animation of the existing copies. It
        // then adds the dragged holder to the overlay under its item type, or under from when the
        // type is -1. Because animateBack runs first, a copy added here is not part of that
        // animation; with remove false, an existing entry is left alone.
        prepareHolder(viewHolder);
        animateBack(viewHolder, from, to);
        updateOverlay((IDragAndDropViewHolder) viewHolder, from, false);
        // Cleared so that the next drag's dispatchMove does not unbind a holder left over from
        // this one.
        topHolder = null;
    }

    /**
     * Acts only on holders implementing IDragAndDropViewHolder; other holders are ignored here, as
     * in deactivateHolder and activateHolder.
     */
    public final void prepareHolder(RecyclerView.ViewHolder holder) {

        if (holder instanceof IDragAndDropViewHolder) {
            ((IDragAndDropViewHolder) holder).onAttached();
        }
    }

    public final void deactivateHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof IDragAndDropViewHolder) {
            ((IDragAndDropViewHolder) holder).onUnbind();
        }
    }

    public final void activateHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof IDragAndDropViewHolder) {
            ((IDragAndDropViewHolder) holder).onBind();
        }
    }

    /**
     * Compares by getItemType only. The loop stops at the first match, and an empty list gives
     * false.
     */
    public final boolean containsSameItem(IDragAndDropViewHolder viewHolder, List<IDragAndDropViewHolder> overlayItems) {

        boolean same = false;
        for (IDragAndDropViewHolder item : overlayItems) {

            if (item.getItemType() == viewHolder.getItemType()) {
                same = true;
            } else {
                same = false;
            }

            if (same) break;
        }

        return same;
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected, @NonNull List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {

        // The dragged view's rectangle is shrunk to INITIAL_DRAG_ITEM_SCALE of its size around its
        // translated centre. For a 100 by 50 view at left 0 and top 200 with translationY 30, this
        // gives width 72, height 36, left 14 and top 237, so the rectangle runs from 14,237 to
        // 86,273.
        float dragWidth = selected.itemView.getWidth() * StackDragAndDropOverlayView.INITIAL_DRAG_ITEM_SCALE;
        float dragHeight = selected.itemView.getHeight() * StackDragAndDropOverlayView.INITIAL_DRAG_ITEM_SCALE;
        float dragLeft = selected.itemView.getTranslationX() + selected.itemView.getLeft() + (selected.itemView.getWidth() - dragWidth) * 0.5f;
        float dragTop = selected.itemView.getTranslationY() + selected.itemView.getTop() + (selected.itemView.getHeight() - dragHeight) * 0.5f;

        dragBounds.set(dragLeft, dragTop, dragLeft + dragWidth, dragTop + dragHeight);

        final int size = dropTargets.size();
        for (int i = 0; i < size; i++) {
            RecyclerView.ViewHolder nextTarget = dropTargets.get(i);
            targetBounds.set(nextTarget.itemView.getLeft(), nextTarget.itemView.getTop(), nextTarget.itemView.getRight(), nextTarget.itemView.getBottom());
            List<IDragAndDropViewHolder> stackItems = overlayView.getDragItems();
            boolean containsItem = false;
            // A candidate qualifies only if its untranslated bounds fully contain that rectangle,
            // so partial overlap is ignored. Candidates are tried in list order, and the first
            // qualifying one wins.
            if (targetBounds.contains(dragBounds)) {

                // do not select item that is already in the stack
                containsItem = containsSameItem((IDragAndDropViewHolder) nextTarget, stackItems);

                if (!containsItem)
                    return nextTarget;
            }
        }

        // With no qualifying candidate, the dragged holder itself is returned instead of null.
        // ItemTouchHelper then still calls onMove with the target equal to the dragged holder, and
        // dispatchMove unbinds the stack.
        return selected;
    }

    /**
     * Unlike the base version, the hovered position is stored before dispatchMove is asked.
     * toPosition therefore follows every hover, including the dragged holder's own position when
     * chooseDropTarget falls back to it.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // dispatchMove always refuses here, yet the hovered target is where the stack is dropped.
        toPosition = target.getAdapterPosition();
        return dispatchMove(viewHolder, target);
    }

    @Override
    public boolean dispatchMove(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // hovering over itself deactivates the stack, any other target becomes the new top holder
        final List<IDragAndDropViewHolder> overlayItems = overlayView.getDragItems();
        // The previous top holder is unbound first, so at most one target holder stays bound at a
        // time.
        if (topHolder != null) {
            deactivateHolder(topHolder);
        }

        if (target == viewHolder) {
            deactivateHolder(viewHolder);
            for (IDragAndDropViewHolder item : overlayItems) {
                item.onUnbind();
            }

            topHolder = null;
        } else {

            // The dragged holder and every copy are rebound together before the new target, so the
            // whole stack shows as active over it.
            activateHolder(viewHolder);
            for (IDragAndDropViewHolder item : overlayItems) {
                item.onBind();
            }
            activateHolder(target);
            topHolder = target;
        }

        // Returning false means ItemTouchHelper never reorders the adapter during the drag; the
        // drop is reported only through notifyMoved.
        return false;
    }

    /**
     * Adds nothing to the base check, which asks canMoveItem when a callback is set and otherwise
     * uses ItemTouchHelper's default.
     */
    @Override
    public boolean canDropOver(@NonNull final RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return super.canDropOver(recyclerView, viewHolder, target);
    }

    /**
     * With remove true, an existing copy with the same id is removed; otherwise a missing copy is
     * added.
     */
    public final void updateOverlay(IDragAndDropViewHolder holder, int position, boolean remove) {
        overlayView.updateDragItem(holder, position, remove);
    }

    /**
     * The dragged holder is drawn first with the raw offsets. Each copy is then drawn through the
     * same base routine with an offset that puts it where the dragged view is drawn, but only once
     * stackVisible is true.
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder selectedViewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, selectedViewHolder, dX, dY, actionState, isCurrentlyActive);
        List<IDragAndDropViewHolder> items = overlayView.getDragItems();
        if (!items.isEmpty()) {
            for (final IDragAndDropViewHolder item : items) {
                if (item != null && stackVisible) {
                    tempPoint = computeOffsetPoint(selectedViewHolder.itemView, dX, dY, item.getItemView());
                    // Passing the copy as the holder makes the base routine set the copy's own
                    // translation. tempPoint is read here before the next computeOffsetPoint call
                    // overwrites it.
                    super.onChildDraw(c, recyclerView, (RecyclerView.ViewHolder) item, tempPoint.x, tempPoint.y, actionState, isCurrentlyActive);
                }
            }
        }
    }

    /**
     * Same pass as onChildDraw for the draw-over stage, with the same offsets and the same
     * stackVisible gate.
     */
    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder selectedViewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, selectedViewHolder, dX, dY, actionState, isCurrentlyActive);
        List<IDragAndDropViewHolder> items = overlayView.getDragItems();
        if (!items.isEmpty()) {
            for (final IDragAndDropViewHolder item : items) {
                if (item != null && stackVisible) {
                    tempPoint = computeOffsetPoint(selectedViewHolder.itemView, dX, dY, item.getItemView());
                    super.onChildDrawOver(c, recyclerView, (RecyclerView.ViewHolder) item, tempPoint.x, tempPoint.y, actionState, isCurrentlyActive);
                }
            }
        }
    }

    /**
     * Offsets a copy so that its laid-out position plus its translation matches the dragged view's
     * position plus the drag offset, corrected by the overlay's scroll. For an original at top
     * 300, a copy at top 100, dY 50 and overlay scrollY 30, y is 230 and the translation is 280.
     * The copy's top then sits at 380 in overlay content, which is 350 on screen.
     */
    public final PointF computeOffsetPoint(View originalView, float dX, float dY, View dragView) {
        float x = originalView.getLeft() - dragView.getLeft() + overlayView.getScrollCompensationX();
        float y = originalView.getTop() - dragView.getTop() + overlayView.getScrollCompensationY();
        // Writes into the shared tempPoint and returns it, so tempPoint must be non-null and each
        // result must be used before the next call.
        tempPoint.set(dX + x, dY + y);
        return tempPoint;
    }

    /**
     * Each copy gets its own listener and animates back to its untransformed position. The
     * listeners list counts the animations still running, and the listener that empties it reports
     * the move.
     */
    public final void animateBack(RecyclerView.ViewHolder holder, int from, int to) {

        final List<IDragAndDropViewHolder> dragItems = overlayView.getDragItems();

        final List<AnimationEndListener> listeners = new ArrayList<>();

        // Final copies for the listeners; these names shadow the inherited fromPosition and
        // toPosition fields, which clearView sets to null as soon as notifyMoved returns.
        final RecyclerView.ViewHolder holderRef = holder;
        final int fromPosition = from;
        final int toPosition = to;

        for (IDragAndDropViewHolder overlayItem : dragItems) {

            final View dragView = overlayItem.getItemView();

            final IDragAndDropViewHolder item = overlayItem;

            final AnimationEndListener listener = new AnimationEndListener() {

                public final void onFinished() {

                    // The finished copy is marked selected. The list holder at the adapter
                    // position equal to the copy's item type is marked unselected.
                    item.setSelected(true);
                    listeners.remove(this);
                    IDragAndDropViewHolder origHolder = (IDragAndDropViewHolder) recyclerView.findViewHolderForAdapterPosition(item.getItemType());

                    if (origHolder != null) {

                        origHolder.setSelected(false);
                    }

                    // the move is reported once the last stack item has animated back
                    if (listeners.isEmpty()) {

                        if (adapter != null) {

                            adapter.refresh();
                        }

                        // Qualified super reaches the base notifyMoved, which forwards to
                        // callback.onItemMoved when a callback is set, rather than this class's
                        // override, which would start the animations again.
                        StackDragAndDropController.super.notifyMoved(holderRef, fromPosition, toPosition);
                        settling = false;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    onFinished();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    onFinished();
                }
            };

            // The list grows while the loop starts the animations. The end callbacks arrive on
            // later animation frames, after every listener has been added.
            listeners.add(listener);

            // Clears translation, scale and rotation, so the copy returns from its drawn drag
            // position to its laid-out place over ANIMATION_DURATION.
            dragView.animate()
                    .translationX(0f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .rotation(0f)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(listener)
                    .start();

            // Runs after start, so onUnbind and onAttached take effect while the copy is still
            // animating back.
            overlayItem.onUnbind();
            overlayItem.onAttached();
        }
    }

    /**
     * Base for animation listeners that act only on end and cancel; repeat and start callbacks are
     * ignored.
     */
    public abstract static class AnimationEndListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationRepeat(final Animator animation) {
            //do nothing
        }

        @Override
        public void onAnimationStart(final Animator animation) {
            //do nothing
        }
    }
}
