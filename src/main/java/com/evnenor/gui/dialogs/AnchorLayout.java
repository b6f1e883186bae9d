/*
 * A FrameLayout that places each child beside an anchor instead of by plain frame gravity; the
 * anchor is either a view or a fixed rectangle. The anchor is represented inside the layout by a
 * proxy view at index 0. onLayout refreshes the proxy's rectangle from the anchor's positioner and
 * then calls positionChild for every other child. positionChild computes a placement with
 * layoutChild and clamps it into the layout minus the child's margins. If the clamped result
 * overlaps the anchor, it tries the opposite side, then a listener hook, then shrinking. The four
 * Rect fields are scratch state shared by these methods and overwritten for each child.
 */
package com.evnenor.gui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnenor.gui.AnchorPositioner;
import com.evnenor.gui.IAnchorPositioner;
import com.evnenor.utility.ViewExtension;

import io.sentry.android.core.SentryLogcatAdapter;

public class AnchorLayout extends FrameLayout
{
    /**
     * Current anchor, or null when there is none; while it is set, onLayout positions children
     * around it instead of using FrameLayout's own layout.
     */
    public Anchor anchor;

    /**
     * The real container area.
     */
    public Rect container;

    /**
     * The placement rectangle of a child, in anchoredLayout coordinates.
     */
    public Rect child;

    /**
     * The placement rectangle of a child relative to an anchor, in anchoredLayout coordinates.
     */
    public Rect childDirty;

    /**
     * The visible portion of a child that can be laid out and still fit on screen.
     */
    public Rect childAvailable;

    /**
     * Read only when setAnchorView builds a new Anchor, so changing it affects the next anchor,
     * not the current one.
     */
    public boolean anchorVisible = false;

    /**
     * Optional hook that is told of each final placement and is asked first when a placement
     * fails; may be null.
     */
    public IPositionListener positionListener;

    public AnchorLayout(Context context)
    {
        super(context);
        initRects();
    }

    /**
     * Computes the child's rectangle next to the anchor into this.child. On return, childDirty
     * holds the unclamped placement, childAvailable holds the container minus margins, and
     * this.child has been moved to lie within childAvailable. width and height are the size to
     * place, but the search area grows by the child's measured size, so a caller that shrinks must
     * re-measure first.
     */
    public final void layoutChild(View child, LayoutParams lp, int gravity,
                             Rect anchor, int width, int height)
    {
        int offset = computeGravityOffset(gravity, lp.getAnchorGravity());
        childDirty.set(anchor);
        // Grows the anchor by anchorOffset on every side so the child ends up that far from it.
        childDirty.inset(-lp.getAnchorOffset(), -lp.getAnchorOffset());
        // Widening by the child's own size on the gravity axis lets Gravity.apply pin the child
        // just outside the anchor. Example: anchor (100,100,200,150), offset 10, a child of 80x40
        // and gravity RIGHT give the area (10,90,290,160) and the child (210,105,290,145). The
        // child is vertically centred because no vertical flag is set.
        if (Gravity.isHorizontal(gravity)) {
            childDirty.inset(-child.getMeasuredWidth(), 0);
        }
        if (Gravity.isVertical(gravity)) {
            childDirty.inset(0, -child.getMeasuredHeight());
        }
        // Adds the cross-axis alignment from computeGravityOffset; in the example, anchor gravity
        // LEFT yields TOP and the child becomes (210,90,290,130).
        gravity |= offset;
        Gravity.apply(gravity, width, height, childDirty, this.child, getLayoutDirection());
        // Keeps the unclamped placement so shrinkChild can measure how far the clamp below moved
        // the child.
        childDirty.set(this.child);

        childAvailable.set(container);
        childAvailable.left += lp.leftMargin;
        childAvailable.top += lp.topMargin;
        childAvailable.right -= lp.rightMargin;
        childAvailable.bottom -= lp.bottomMargin;
        // Gravity.applyDisplay pulls this.child back inside childAvailable when it sticks out,
        // which can push it onto the anchor; positionChild checks for that overlap.
        Gravity.applyDisplay(gravity, childAvailable, this.child, getLayoutDirection());
    }

    /**
     * Maps the anchor gravity onto the axis across the child's gravity. With a horizontal child
     * gravity, LEFT (0x03) shifts to TOP (0x30) and RIGHT to BOTTOM, after the relative bit is
     * stripped so START also maps to TOP. With a vertical child gravity, TOP shifts down to LEFT.
     * In all other cases, such as an anchor gravity already on the cross axis or zero, it is
     * returned unchanged.
     */
    public final int computeGravityOffset(int gravity, int anchorFlag) {
        if (Gravity.isHorizontal(anchorFlag) && Gravity.isHorizontal(gravity)) {
            return (anchorFlag & ~getMirrorFlag(anchorFlag)) << 4;
        } else if (Gravity.isVertical(anchorFlag) && Gravity.isVertical(gravity)) {
            return anchorFlag >> 4;
        } else {
            return anchorFlag;
        }
    }

    /**
     * addView accepts only AnchorLayout.LayoutParams; anything else is converted by
     * generateLayoutParams, which positionChild's cast relies on.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Sets the rectangle of the anchor.
     */
    public void setAnchorRect(int left, int top, int width, int height)
    {
        try
        {
            // Compares against the proxy view's last laid-out bounds, not the stored rect, so
            // until onLayout has laid out the proxy, every call rebuilds the anchor.
            if (anchor != null && anchor.matchesRect(left, top, width, height)) return;

            removeAnchor();
            anchor = new Anchor(getContext(), left, top, width, height);
            anchor.addTo(this);
        }
        catch (Exception e)
        {
            // Exceptions are only printed, so a failure after removeAnchor leaves the layout with
            // no anchor.
            e.printStackTrace();
        }
    }

    /**
     * Sets a new anchor view to which the child will be anchored. Pass in null to disable anchoring.
     * MUST be called from UI thread
     *
     * @param view The view you wish to anchor to
     */
    public void setAnchorView(View view)
    {
        try
        {
            // Re-anchoring to the same view, or to the proxy itself, does nothing.
            if (anchor != null && anchor.isOwnView(view)) return;

            removeAnchor();
            if (view != null)
            {
                // With anchorVisible set, the view is snapshotted now; a view with zero width or
                // height makes Bitmap.createBitmap throw, which the catch below prints.
                anchor = new Anchor(view, anchorVisible);
                anchor.addTo(this);
            }
            else
            {
                removeAnchor();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the proxy view and releases the positioner; does nothing when there is no anchor.
     */
    public final void removeAnchor()
    {
        if (anchor != null)
        {
            anchor.removeFrom(this);
            anchor.release();
            anchor = null;
        }
    }

    /**
     * Strips the relative-direction bit, shifts vertical gravity down to the horizontal bits and
     * clears AXIS_SPECIFIED, leaving only the pull bits. LEFT 0x03 and TOP 0x30 both give
     * AXIS_PULL_BEFORE (2); RIGHT 0x05 and BOTTOM 0x50 both give AXIS_PULL_AFTER (4).
     */
    public final int getGravityFlags(int gravity)
    {
        int shift = getShift(gravity);
        int flags = gravity & ~getMirrorFlag(gravity);

        // Deshift
        return (flags >> shift) & ~1;
    }

    /**
     * Default children wrap their content and have no frame gravity and no anchor gravity.
     */
    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // addView calls this only when checkLayoutParams rejects the params. Frame gravity and
        // margins carry over from a FrameLayout.LayoutParams, while the anchor fields start at
        // their defaults.
        if (lp instanceof FrameLayout.LayoutParams) {
            return new LayoutParams((FrameLayout.LayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    /**
     * Returns the Gravity.RELATIVE_LAYOUT_DIRECTION bit (0x00800000) for horizontal START/END
     * gravities, so callers can strip it before shifting and restore it afterwards; every other
     * gravity gets 0.
     */
    public final int getMirrorFlag(int anchorFlag) {
        return Gravity.isHorizontal(anchorFlag) && hasRelativeFlag(anchorFlag) ? 0x00800000 : 0;
    }

    /**
     * A gravity that sets both axes, such as TOP|LEFT, counts as horizontal and gets shift 0.
     */
    public final int getShift(int flag) {
        if (Gravity.isHorizontal(flag)) {
            return 0;
        } else if (Gravity.isVertical(flag)) {
            return 4;
        } else {
            return 0;
        }
    }

    /**
     * Allocates the shared scratch rectangles once, before any layout can use them, and passes
     * onChildRemoved to ViewExtension.onDetach.
     */
    public final void initRects() {
        container = new Rect();
        child = new Rect();
        childDirty = new Rect();
        childAvailable = new Rect();

        ViewExtension.onDetach(this, this::onChildRemoved);
    }

    /**
     * True only when the deshifted flags are exactly AXIS_PULL_AFTER, the RIGHT or BOTTOM side; a
     * gravity with extra bits, such as TOP|LEFT, matches neither this nor isLeftSide.
     */
    public final boolean isTopSide(int gravity) {
        return gravity == Gravity.AXIS_PULL_AFTER;
    }

    /**
     * True only for exactly AXIS_PULL_BEFORE, the LEFT or TOP side after deshifting.
     */
    public final boolean isLeftSide(int gravity) {
        return gravity == Gravity.AXIS_PULL_BEFORE;
    }

    public final boolean hasRelativeFlag(int gravity) {
        return (gravity & 0x00800000) > 0;
    }

    /**
     * Places one child in stages: first the requested gravity, then the opposite side if the
     * clamped result overlaps the anchor and shouldReverse agrees, then tryPlace. Each stage
     * rewrites this.child, and the last rectangle computed is what child.layout receives, unless
     * the listener took over.
     */
    public final void positionChild(Rect anchor, View child) {
        if (child == null)
            return;

        // Assumes the child's params are AnchorLayout.LayoutParams, which checkLayoutParams and
        // generateLayoutParams ensure for views added through addView.
        LayoutParams alp = (LayoutParams) child.getLayoutParams();
        int gravity = alp.gravity;
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();

        layoutChild(child, alp, gravity, anchor, width, height);
        // An overlap means applyDisplay had to push the child onto the anchor because the
        // requested side lacked room.
        if (Rect.intersects(this.child, anchor))
        {
            logDoesNotFit("First attempt:");

            // reverseGravity returns centred or combined gravities unchanged, so for those the
            // check below goes straight to the else branch.
            int reversedGravity = reverseGravity(gravity);

            // See if we can reverse the gravity to make it fit
            if (shouldReverse(gravity, anchor, this.child, childAvailable) && reversedGravity != gravity)
            {
                SentryLogcatAdapter.d("AnchorLayout", "Reversing position");

                layoutChild(child, alp, reversedGravity, anchor, child.getMeasuredWidth(), child.getMeasuredHeight());
                if (Rect.intersects(this.child, anchor))
                {
                    logDoesNotFit("Second attempt");

                    // When the flipped side still overlaps, failure handling continues with the
                    // reversed gravity.
                    if (tryPlace(child, alp, reversedGravity, anchor))
                    {
                        // The listener handled the placement, so this method does not lay the
                        // child out itself.
                        return;
                    }
                }
            }
            else
            {
                SentryLogcatAdapter.d("AnchorLayout", "Can't reverse position");

                if (tryPlace(child, alp, gravity, anchor))
                {
                    return;
                }
            }
        }

        // Child layout
        child.layout(this.child.left, this.child.top, this.child.right, this.child.bottom);
        SentryLogcatAdapter.d("AnchorLayout", "Positioned! " + this.child);

        // this.child is reused for the next child, so a listener that keeps the rectangle must
        // copy it.
        if (positionListener != null)
            positionListener.onPositioned(child, anchor, this.child);
    }

    /**
     * Reads anchor.getRect(), so it needs a current anchor; onLayout checks hasAnchor before
     * calling positionChild.
     */
    public final void logDoesNotFit(String prefix)
    {
        String msg = prefix + "\n" +
                "Child does not fit.\n" +
                "container: " + container + "\n" +
                "anchor: " + anchor.getRect() + "\n" +
                "childAvailable: " + childAvailable + "\n" +
                "childDirty: " + childDirty + "\n" +
                "child: " + child;

        SentryLogcatAdapter.e("AnchorLayout", msg);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // The container is this layout's own bounds in local coordinates, and the margins are
        // subtracted from it for clamping.
        container.set(0, 0, right - left, bottom - top);

        int count = getChildCount();
        if (hasAnchor())
        {
            // Relayout the anchor proxy to get the latest placement rectangle.
            anchor.layoutProxy();

            // The proxy is itself a child and is skipped; every other child is placed against the
            // same anchor rectangle.
            for (int i = 0; i < count; i++)
            {
                View child = getChildAt(i);
                if (!anchor.isOwnView(child))
                {
                    positionChild(anchor.getRect(), child);
                }
            }
        }
        else
        {
            // Without an anchor, children get ordinary FrameLayout placement.
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * Releases the current anchor.
     */
    public final void onChildRemoved(View child) {
        // Unlike removeAnchor, this only releases the positioner and clears the field; the proxy
        // view is not removed from the layout.
        if (anchor != null)
        {
            anchor.release();
            anchor = null;
        }
    }

    /**
     * Returns true only when the listener claims the placement. Otherwise it shrinks the child if
     * autoShrink is set, which recomputes this.child, and returns false so positionChild lays the
     * child out at whatever this.child now holds.
     */
    public final boolean tryPlace(View child, LayoutParams alp, int gravity, Rect anchor)
    {
        // Call custom position
        boolean handled = positionListener != null &&
                positionListener.onPlacementFailed(child, anchor, this.child, childAvailable);
        if (handled)
        {
            return true;
        }

        // Fallback
        if (alp.isAutoShrink())
        {
            shrinkChild(child, alp, gravity, anchor);
        }
        return false;
    }

    /**
     * Returns the opposite gravity of the argument.
     *
     * @param gravity The incoming gravity to reverse.
     *
     * @return The reversed gravity.
     */
    public final int reverseGravity(int gravity)
    {
        // Flips LEFT/RIGHT or TOP/BOTTOM while keeping the axis and the relative bit. TOP 0x30
        // deshifts to 2, becomes 4, and (4|1)<<4 gives 0x50 BOTTOM; START 0x00800003 becomes END
        // 0x00800005. Gravities whose deshifted flags are neither side, such as CENTER or
        // TOP|LEFT, come back unchanged.
        final int shift = getShift(gravity);
        final int mirror = getMirrorFlag(gravity);
        int flags = gravity & ~mirror;

        // Deshift
        flags = (flags >> shift) & ~1;

        // Reverse
        if (isLeftSide(flags))
        {
            flags = Gravity.AXIS_PULL_AFTER;
        }
        else if (isTopSide(flags))
        {
            flags = Gravity.AXIS_PULL_BEFORE;
        }
        else
        {
            return gravity;
        }

        // Re-apply mirror
        flags = (flags | 1) << shift;
        flags |= mirror;

        return flags;
    }

    public final boolean hasAnchor()
    {
        return anchor != null;
    }

    //region ----------- Custom public methods ----------

    public void setAnchorVisible(boolean visible)
    {
        anchorVisible = visible;
    }

    public void setPositionListener(IPositionListener positionListener)
    {
        this.positionListener = positionListener;
    }

    //endregion

    /**
     * Returns whether a view should be relaid out using the opposite gravity.
     *
     * @param gravity   The gravity of the view.
     * @param anchor    The current view's anchor view, in anchoredLayout coordinates.
     * @param child     The view's actual position, in anchoredLayout coordinates.
     * @param available The area within which the view should fit, in anchoredLayout coordinates.
     *
     * @return Whether this view should be relaid out using the opposite gravity.
     */
    public final boolean shouldReverse(int gravity, Rect anchor, Rect child, Rect available)
    {
        int startOverflowCheck;
        int endOverflowCheck;
        int childSize;

        // The two checks measure free space on each side of the anchor along the gravity axis.
        // Example: available 0..1000, anchor 300..500 and child width 250 give start 300 and end
        // 500; since 500 > 250, the result is true.
        if (Gravity.isHorizontal(gravity))
        {
            startOverflowCheck = anchor.left - available.left;
            endOverflowCheck = available.right - anchor.right;
            childSize = child.width();
        }
        else if (Gravity.isVertical(gravity))
        {
            startOverflowCheck = anchor.top - available.top;
            endOverflowCheck = available.bottom - anchor.bottom;
            childSize = child.height();
        }
        else
        {
            return false;
        }

        // If either side has more room than the child needs, reverse.
        if (endOverflowCheck > childSize || startOverflowCheck > childSize)
        {
            return true;
        }

        // Otherwise reverse only when the opposite side has more room.
        gravity = getGravityFlags(gravity);
        // Example with room on neither side: start 50, end 50, child 200 and gravity LEFT deshift
        // to 2, which counts as the left side; 50 > 50 fails, so the child stays.
        if (isLeftSide(gravity))
        {
            return endOverflowCheck > startOverflowCheck;
        }
        else if (isTopSide(gravity))
        {
            return startOverflowCheck > endOverflowCheck;
        }

        // Gravities that match neither side never reverse.
        return false;
    }

    /**
     * Tries to shrink for gravities that support it.
     *
     * @param child The view to shrink to be able to make it fit.
     * @param lp    The child's layout params.
     * @param anchor    The current view's anchor view, in anchoredLayout coordinates.
     */
    public final void shrinkChild(View child, LayoutParams lp, int gravity, Rect anchor)
    {
        // Shrinks along the gravity axis by how far applyDisplay moved the child. A measured
        // height of 300 with childDirty.top -60 and this.child.top 0 asks for at most 240 px.
        int childWidth = 0;
        int childHeight = 0;

        // Vertical is checked first, so a gravity on both axes shrinks in height only.
        if (Gravity.isVertical(gravity))
        {
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight() - Math.abs(this.child.top - childDirty.top);
        }
        else if (Gravity.isHorizontal(gravity))
        {
            childWidth = child.getMeasuredWidth() - Math.abs(this.child.left - childDirty.left);
            childHeight = child.getMeasuredHeight();
        }

        // Child needs to fit everything that's visible
        if (childWidth != 0 && childHeight != 0)
        {
            SentryLogcatAdapter.d("AnchorLayout", "Shrinking to: " + childWidth + "," + childHeight);

            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST);
            // Measuring must come before layoutChild because layoutChild widens its search area by
            // the measured size, which has to be the shrunken one.
            child.measure(widthMeasureSpec, heightMeasureSpec);
            layoutChild(child, lp, gravity, anchor, childWidth, childHeight);
        }
        else
        {
            // Reached for gravities on neither axis, where both sizes stay 0, or when the move
            // used up the whole measured size.
            SentryLogcatAdapter.e("AnchorLayout", "Can't shrink. Size: " + childWidth + "," + childHeight);
        }
    }

    /**
     * Frame params plus three anchor settings: anchor gravity (the cross-axis alignment, see
     * computeGravityOffset), a gap to the anchor, and whether to shrink when no side fits. The
     * ordinary frame gravity chooses which side of the anchor the child goes on.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams
    {
        public int anchorGravity = 0;

        public boolean autoShrink = false;

        public int anchorOffset = 0;

        public LayoutParams(int width, int height)
        {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(int width, int height, int gravity, int anchorGravity) {
            super(width, height, gravity);
            this.anchorGravity = anchorGravity;
        }

        /**
         * @return The side at which this child view should appear relative to an anchor.
         */
        public int getAnchorGravity() {
            return anchorGravity;
        }

        public int getAnchorOffset() {
            return anchorOffset;
        }

        /**
         * @return Whether this child view should auto-shrink to fit a certain side, if applicable.
         */
        public boolean isAutoShrink() {
            return autoShrink;
        }

        /**
         * @param anchorGravity The {@link Gravity} used to align this child view relative to
         *                      the anchor.
         */
        public void setAnchorGravity(int anchorGravity) {
            this.anchorGravity = anchorGravity;
        }

        public void setAnchorOffset(int anchorOffset) {
            this.anchorOffset = anchorOffset;
        }

        /**
         * @param autoShrink A flag whether this child will automatically shrink to fit inside
         *                   a certain side, if applicable.
         */
        public void setAutoShrink(boolean autoShrink) {
            this.autoShrink = autoShrink;
        }
    }

    /**
     * Couples the anchor's rectangle with a proxy view added to the layout and a positioner that
     * reports where the anchor currently is; layoutProxy copies the positioner's position into
     * rect and lays the proxy out there.
     */
    public static class Anchor implements AnchorPositioner.IOnPositionChangeListener
    {
        public final Rect rect = new Rect();
        public final View  anchorView;
        public final View  proxyView;
        public final IAnchorPositioner positioner;

        // Anchor defined by a rectangle
        public Anchor(Context context, int x, int y, int width, int height)
        {
            // A rectangle anchor has no real view, and its positioner is a no-op that hands back
            // this same rect, so layoutProxy leaves it fixed.
            anchorView = null;
            proxyView = new View(context);

            // Stored as left, top, right, bottom; for example, (10, 20, 100, 50) becomes (10, 20,
            // 110, 70).
            rect.set(x, y, width + x , height + y);

            positioner = new IAnchorPositioner()
            {
                @Override
                public void setOnPositionChangeListener(AnchorPositioner.IOnPositionChangeListener listener){}
                @Override
                public void destroy(){}
                @Override
                public Rect getCurrentPosition()
                {
                    return Anchor.this.rect;
                }
            };
        }

        public Anchor(View anchorView, boolean isVisible)
        {
            this.anchorView = anchorView;
            this.proxyView = new View(anchorView.getContext());

            if (isVisible)
            {
                // The proxy shows a one-time snapshot of the anchor's drawing, not a live view of
                // it.
                Bitmap bitmap = Bitmap.createBitmap(anchorView.getWidth(), anchorView.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                anchorView.draw(canvas);
                proxyView.setBackground(new BitmapDrawable(anchorView.getResources(), bitmap));
            }

            int id = anchorView.getId();
            // The proxy takes the anchor's id when that id is positive, and the constant 123
            // otherwise.
            if (id > 0)
            {
                proxyView.setId(id);
            }
            else
            {
                proxyView.setId(123);
            }

            // Position updates from this positioner arrive through onPositionChanged.
            this.positioner = new AnchorPositioner(this.anchorView);
            this.positioner.setOnPositionChangeListener(this);
        }

        @Override
        public void onPositionChanged(View view, int left, int top, int right, int bottom)
        {
            // Don't request layout on position change while proxyView is in layout
            if (!proxyView.isInLayout())
            {
                SentryLogcatAdapter.d("AnchorLayout", "Refreshing anchor rect.");

                // Updates that arrive while the proxy is in layout are dropped here; layoutProxy
                // reads the positioner's current position anyway.
                rect.set(left, top, right, bottom);
                proxyView.requestLayout();
            }
        }

        public void addTo(ViewGroup group)
        {
            if (group != null)
            {
                // Index 0 puts the proxy first in drawing order, beneath the real children.
                group.addView(proxyView, 0);
            }
        }

        public void release()
        {
            positioner.destroy();
        }

        public void removeFrom(ViewGroup group)
        {
            if (group != null)
            {
                group.removeView(proxyView);
            }
        }

        public Rect getRect()
        {
            return rect;
        }

        public boolean matchesRect(int left, int top, int width, int height)
        {
            return (proxyView.getLeft() == left)
                    && (proxyView.getTop() == top)
                    && (proxyView.getWidth() == width)
                    && (proxyView.getHeight() == height);
        }

        public boolean isOwnView(View view)
        {
            return (view == anchorView || view == proxyView);
        }

        public void layoutProxy()
        {
            rect.set(positioner.getCurrentPosition());
            proxyView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }

    }

    /**
     * Returning true from onPlacementFailed means the listener has placed the child itself,
     * because positionChild then skips child.layout and onPositioned.
     */
    public interface IPositionListener
    {
        void onPositioned(View child, Rect anchor, Rect positionedChild);
        boolean onPlacementFailed(View child, Rect anchor, Rect positionedChild, Rect childAvailable);
    }
}
