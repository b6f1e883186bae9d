package com.evnenor.gui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Row or column of inactive item views chained with RelativeLayout rules, plus one active
 * indicator view added last that slides over them or over external anchors.
 */
public class AnimatedPageIndicator extends RelativeLayout {

    // Used to identify the log messages from this class
    private static final String TAG = "AnimatedPageIndicator";

    public static final int ORIENTATION_HORIZONTAL = 0;

    public static final int ORIENTATION_VERTICAL = 1;

    // Inset for the active indicator. It's only used when anchors are attached.
    public int inset = 0;

    /**
     * The total number of items that the indicator should display.
     */
    public int itemCount;

    /**
     * The orientation of the view.
     */
    public int orientation;

    /**
     * Spacing between items that the indicator should display.
     */
    public int spacing;

    /**
     * The drawable used as the background of the sliding indicator.
     */
    public Drawable inactiveDrawable;

    /**
     * The drawable used as the background of the item indicators.
     */
    public Drawable activeDrawable;

    /**
     * An optional list of anchors that the indicator can move based on their
     * positions.
     */
    public View[] anchors;

    /**
     * The active indicator on top of the inactive ones.
     */
    public View activeIndicator;

    /**
     * The index of the active item.
     */
    public int activePosition = 0;

    // Item ids start at 2
    public final int getIdForPosition(int position) {
        // Ids start at 2, so position 0 gets id 2 and position 4 gets id 6; RIGHT_OF and BELOW
        // chain through id - 1.
        return 2 + position;
    }

    /**
     * Creates a new inactive indicator item at specified index on the view and
     * apply all the necessary settings.
     */
    public final View createItemView(Context context, int position) {
        View item = new View(context);

        int id = getIdForPosition(position);
        item.setId(id);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (orientation == ORIENTATION_HORIZONTAL) {
            // The outer edges get no margin, so two items are separated by 2 * spacing; with
            // spacing 4 the gap is 8 px.
            params.setMargins(position == 0 ? 0 : spacing, 0, position == itemCount - 1 ? 0 : spacing, 0);
            if (position > 0) {
                // Each item is placed after its predecessor, so items must be created in ascending
                // position order.
                params.addRule(RelativeLayout.RIGHT_OF, id - 1);
            }

            item.setLayoutParams(params);
            return item;
        }

        if (orientation == ORIENTATION_VERTICAL) {
            params.setMargins(0, position == 0 ? 0 : spacing, 0, position == itemCount - 1 ? 0 : spacing);
            if (position > 0) {
                params.addRule(RelativeLayout.BELOW, id - 1);
            }

            item.setLayoutParams(params);
            return item;
        }

        // For an unknown orientation the item gets no layout params and no chaining.
        return item;
    }

    /**
     * Adds the active indicator on top of the inactive indicators so it can slide
     * above them when the position changes.
     */
    public final void addActiveIndicator(Context context) {
        // Without an inactive drawable the indicator is created but never added, so moveToPosition
        // would act on a detached view.
        activeIndicator = new View(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activeIndicator.setLayoutParams(params);

        if (inactiveDrawable != null) {
            activeIndicator.setBackground(inactiveDrawable);

            if (orientation == ORIENTATION_HORIZONTAL) {
                if (activeDrawable != null &&
                        activeDrawable.getIntrinsicWidth() != inactiveDrawable.getIntrinsicWidth()) {
                    // The active drawable's size is used only when its size along the main axis
                    // differs from the inactive one.
                    applyDrawableSize(activeIndicator, activeDrawable);
                } else {
                    applyDrawableSize(activeIndicator, inactiveDrawable);
                }
                // The indicator starts on item 0 and moves only by translation, which keeps this
                // rule valid after moves.
                params.addRule(RelativeLayout.ALIGN_LEFT, getIdForPosition(0));
            } else if (orientation == ORIENTATION_VERTICAL) {
                if (activeDrawable != null &&
                        activeDrawable.getIntrinsicHeight() != inactiveDrawable.getIntrinsicHeight()) {
                    applyDrawableSize(activeIndicator, activeDrawable);
                } else {
                    applyDrawableSize(activeIndicator, inactiveDrawable);
                }
                params.addRule(RelativeLayout.ALIGN_TOP, getIdForPosition(0));
            }

            addView(activeIndicator);
        }
    }

    /**
     * Creates a series of items depending on {@code itemCount}.
     */
    public final void populateIndicators(Context context) {
        // Rebuilding clears the old items and the old active indicator, so calling this again is
        // safe for a new count.
        if (getChildCount() != 0) {
            removeAllViews();
        }

        for (int i = 0; i < itemCount; i++) {
            View item = createItemView(context, i);

            if (activeDrawable != null) {
                item.setBackground(activeDrawable);
                applyDrawableSize(item, activeDrawable);
            } else if (inactiveDrawable != null) {
                applyDrawableSize(item, inactiveDrawable);
            }

            addView(item);
        }

        // Added last so it is drawn above the items and is the final child, which the bounds check
        // in moveToPosition depends on.
        addActiveIndicator(context);
        activePosition = 0;
    }

    /**
     * Moves the active indicator.
     */
    public void moveToPosition(int position, boolean animate) {
        if (anchors == null) {
            // The last child is the active indicator, so valid item positions are 0 to
            // getChildCount() - 2.
            if (position >= getChildCount() - 1 || position < 0) {
                SentryLogcatAdapter.e(TAG, "setActivePosition(): index out of bounds");
                return;
            }

            // The animate flag is ignored in this branch; moves are always animated.
            if (position != activePosition) {
                View item = findViewById(getIdForPosition(position));

                int translation;
                if (orientation == ORIENTATION_HORIZONTAL) {
                    translation = item.getLeft() - activeIndicator.getLeft();
                    activeIndicator.animate().translationX(translation).withLayer();
                    if (item.getWidth() != activeIndicator.getWidth()) {
                        // The new size only applies on the next layout pass, since no layout
                        // request is made here.
                        activeIndicator.getLayoutParams().width = item.getWidth();
                    }
                } else if (orientation == ORIENTATION_VERTICAL) {
                    translation = item.getTop() - activeIndicator.getTop();
                    activeIndicator.animate().translationY(translation).withLayer();
                    if (item.getHeight() != activeIndicator.getHeight()) {
                        activeIndicator.getLayoutParams().height = item.getHeight();
                    }
                }

                // Update the active position
                activePosition = position;
            }
        } else {
            if (position >= anchors.length || position < 0) {
                SentryLogcatAdapter.e(TAG, "setActivePosition(): index out of bounds");
                return;
            }

            // The position is stored before the animate check, so a non-animated call updates
            // state without moving the view.
            activePosition = position;
            if (!animate) {
                return;
            }

            View anchor = anchors[position];

            if (anchor == null) {
                return;
            }

            int[] location = new int[2];
            // Window coordinates are used directly as the translation, so this assumes the
            // indicator's untranslated origin lines up with the window origin.
            anchor.getLocationInWindow(location);

            if (orientation == ORIENTATION_HORIZONTAL) {
                int translation;
                int width = activeIndicator.getWidth();

                if (anchor.getWidth() != width && width > 0) {
                    // Scale the indicator with respect to the anchor
                    int finalWidth = anchor.getWidth() - 2 * inset;
                    // Example: anchor at x = 100, width 60, inset 5 gives finalWidth 50 and
                    // translation 125.
                    translation = location[0] + finalWidth / 2;
                    // Scale is relative to the measured width, so width 20 and finalWidth 50 gives
                    // scaleX 2.5; a zero width skips scaling to avoid dividing by zero.
                    activeIndicator.animate().scaleX((float) finalWidth / (float) width).withLayer();
                } else {
                    translation = location[0];
                }

                activeIndicator.animate().translationX(translation).withLayer();
            } else if (orientation == ORIENTATION_VERTICAL) {
                int translation;
                int height = activeIndicator.getHeight();

                if (anchor.getHeight() != height && height > 0) {
                    // Scale the indicator with respect to the anchor
                    int finalHeight = anchor.getHeight() - 2 * inset;
                    translation = location[1] + finalHeight / 2;
                    activeIndicator.animate().scaleY((float) finalHeight / (float) height).withLayer();
                } else {
                    translation = location[1];
                }

                activeIndicator.animate().translationY(translation).withLayer();
            }
        }
    }

    /**
     * Set the size of the given view based on the given drawable size.
     */
    public final void applyDrawableSize(View view, Drawable drawable) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();

        // Apply fallback values
        if (orientation == ORIENTATION_VERTICAL && height <= 0) {
            // A minimum of 2 px along the main axis keeps a drawable without intrinsic size
            // visible; the cross axis may stay at -1, which means WRAP_CONTENT.
            height = 2;
        }

        if (orientation == ORIENTATION_HORIZONTAL && width <= 0) {
            width = 2;
        }

        params.width = width;
        params.height = height;
    }

    // ---------------------------------------------------------------------------------------------
    // Setters
    // ---------------------------------------------------------------------------------------------

    /**
     * Returns the index of the current active position.
     */
    public int getActivePosition() {
        return activePosition;
    }

    /**
     * Moves the indicator to reflect the active position. The position should be between 0 and
     * itemCount - 1.
     */
    public void setActivePosition(int position) {
        // The bounds comment does not hold when anchors are set; then the limit is anchors.length.
        moveToPosition(position, true /* animate */);
    }

    /**
     * Sets the anchors for the indicator. If no anchors are set, the indicator uses the provided
     * item count to auto-generate them.
     */
    public void setAnchors(View[] anchors) {
        this.anchors = anchors;
    }

    /**
     * Sets the total number of items that the indicator should display.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // Setting the count always rebuilds every item view.
        populateIndicators(getContext());
    }

    public AnimatedPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected AnimatedPageIndicator() {
        // A null context is passed, so this instance has no usable context.
        super(null);
    }

}
