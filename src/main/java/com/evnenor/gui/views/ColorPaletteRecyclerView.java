/*
 * Shows a horizontal list of colors that snaps the nearest item to the center and, once scrolling
 * stops, treats the middle visible position as the active color. The constructors install a
 * centering layout manager, a LinearSnapHelper and a MiddleItemDetector scroll listener. When the
 * list goes idle, the detector reads the visible range from the layout manager, restyles the
 * visible views and reports the middle index to an optional IActiveColorListener. Programmatic
 * scrolls go through CenterLinearSmoothScroller so their targets land centered. Key events can be
 * consumed by an optional listener before normal dispatch.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal scrollable list/palette of colors
 * with special effect on middle position
 */
public class ColorPaletteRecyclerView extends InfiniteCarouselRecyclerView {

    /**
     * Read only when scrolling goes idle, so a change shows on the next idle event; the setter
     * does not restyle views.
     */
    public boolean enlargeActiveColor;

    public MiddleItemDetector middleItemDetector;

    public IOnDispatchKeyEventListener mDispatchKeyEventListener;

    public ColorPaletteRecyclerView(Context context) {
        super(context);
        initialize(context);
    }

    public ColorPaletteRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ColorPaletteRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        // With no item animator, adapter updates apply without change animations.
        setItemAnimator(null);
        layoutManager = new CenterLinearLayoutManager(context);
        setLayoutManager(layoutManager);

        // Snap center item to center
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // The snap helper settles each fling with an item at the center, which the detector then
        // reports as active.
        snapHelper.attachToRecyclerView(this);

        middleItemDetector = new MiddleItemDetector();
        addOnScrollListener(middleItemDetector);
    }

    public void setActiveColorListener(IActiveColorListener listener) {
        middleItemDetector.setListener(listener);
    }

    public void setEnlargeActiveColor(boolean enlargeActiveColor) {
        this.enlargeActiveColor = enlargeActiveColor;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A listener that returns true consumes the event, and normal key handling is skipped.
        if (mDispatchKeyEventListener != null && mDispatchKeyEventListener.onDispatchKeyEvent(event)){
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public void setDispatchKeyEventListener(IOnDispatchKeyEventListener listener)
    {
        mDispatchKeyEventListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scroll listener registration follows the window: it is added on attach and removed on
        // detach below.
        addOnScrollListener(middleItemDetector);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnScrollListener(middleItemDetector);
    }

    @Override
    public void scrollToPosition(int itemCount) {
        super.scrollToPosition(itemCount);
        // Jumps first, then runs a smooth scroll that RecyclerView hands to the layout manager's
        // centering scroller, so the target ends up centered.
        smoothScrollToPosition(itemCount);
    }

    public class MiddleItemDetector extends RecyclerView.OnScrollListener {

        public IActiveColorListener listener;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // SCROLL_STATE_IDLE is a state - scrolling has completely stopped
            if (newState == SCROLL_STATE_IDLE) {
                int startItem = layoutManager.findFirstVisibleItemPosition();
                int endItem = layoutManager.findLastVisibleItemPosition();
                // This is the span between the first and last visible positions, not a count of
                // views. With positions 3 to 7 visible, the span is 4 and the middle is 3 + 4 / 2
                // = 5. With only one item visible the span is 0, so nothing is restyled or
                // reported.
                int itemCount = endItem - startItem;
                if (itemCount > 0) {
                    int middle = startItem + itemCount / 2;
                    updateItemAppearance(startItem, endItem, middle);
                    if (listener != null) {
                        listener.onActiveColorChanged(middle);
                    }
                }
            }
        }

        public final void updateItemAppearance(int startItem, int endItem, int middle) {
            for (int i = startItem; i <= endItem; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (enlargeActiveColor) {
                    if (i < middle) {
                        // Each neighbor moves away by its own width, which leaves room for the
                        // middle item stretched three times wide.
                        view.setTranslationX(-view.getWidth());
                        view.setScaleX(1.0f);
                    } else if (i > middle) {
                        view.setTranslationX(view.getWidth());
                        view.setScaleX(1.0f);
                    } else {
                        view.setTranslationX(0);
                        view.setScaleX(3.0f);
                    }
                } else {
                    // With enlarging off, every visible view is reset, undoing any earlier shift
                    // or stretch.
                    view.setTranslationX(0);
                    view.setScaleX(1.0f);
                }
            }
        }

        public void setListener(IActiveColorListener listener) {
            this.listener = listener;
        }
    }

    // smooth scroller that centers the target view in ColorPaletteRecyclerView
    public static class CenterLinearSmoothScroller extends LinearSmoothScroller {

        public CenterLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that lines up the two centers and ignores snapPreference. For a
            // view spanning 100 to 140 in a box spanning 0 to 400, the centers are 120 and 200,
            // giving 80.
            int viewMiddle = viewStart + (viewEnd - viewStart) / 2;
            int boxMiddle = boxStart + (boxEnd - boxStart) / 2;

            return boxMiddle - viewMiddle;
        }
    }

    // local extension of LayoutManager class that scrolls a given position to the center of the list
    public static class CenterLinearLayoutManager extends LinearLayoutManager {
        public final Context context;

        public CenterLinearLayoutManager(Context context) {
            super(context, RecyclerView.HORIZONTAL, false);
            this.context = context;
        }

        @Override
        public void scrollToPosition(int position) {
            // recyclerview should be present on the screen to perform scroll
            int width = getWidth();
            // A width of 0 means the list has not been laid out yet, so the default scroll is
            // used.
            if (width <= 0) {
                super.scrollToPosition(position);
            } else {
                View targetView = findViewByPosition(position);
                int targetViewWidth = 0;
                if (targetView != null) {
                    targetViewWidth = targetView.getWidth();
                }

                int middle = width / 2;
                // For a list 400 wide and a 40-wide target, the offset is 200 - 40 = 160. A target
                // that is not on screen counts as width 0 and gets offset 200.
                super.scrollToPositionWithOffset(position, middle - targetViewWidth);
            }
        }

        @Override
        public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
            // The stored context is needed here because each smooth scroll creates a new centering
            // scroller.
            LinearSmoothScroller smoothScroller = new CenterLinearSmoothScroller(context);
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

    }

    public interface IActiveColorListener {
        void onActiveColorChanged(int middlePosition);
    }

    public interface IOnDispatchKeyEventListener{
        boolean onDispatchKeyEvent(KeyEvent keyEvent);
    }
}
