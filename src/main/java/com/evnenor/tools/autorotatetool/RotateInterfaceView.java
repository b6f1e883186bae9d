/*
 * Image overlay drawn over one puppet that lets a touch move the puppet by a bottom handle or
 * rotate it by an outer ring. onLayout computes the handle rectangle and both ring regions from
 * the view size. When a receiver is set, onLayout also translates the view so its center sits on
 * the puppet's pivot. On a down touch, onTouchEvent picks dragging or rotating and records undo
 * through the receiver, which is cast to RotationController. Moves then either shift the view and
 * set the puppet position, mapped back through the inverse slide zoom matrix, or pass angle deltas
 * to rotatePuppet. On release, a rotation sets the puppet's scale, and all tracking state is
 * reset.
 */
package com.evnenor.tools.autorotatetool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPoint;
import com.evnenor.evnenor.R;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.SlideUtility;
import com.evnenor.utility.ViewExtension;

class RotateInterfaceView extends AppCompatImageView implements IRotateInterfaceView
{
    public IRotationReceiver receiver;

    /**
     * At most one of these flags is set by a down touch, and both are cleared on up or cancel.
     */
    public boolean isDragging;
    public boolean isRotating;

    public final RectF handleBounds = new RectF();
    public final CircularTouchRegion rotateRingRegion = new CircularTouchRegion();
    public final CircularTouchRegion dragRingRegion = new CircularTouchRegion();

    public final CircularMovementTracker movementTracker = new CircularMovementTracker();

    public RotateInterfaceView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RotateInterfaceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        setImageResource(R.drawable.rotate_tool_interface);

        // When the layout changes, the callback calls layout again with the view's current bounds.
        ViewExtension.addOnLayoutChangeCallback(this, v -> {
            layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        });
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        final int viewWidth = right - left;
        final int viewHeight = bottom - top;

        // The handle is 22% of the view's width and height, moved to bottom center. For example, a
        // 200x200 view gives a 44x44 handle spanning x 78 to 122 and y 156 to 200. The rectangle
        // starts from left and top but is tested against local coordinates, and these agree
        // because the parent lays this view out at (0,0).
        handleBounds.set(
                left,
                top,
                left + viewWidth * 0.22f,
                top + viewHeight * 0.22f
        );
        handleBounds.offset(
                viewWidth / 2 - handleBounds.width() / 2,
                viewHeight - handleBounds.height()
        );

        // For a width of 200, halfWidth is 100 and ringWidth is 28. The outer radius is 93, so the
        // rotation ring covers distances 65 to 93 from (100,100). The center's y also uses
        // halfWidth.
        float halfWidth = viewWidth * 0.5f;
        float ringWidth = 0.28f * halfWidth;
        rotateRingRegion.outerRadius = halfWidth - 0.07f * halfWidth;
        rotateRingRegion.ringWidth = ringWidth;
        rotateRingRegion.center.set(halfWidth, halfWidth);

        // With the same numbers, dragRadius is 100 - 14 - 28 = 58. Setting ringWidth equal to
        // dragRadius makes the drag region a full disc of radius 58.
        float dragRadius = halfWidth - ringWidth / 2f - ringWidth;
        dragRingRegion.outerRadius = dragRadius;
        dragRingRegion.ringWidth = dragRadius;
        dragRingRegion.center.set(halfWidth, halfWidth);

        if (receiver != null)
        {
            // keep interface updated
            RotationController controller = (RotationController) receiver;
            MCPoint origPuppetPivot = controller.puppet.getPivot();
            EE4AMatrix slideMatrix;
            // A loaded puppet uses an identity matrix, and any other puppet uses the slide's zoom
            // matrix to map its pivot.
            if (controller.puppet.isLoaded()) {
                slideMatrix = new EE4AMatrix();
            } else {
                slideMatrix = SlideUtility.getSlideZoomMatrix(controller.slide);
            }

            slideMatrix.mapPoint(origPuppetPivot);
            // Half the view size is subtracted so that the view's center, not its corner, lands on
            // the pivot. The halves use integer division.
            origPuppetPivot.offset(-getWidth() / 2, -getHeight()/ 2);

            setTranslationX(origPuppetPivot.mX);
            setTranslationY(origPuppetPivot.mY);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // Raw screen coordinates feed the tracker, while the region tests below use the view-local
        // getX and getY.
        final float touchX = event.getRawX();
        final float touchY = event.getRawY();

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                movementTracker.updateTouch(touchX, touchY);
                // The pivot is the view's center in parent coordinates, which onLayout placed on
                // the puppet's mapped pivot.
                MCPoint pivotPoint = new MCPoint(getTranslationX(), getTranslationY());
                pivotPoint.offset(getWidth() / 2, getHeight() / 2);

                movementTracker.pivotPoint = pivotPoint;

                float localTouchX = event.getX();
                float localTouchY = event.getY();
                // The handle is tested first, so a touch inside both the handle and the rotation
                // ring drags. For example, (100,170) in a 200x200 view lies in both.
                if (handleBounds.contains(localTouchX, localTouchY))
                {
                    isDragging = true;

                    if (receiver != null)
                    {
                        ((RotationController)receiver).recordUndoAutoRotate();
                    }
                }
                else if (rotateRingRegion.isInRing(localTouchX, localTouchY))
                {
                    isRotating = true;
                    if (receiver != null)
                    {
                        ((RotationController)receiver).recordUndoAutoRotate();

                        ((RotationController)receiver).rotatePuppet(movementTracker.getAngleDelta());
                    }
                }
                else
                {
                    // touches outside the handle and the rotation ring are not consumed
                    dragRingRegion.isInRing(localTouchX, localTouchY);
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                movementTracker.updateTouch(touchX, touchY);
                if (isDragging)
                {
                    PointF movementVector = movementTracker.getMovementVector();
                    // Dragging adds the raw screen movement since the last sample to the view's
                    // translation.
                    float newTranslationX = getTranslationX() + movementVector.x;
                    float newTranslationY = getTranslationY() + movementVector.y;

                    setTranslationX(newTranslationX);
                    setTranslationY(newTranslationY);

                    PointF newPosition = new PointF(newTranslationX, newTranslationY);

                    if (receiver != null)
                    {
                        RotationController controller = (RotationController) receiver;
                        // The new view center is mapped through the inverted zoom matrix, or
                        // through identity for a loaded puppet, before it becomes the puppet's
                        // position.
                        MCPoint origMovedPoint = new MCPoint(newPosition.x, newPosition.y);
                        origMovedPoint.offset(getWidth() /2, getHeight() /2);
                        EE4AMatrix absoluteInverseTransform = controller.puppet.isLoaded() ? new EE4AMatrix() : SlideUtility.getSlideZoomMatrix(controller.slide);
                        absoluteInverseTransform.invert()
                                .mapPoint(origMovedPoint);

                        // The animation name is set to "Transform" before each position change,
                        // and the same is done before the scale change on release.
                        controller.puppet.getTrackManager().setAnimationName("Transform");
                        controller.puppet.setPosition(origMovedPoint);

                        controller.slide.setModified(true);
                    }
                }
                else if (isRotating)
                {
                    if (receiver != null)
                    {
                        ((RotationController)receiver).rotatePuppet(movementTracker.getAngleDelta());
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isRotating && receiver != null)
                {
                    // The smoothed angular velocity from the tracker is passed to setScale
                    // unchanged.
                    float scale = movementTracker.smoothedAngularVelocity;
                    RotationController controller = (RotationController) receiver;
                    controller.puppet.getTrackManager().setAnimationName("Transform");
                    controller.puppet.setScale(scale);

                    controller.slide.setModified(true);
                }

                isDragging = false;
                isRotating = false;
                // Clearing both points makes the next gesture's first sample pair with itself, so
                // it starts from zero movement.
                movementTracker.previousPoint = null;
                movementTracker.currentPoint = null;
                movementTracker.smoothedAngularVelocity = 0.0f;
                return true;
        }

        // Any other action is consumed as well.
        return true;
    }
}
