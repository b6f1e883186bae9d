package com.evnenor.tools.cutouttool;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Drag handle for the cut-out tool: touches move dragContainer by the raw finger delta and, while
 * drawing with the scalpel, extend cutOutToolView.cutPath from the knife tip.
 */
public class ScalpelView extends AppCompatImageView
{
    public CutOutToolView cutOutToolView;
    public LinearLayout dragContainer;

    /**
     * Screen coordinates of the previous event; raw values are used so the delta is not distorted
     * by this view's own translation.
     */
    public float lastRawX;
    public float lastRawY;

    /**
     * Previous knife tip, used as the control point of the next quadratic segment.
     */
    public float lastCurveX;
    public float lastCurveY;

    public ScalpelView(Context context) {
        super(context);
    }

    public ScalpelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        float currentRawX = event.getRawX();
        float currentRawY = event.getRawY();

        float deltaX;
        float deltaY;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (cutOutToolView.getIsDrawingWithScalpel()) {
                    PointF knifeTipPosition = cutOutToolView.getKnifeTipPosition();
                    // The path is started only when empty, so a second pointer going down
                    // continues the same cut instead of restarting it.
                    if (cutOutToolView.cutPath != null && cutOutToolView.cutPath.isEmpty())
                    {
                        cutOutToolView.cutPath.moveTo(knifeTipPosition.x, knifeTipPosition.y);
                    }
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;
                    lastCurveX = knifeTipPosition.x;
                    lastCurveY = knifeTipPosition.y;
                }
                else {
                    // Without the scalpel only the raw anchor is reset, so the first move produces
                    // a zero-size jump.
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Show the grabbing hand while the scalpel is dragged
                setPointerIcon(PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_GRABBING));

                // Get difference between last raw position and current raw position OnMove
                deltaX = currentRawX - lastRawX;
                // Delta is taken before lastRaw is updated; for example a move from raw x 100 to
                // 112 translates the container by 12.
                deltaY = currentRawY - lastRawY;

                // If we are drawing with scalpel, draw with CutOutToolView
                if (cutOutToolView.getIsDrawingWithScalpel())
                {
                    PointF knifeTipPosition = cutOutToolView.getKnifeTipPosition();
                    // Quadratic segment with the last curve position as control point, ending at the midpoint between it and the current knife tip
                    cutOutToolView.cutPath.quadTo(lastCurveX, lastCurveY, (knifeTipPosition.x + lastCurveX) / 2, (knifeTipPosition.y + lastCurveY) / 2);
                    // Update last curve position
                    lastCurveX = knifeTipPosition.x;
                    lastCurveY = knifeTipPosition.y;
                }

                // Update last position
                lastRawX = currentRawX;
                lastRawY = currentRawY;

                // Translate ScalpelView (dragContainer)
                dragContainer.setTranslationX(dragContainer.getTranslationX() + deltaX);
                dragContainer.setTranslationY(dragContainer.getTranslationY() + deltaY);

                // Trigger touch event on CutOutToolView
                cutOutToolView.onTouchEvent(event);

                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // If we are drawing with scalpel, draw with CutOutToolView
                if ((cutOutToolView.cutPath != null && !cutOutToolView.cutPath.isEmpty()) && cutOutToolView.getIsDrawingWithScalpel())
                {
                    PointF knifeTipPosition = cutOutToolView.getKnifeTipPosition();

                    // Quadratic segment with the last curve position as control point, ending at the midpoint between it and the current knife tip
                    cutOutToolView.cutPath.quadTo(lastCurveX, lastCurveY, (knifeTipPosition.x + lastCurveX) / 2, (knifeTipPosition.y + lastCurveY) / 2);

                    // Update last position
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;

                    // Update last curve position
                    lastCurveX = knifeTipPosition.x;
                    lastCurveY = knifeTipPosition.y;
                }
                // Set pointerIcon back to the open grab hand
                setPointerIcon(PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_GRAB));

                // Forward the event to CutOutToolView
                cutOutToolView.onTouchEvent(event);

                return true;
            default:
                // Other actions are forwarded unchanged with no path or translation update.
                cutOutToolView.onTouchEvent(event);

                return true;
        }

        cutOutToolView.onTouchEvent(event);

        return true;
    }
}
