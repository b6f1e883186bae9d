/*
 * Hosts a PathView between two left buttons and one right button, forwards every IPath call to it,
 * and registers itself as that view's controller. Both left buttons step the path back one
 * separator and the right button steps it forward one. onLayout picks the starting arrangement
 * from whether the segments fit. After that, the PathView calls the layout methods here as its
 * scroll offset changes, so buttons appear and disappear with the scroll position. Buttons are
 * hidden by giving them zero-size bounds at the origin, not by changing their visibility.
 */
package com.evnenor.gui.views.PathView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evnenor.evnenor.R;

import java.util.List;

public class PathControlLayout extends FrameLayout implements IPathViewControler, IPath {

    /**
     * All four children are looked up in initViews and later used without null checks, so the
     * inflated layout must contain each of them.
     */
    public View leftButton;
    public View leftAuxButton;
    public PathView pathView;
    public View rightButton;

    public PathControlLayout(Context context) {
        this(context, null, 0);
    }

    public PathControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Static entry points for the click listeners. Each moves the PathView by one separator step.
     */
    public static void handleLeftClick(final PathControlLayout pathControlLayout) {
        pathControlLayout.scrollToPrevious();
    }

    public static void handleRightClick(final PathControlLayout pathControlLayout) {
        pathControlLayout.scrollToNext();
    }

    private void scrollToPrevious() {
        pathView.scrollToPreviousSegment();
    }

    private void scrollToNext() {
        pathView.scrollToNextSegment();
    }

    @Override
    public void setPathWithSeparator(String path, String separator) {
        this.pathView.setPathWithSeparator(path, separator);
    }

    @Override
    public void clearPath() {
        this.pathView.clearPath();
    }

    @Override
    public void layoutBothButtons() {
        // PathView calls this while scrolled between start and end. The left buttons go from the
        // start padding, the right button sits against the right edge, and the path view is
        // stretched across the gap.
        int currentPosition = getPaddingStart();
        int parentRight = getMeasuredWidth();
        int topBound = getPaddingTop();
        int newPosition = layoutLeftButtons(currentPosition, topBound);
        int rightBound = layoutRightButton(parentRight, topBound);
        pathView.layout(newPosition, topBound, rightBound, pathView.getMeasuredHeight());
    }

    @Override
    public void layoutLeftButtonOnly() {
        int currentPosition = getPaddingStart();
        int parentRight = getMeasuredWidth();
        int topBound = getPaddingTop();
        int newPosition = layoutLeftButtons(currentPosition, topBound);
        // The path view takes the space the right button would use, up to the full measured width.
        hideRightButton();
        pathView.layout(newPosition, topBound, parentRight, pathView.getMeasuredHeight());
    }

    @Override
    public void layoutRightButtonOnly() {
        int currentPosition = getPaddingStart();
        int parentRight = getMeasuredWidth();
        int topBound = getPaddingTop();
        int newPosition = layoutRightButton(parentRight, topBound);
        // The path view starts at the start padding, because the left buttons are collapsed.
        hideLeftButtons();
        pathView.layout(currentPosition, topBound, newPosition, pathView.getMeasuredHeight());
    }

    public void hideRightButton() {
        // Zero-size bounds hide the button while leaving its visibility and click listener
        // unchanged.
        rightButton.layout(0, 0, 0, 0);
    }

    public void hideLeftButtons() {
        leftButton.layout(0, 0, 0, 0);
        leftAuxButton.layout(0, 0, 0, 0);
    }

    public final void initViews(Context context) {
        // The layout is inflated into this view itself. This runs from the constructor, so every
        // field is set before any other method runs.
        inflate(context, R.layout.g2, this);
        leftButton = findViewById(R.id.l1);
        rightButton = findViewById(R.id.m1);
        leftAuxButton = findViewById(R.id.Cu);
        pathView = (PathView) findViewById(R.id.Ri);

        // One listener is shared by both left buttons, so tapping either one steps back.
        OnClickListener leftClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLeftClick(PathControlLayout.this);
            }
        };

        leftButton.setOnClickListener(leftClickListener);
        leftAuxButton.setOnClickListener(leftClickListener);

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleRightClick(PathControlLayout.this);
            }
        });

        // Registering as controller lets PathView's scroll code call back into the layout methods
        // of this class.
        pathView.setPathViewControler(this);
    }

    public int layoutRightButton(int parentRight, int topBound) {
        // Right-aligns the button and returns its left edge. Example: width 480 with a 48-wide
        // button places it at 432..480 and returns 432.
        int newPosition = parentRight - rightButton.getMeasuredWidth();
        rightButton.layout(newPosition, topBound, parentRight, topBound + rightButton.getMeasuredHeight());
        return newPosition;
    }

    public int layoutLeftButtons(int leftPosition, int topBound) {
        // Places the two left buttons side by side and returns the aux button's right edge.
        // Example: start 0, widths 48 and 40 give 0..48 and 48..88, and the method returns 88.
        int rightBound = leftPosition + leftButton.getMeasuredWidth();
        leftButton.layout(leftPosition, topBound, rightBound, topBound + leftButton.getMeasuredHeight());

        int newRightBound = rightBound + leftAuxButton.getMeasuredWidth();
        leftAuxButton.layout(rightBound, topBound, newRightBound, topBound + leftAuxButton.getMeasuredHeight());
        return newRightBound;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int currentPosition = getPaddingStart();
        int parentRight = getMeasuredWidth();
        int topBound = getPaddingTop();
        // The path view is first laid out across the full width, so its fitting check is made
        // against all the available space.
        pathView.layout(currentPosition, topBound, parentRight, pathView.getMeasuredHeight());
        if (pathView.isContentFitting()) {
            hideLeftButtons();
            hideRightButton();
        } else {
            // When the segments overflow, the left buttons are shown and the right button is
            // hidden, because the view starts scrolled to the end.
            int newPosition = layoutLeftButtons(currentPosition, topBound);
            hideRightButton();
            // Offsets up to the left buttons' right edge count as the start, so computeScroll in
            // PathView then asks for the right button only.
            pathView.setMinScroll(newPosition);
            pathView.layout(newPosition, topBound, parentRight, pathView.getMeasuredHeight());
            pathView.scrollToEnd();
        }
    }

    @Override
    public void setOnPathClickedListener(PathView.OnPathClickListener onPathClickListener) {
        this.pathView.setOnPathClickedListener(onPathClickListener);
    }

    @Override
    public void setPath(List<String> pathSegments) {
        pathView.setPath(pathSegments);
    }

    @Override
    public void setSeparatorResourceId(int resId) {
        pathView.setSeparatorResourceId(resId);
    }
}
