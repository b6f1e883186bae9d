/*
 * Drives a laser-pointer puppet from a single touch pointer. The first down records the slide
 * time, stores the pointer id in items and sets stepIndex to 1. Moves then follow that pointer,
 * and the matching up or cancel clears both. Touch y is shifted by yOffset. With useOperation,
 * points are mapped through the slide zoom and screen matrices and sent to a PointOperation;
 * without it, the puppet matrix is simply translated to the touch point.
 */
package com.evnenor.tools.operationwrappers;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPoint;
import com.evnenor.operations.OperationContinuous;
import com.evnenor.operations.PointOperation;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.ScreenUtility;
import com.evnenor.utility.SlideUtility;

import java.util.Collections;

public class LaserToolPointOperationWrapper extends ToolOperationWrapper {
    public final ILaserPointerPuppet laserPuppet;

    /**
     * Either 60 dp in pixels or 0; it is subtracted from each touch y, which places the point
     * above the touch on screen.
     */
    public final int yOffset;
    public final boolean useOperation;
    /**
     * Slide time when the stroke began; endStroke compares it with the current time to cancel a
     * stroke during which time did not advance.
     */
    public MCTime lastTime = null;

    public LaserToolPointOperationWrapper(IGraphicPuppet puppet, ISlide slide, boolean useOperation, boolean useOffset) {
        super(slide, Collections.singletonList(puppet), null);
        this.yOffset = useOffset ? (int) ScreenUtility.dpToPx(60) : 0;
        this.useOperation = useOperation;
        this.laserPuppet = (ILaserPointerPuppet) puppet;
    }

    @Override
    public final IGraphicPuppet getPuppet() {
        return laserPuppet;
    }

    @Override
    public final void onTouchDown(MotionEvent event) {
        beginStroke(event);
    }

    @Override
    public final void onTouchMove(MotionEvent event) {
        // Moves only while a stroke is active (stepIndex 1) and exactly one pointer is tracked.
        if (1 != stepIndex || items.size() != 1) {
            return;
        }

        int pointerId = items.get(0);
        PointF nextPoint = new PointF();
        // If reading the coordinates throws, the exception is printed and nextPoint keeps its (0,
        // 0) default, which is still applied below.
        try {
            nextPoint.set(
                    event.getX(event.findPointerIndex(pointerId)) - 0,
                    event.getY(event.findPointerIndex(pointerId)) - yOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (useOperation) {
            moveToPoint(nextPoint);
        } else {
            EE4AMatrix matrix = new EE4AMatrix();
            matrix.setTranslate(nextPoint.x, nextPoint.y);
            laserPuppet.updateMatrix(matrix);
        }
    }

    @Override
    public final void onPointerDown(MotionEvent event) {
        beginStroke(event);
    }

    @Override
    public final void onTouchUp(MotionEvent event) {
        endStroke(event);
    }

    @Override
    public final void onPointerUp(MotionEvent event) {
        endStroke(event);
    }

    @Override
    public final void onTouchCancel(MotionEvent event) {
        endStroke(event);
    }

    /**
     * Converts the screen point in place, first through the inverse of the slide's combined zoom
     * matrix and then through the screen matrix, and executes it on currentOperation. That field
     * is set only by beginStroke when useOperation is true.
     */
    public final void moveToPoint(PointF point) {
        ISlide effectSlide = slide;

        EE4AMatrix combinedMatrix = SlideUtility.getCombinedZoomMatrix(effectSlide);
        EE4AMatrix inverseMatrix = combinedMatrix.invert();

        EE4AMatrix currentMatrix = ScreenTransformUtility.getScreenMatrix();

        MatrixHelperKt.mapPoint(inverseMatrix.getMatrix(), point);
        MatrixHelperKt.mapPoint(currentMatrix.getMatrix(), point);

        MCPoint mcPoint = new MCPoint(point.x, point.y);

        PointOperation.Payload payload = new PointOperation.Payload(0);
        payload.point = mcPoint;
        currentOperation.executeWithPayload(payload);
    }

    public final void beginStroke(MotionEvent event) {
        // While a pointer is tracked, further downs are ignored, so a second finger neither
        // restarts nor moves the stroke.
        if (items.isEmpty()) {
            lastTime = new MCTime(slide.getTime());

            int pointerIndex = event.getActionIndex();
            int pointerId = event.getPointerId(pointerIndex);

            items.add(pointerId);
            stepIndex = 1;

            pointerId = items.get(0);
            PointF nextPoint = new PointF();
            try {
                nextPoint.set(
                        event.getX(event.findPointerIndex(pointerId)) - 0,
                        event.getY(event.findPointerIndex(pointerId)) - yOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (useOperation) {
                // Prepared and started before the first moveToPoint, which executes payloads on
                // this operation.
                currentOperation = new PointOperation((MCObject) laserPuppet, true);
                currentOperation.prepare();
                currentOperation.start();

                moveToPoint(nextPoint);
            } else {
                EE4AMatrix matrix = new EE4AMatrix();
                matrix.setTranslate(nextPoint.x, nextPoint.y);
                laserPuppet.updateMatrix(matrix);
            }
        }
    }

    public final void endStroke(MotionEvent event) {
        int finishIndex = event.getActionIndex();
        Integer pointerId = event.getPointerId(finishIndex);

        // remove with a boxed Integer removes by value, not by position; only the tracked
        // pointer's up or cancel ends the stroke.
        if (items.remove(pointerId)) {
            stepIndex = 0;

            if (useOperation) {
                OperationContinuous operation = currentOperation;

                if (!operation.isFinished()) {

                    // Finishes with its latest payload only if the operation is still running.
                    operation.finishWithPayload(operation.getPayload());
                }

                // If the slide time has not changed since the stroke began, the operation is
                // cancelled after finishing.
                if (lastTime != null && lastTime.equals(slide.getTime())) {
                    currentOperation.cancel(true);
                }

                currentOperation = null;
            }
        }
    }
}
