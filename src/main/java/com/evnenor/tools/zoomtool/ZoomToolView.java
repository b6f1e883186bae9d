/*
 * Turns touch streams and mouse-wheel scroll events into calls on a zoom gesture handler, in a
 * view that lays out no children. The handler is swapped between a plain and an active variant
 * whenever the shared view model's zoom-active state changes, with fitMode marking which one is in
 * use. Touch actions are routed to the handler's down, move and up callbacks, while this class
 * keeps the handler's pointer list and touch state in step as extra fingers go down and up. Wheel
 * events take a separate path that starts a gesture, forwards later moves and reschedules a reset
 * task each time.
 */
package com.evnenor.tools.zoomtool;

import analytics.ZoomAnalytics;

import gestures.ActiveZoomGestureHandler;
import gestures.ZoomGestureHandler;

import android.content.Context;
import android.graphics.PointF;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.evnenor.gui.ViewModels.ZoomViewModel;

import scrolling.ScrollResetTask;

import tooling.ToolContext;

/**
 * View that forwards touch and mouse-wheel gestures to a zoom gesture handler.
 */
public class ZoomToolView extends ViewGroup {
    /**
     * Object used for listening when gesture has finished
     */
    public interface ZoomScrollFinishedListener {
    }

    /**
     * Scoped to the hosting activity through ViewModelProvider, so every view built from the same
     * activity shares one zoom-active state.
     */
    public ZoomViewModel viewModel;
    public Observer<Boolean> zoomModeObserver;
    /**
     * Replaced by the observer on every zoom-mode change and cleared in detachObservers; every
     * touch branch reads it, so it must be non-null while events arrive.
     */
    public ZoomGestureHandler gestureHandler = null;

    public boolean zoomEnabled = true;
    public boolean motionStarted = false;
    public boolean analyticsSent = false;
    /**
     * True while the plain handler is installed; this is the value reported to analytics on the
     * first touch.
     */
    public boolean fitMode = true;
    public boolean genericMotionActive;
    public boolean touchActive;

    /**
     * Posted 200 ms after each wheel event and cancelled by the next one, so it runs only once the
     * wheel has been idle for that long.
     */
    public Runnable resetTask = new ScrollResetTask(this);
    public MotionEvent lastEvent;

    public ToolContext toolContext;

    /**
     * Listener that is called after finished gesture
     */
    public ZoomScrollFinishedListener zoomScrollFinishedListener;

    /**
     * The context must be a FragmentActivity, because it is cast to one for the view model scope
     * and for the observer's lifecycle owner; any other context throws ClassCastException.
     */
    public ZoomToolView(Context context, ToolContext ctx) {
        super(context);
        toolContext = ctx;
        FragmentActivity activity = (FragmentActivity) context;
        viewModel = new ViewModelProvider(activity).get(ZoomViewModel.class);
        // Flips the shared zoom state each time a view is constructed, before the observer is
        // registered.
        viewModel.toggleZoom();
        zoomModeObserver = active -> {
            if (active) {
                gestureHandler = new ActiveZoomGestureHandler(toolContext);
                fitMode = false;
            } else {
                gestureHandler = new ZoomGestureHandler(toolContext);
                fitMode = true;
            }
        };
        // Default handler until the observer fires; LiveData delivers its current value on
        // registration once the activity is at least started, which may replace this straight
        // away.
        gestureHandler = new ZoomGestureHandler(ctx);
        viewModel.getZoomActiveState().observe(activity, zoomModeObserver);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the observer so the activity-scoped LiveData no longer holds this view after
        // it leaves the window.
        detachObservers();
    }

    /**
     * Handles mouse-wheel scroll events
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Only wheel scrolls are acted on, and only while no mouse button press has disabled
        // zooming.
        if( ( event.getActionMasked() == MotionEvent.ACTION_SCROLL ) && ( zoomEnabled ) ) {
            genericMotionActive = true;

            if( ! motionStarted ) {
                // First intercepted motion event
                motionStarted = true;
                startGesture( event );
            } else {
                // Subsequent motion event
                forwardMotion( event );
            }

            lastEvent = event;

            //Multiple events will come, if no 'next' one occurs during timeframe, the reset task runs
            getHandler().removeCallbacks( resetTask );
            // Example: wheel ticks 50 ms apart keep pushing the deadline back, and the task runs
            // 200 ms after the final tick.
            getHandler().postDelayed( resetTask, 200L );
        }

        // Reports every generic motion as handled, including non-scroll ones.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sends the zoom mode once per view instance, on its first touch event of any action.
        if (!analyticsSent) {
            ZoomAnalytics.instance.trackZoomMode(fitMode);
            analyticsSent = true;
        }
        int action = event.getActionMasked();
        // These are exact comparisons: with both buttons held the state is BUTTON_PRIMARY |
        // BUTTON_SECONDARY (1 | 2 = 3), so neither flag is set.
        boolean primary = (event.getButtonState() == MotionEvent.BUTTON_PRIMARY);
        boolean secondary = (event.getButtonState() == MotionEvent.BUTTON_SECONDARY);
        // Only the first pointer's tool type is checked.
        boolean mouse = (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (mouse && (primary || secondary)) {
                    zoomEnabled = false;
                }
                // Touch is ignored while a wheel gesture is marked active; touchActive then stays
                // false, so later MOVE and UP events are dropped as well.
                if (!genericMotionActive) {
                    setOnZoomScrollFinishedListener(gestureHandler);
                    gestureHandler.onTouchDown(event);
                    touchActive = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mouse && primary) {
                    zoomEnabled = false;
                }
                if (!genericMotionActive && touchActive) {
                    gestureHandler.onTouchMove(event);
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!genericMotionActive) {
                    handlePointerDown(event);
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (!genericMotionActive) {
                    // Boxing the pointer id selects List.remove(Object), removing by value rather
                    // than by index; false means the id was never tracked, and the state is left
                    // unchanged.
                    if (gestureHandler.pointerIds.remove(Integer.valueOf(event.getPointerId(event.getActionIndex())))) {
                        if (gestureHandler.pointerIds.size() == 2) {
                            gestureHandler.touchState = 2;
                        } else if (gestureHandler.pointerIds.size() == 1) {
                            gestureHandler.touchState = 1;

                            try {
                                // Re-anchors on the one remaining finger; any exception from the
                                // index lookup leaves the old anchor in place.
                                gestureHandler.anchorPoint.set(
                                        event.getX(event.findPointerIndex(gestureHandler.pointerIds.get(0).intValue())),
                                        event.getY(event.findPointerIndex(gestureHandler.pointerIds.get(0).intValue())));
                            } catch (Exception ignored) {
                            }
                        } else if (gestureHandler.pointerIds.size() == 0) {
                            gestureHandler.touchState = 0;
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // Only an UP that follows an accepted DOWN reaches the handler; it also re-enables
                // wheel zoom after a mouse button disabled it.
                if (!genericMotionActive && touchActive) {
                    gestureHandler.onTouchUp(event);
                    zoomEnabled = true;
                    touchActive = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!genericMotionActive) {
                    // Tracking is cleared before the handler is told, so its cancel runs with no
                    // pointers and state 0.
                    gestureHandler.pointerIds.clear();
                    gestureHandler.touchState = 0;
                    // A cancel ends the whole gesture, dropping every tracked pointer.
                    gestureHandler.cancelGesture();
                    touchActive = false;
                }

                break;
            case MotionEvent.ACTION_BUTTON_PRESS:
                // A press of either mouse button alone disables wheel zoom until the next handled
                // ACTION_UP.
                if ((primary || secondary) && zoomEnabled) {
                    zoomEnabled = false;
                }

                break;
        }
        return true;
    }

    /**
     * Wheel counterpart of ACTION_DOWN: it registers the handler as finish listener and starts a
     * gesture, without touching touchActive or pointer tracking.
     */
    public final void startGesture(MotionEvent event) {
        setOnZoomScrollFinishedListener(gestureHandler);
        gestureHandler.onTouchDown(event);
    }

    public final void forwardMotion(MotionEvent event) {
        gestureHandler.onTouchMove(event);
    }

    /**
     * Holds a single listener, and each gesture start overwrites it with the current handler.
     */
    public void setOnZoomScrollFinishedListener(ZoomScrollFinishedListener listener) {
        zoomScrollFinishedListener = listener;
    }

    /**
     * Removes exactly the observer added in the constructor, after which no zoom-mode change
     * reaches this view.
     */
    public void detachObservers() {
        viewModel.getZoomActiveState().removeObserver(zoomModeObserver);
        gestureHandler = null;
    }

    /**
     * Runs on ACTION_POINTER_DOWN; the list grows by one per extra finger, and only sizes 1 and 2
     * set a touch state, so a third finger is tracked without changing it.
     */
    public void handlePointerDown(MotionEvent event) {
        // Track the new pointer; two active pointers mean scaling, one means dragging.
        gestureHandler.pointerIds.add(Integer.valueOf(event.getPointerId(event.getActionIndex())));

        if (gestureHandler.pointerIds.size() == 2) {
            // Prepare to transition from a possible drag to a scale.
            gestureHandler.pinchDistance = gestureHandler.pointerDistance(event);

            // Watch for divide by zero...
            if (gestureHandler.pinchDistance == 0f) {
                gestureHandler.pinchDistance = 1;
            }

            gestureHandler.touchState = 2;

            // Example: fingers whose pointerDistance is 0 get pinchDistance 1, which is not above
            // 10, so the anchor keeps its old position; at 150 the anchor moves to the fingers'
            // midpoint.
            if (gestureHandler.pinchDistance > 10.0F) {
                gestureHandler.computeMidPoint(gestureHandler.midPoint, event);
                PointF pointF = gestureHandler.anchorPoint;
                PointF pointF2 = gestureHandler.midPoint;
                pointF.set(pointF2.x, pointF2.y);
            }
        } else if (gestureHandler.pointerIds.size() == 1) {
            gestureHandler.touchState = 1;

            // With a single tracked pointer the anchor follows that finger; a failed index lookup
            // keeps the previous anchor.
            try {
                gestureHandler.anchorPoint.set(
                        event.getX(event.findPointerIndex(gestureHandler.pointerIds.get(0).intValue())),
                        event.getY(event.findPointerIndex(gestureHandler.pointerIds.get(0).intValue())));
            } catch (Exception ignored) {
            }
        }
    }
}
