/*
 * Tracks the last two touch points relative to a pivot. From them it gives the angle swept between
 * the points, the raw movement vector, and an exponentially smoothed angular velocity. updateTouch
 * has to run before either getter, because both read currentPoint. When there is no previous
 * point, the current point is paired with itself, so the first deltas are zero.
 */
package com.evnenor.tools.autorotatetool;

import android.graphics.PointF;

import com.evnenor.core.types.MCPoint;

class CircularMovementTracker
{
    public MCPoint currentPoint;
    public MCPoint previousPoint;
    public MCPoint pivotPoint = new MCPoint();

    public float smoothedAngularVelocity;

    public CircularMovementTracker() {}

    public final float getAngleDelta()
    {
        if (previousPoint == null)
        {
            previousPoint = currentPoint;
        }

        PointF prevPosition = new PointF(previousPoint.mX - pivotPoint.mX, previousPoint.mY - pivotPoint.mY);
        PointF currPosition = new PointF(currentPoint.mX - pivotPoint.mX, currentPoint.mY - pivotPoint.mY);
        // The difference of two atan2 values is in radians and is not wrapped. For example, going
        // from 179° to -179° gives a delta of -358 rather than 2.
        double dAngle = Math.atan2(currPosition.y, currPosition.x) - Math.atan2(prevPosition.y, prevPosition.x);
        return (float) Math.toDegrees(dAngle);
    }

    public final PointF getMovementVector()
    {
        if (previousPoint == null)
        {
            previousPoint = currentPoint;
        }
        return new PointF(currentPoint.mX - previousPoint.mX, currentPoint.mY - previousPoint.mY);
    }

    public final void updateTouch(float x, float y)
    {
        previousPoint = currentPoint;
        currentPoint = new MCPoint(x, y);
        if (previousPoint == null)
        {
            previousPoint = currentPoint;
        }

        PointF movementVector = getMovementVector();
        PointF deltaCenter = new PointF(currentPoint.mX - pivotPoint.mX, currentPoint.mY - pivotPoint.mY);
        // The velocity estimate averages vy/dx and -vx/dy. A zero dx or dy produces an infinite or
        // NaN value, which the next check discards.
        float angularVelocity = 0.5f * (movementVector.y / deltaCenter.x - movementVector.x / deltaCenter.y);
        if (Float.isNaN(angularVelocity) || Float.isInfinite(angularVelocity))
        {
            // Such a sample is skipped and the smoothed value is kept.
            return;
        }
        if (angularVelocity != 0.0f)
        {
            // Each sample keeps 80% of the old value and adds 20% of the new one. For example, old
            // 1.0 and sample 2.0 give 1.2. A sample of exactly zero resets the value to 0.
            smoothedAngularVelocity = smoothedAngularVelocity * 0.8f + 0.2f * angularVelocity;
        }
        else
        {
            smoothedAngularVelocity = 0.0f;
        }
    }

}
