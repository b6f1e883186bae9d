/*
 * Turns touch, mouse, stylus and scroll input into camera pan and zoom on the slide canvas, using
 * one ZoomOperation per gesture. Pointer ids are kept in the inherited items list, and stepIndex
 * holds the mode: 1 pans with one pointer, 2 zooms, and 0 means no pointer is down. Each move
 * builds a delta matrix, appends it to the canvas's current camera matrix, and passes the result
 * to applyZoomMatrix, which checks the zoom limit and executes it. The operation is created lazily
 * on the first real move, and lastPointerPosition, lastDistance and middlePoint carry reference
 * values from one event to the next.
 */
package com.evnenor.tools.zoomtool.wrappers;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.operations.ZoomOperation;
import com.evnenor.tools.operationwrappers.ToolOperationWrapper;
import com.evnenor.tools.zoomtool.ResizeReferenceCorner;
import com.evnenor.tools.zoomtool.interfaces.OnZoomScrollFinishedListener;
import com.evnenor.tools.zoomtool.utils.ZoomUtils;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.MotionEventUtility;
import com.evnenor.utility.ScreenTransformUtility;

import java.util.ArrayList;

public class CameraZoomOperationWrapper extends ToolOperationWrapper implements OnZoomScrollFinishedListener
{
    /**
     * Baseline for the next scale ratio: the gap between two fingers, or the pointer's y
     * coordinate during a one-pointer drag zoom.
     */
    public float lastDistance = 0F;
    public PointF lastPoint = new PointF();
    public ResizeReferenceCorner corner = ResizeReferenceCorner.LeftTop;

    public final PointF startPoint = new PointF();
    /**
     * Reference for the next move's delta: the single pointer while panning, or the midpoint while
     * zooming.
     */
    public final PointF lastPointerPosition = new PointF();
    /**
     * Zoom centre read by createZoomMatrix, so it must be set before each call.
     */
    public final PointF middlePoint = new PointF();

    public CameraZoomOperationWrapper(ISlide slide)
    {
        super(slide, null, null);
    }

    @Override
    public void onTouchDown(MotionEvent event)
    {
        final boolean isMouseInput = MotionEventUtility.isMouseEvent(event);
        final boolean isStylusInput = MotionEventUtility.isStylusEvent(event);
        final boolean isScrollInput = MotionEventUtility.isScrollEvent(event);
        // Despite the name, this checks the secondary button bit in the button state; that gesture
        // drags to zoom rather than pans.
        final boolean isStylusWithPrimaryButton = MotionEventUtility.isStylusButtonEvent(event) && ((event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0);
        
        reset();
        
        items.clear();
        items.add(event.getPointerId(event.getActionIndex()));

        // A stylus with the secondary button, or mouse input that also reports stylus or scroll,
        // starts directly in zoom mode. lastDistance takes the down position's y so that later
        // drags scale by newY / lastDistance.
        if(isStylusWithPrimaryButton || (isMouseInput && (isStylusInput || isScrollInput)))
        {
            stepIndex = 2;
            middlePoint.set(event.getX(), event.getY());
            lastPointerPosition.set(middlePoint);
            lastDistance = middlePoint.y;
        }
        else
        {
            stepIndex = 1;
        }

        try
        {
            startPoint.x = event.getX(event.findPointerIndex(items.get(0)));
            startPoint.y = event.getY(event.findPointerIndex(items.get(0)));
        }
        catch(Exception exception)
        {
            DebugExceptionsUtility.reportException(items.toString(), exception);
        }

        lastPointerPosition.set(startPoint.x, startPoint.y);

        // Throws, after the pointer state has been rebuilt, if an operation is still open at the
        // start of a new gesture.
        if(currentOperation != null)
        {
            throw new IllegalStateException("Zoom operation must be null in action down");
        }

    }

    @Override
    public void onTouchMove(MotionEvent event)
    {
        final boolean isMouseInput = MotionEventUtility.isMouseEvent(event);
        final boolean isScrollInput = MotionEventUtility.isScrollEvent(event);
        final boolean one = items.size() == 1;
        final boolean two = items.size() == 2;
        final boolean isStylusWithPrimaryButton = MotionEventUtility.isStylusButtonEvent(event) && ((event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0);

        // Zoom runs when the event itself is a stylus secondary-button or mouse-scroll event, or
        // when zoom mode holds with two fingers or a single mouse pointer. Otherwise only a single
        // pointer in pan mode does anything.
        if(isStylusWithPrimaryButton || (isMouseInput && isScrollInput) || (stepIndex == 2 && (two || (isMouseInput && one))))
        {
            // The operation is created only on the first zoom move; later moves reuse it.
            startZoomOperation();
            final boolean usesMouseInput = MotionEventUtility.isMouseEvent(event);
            final boolean usesScrollInput = MotionEventUtility.isScrollEvent(event);
            final boolean usesStylusWithPrimaryButtonInput = MotionEventUtility.isStylusButtonEvent(event) && ((event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0);
            final int fingerCount = items.size();
            final float mouseScrollScaleUp = 1.05f;
            // reciprocal of the scale-up step
            final float mouseScrollScaleDown = 0.952381F;
            float scaleFactor = 1F;
            float newDistance = 0F;

            // With two fingers, the scale is the new gap over the last one. For example, 100 px
            // growing to 120 px gives 1.2, centred on the new midpoint.
            if(fingerCount == 2)
            {
                computeMidpoint(middlePoint, event);
                newDistance = getPointerDistance(event);
                scaleFactor = newDistance / lastDistance;
            }
            else if(usesMouseInput && usesScrollInput)
            {
                float scrollValue = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                newDistance = (scrollValue == 0F) ? 0f : scrollValue;
                // Each scroll event steps by a fixed factor, whatever the scroll amount. A
                // positive value zooms in by 1.05; zero or negative zooms out by 0.952381. The
                // zoom is centred on the cursor.
                scaleFactor = (scrollValue > 0F) ? mouseScrollScaleUp : mouseScrollScaleDown;
                middlePoint.set(event.getX(), event.getY());
            }
            else if((usesStylusWithPrimaryButtonInput || usesMouseInput) && items.size() == 1)
            {
                newDistance = event.getY(event.findPointerIndex(items.get(0)));
                // A y of zero or less, or NaN, falls back to a tenth of lastDistance, which gives
                // a scale of 0.1 rather than a zero or negative ratio. A normal move with
                // lastDistance 200 to y 220 gives 1.1.
                if(!(newDistance > 0F))
                    newDistance = (float)(lastDistance * 0.1);
                scaleFactor = newDistance / lastDistance;
            }

            // The midpoint's movement becomes the pan part of the delta. In the one-pointer drag,
            // middlePoint is never updated, so the delta stays zero and the zoom stays anchored at
            // the down position.
            float deltaX = middlePoint.x - lastPointerPosition.x;
            float deltaY = middlePoint.y - lastPointerPosition.y;
            lastPointerPosition.set(middlePoint);

            // newDistance becomes the next lastDistance, so zero is replaced to keep the next
            // division defined.
            if(newDistance == 0F)
                newDistance = 1F;

            // A zero scale would collapse the matrix, so it is treated as no scaling.
            if(scaleFactor == 0F)
                scaleFactor = 1F;

            EE4AMatrix newZoom = getCurrentMatrix();
            EE4AMatrix zoomDelta = createZoomMatrix(scaleFactor, deltaX, deltaY);

            newZoom.postConcat(zoomDelta);

            // An invalid result is reported with the full input state and replaced by a fresh
            // EE4AMatrix, the same starting value createZoomMatrix builds on.
            if(!MatrixUtility.isValid(newZoom))
            {
                String logInfo = "";
                logInfo += "[newZoom: " + newZoom + "; ";
                logInfo += "zoomDelta: " + zoomDelta + "; ";
                logInfo += "mFingerPointerList: " + items + "; ";
                logInfo += "mouseUsed: " + usesMouseInput + "; ";
                logInfo += "scrollUsed: " + usesScrollInput + "; ";
                logInfo += "newDist: " + newDistance + "; ";
                logInfo += "scaleFactor: " + scaleFactor + "; ";
                logInfo += "mLastDistance: " + lastDistance + "; ";
                logInfo += "mMiddlePoint: " + middlePoint + "; ";
                logInfo += "ev: " + event + "]";
                DebugExceptionsUtility.reportException("", new Exception(logInfo));
                newZoom = new EE4AMatrix();
            }

            // lastDistance advances only when the zoom was applied. After a rejected step, because
            // the limit was exceeded or no operation exists, the next ratio is still measured
            // against the last accepted baseline.
            if(applyZoomMatrix(newZoom))
            {
                lastDistance = newDistance;
            }
        }
        else if((stepIndex == 1) && one)
        {
            // In pan mode, the operation starts only once the finger has moved past the threshold;
            // after that the camera follows the finger.
            startZoomOnMove(event);
            panCamera(event);
        }
    }

    @Override
    public void onPointerDown(MotionEvent event)
    {
        // A third or later pointer is only recorded; onTouchMove's one- and two-pointer checks
        // then no longer match.
        Integer id = event.getPointerId(event.getActionIndex());
        items.add(id);

        if(items.size() == 2)
        {
            // When a second finger lands, the mode switches to zoom and the current gap becomes
            // the baseline, with 0 replaced by 1 so the ratio stays defined.
            lastDistance = getPointerDistance(event);
    
            if(lastDistance == 0)
                lastDistance = 1F;
    
            stepIndex = 2;
    
            // The midpoint becomes the pan reference only when the fingers are more than 10 px
            // apart. When they are closer, the previous reference is kept.
            if(lastDistance > 10F)
            {
                computeMidpoint(middlePoint, event);
                lastPointerPosition.set(middlePoint.x, middlePoint.y);
            }
        }
        else if(items.size() == 1)
        {
            stepIndex = 1;
            try
            {
                lastPointerPosition.set(event.getX(event.findPointerIndex(items.get(0))), event.getY(event.findPointerIndex(items.get(0))));
            }
            catch(Exception exception)
            {
                DebugExceptionsUtility.reportException(items.toString(), exception);
            }
        }
    }

    @Override
    public void onTouchUp(MotionEvent event)
    {
        items.clear();
        stepIndex = 0;
        reset();
    }

    @Override
    public void onPointerUp(MotionEvent event)
    {
        Integer id = event.getPointerId(event.getActionIndex());

        // Passing a boxed Integer selects List.remove(Object), which removes by id and returns
        // whether the id was present; an int would remove by position.
        if(items.remove(id))
        {
            if(items.size() == 2)
            {
                stepIndex = 2;
            }
            else if(items.size() == 1)
            {
                // Back to one pointer: the mode returns to pan, and the reference moves to the
                // remaining pointer so the next delta does not jump by the old midpoint's offset.
                stepIndex = 1;
                try
                {
                    lastPointerPosition.set(event.getX(event.findPointerIndex(items.get(0))), event.getY(event.findPointerIndex(items.get(0))));
                }
                catch(Exception exception)
                {
                    DebugExceptionsUtility.reportException(items.toString(), exception);
                }
            }
            else if(items.size() == 0)
            {
                stepIndex = 0;
            }
        }
    }

    @Override
    public void onTouchCancel(MotionEvent event)
    {
        reset();
        Integer id = event.getPointerId(event.getActionIndex());

        // Only the pointer at the action index is removed, and stepIndex is cleared only when no
        // pointers remain.
        if(items.remove(id))
        {
            if(items.size() == 0)
                stepIndex = 0;
        }
    }

    public void startZoomOperation()
    {
        // The null guard means repeated calls during a gesture reuse one operation, prepared and
        // started once.
        if(currentOperation == null)
        {
            currentOperation = new ZoomOperation(slide.getCanvas(), true);
            currentOperation.prepare();
            currentOperation.start();
        }
    }

    public void startZoomOnMove(MotionEvent event)
    {
        float deltaX = 0F;
        float deltaY = 0F;

        try
        {
            deltaX = event.getX(event.findPointerIndex(items.get(0))) - lastPointerPosition.x;
            deltaY = event.getY(event.findPointerIndex(items.get(0))) - lastPointerPosition.y;
        }
        catch(Exception exception)
        {
            DebugExceptionsUtility.reportException(items.toString(), exception);
        }

        // Movement of more than 3 px on either axis starts the operation; for example, (2, 4)
        // starts it and (2, 3) does not. A failed pointer lookup leaves both deltas at 0, so
        // nothing starts.
        if(Math.abs(deltaX) > 3F || Math.abs(deltaY) > 3F)
        {
            startZoomOperation();
        }
    }

    public final boolean applyZoomMatrix(EE4AMatrix zoom)
    {
        // Without a started operation nothing is applied, which keeps a pan below the threshold
        // from moving the camera.
        if(currentOperation == null)
            return false;

        // The payload is built from this converted matrix, while the limit check below tests the
        // unconverted one.
        EE4AMatrix screenZoom = ScreenTransformUtility.toModelMatrix(zoom);

        // When the limit is exceeded, the user sees a snackbar and the caller gets false, so the
        // caller's reference values stay unchanged.
        if(ZoomUtils.Companion.isZoomMatrixInvalid(zoom))
        {
            DialogFactory.showSnackbar(R.string.camera_zoom_limit_exceeded);
            return false;
        }

        MCAffineTransform affineTransform = MatrixUtility.toAffineTransform(screenZoom);
        ZoomOperation.Payload payload = new ZoomOperation.Payload(affineTransform);
        currentOperation.executeWithPayload(payload);

        return true;
    }

    public EE4AMatrix getCurrentMatrix()
    {
        // Callers append their deltas to the returned matrix, so it is the base every move builds
        // on.
        return slide.getCanvas().getCameraZoomMatrix();
    }

    public EE4AMatrix createTranslationMatrix(float dx, float dy, float scale)
    {
        EE4AMatrix newMatrix = getCurrentMatrix();
        newMatrix.postTranslate(dx, dy);
        return newMatrix;
    }

    public EE4AMatrix createZoomMatrix(float scale, float dx, float dy)
    {
        EE4AMatrix translateToOrigin = new EE4AMatrix();
        EE4AMatrix translateBack = new EE4AMatrix();
        EE4AMatrix zoom = new EE4AMatrix();

        // The steps move middlePoint to the origin, scale, add the pan and move back, so a point p
        // maps to s·(p − m) + d + m. For example, with s 2, m (100, 100) and no pan, (150, 100)
        // goes to (200, 100) while m stays fixed.
        translateToOrigin.postTranslate(-middlePoint.x, -middlePoint.y);
        translateBack.postTranslate(middlePoint.x, middlePoint.y);
        zoom.postScale(scale, scale);

        EE4AMatrix newMatrix = new EE4AMatrix();
        newMatrix.postConcat(translateToOrigin);
        newMatrix.postConcat(zoom);
        newMatrix.postTranslate(dx, dy);
        newMatrix.postConcat(translateBack);

        return newMatrix;
    }

    public final void computeMidpoint(PointF outputMiddlePoint, MotionEvent event)
    {
        try
        {
            float x1 = event.getX(event.findPointerIndex(items.get(0)));
            float y1 = event.getY(event.findPointerIndex(items.get(0)));
            float x2 = event.getX(event.findPointerIndex(items.get(1)));
            float y2 = event.getY(event.findPointerIndex(items.get(1)));
            // If a pointer lookup fails, the output point keeps its previous value.
            outputMiddlePoint.set((x1 + x2) / 2F, (y1 + y2) / 2F);
        }
        catch(Exception exception)
        {
            DebugExceptionsUtility.reportException(items.toString(), exception);
        }
    }

    public final float getPointerDistance(MotionEvent event)
    {
        float x1, y1, x2, y2, dx, dy;
        x2 = y2 = x1 = y1 = 0F;

        try
        {
            x1 = event.getX(event.findPointerIndex(items.get(0)));
            y1 = event.getY(event.findPointerIndex(items.get(0)));
            x2 = event.getX(event.findPointerIndex(items.get(1)));
            y2 = event.getY(event.findPointerIndex(items.get(1)));
        }
        catch(Exception exception)
        {
            DebugExceptionsUtility.reportException(items.toString(), exception);
        }

        // If a lookup fails, any coordinate not yet read stays 0, so the distance is measured to
        // the origin; for example, (0, 0) and (3, 4) give 5. All four failing gives 0, which
        // callers replace with 1.
        dx = x1 - x2;
        dy = y1 - y2;

        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    public void panCamera(MotionEvent event)
    {
        // Pans by the first pointer's movement since lastPointerPosition while keeping the current
        // scale.
        int pointerId = items.get(0);
        float cameraX = 0F;
        float cameraY = 0F;
        float panX = 0F;
        float panY = 0F;

        try
        {
            cameraX = event.getX(event.findPointerIndex(pointerId));
            cameraY = event.getY(event.findPointerIndex(pointerId));
            panX = event.getX(event.findPointerIndex(pointerId)) - lastPointerPosition.x;
            panY = event.getY(event.findPointerIndex(pointerId)) - lastPointerPosition.y;
        }
        catch(Exception e)
        {
            DebugExceptionsUtility.reportException(items.toString(), e);
        }

        EE4AMatrix zoom = createTranslationMatrix(panX, panY, 1F);

        applyZoomMatrix(zoom);

        // If the lookup failed, the reference becomes (0, 0) and the next move's delta is measured
        // from there. Before the operation starts the reference is kept so small moves add up.
        if(currentOperation != null)
            lastPointerPosition.set(cameraX, cameraY);
    }
}
