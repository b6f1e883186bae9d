/*
 * Lays out each child at the fixed top-left point stored in its ChildLayoutParams, sized by its
 * own measurement, rather than stacking children in a flow. The scroll listener feeds a
 * RecyclerView's scroll deltas into this view's own scroll, so children placed in list content
 * coordinates move together with the list. The two compensation getters expose that accumulated
 * scroll offset.
 */
package com.evnenor.gui.dragAndDrop;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay that places its children at the positions stored in their layout params.
 */
public class StackDragAndDropOverlayView extends ViewGroup {

    /**
     * Holds the position at which the child is laid out.
     */
    public static class ChildLayoutParams extends ViewGroup.LayoutParams {
        /**
         * Top-left corner in this overlay's content coordinates, read on every onLayout pass;
         * changing the point alone does not trigger a new layout.
         */
        public final Point position = new Point();

        public ChildLayoutParams() {
            super(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public final List<Object> dragItems = new ArrayList<>();

    public StackDragAndDropOverlayView(Context context) {
        super(context);
    }

    public StackDragAndDropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StackDragAndDropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<Object> getDragItems() {
        return dragItems;
    }

    public RecyclerView.OnScrollListener getScrollChangeListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Applies the list's scroll delta here too: if the list scrolls 40px down, scrollY
                // grows by 40 and every child shifts up by 40 on screen.
                scrollBy(dx, dy);
            }
        };
    }

    /**
     * The scroll offset built up from the listener's scrollBy calls; adding it to a screen point
     * converts it into the coordinates used by child positions.
     */
    public float getScrollCompensationX() {
        return getScrollX();
    }

    public float getScrollCompensationY() {
        return getScrollY();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                // Every child must carry ChildLayoutParams, or this cast throws
                // ClassCastException.
                final Point pos = ((ChildLayoutParams) child.getLayoutParams()).position;
                // Size comes from onMeasure, so a child at (10,20) measured 50x30 gets bounds
                // (10,20,60,50).
                child.layout(pos.x, pos.y, pos.x + child.getMeasuredWidth(), pos.y + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this view's own size from the specs before the children are measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children get the overlay's specs unchanged, and GONE children are skipped here
                // just as in onLayout.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
