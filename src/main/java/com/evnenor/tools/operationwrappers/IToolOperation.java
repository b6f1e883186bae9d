/*
 * Declares a touch-driven tool operation tied to one puppet. A caller forwards each MotionEvent
 * phase (down, move, pointer down and up, up, cancel, scroll) to the matching method, and can
 * query the state or reset the operation.
 */
package com.evnenor.tools.operationwrappers;

import android.view.MotionEvent;

import com.evnenor.core.puppets.IGraphicPuppet;

import java.util.ArrayList;

public interface IToolOperation {
    IGraphicPuppet getPuppet();

    int getState();

    void reset();

    void onTouchDown(MotionEvent event);

    void onTouchMove(MotionEvent event);

    void onPointerDown(MotionEvent event);

    void onTouchUp(MotionEvent event);

    void onPointerUp(MotionEvent event);

    void onTouchCancel(MotionEvent event);

    /**
     * A scroll event (such as a mouse wheel step) reached the operation's puppet.
     */
    void onScrollFinished(MotionEvent event);

    /**
     * Does nothing by default, so implementers override it only when they also want the raw event.
     */
    default void onTouchEvent(MotionEvent event) {
    }

    ArrayList getPointerIds();
}
