/*
 * Lays out children left to right and wraps to a new row when the next child would cross the
 * available width. onMeasure and onLayout walk the visible children with parallel placement logic,
 * so a change to one must be mirrored in the other. A row's height is its tallest child plus that
 * child's bottom margin, and a child with END gravity is pushed to the right edge of its row.
 */
package com.evnenor.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AutoLineLinearLayout extends LinearLayout {

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final int count = getChildCount();
        final int width = r - l;

        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();
        int highestChildYRange = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                // A child's extent counts only its right and bottom margins; the left and top
                // margins are added to the running position before the child is placed.
                final int childWidth = child.getMeasuredWidth() + lp.rightMargin;
                final int childHeight = child.getMeasuredHeight() + lp.bottomMargin;

                xPos += lp.leftMargin;
                yPos += lp.topMargin;

                // Wrap example: width 300, no padding or margins, three children 120 wide. The
                // first lands at x 0, the second at x 120 because 120 + 120 is not over 300, and
                // the third would end at 360, so it moves to x 0 and y grows by the first row's
                // height.
                if (xPos + childWidth > width) {
                    xPos = getPaddingLeft() + lp.leftMargin;
                    yPos += highestChildYRange;
                    highestChildYRange = childHeight;
                } else {
                    // END gravity applies only when the child fits on the current row; a wrapped
                    // child always starts at the left.
                    if (lp.gravity == Gravity.END) {
                        xPos = width - childWidth;
                    }
                    if (childHeight > highestChildYRange) {
                        highestChildYRange = childHeight;
                    }
                }

                child.layout(xPos, yPos, xPos + child.getMeasuredWidth(), yPos + child.getMeasuredHeight());

                xPos += childWidth;
            }
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        final int count = getChildCount();

        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        int usedWidth = 0;
        int usedHeight = height + getPaddingTop() + getPaddingBottom();

        int highestChildYRange = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {

                // Each child is measured against the full parent specs with no space used, so it
                // may take the whole width; the wrap logic decides its row afterwards.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();

                final int childWidth = child.getMeasuredWidth() + lp.rightMargin;
                final int childHeight = child.getMeasuredHeight() + lp.bottomMargin;

                xPos += lp.leftMargin;
                yPos += lp.topMargin;

                if (xPos + childWidth > width) {
                    xPos = getPaddingLeft() + lp.leftMargin;
                    yPos += highestChildYRange;
                    highestChildYRange = childHeight;
                }

                else {

                    if (lp.gravity == Gravity.END) {
                        xPos = width - childWidth;
                    }

                    // A MATCH_PARENT child that fits on the current row is re-measured to exactly
                    // the tallest height seen so far in that row, or to the full content height
                    // when it is first on the row. childHeight was read before this, so the row
                    // height still uses the first measurement.
                    if( child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {

                        if( highestChildYRange >0){
                            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(highestChildYRange, MeasureSpec.EXACTLY));
                        }
                        else{
                            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                        }
                    }

                    if (childHeight > highestChildYRange) {
                        highestChildYRange = childHeight;
                    }

                }
                xPos += childWidth;

                // usedWidth records the furthest right end reached on any row, including the
                // child's right margin.
                if( xPos > usedWidth){
                    usedWidth = xPos;
                }
            }
        }

        // With EXACTLY mode the given height is used as is.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Content height is the top of the last row plus that row's tallest child plus the
            // bottom padding.
            usedHeight = yPos + highestChildYRange + getPaddingBottom();
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            usedHeight = yPos + highestChildYRange + getPaddingBottom();
            if (usedHeight > height + getPaddingTop() + getPaddingBottom()) {
                usedHeight = height + getPaddingTop() + getPaddingBottom();
            }
        }

        // Measured width includes the right padding and is capped at the given width.
        usedWidth += getPaddingRight();
        if( usedWidth > width + getPaddingLeft() + getPaddingRight() ){
            usedWidth = width + getPaddingLeft() + getPaddingRight();
        }

        setMeasuredDimension(usedWidth, usedHeight);
    }

    protected AutoLineLinearLayout() {
        super(null);
    }

    public AutoLineLinearLayout(final Context context) {
        super(context);
    }

    public AutoLineLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
