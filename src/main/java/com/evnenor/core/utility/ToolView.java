/*
 * Turns raw touch input into calls on a ToolTouchListener. onTouchEvent first feeds each event to
 * a GestureDetector, whose inner GestureListener reports double taps and confirmed single taps,
 * and then passes the raw event to onTouch. Unless isTouchIntercepted returns true, it then splits
 * the event by masked action: moves go to onMove once per pointer, and down, up, cancel and
 * pointer down/up go to the matching callback. Generic motion events are forwarded unchanged, and
 * no touch events are consumed while the listener field is null.
 */
package com.evnenor.core.utility;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import common.ToolTouchListener;

/**
 *
 * Simple ViewGroup that aggregates touch events and redirects them to its touch listener.
 *
 */
public class ToolView extends ViewGroup {

    public ToolTouchListener touchListener;

    public ToolView(Context context)
    {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }
    
    /**
     * Hook that returns false here; a subclass returning true skips the per-action callbacks, but
     * gesture detection and onTouch still run for that event.
     */
    public boolean isTouchIntercepted(MotionEvent event)
    {
        return false;
    }
    
    /**
     * Calls onMove once for each pointer index from 0 to pointerCount - 1, with coordinates
     * rounded to whole pixels (12.6 becomes 13.0). It is only reached from onTouchEvent after the
     * null check on touchListener.
     */
    public void dispatchMoveEvents(MotionEvent event, int pointerCount)
    {
        for (int i = 0; i < pointerCount; ++i)
        {
            final float x = Math.round(event.getX(i));
            final float y = Math.round(event.getY(i));

            touchListener.onMove(x, y);
        }
    }
    
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) 
    {
        int i = event.getActionIndex();
        final float x = event.getX(i);
        final float y = event.getY(i);
        if (touchListener != null)
        {
            // The whole event is passed on, and the super result is still returned, so default
            // generic motion handling is kept.
            touchListener.onGenericMotion(event);
        }
        
        return super.onGenericMotionEvent(event);
    }
    
    public GestureDetector gestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false on ACTION_DOWN means Android sends no further events of that gesture to
        // this view.
        if (touchListener == null)
        {
            return false;
        }
        
        // The detector sees the event before onTouch, so gesture callbacks triggered by this event
        // run ahead of the raw callback.
        gestureDetector.onTouchEvent(event);
        
        touchListener.onTouch(event);

        if (!isTouchIntercepted(event))
        {
            final int actionMasked = event.getActionMasked();
            
            if (actionMasked == MotionEvent.ACTION_MOVE)
            {
                final int pointerCount = event.getPointerCount();
                dispatchMoveEvents(event, pointerCount);
                
            }
            else
            {
                // For down and up actions, the action index names the pointer that changed, so a
                // second finger going down (ACTION_POINTER_DOWN) also yields onDown with that
                // finger's position; masked actions not listed in the switch get no callback.
                int i = event.getActionIndex();
                final float x = Math.round(event.getX(i));
                final float y = Math.round(event.getY(i));

                switch (actionMasked) {
                    case MotionEvent.ACTION_DOWN:
                        touchListener.onDown(x, y);
                        break;

                    case MotionEvent.ACTION_UP:
                        touchListener.onUp(x, y);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        touchListener.onCancel(x, y);
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        touchListener.onDown(x, y);
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        touchListener.onUp(x, y);
                        break;
                }
            }
        }

        super.onTouchEvent(event);
        // Once a listener is set, true is returned even for intercepted events, so the view keeps
        // receiving the rest of the gesture.
        return true;
    }

    public void setTouchListener(ToolTouchListener touchListener)
    {
        this.touchListener = touchListener;
    }
    
    /**
     * Bridges GestureDetector callbacks to the listener. A confirmed single tap is reported after
     * a delay, by which time the listener may have been replaced or cleared, hence the null
     * checks.
     */
    public class GestureListener extends  GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onDoubleTap(MotionEvent e) 
        {
            final int i = e.getActionIndex();
            final float x = e.getX(i);
            final float y = e.getY(i);
            if (touchListener != null) 
            {
                touchListener.onDoubleTap(x, y);
            }
            
            return true;            
        }
        
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) 
        {
            final int i = e.getActionIndex();
            final float x = e.getX(i);
            final float y = e.getY(i);
            if (touchListener != null) 
            {
                touchListener.onSingleTap(getContext(), x, y);
            }
            return super.onSingleTapConfirmed(e);
        }
    }
}
