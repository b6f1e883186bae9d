/*
 * Holds copies of dragged list items as absolutely positioned children so they can be drawn along
 * with a drag. updateDragItem resolves an id from the holder's item type, or from its position
 * when the type is -1. It adds an invisible copy at the source view's location if no item has that
 * id, and removes the existing one when asked. Copies are placed in content coordinates that
 * include the current scroll, and the listener from getScrollChangeListener scrolls this view by
 * the list's own deltas so copies keep their place over the list. onMeasure and onLayout size each
 * non-gone child and put it at its stored point.
 */
package com.evnenor.draganddrop.views;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.draganddrop.adapters.CoppiedHolderDecorator;
import com.evnenor.draganddrop.adapters.IDragAndDropViewHolder;

import java.util.List;

public class StackDragAndDropOverlayView extends ViewGroup {

    /**
     * Returned as is by getDragItems, so the controller iterates this same list in insertion
     * order; it must be set before any add or lookup.
     */
    public List<IDragAndDropViewHolder> dragItems;

    /**
     * Scale that the controller applies to the dragged view's size when building its hit
     * rectangle.
     */
    public static final float INITIAL_DRAG_ITEM_SCALE = 0.72f;

    /**
     * Carries a child's top-left point in this view's content coordinates, read back by onLayout;
     * the size is wrap content.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public final Point position = new Point();

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        public Point getPosition() {
            return position;
        }

        public void setPosition(int x, int y) {
            position.set(x, y);
        }
    }

    protected StackDragAndDropOverlayView() {
        super(null);
    }

    /**
     * The copy is inflated into this view; if inflate returns null, nothing is added.
     */
    public final void addDragItem(final IDragAndDropViewHolder holder, int holderPosition) {
        IDragAndDropViewHolder coppiedViewholder = holder.inflate(LayoutInflater.from(getContext()), this);

        if (coppiedViewholder == null) {
            return;
        }
        int id = holder.getItemType();
        // -1 means the holder has no id of its own, so the given position is used instead
        if (id == -1) {
            id = holderPosition;
        }
        IDragAndDropViewHolder dragOverlayViewHolder = new CoppiedHolderDecorator(coppiedViewholder, id);
        dragItems.add(dragOverlayViewHolder);
        LayoutParams params = new LayoutParams();

        View originalView = holder.getItemView();
        // Adding the current scroll keeps the copy over its source. With scrollY 120 and a source
        // top of 300, the stored y is 420, which appears at 300 on screen.
        int left = getScrollX() + originalView.getLeft();
        int top = getScrollY() + originalView.getTop();
        params.setPosition(left, top);
        // Invisible rather than gone, so the copy is still measured and laid out.
        dragOverlayViewHolder.getItemView().setVisibility(View.INVISIBLE);
        addView(dragOverlayViewHolder.getItemView(), params);
    }

    /**
     * Matches on getItemType alone, without the position fallback used when adding; returns -1
     * when nothing matches.
     */
    public final int indexOfItem(final IDragAndDropViewHolder holder) {
        int index = -1;

        for (int indice = 0; indice < dragItems.size(); indice++) {
            IDragAndDropViewHolder item = dragItems.get(indice);
            if (item.getItemType() == holder.getItemType()) {
                index = indice;
                break;
            }
        }

        return index;
    }

    /**
     * Looks up by an already resolved id and returns the first index or -1.
     */
    private int indexOfItemId(final int id) {
        for (int indice = 0; indice < dragItems.size(); indice++) {
            if (dragItems.get(indice).getItemType() == id) {
                return indice;
            }
        }
        return -1;
    }

    /**
     * index must be valid for dragItems; the entry is removed from the list and its view from this
     * group.
     */
    public final void removeDragItem(final int index) {

        final IDragAndDropViewHolder item = dragItems.get(index);
        dragItems.remove(item);
        removeView(item.getItemView());
    }

    /**
     * A null holder is ignored. For example, a holder with type -1 at position 4 resolves to id 4;
     * if no entry has id 4 a copy is added, and if one exists it is removed only when remove is
     * true.
     */
    public void updateDragItem(final IDragAndDropViewHolder holder, int holderPosition, boolean remove) {
        if (holder == null) {
            return;
        }
        int id = holder.getItemType();
        // -1 means the holder has no id of its own, so the given position is used instead
        if (id == -1) {
            id = holderPosition;
        }
        int index = indexOfItemId(id);

        if (index == -1) {
            // item doesnt exist
            addDragItem(holder, holderPosition);
        } else {

            if (remove)
                removeDragItem(index);
        }
    }

    public List<IDragAndDropViewHolder> getDragItems() {
        return dragItems;
    }

    /**
     * Each call creates a new listener. Scrolling this view by the same dx and dy moves the
     * content-positioned copies with the list; a list scroll of dy 30 scrolls the overlay by 30.
     */
    public RecyclerView.OnScrollListener getScrollChangeListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollBy(dx, dy);
            }
        };
    }

    /**
     * The controller adds this to each copy's offset to cancel the overlay's scroll.
     */
    public float getScrollCompensationX() {
        return getScrollX();
    }

    public float getScrollCompensationY() {
        return getScrollY();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != GONE) {
                // The cast requires every child to have been added with this class's LayoutParams,
                // as addDragItem does.
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                Point position = params.getPosition();
                final int x = position.x;
                final int y = position.y;
                child.layout(x, y, x + child.getMeasuredWidth(),
                        y + child.getMeasuredHeight());
            }
        }
    }

    /**
     * The superclass call sets this view's own size. Each non-gone child is then measured with the
     * same specs, so onLayout has measured sizes to use.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
