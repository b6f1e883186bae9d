/*
 * Turns touch, mouse and scroll events into translate, scale and rotate matrices for a list of
 * puppets and feeds each one to a GeometryOperationWrapper. onTouchEvent sends the first event to
 * onTouchDown and later ones to onTouchMove. The pointer down and up handlers keep the tracked
 * pointer IDs in items and set stepIndex: 1 drags with one pointer, 2 pinches or rotates around
 * pivotPoint, and 0 is idle. Each move is measured from startPoint, which moves after every
 * applied transform so the next matrix is only an increment. Lock flags zero the locked parts,
 * isBelowThreshold swallows small starts, and notifyGesture reports each gesture once.
 */
package com.evnenor.tools.operationwrappers;

import android.graphics.PointF;
import android.graphics.Rect;

import com.evnenor.core.types.MCRect;
import com.evnenor.utility.PuppetsUtility;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCTransform;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.operations.Operation;
import com.evnenor.tools.operationshelpers.IHandToolGestureListener;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.MotionEventUtility;

import java.util.ArrayList;
import java.util.List;

public class HandToolOperationWrapper extends ToolOperationWrapper
{
    /**
     * Integer division gives 4 on large displays and 2 otherwise; isBelowThreshold compares
     * translation differences against it.
     */
    public static final int touchSlop = (DeviceUtility.isLargeDisplayDevice()) ? 40 / 10 : 20 / 10;

    /**
     * These work out to 0.2 or 0.1 for scale and 2.0 or 1.0 for rotation, the smallest changes
     * isBelowThreshold accepts as a real gesture.
     */
    public static final float scaleThreshold = (DeviceUtility.isLargeDisplayDevice()) ? 2f / 10 : 1f / 10;
    public static final float rotationThreshold = (DeviceUtility.isLargeDisplayDevice()) ? 20f / 10 : 10f / 10;

    public final PointF startPoint = new PointF();
    /**
     * The centre of scale and rotation: the midpoint of two pointers, the puppets' bounding-rect
     * centre when rotating around the centre, or the mouse or scroll position.
     */
    public final PointF pivotPoint = new PointF();

    /**
     * The last scale measure, which is the pointer distance, a y coordinate or a scroll value
     * depending on the input; scaleFactor is the new measure divided by this one.
     */
    public float previousScale = 0f;

    public float scaleFactor = 1f;
    public float rotationDelta = 0f;

    /**
     * The angle from the previous event, so rotationDelta is the change since then.
     */
    public float lastAngle = 0f;

    /**
     * Set by the first onTouchEvent call, which sends that event to onTouchDown instead of
     * onTouchMove.
     */
    public boolean started = false;

    public final boolean allowScroll;
    public final boolean rotateAroundCenter;

    public final GeometryOperationWrapper geometryWrapper;

    // Small movements at the start of a gesture are ignored until one of the thresholds is exceeded
    public boolean accumulating = true;
    /**
     * Both stay null until isBelowThreshold sees its first non-identity matrix, and both are
     * cleared on each touch down.
     */
    public EE4AMatrix initialMatrix = null;
    public EE4AMatrix lastMatrix = null;

    public final IHandToolGestureListener gestureListener;
    /**
     * Cleared at touch down and pointer down and set by notifyGesture, so the listener hears a
     * gesture start at most once.
     */
    public boolean gestureReported = false;
    public final ArrayList gesturePuppetIds = new ArrayList<>();

    public HandToolOperationWrapper(List puppets,
                             boolean allowScroll,
                             boolean rotateAroundCenter,
                             ISlide slide,
                             IHandToolGestureListener gestureListener)
    {
        super(slide, puppets, null);

        this.allowScroll = allowScroll;
        this.rotateAroundCenter = rotateAroundCenter;
        this.gestureListener = gestureListener;

        geometryWrapper = new GeometryOperationWrapper(puppets,
                slide.getCanvas().getCameraZoomMatrix(),
                slide.getCanvas().getZoomMatrix(), slide);
    }

    /**
     * Euclidean distance between the first two tracked pointers. A coordinate lookup that throws
     * leaves its component at 0, and a zero result is later turned into a scale factor of 1 by the
     * zero guard in onTouchMove.
     */
    public final float pointerDistance(MotionEvent event)
    {
        float x = 0f;
        float y = 0f;
        try
        {
            x = event.getX(event.findPointerIndex(items.get(0))) - event.getX(event.findPointerIndex(items.get(1)));
            y = event.getY(event.findPointerIndex(items.get(0))) - event.getY(event.findPointerIndex(items.get(1)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * If the pointer lookup throws, startPoint keeps its previous value.
     */
    public final void updateStartPoint(MotionEvent event, int pointerId)
    {
        try
        {
            startPoint.set(event.getX(event.findPointerIndex(pointerId)),
                    event.getY(event.findPointerIndex(pointerId)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onTouchDown(MotionEvent event)
    {
        // Each new gesture starts with a fresh threshold window.
        accumulating = true;
        initialMatrix = null;
        lastMatrix = null;

        boolean touch = MotionEventUtility.isTouchEvent(event);
        boolean mouse = MotionEventUtility.isMouseEvent(event);
        boolean scroll = MotionEventUtility.isScrollEvent(event);

        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        items.add(pointerId);

        // Touch-flagged mouse or scroll input goes straight to the two-pointer path with the pivot
        // at the pointer; its y seeds previousScale and its x seeds lastAngle.
        if (touch && (mouse || scroll))
        {
            stepIndex = 2;

            pivotPoint.set(event.getX(), event.getY());
            startPoint.set(pivotPoint);

            previousScale = pivotPoint.y;
            lastAngle = pivotPoint.x;
        }
        else if (rotateAroundCenter)
        {
            stepIndex = 2;

            // Centre rotation pivots on the puppets' bounding-rect centre. lastAngle becomes the
            // direction from the pointer to that centre, so later moves rotate by the change in
            // that direction.
            MCRect rect = PuppetsUtility.computeBoundingRect(puppets);
            pivotPoint.set(new PointF(rect.getCenterX(), rect.getCenterY()));

            PointF currentPosition = new PointF(event.getX(), event.getY());
            double dX = pivotPoint.x - currentPosition.x;
            double dY = pivotPoint.y - currentPosition.y;
            lastAngle = (float) Math.toDegrees(Math.atan2(dY, dX));
        }
        else
        {
            stepIndex = 1;
        }

        // When items was empty, items.get(0) is the pointer just added.
        updateStartPoint(event, items.get(0));
        gestureReported = false;
    }

    @Override
    public final void onTouchEvent(MotionEvent event)
    {
        if (!started)
        {
            started = true;
            onTouchDown(event);
        }
        else
        {
            onTouchMove(event);
        }
    }

    /**
     * Cancels the geometry operation unless it has finished; with no operation yet,
     * cancelOperation does nothing and ready is left as it is.
     */
    @Override
    public void reset()
    {
        if (geometryWrapper != null)
        {
            Operation op = geometryWrapper.operation;
            if (op == null || !op.isFinished())
            {
                geometryWrapper.cancelOperation();
            }
        }
    }

    @Override
    public void onTouchMove(MotionEvent event)
    {
        // One-pointer drag: the translation is the pointer's offset from startPoint, with locked
        // axes set to 0.
        if (1 == stepIndex && 1 == items.size())
        {
            float translationX = 0.0f;
            float translationY = 0.0f;
            int pointerId = items.get(0);

            try
            {
                translationX = event.getX(event.findPointerIndex(pointerId)) - startPoint.x;
                translationY = event.getY(event.findPointerIndex(pointerId)) - startPoint.y;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            float constrainedX = constrainTranslationX(translationX);
            float constrainedY = constrainTranslationY(translationY);

            EE4AMatrix matrix = new EE4AMatrix();
            matrix.postTranslate(constrainedX, constrainedY);

            boolean familyLocked = isFamilyLocked();
            IGraphicPuppet rootPuppet = findRootPuppet();
            MCGraphicPuppetFamily family = (rootPuppet != null) ? rootPuppet.getFamily() : null;
            // Translation counts as locked only when both axes are locked, either on the family or
            // on some unselected puppets without content.
            boolean translationLocked = (family != null) && family.getLockData().getIsTranslationXLocked() && family.getLockData().getIsTranslationYLocked();
            if (!translationLocked) translationLocked = hasTranslationXLockedPuppet() && hasTranslationYLockedPuppet();

            // Report the gesture even when the puppets cannot be moved
            if (familyLocked || translationLocked)
            {
                EE4AMatrix mm = new EE4AMatrix();
                mm.postTranslate(translationX, translationY);
                if (!isBelowThreshold(mm)) notifyGesture(event, false, false);
                if (familyLocked) return;
            }

            if (isBelowThreshold(matrix)) return;

            // shouldSkipTransform returns false here; when it returns true, the gesture is still
            // reported with that flag but no transform is applied.
            boolean skip = shouldSkipTransform();
            notifyGesture(event, false, skip);
            if (skip) return;

            // The first pass creates, selects and begins the operation. After beginOperation
            // clears ready, only transformPuppets has an effect until reset cancels the operation.
            geometryWrapper.createOperation();
            geometryWrapper.selectPuppets();
            geometryWrapper.beginOperation();
            geometryWrapper.transformPuppets(matrix);

            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
            {
                puppet.setInitialMatrix(puppet.getMatrix2());
            }
            // startPoint moves to the current pointer, so the next move yields only the new
            // offset.
            updateStartPoint(event, pointerId);
        }
        else if (2 == stepIndex)
        {
            boolean isTouch = MotionEventUtility.isTouchEvent(event);
            boolean isScroll = MotionEventUtility.isScrollEvent(event);

            float newScale = 0f;
            if (2 == items.size())
            {
                // With two pointers, the pivot is their midpoint, the scale measure is their
                // distance and the rotation is the change in angle of the line between them.
                computeMidpoint(pivotPoint, event);

                newScale = pointerDistance(event);

                float rotation = angleBetweenPointers(event);
                rotationDelta = rotation - lastAngle;
                lastAngle = rotation;
            }
            else if (rotateAroundCenter || (isTouch && 1 == items.size()))
            {
                // One pointer keeps the previous scale measure, which gives a factor of 1 unless
                // the scroll or y-coordinate branch below replaces it.
                newScale = previousScale;

                if (allowScroll || rotateAroundCenter)
                {
                    // The rotation angle is the direction from the pointer to the pivot, in
                    // degrees between -180 and 180.
                    PointF currentPosition = new PointF(event.getX(), event.getY());
                    double dX = pivotPoint.x - currentPosition.x;
                    double dY = pivotPoint.y - currentPosition.y;

                    float rotation = (float) Math.toDegrees(Math.atan2(dY, dX));

                    // With Shift held, rotation moves in 15-degree steps once the angle is at
                    // least 7.5 degrees from lastAngle; below that, neither lastAngle nor
                    // rotationDelta changes. Example: lastAngle 10 and angle 20 give a difference
                    // of 10, clockwise, rounded 20, candidate 35, snapped to 30, so rotationDelta
                    // is 20 and lastAngle becomes 30.
                    boolean isRotationSnapped = (0 != (event.getMetaState() & KeyEvent.META_SHIFT_ON));
                    if (isRotationSnapped)
                    {
                        int ROTATION_STEP = 15;
                        float SNAP_THRESHOLD = ROTATION_STEP / 2f;

                        float updatedRotation = rotation;

                        if (Math.abs(updatedRotation - lastAngle) >= SNAP_THRESHOLD)
                        {
                            boolean rotatingClockwise = false;
                            if (updatedRotation > lastAngle)
                                rotatingClockwise = true;

                            int roundedRotation = Math.round(updatedRotation);

                            int potentialNextRotation = rotatingClockwise ? roundedRotation + ROTATION_STEP : roundedRotation - ROTATION_STEP;

                            // Dividing an int by an int truncates, so the magnitude snaps down to
                            // a multiple of 15, and the raw angle's sign is put back on the next
                            // line.
                            float potentialNextRotationAbs = (Math.abs(potentialNextRotation) / ROTATION_STEP) * ROTATION_STEP;

                            float nextRotation = Math.round(potentialNextRotationAbs) * Math.signum(updatedRotation);

                            rotationDelta = nextRotation - lastAngle;
                            lastAngle = nextRotation;
                        }
                    }
                    else
                    {
                        rotationDelta = rotation - lastAngle;
                        lastAngle = rotation;
                    }
                }
                else if (isScroll)
                {
                    // This branch is only reached with isTouch true, so the fixed zoom steps below
                    // use only this value's sign.
                    newScale = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                }
                else
                {
                    // Otherwise the pointer's y coordinate is the scale measure. A y of 0 or less
                    // falls back to a tenth of the previous measure, and rotation stops.
                    float s = event.getY(event.findPointerIndex(items.get(0)));
                    if (s > 0)
                    {
                        newScale = s;
                    }
                    else
                    {
                        newScale = (float) (previousScale * 0.1);
                    }
                    rotationDelta = 0f;
                }

            }

            // Guards the division below: a zero new measure becomes 1, and either zero case
            // replaces previousScale, so the factor is 1. Example: previousScale 0 and newScale 80
            // make previousScale 80 and the factor 1.
            if (0 == previousScale || 0 == newScale)
            {
                if (0 == newScale)
                {
                    newScale = 1.0f;
                }
                previousScale = newScale;
            }

            // Touch-flagged scroll zooms in fixed steps: 1.05 for a positive measure and otherwise
            // 0.952381, about 1/1.05. Other input uses the ratio, so a pinch from 100 to 120 gives
            // 1.2.
            if (isTouch && isScroll)
            {
                if (newScale > 0)
                {
                    scaleFactor = 1.05f;
                }
                else
                {
                    scaleFactor = 0.952381f;
                }
            }
            else
            {
                scaleFactor = newScale / previousScale;
            }
            previousScale = newScale;

            EE4AMatrix matrix = new EE4AMatrix();
            EE4AMatrix zoomMatrix = new EE4AMatrix();

            // Unconstrained copies for gesture reporting, taken before constrainRotation and the
            // scale lock can zero the fields.
            float newRotationDelta = rotationDelta;
            float newScaleFactor = scaleFactor;

            float translationX = 0f;
            float translationY = 0f;

            // Rotating around the centre applies only a rotation about the pivot, with no scale or
            // translation.
            if (rotateAroundCenter)
            {
                float rotation = constrainRotation();
                zoomMatrix.setRotate(rotation, pivotPoint.x, pivotPoint.y);
                matrix.postConcat(zoomMatrix);
            }
            else
            {
                // The translation is how far the pivot has moved since the last applied step.
                translationX = pivotPoint.x - startPoint.x;
                translationY = pivotPoint.y - startPoint.y;

                float constrainedX = constrainTranslationX(translationX);
                float constrainedY = constrainTranslationY(translationY);

                IGraphicPuppet rootPuppet = findRootPuppet();
                MCGraphicPuppetFamily family = (rootPuppet != null) ? rootPuppet.getFamily() : null;
                boolean familyScaleLocked = (family != null) && (family.getLockData().getIsScaleLocked() || family.getLockData().getIsLocked());
                boolean skipScale = familyScaleLocked;
                // Skip scaling when a puppet that is neither selected nor has content is scale locked
                if (!skipScale)
                {
                    for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
                    {
                        if (puppet.getIsScaleLocked() && !puppet.isSelected() && !puppet.hasContent())
                        {
                            skipScale = true;
                            break;
                        }
                    }
                    // A fully locked, unselected puppet without content also blocks scaling.
                    if (!skipScale && hasLockedPuppet()) skipScale = true;
                }
                if (skipScale)
                {
                    scaleFactor = 1;
                }
                matrix = buildPivotMatrix(zoomMatrix, constrainedX, constrainedY, scaleFactor, constrainRotation());
            }

            // Report the gesture even when the puppets cannot be transformed
            if (isFamilyLocked() || isTouch)
            {
                EE4AMatrix mm = new EE4AMatrix();
                if (rotateAroundCenter)
                {
                    EE4AMatrix familyZoomMatrix = new EE4AMatrix();
                    familyZoomMatrix.setRotate(newRotationDelta, pivotPoint.x, pivotPoint.y);
                    mm.postConcat(familyZoomMatrix);
                }
                else
                {
                    mm = buildPivotMatrix(zoomMatrix, translationX, translationY, newScaleFactor, newRotationDelta);
                }

                // Touch input is reported here as multi-touch and then goes on; non-touch input
                // reaching this block is family locked and stops after reporting.
                if (!isBelowThreshold(mm)) notifyGesture(event, isTouch, false);
                if (!isTouch) return;
            }

            // An identity result means nothing moved or everything was locked, and below-threshold
            // steps are swallowed until the gesture passes a threshold.
            if (matrix.isIdentity()) return;
            if (isBelowThreshold(matrix)) return;

            boolean skip = shouldSkipTransform();
            notifyGesture(event, isTouch, skip);
            if (skip) return;

            geometryWrapper.createOperation();
            geometryWrapper.selectPuppets();
            geometryWrapper.beginOperation();
            geometryWrapper.transformPuppets(matrix);

            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
            {
                puppet.setInitialMatrix(puppet.getMatrix2());
            }

            // The pivot becomes the new start, so the next translation is measured from here.
            startPoint.set(pivotPoint.x, pivotPoint.y);
        }
        else
        {
            int size = items.size();
        }
    }

    @Override
    public void onPointerDown(MotionEvent event)
    {
        // At most two pointers are tracked, so further pointers are not added.
        if (this.items.size() < 2)
        {
            int index = event.getActionIndex();
            int pointerId = event.getPointerId(index);
            this.items.add(pointerId);
        }

        // Reaching two pointers switches to pinch mode and seeds the scale, angle and pivot from
        // the current positions. If the fingers then stay still, the first move gives a factor of
        // 1 and no rotation change.
        if (this.items.size() == 2)
        {
            previousScale = pointerDistance(event);
            stepIndex = 2;
            lastAngle = angleBetweenPointers(event);
            computeMidpoint(pivotPoint, event);
            startPoint.set(pivotPoint.x, pivotPoint.y);
        }
        else if (this.items.size() == 1)
        {
            stepIndex = 1;
            updateStartPoint(event, items.get(0));
        }
        gestureReported = false;
    }

    @Override
    public final void onTouchUp(MotionEvent event)
    {
        // Boxing to Integer makes items.remove remove this ID by value rather than the element at
        // that index.
        Integer id = event.getPointerId(event.getActionIndex());

        if (this.items.remove(id))
        {
            if (this.items.size() == 1)
            {
                stepIndex = 1;
            }
            else if (this.items.isEmpty())
            {
                stepIndex = 0;
            }
        }

        // Every touch up cancels an operation that has not finished.
        reset();
    }

    @Override
    public final void onPointerUp(MotionEvent event)
    {
        Integer id = event.getPointerId(event.getActionIndex());

        if (this.items.remove(id))
        {
            if (this.items.size() == 2)
            {
                stepIndex = 2;
            }
            else if (this.items.size() == 1)
            {
                stepIndex = 1;
                // The remaining pointer becomes the drag origin, so the drag does not jump by the
                // lifted pointer's offset.
                updateStartPoint(event, items.get(0));
            }
            else if (this.items.isEmpty())
            {
                stepIndex = 0;
                reset();
            }
        }
    }

    @Override
    public final void onTouchCancel(MotionEvent event)
    {
        Integer id = event.getPointerId(event.getActionIndex());

        if (this.items.remove(id) && this.items.isEmpty())
        {
            // Only an empty pointer list goes idle, but reset runs on every cancel.
            this.stepIndex = 0;
        }

        reset();
    }

    /**
     * Subclasses can override this; returning true still reports the gesture but applies no
     * transform.
     */
    public boolean shouldSkipTransform()
    {
        return false;
    }

    /**
     * Returns 0 when X movement is blocked by the root puppet's family (X lock or full lock) or by
     * any unselected puppet without content (X lock or full lock); otherwise returns the value
     * unchanged.
     */
    public final float constrainTranslationX(final float value)
    {
        IGraphicPuppet rootPuppet = findRootPuppet();
        MCGraphicPuppetFamily family = (rootPuppet != null) ? rootPuppet.getFamily() : null;
        boolean familyTransXLocked = (family != null) && (family.getLockData().getIsTranslationXLocked() || family.getLockData().getIsLocked());
        boolean constrained = familyTransXLocked;
        if (!constrained)
        {
            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
            {
                if (puppet.getIsTranslationXLocked() && !puppet.isSelected() && !puppet.hasContent())
                {
                    constrained = true;
                    break;
                }
            }
            if (!constrained && hasLockedPuppet()) constrained = true;
        }
        return constrained ? 0.0f : value;
    }

    /**
     * Applies the same rule as constrainTranslationX, for the Y axis.
     */
    public final float constrainTranslationY(final float value)
    {
        IGraphicPuppet rootPuppet = findRootPuppet();
        MCGraphicPuppetFamily family = (rootPuppet != null) ? rootPuppet.getFamily() : null;
        boolean familyTransYLocked = (family != null) && (family.getLockData().getIsTranslationYLocked() || family.getLockData().getIsLocked());
        boolean constrained = familyTransYLocked;
        if (!constrained)
        {
            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
            {
                if (puppet.getIsTranslationYLocked() && !puppet.isSelected() && !puppet.hasContent())
                {
                    constrained = true;
                    break;
                }
            }
            if (!constrained && hasLockedPuppet()) constrained = true;
        }
        return constrained ? 0.0f : value;
    }

    /**
     * Applies the same lock rule to rotation. When locked it also clears lastAngle and
     * rotationDelta and returns 0; otherwise it returns the current rotationDelta.
     */
    public final float constrainRotation()
    {
        IGraphicPuppet rootPuppet = findRootPuppet();
        MCGraphicPuppetFamily family = (rootPuppet != null) ? rootPuppet.getFamily() : null;
        boolean familyRotLocked = (family != null) && (family.getLockData().getIsRotationLocked() || family.getLockData().getIsLocked());
        boolean constrained = familyRotLocked;
        if (!constrained)
        {
            for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
            {
                if (puppet.getIsRotationLocked() && !puppet.isSelected() && !puppet.hasContent())
                {
                    constrained = true;
                    break;
                }
            }
            if (!constrained && hasLockedPuppet()) constrained = true;
        }
        if (constrained)
        {
            lastAngle = 0;
            rotationDelta = 0;
            return 0;
        }
        return rotationDelta;
    }

    /**
     * Moves the pivot to the origin, applies the rotation, the uniform scale and the translation,
     * then moves back, so rotation and scale happen around pivotPoint. The steps are also added to
     * the zoomMatrix argument. Example: pivot (100, 50) and factor 2 with no rotation or
     * translation map (110, 50) to (120, 50).
     */
    public final EE4AMatrix buildPivotMatrix(EE4AMatrix zoomMatrix,
                                        float translationX, float translationY,
                                        float newScaleFactor, float newRotationDelta)
    {
        EE4AMatrix matrix = new EE4AMatrix();

        EE4AMatrix pivotMatrix = new EE4AMatrix();
        pivotMatrix.preTranslate(-pivotPoint.x, -pivotPoint.y);
        EE4AMatrix pivotMatrixInv = new EE4AMatrix();
        pivotMatrixInv.preTranslate(pivotPoint.x, pivotPoint.y);

        zoomMatrix.postRotate(newRotationDelta);
        zoomMatrix.postScale(newScaleFactor, newScaleFactor);
        zoomMatrix.postTranslate(translationX, translationY);

        matrix.postConcat(pivotMatrix);
        matrix.postConcat(zoomMatrix);
        matrix.postConcat(pivotMatrixInv);

        return matrix;
    }

    /**
     * Returns the angle in degrees, from atan2, of the vector from the second tracked pointer to
     * the first. A failed lookup is reported and leaves coordinates at 0, so a total failure
     * returns 0.
     */
    public final float angleBetweenPointers(MotionEvent event)
    {
        PointF first = new PointF();
        PointF second = new PointF();
        try
        {
            first.x = event.getX(event.findPointerIndex(items.get(0)));
            first.y = event.getY(event.findPointerIndex(items.get(0)));
            second.x = event.getX(event.findPointerIndex(items.get(1)));
            second.y = event.getY(event.findPointerIndex(items.get(1)));
        }
        catch (Exception e)
        {
            String info = items.toString() + ", " + event.toString();
            DebugExceptionsUtility.reportException("", new RuntimeException(info));
        }
        double xDiff = (double) (first.x - second.x);
        double yDiff = (double) (first.y - second.y);
        return (float) Math.toDegrees(Math.atan2(yDiff, xDiff));
    }

    /**
     * Scans every puppet and keeps the last match: a puppet with content counts as itself and a
     * selected one counts as its root. Returns null when neither appears.
     */
    public final IGraphicPuppet findRootPuppet()
    {
        IGraphicPuppet pRootPuppet = null;
        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
        {
            if (puppet.hasContent()) pRootPuppet = puppet;
            else if (puppet.isSelected()) pRootPuppet = puppet.getRootPuppet();
        }
        return pRootPuppet;
    }

    /**
     * Reports at most once until gestureReported is cleared, and never when there is no listener;
     * the last flag passes the skip decision through.
     */
    public final void notifyGesture(MotionEvent event, boolean isMultiTouch, boolean webviewActive)
    {
        if (gestureReported || gestureListener == null) return;
        gestureListener.onHandToolGesture(
                getPuppet(),
                event.getPointerCount(),
                isMultiTouch,
                gesturePuppetIds,
                webviewActive);
        gestureReported = true;
    }

    /**
     * True when some puppet is locked but neither selected nor holding content; such a puppet
     * blocks every constrained axis.
     */
    public final boolean hasLockedPuppet()
    {
        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
        {
            if (puppet.getIsLocked() && !puppet.isSelected() && !puppet.hasContent()) return true;
        }
        return false;
    }

    public final boolean hasTranslationXLockedPuppet()
    {
        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
        {
            if (puppet.getIsTranslationXLocked() && !puppet.isSelected() && !puppet.hasContent()) return true;
        }
        return false;
    }

    public final boolean hasTranslationYLockedPuppet()
    {
        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
        {
            if (puppet.getIsTranslationYLocked() && !puppet.isSelected() && !puppet.hasContent()) return true;
        }
        return false;
    }

    // Locked when the root puppet's family is locked or any puppet that is neither selected nor has content is locked
    public final boolean isFamilyLocked()
    {
        IGraphicPuppet rootPuppet = findRootPuppet();
        MCGraphicPuppetFamily family = rootPuppet != null ? rootPuppet.getFamily() : null;

        boolean result = family != null && family.getLockData().getIsLocked();
        if (!result) result = hasLockedPuppet();

        return result;
    }

    /**
     * Swallows the opening of a gesture. The first non-identity matrix is stored as both initial
     * and last, and the call returns true. Later calls compare initial with the accumulated last
     * as it was before this call's matrix is added, so a move counts one call late. Once
     * translation, scale or rotation differs by more than its threshold, accumulating turns off
     * and every call returns false until the next touch down. Identity matrices never open the
     * window.
     */
    public final boolean isBelowThreshold(final EE4AMatrix matrix)
    {
        if (!accumulating) return false;

        if (initialMatrix == null && lastMatrix == null)
        {
            if (!matrix.isIdentity())
            {
                initialMatrix = new EE4AMatrix(matrix);
                lastMatrix = new EE4AMatrix(matrix);
            }
            return true;
        }

        MCTransform initialTransform = MatrixUtility.getTransform(initialMatrix);
        MCTransform lastTransform = MatrixUtility.getTransform(lastMatrix);
        lastMatrix.postConcat(matrix);

        boolean translation = (Math.abs(initialTransform.mXTranslation - lastTransform.mXTranslation) > touchSlop) || (Math.abs(initialTransform.mYTranslation - lastTransform.mYTranslation) > touchSlop);
        boolean scaling = (Math.abs(initialTransform.mScaleX - lastTransform.mScaleX) > scaleThreshold) || (Math.abs(initialTransform.mScaleY - lastTransform.mScaleY) > scaleThreshold);
        boolean rotation = Math.abs(initialTransform.mRotation - lastTransform.mRotation) > rotationThreshold;

        boolean aboveThreshold = translation || scaling || rotation;

        if (aboveThreshold) accumulating = false;

        return !aboveThreshold;
    }

    /**
     * Averages the first two tracked pointers; a lookup that throws leaves its sum partial or 0.
     */
    public final void computeMidpoint(PointF midpoint, MotionEvent event)
    {
        float midX = 0.0f;
        float midY = 0.0f;
        try
        {
            midX = event.getX(event.findPointerIndex(items.get(0))) + event.getX(event.findPointerIndex(items.get(1)));
            midY = event.getY(event.findPointerIndex(items.get(0))) + event.getY(event.findPointerIndex(items.get(1)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        midpoint.set(midX / 2, midY / 2);
    }
}
