/*
 * Lets one child be larger than this layout and pans it by dragging in both directions. Measuring
 * gives a wrap-content child an unbounded spec, so it can outgrow the layout. The intercept and
 * touch callbacks share lastX, lastY and dragging: intercept claims a gesture once it moves past
 * the slop, and onTouchEvent then scrolls by each move's delta, clamped to the padded viewport.
 * Small taps still pass through to the child.
 */
package com.evnenor.gui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * FrameLayout that scrolls its content in both directions. Content with a fixed or wrapped size is
 * measured at that size even when it is larger than the layout, and a drag past the touch slop
 * moves it, kept within the content's bounds. Taps below the slop still reach the content.
 */
public class TwoDScrollViewFL extends FrameLayout
{
    /**
     * Distance in pixels a finger must move before a gesture counts as a drag, scaled for the
     * display density.
     */
    private final int touchSlop;
    private float lastX;
    private float lastY;
    /**
     * Set when intercept claims the gesture or a move reaches onTouchEvent; cleared on up or
     * cancel.
     */
    private boolean dragging = false;

    public TwoDScrollViewFL(Context context)
    {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed)
    {
        // The cast relies on the child carrying margin params, which FrameLayout's own layout
        // params do.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int horizontalPadding = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed;
        int verticalPadding = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed;
        // Padding, margins and used space are subtracted first, so a match-parent child fills only
        // the padded area.
        child.measure(scrollableSpec(parentWidthMeasureSpec, horizontalPadding, lp.width),
                scrollableSpec(parentHeightMeasureSpec, verticalPadding, lp.height));
    }

    /**
     * Match parent follows the layout; a wrapped size is left unbounded so it can exceed the layout.
     */
    private static int scrollableSpec(int parentSpec, int padding, int childDimension)
    {
        if (childDimension == LayoutParams.WRAP_CONTENT)
        {
            // A size of 0 with UNSPECIFIED lets the child pick any size; for example, a 3000 px
            // wide image in a 1000 px layout keeps its 3000 px.
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return getChildMeasureSpec(parentSpec, padding, childDimension);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move of more than touchSlop on either axis claims the gesture, but only when
                // the child overflows; otherwise the children keep every event.
                if (!dragging && canScroll()
                        && (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop))
                {
                    dragging = true;
                    // Resetting the anchor here keeps the first scroll from jumping by the
                    // distance already moved, such as the 10 px that crossed the slop.
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning false when nothing can scroll means later events of this gesture are
                // not delivered here.
                return canScroll();
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // The delta is previous minus current, so dragging left raises scrollX and shows
                // content further right.
                scrollClamped((int) (lastX - event.getX()), (int) (lastY - event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean canScroll()
    {
        return maxScrollX() > 0 || maxScrollY() > 0;
    }

    private int maxScrollX()
    {
        if (getChildCount() == 0) return 0;
        // Child width minus the inner width; for example, a 1500 px child in a 1000 px layout with
        // 20 px padding on each side gives 1500 - 960 = 540.
        return Math.max(0, getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int maxScrollY()
    {
        if (getChildCount() == 0) return 0;
        return Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private void scrollClamped(int dx, int dy)
    {
        // For example, scrollX 520 with dx 50 and a maximum of 540 gives 570, which is clamped to
        // 540; a negative sum is raised to 0.
        int x = Math.max(0, Math.min(getScrollX() + dx, maxScrollX()));
        int y = Math.max(0, Math.min(getScrollY() + dy, maxScrollY()));
        scrollTo(x, y);
    }
}
