/*
 * Lays out segment text views and separator views in one horizontal row and records the unscrolled
 * x of each separator. The row scrolls through an OverScroller driven by drags, flings and step
 * requests. Separator positions are the snap points: the step methods and scrollToEnd land on
 * them, and the last one caps every scroll. Each time computeScroll applies a scroller position,
 * it tells the optional controller whether the offset is at the start, at the last separator or in
 * between, so the container can show the matching buttons. Taps on a segment report that segment's
 * index to the click listener.
 */
package com.evnenor.gui.views.PathView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import java.util.ArrayList;
import java.util.List;

public class PathView extends FrameLayout implements IPath {

    /**
     * Current horizontal scroll, copied from the scroller in computeScroll. All the snap and clamp
     * math compares against it.
     */
    public int scrollOffset;
    public int viewWidth;
    /**
     * After onLayout this is the x just past the last child, so cursorX - viewWidth is how far the
     * row overflows the view.
     */
    public int cursorX;
    public int touchSlop;

    /**
     * Finger x from the previous event. A value of 0 means no earlier point in this gesture, and
     * onScroll treats it as unset.
     */
    public float lastTouchX;

    public OverScroller scroller;
    public GestureDetector gestureDetector;

    /**
     * Set once a sideways move passes touchSlop, so onInterceptTouchEvent keeps taking the rest of
     * the gesture from the segment views.
     */
    public boolean isDragging;
    /**
     * Stays true unless onLayout finds the row wider than the view. While it is true, drags,
     * flings and controller notifications are skipped.
     */
    public boolean fitsWithoutScroll = true;

    public IPathViewControler controler;
    /**
     * x of each separator in unscrolled row coordinates, after a leading 0 for the row start. The
     * last entry is the largest scroll offset.
     */
    public final List<Integer> separatorPositions = new SepatarorPositionsList();

    public static interface OnPathClickListener {
        void onPathClicked(int position);
    }

    /**
     * Offsets at or below this count as scrolled to the start. The container sets it to the left
     * buttons' right edge.
     */
    public int minScrollOffset = 0;
    public OnPathClickListener pathClickListener;
    public String currentPath = "";
    /**
     * Layout inflated for each new separator.
     */
    public int separatorLayoutId = R.layout.G3;

    // Always keeps position 0 as its first entry
    public class SepatarorPositionsList extends ArrayList<Integer> {
        /**
         * Seeding 0 makes getMaxScroll return 0 instead of throwing when there are no separators.
         * It also gives scrollToPreviousSegment a stop at the row start.
         */
        public SepatarorPositionsList() {
            super();
            add(0);
        }

        @Override
        public void clear() {
            // onLayout clears the list on every pass, so the 0 is put back here.
            super.clear();
            add(0);
        }
    }

    @Override
    public void setPathWithSeparator(String path, String separator) {
        if (!currentPath.equals(path)) {
            currentPath = path;
            clearPath();
            // A null path or a one-character path leaves the row empty.
            if (path != null && path.length() > 1) {
                // The separator is passed to String.split, so it is read as a regular expression.
                // Trailing empty parts are dropped by split, and other empty parts are skipped
                // below.
                String[] pathParts = path.split(separator);

                if (!pathParts[0].isEmpty())
                    addView(createSegmentView(pathParts[0], 0));

                // Segment indexes count only non-empty parts and continue from 1 after the first
                // part. "a/b" with "/" gives a(0), separator, b(1); "/a/b" gives separator, a(1),
                // separator, b(2).
                int currentNameIndex = 1;
                for (int pathcounter = 1; pathcounter < pathParts.length; pathcounter++) {
                    if (!pathParts[pathcounter].isEmpty()) {
                        addView(createSeparatorView());
                        addView(createSegmentView(pathParts[pathcounter], currentNameIndex++));
                    }
                }
            }
            // A new layout pass recomputes the separator positions and the fitting flag.
            requestLayout();
        }
    }

    @Override
    public void clearPath() {
        currentPath = "";
        // Separator positions are not reset here; the next onLayout rebuilds them.
        removeAllViews();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();

            if (!fitsWithoutScroll) {
                // Example with minScrollOffset 88 and separators [0, 120, 260]: offset 40 reports
                // start, 260 reports end, and 120 reports middle. The end case needs an exact
                // match.
                if (scrollOffset <= getMinScroll()) {
                    notifyScrolledToStart();
                } else if (scrollOffset == getMaxScroll()) {
                    notifyScrolledToEnd();
                } else {
                    notifyScrolledMiddle();
                }
            }

            scrollTo(scroller.getCurrX(), scroller.getCurrY());
        }
    }

    public int getMaxScroll() {
        // Returns the last recorded separator x, or 0 from the seeded entry when there are none.
        return separatorPositions.get(separatorPositions.size() - 1);
    }

    public int getMinScroll() {
        return minScrollOffset;
    }

    public PathView(Context context) {
        this(context, null, 0);
    }

    public PathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    /**
     * Static accessors that ScrollAndFlingDetector uses to read and write this view's gesture
     * state.
     */
    public static int getScrollOffsetOf(PathView view) {
        return view.scrollOffset;
    }

    public static float getLastTouchXOf(PathView view) {
        return view.lastTouchX;
    }

    public static boolean fitsWithoutScrollOf(PathView view) {
        return view.fitsWithoutScroll;
    }

    public static OverScroller getScrollerOf(PathView view) {
        return view.scroller;
    }

    public static void setDraggingOf(PathView view, boolean dragging) {
        view.isDragging = dragging;
    }

    public static void setLastTouchXOf(PathView view, float touchX) {
        view.lastTouchX = touchX;
    }

    /**
     * Builds one segment: a single centred line, ellipsized at the end. A confirmed single tap
     * reports itemIndex through onSegmentClicked.
     */
    public TextView createSegmentView(String name, final int itemIndex) {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        TextView pathSegmentView = new TextView(getContext(), null, 0, com.google.android.material.R.style.i);
        pathSegmentView.setLayoutParams(params);
        pathSegmentView.setText(name);
        pathSegmentView.setGravity(Gravity.CENTER);
        pathSegmentView.setLines(1);
        pathSegmentView.setEllipsize(TextUtils.TruncateAt.END);
        pathSegmentView.setOnTouchListener(new PathSegmentTouchListener(getContext(), new PathSegmentTouchListener.OnClickListener() {
            @Override
            public void onSegmentTapped() {
                onSegmentClicked(itemIndex);
            }
        }));
        return pathSegmentView;
    }

    public View createSeparatorView() {
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        View separatorView =
                LayoutInflater.from(getContext()).inflate(separatorLayoutId, this, false);
        separatorView.setLayoutParams(params);
        // onLayout checks this tag to record the separator's x as a snap point.
        separatorView.setTag("sep");
        return separatorView;
    }

    /**
     * Middle shows both button groups, end shows only the left buttons, and start shows only the
     * right button. Each does nothing without a controller.
     */
    public final void notifyScrolledMiddle() {
        if (controler != null) {
            controler.layoutBothButtons();
        }
    }

    public final void notifyScrolledToEnd() {
        if (controler != null) {
            controler.layoutLeftButtonOnly();
        }
    }

    public void notifyScrolledToStart() {
        if (controler != null) {
            controler.layoutRightButtonOnly();
        }
    }

    /**
     * Called from the constructor, so touchSlop, the scroller and the gesture detector exist
     * before any touch or layout.
     */
    public final void initScroller() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new OverScroller(getContext());
        gestureDetector = new GestureDetector(getContext(),
                new ScrollAndFlingDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = ev.getX();
                lastTouchX = (int) x;

                return false;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    return true;
                }

                int delta = (int) Math.abs(ev.getX() - lastTouchX);
                if (delta > touchSlop) {
                    isDragging = true;
                    return true;
                }

                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting lastTouchX to 0 marks the first scroll point of the next gesture as
                // unset.
                lastTouchX = 0;
                isDragging = false;
                break;
        }

        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = right - left;
        cursorX = getPaddingStart();
        int currentHeigth = getPaddingTop();
        separatorPositions.clear();
        for (int counter = 0; counter < getChildCount(); counter++) {
            View segmentView = getChildAt(counter);
            if (segmentView.getTag() != null && segmentView.getTag().equals("sep")) {
                separatorPositions.add(cursorX);
            }
            cursorX = layoutSegment(cursorX, currentHeigth, segmentView);
        }
        // Example: viewWidth 300 and cursorX 500 leave 200 pixels of overflow, so scrolling is
        // enabled. With a controller set, the container calls scrollToEnd after laying this view
        // out beside its buttons.
        if ((cursorX - viewWidth) > 0) {
            fitsWithoutScroll = false;
            if (controler==null)
                scrollToEnd();
        } else {
            fitsWithoutScroll = true;
            // A zero-length, zero-duration scroll to 0 resets the offset when everything fits.
            scroller.startScroll(0, 0, 0, 0, 0);
            postInvalidateOnAnimation();
        }
    }

    public class ScrollAndFlingDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Stops any running fling so a new touch holds the row still. Returning true keeps the
            // detector receiving the gesture.
            PathView.this.scroller.forceFinished(true);
            PathView.this.postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!PathView.this.fitsWithoutScroll) {
                PathView.this.isDragging = true;
                int startX = PathView.this.getScrollOffsetOf(PathView.this);
                PathView.this.getScrollerOf(PathView.this).forceFinished(true);
                // The velocity is negated because a leftward swipe has negative velocity but must
                // raise the offset. The fling is clamped between 0 and the last separator.
                PathView.this.getScrollerOf(PathView.this).fling(startX, 0, (int) -velocityX, 0, 0,
                        PathView.this.getMaxScroll(), 0, 0);
                PathView.this.postInvalidateOnAnimation();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!PathView.this.fitsWithoutScroll) {
                PathView.this.isDragging = true;
                PathView.this.getScrollerOf(PathView.this).forceFinished(true);
                // The target offset keeps the content point under the finger fixed. Example:
                // offset 100, previous x 200 and new x 150 give 300 - 150 = 150, clamped to
                // 0..getMaxScroll().
                if (PathView.this.getLastTouchXOf(PathView.this) != 0) {
                    float absoluteLastX =
                            PathView.this.getScrollOffsetOf(PathView.this) + PathView.this.getLastTouchXOf(PathView.this);
                    int touchDistance = (int) (absoluteLastX - e2.getX());
                    if (touchDistance < 0) {
                        touchDistance = 0;
                    } else if (touchDistance > PathView.this.getMaxScroll()) {
                        touchDistance = PathView.this.getMaxScroll();
                    }
                    // With zero duration the jump is immediate, and computeScroll applies it on
                    // the next frame.
                    PathView.this.getScrollerOf(PathView.this)
                            .startScroll(PathView.this.getScrollOffsetOf(PathView.this),
                                    0,
                                    touchDistance - PathView.this.getScrollOffsetOf(PathView.this),
                                    0,
                                    0);
                    PathView.this.postInvalidateOnAnimation();
                }
                PathView.this.setLastTouchXOf(PathView.this, e2.getX());
            }
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastTouchX = 0;
                isDragging = false;
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }

    public final void onSegmentClicked(int itemIndex) {
        // Taps are dropped while no listener is set.
        if (pathClickListener != null)
            pathClickListener.onPathClicked(itemIndex);
    }

    /**
     * Returns currX advanced by the child's width. In right-to-left layout the same offset is
     * mirrored from the right edge: viewWidth 300, currX 0 and width 50 place the child at
     * 250..300.
     */
    public final int layoutSegment(int currX, int currentHeight, View segmentView) {
        int objectWidth = segmentView.getMeasuredWidth();

        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            segmentView.layout(viewWidth - (objectWidth + currX), currentHeight,
                    viewWidth - currX, currentHeight + segmentView.getMeasuredHeight());
        } else {
            segmentView.layout(currX, currentHeight, currX + objectWidth,
                    currentHeight + segmentView.getMeasuredHeight());
        }
        currX = currX + objectWidth;
        return currX;
    }

    public boolean isContentFitting() {
        return fitsWithoutScroll;
    }

    /**
     * Searches back from the last separator for the nearest one left of the offset and jumps
     * there. With [0, 120, 260] and offset 200 the target is 120. At offset 0 nothing is smaller,
     * so only the start notification is sent.
     */
    public void scrollToPreviousSegment() {
        for (int index = separatorPositions.size()-1; index >= 0; index--) {
            int currentItemPosition = separatorPositions.get(index);
            if (currentItemPosition < scrollOffset) {
                // The controller is told "middle" before the jump; computeScroll then reports the
                // final position.
                notifyScrolledMiddle();
                scroller.startScroll(scrollOffset, 0, currentItemPosition - scrollOffset, 0, 0);
                postInvalidateOnAnimation();
                return;
            }
        }
        notifyScrolledToStart();
    }

    public void setMinScroll(int newPosition) {
        minScrollOffset = newPosition;
    }

    @Override
    public void setOnPathClickedListener(OnPathClickListener onPathClickListener) {
        this.pathClickListener = onPathClickListener;
    }

    @Override
    public void setPath(List<String> pathSegments) {
        clearPath();
        if (pathSegments != null && pathSegments.size() > 0) {
            for (int segmentIndex = 0; segmentIndex < pathSegments.size(); segmentIndex++) {
                String remainingPathSegment = pathSegments.get(segmentIndex);
                addView(createSegmentView(remainingPathSegment, segmentIndex));
                if (segmentIndex < pathSegments.size() - 1) {
                    addView(createSeparatorView());
                }
            }
        }
        requestLayout();
    }

    public void setPathViewControler(IPathViewControler controler) {
        this.controler = controler;
    }

    @Override
    public void setSeparatorResourceId(int resId) {
        // Affects only separators created after this call.
        this.separatorLayoutId = resId;
    }

    /**
     * Jumps to the first separator right of the offset. With [0, 120, 260], offset 120 moves to
     * 260. From 260 nothing is larger, so only the end notification is sent.
     */
    public void scrollToNextSegment() {
        for (int currentSeparatorIndex = 0;
             currentSeparatorIndex < separatorPositions.size();
             currentSeparatorIndex++) {
            int currentSeparatorPos = separatorPositions.get(currentSeparatorIndex);
            if (currentSeparatorPos > scrollOffset) {
                notifyScrolledMiddle();
                scroller.startScroll(scrollOffset, 0, currentSeparatorPos - scrollOffset, 0, 0);
                postInvalidateOnAnimation();
                return;
            }
        }
        notifyScrolledToEnd();
    }

    /**
     * Scrolls to the first separator beyond the overflow cursorX - viewWidth, so the view starts
     * at a segment boundary and shows the row's end. Example: cursorX 500 and viewWidth 300 give
     * 200, and separators [0, 120, 260] pick 260.
     */
    public void scrollToEnd() {
        int viewPortScrollEnd = cursorX - viewWidth;
        boolean isFlingSuccesfull = false;
        for (int counter = 0; counter < separatorPositions.size(); counter++) {
            if (separatorPositions.get(counter) > viewPortScrollEnd) {
                scroller.startScroll(scrollOffset, 0,
                        separatorPositions.get(counter) - scrollOffset, 0, 0);
                postInvalidateOnAnimation();
                isFlingSuccesfull = true;
                break;
            }
        }
        // When no separator lies beyond the overflow, the last child is re-measured to end at
        // viewWidth + getMaxScroll(), and the row scrolls to getMaxScroll(). Example: viewWidth
        // 300 and last separator 120 make the child end at 420, so the view shows 120..420.
        if (!isFlingSuccesfull && separatorPositions.size() > 0) {
            View extendableView = getChildAt(getChildCount()-1);
            int extendablePosition = getMaxScroll();
            extendableView.measure(
                    MeasureSpec.makeMeasureSpec(viewWidth + extendablePosition - extendableView.getLeft(),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(extendableView.getMeasuredHeight(),
                            MeasureSpec.EXACTLY)
            );
            extendableView.layout(extendableView.getLeft(), extendableView.getTop(),
                    viewWidth + extendablePosition, extendableView.getBottom());
            scroller.startScroll(scrollOffset, 0, extendablePosition - scrollOffset, 0, 0);
            postInvalidateOnAnimation();
        }
    }
}
