/*
 * Installs touch and generic motion listeners on a view, converts each MotionEvent through Event
 * and forwards the results to the ProjectContext. Down, up, cancel, hover and scroll results are
 * sent at once. Move results wait in pendingEvents, one per pointer, for the frame callback, so
 * several moves in one frame collapse into the latest per pointer. activePointers is filled on
 * down and emptied on up or cancel; it decides whether the frame callback stays scheduled. Pending
 * moves are flushed before an up or cancel, and prediction is used only while a single pointer is
 * down.
 */
package com.weltaren.whiteboard.sdk.source.touch

import android.view.MotionEvent
import android.view.View
import androidx.input.motionprediction.MotionEventPredictor
import com.weltaren.whiteboard.sdk.api.renderer.IDensityProvider
import com.weltaren.whiteboard.sdk.source.common.FrameCallbackManager
import com.weltaren.whiteboard.sdk.source.wrappers.PointerEvent
import com.weltaren.whiteboard.sdk.source.wrappers.PointerEventList
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext
import android.view.KeyEvent

/**
 * Collects motion events from the view and forwards them to the ProjectContext.
 *
 * - Collects multitouch pointer events.
 * - Collects mouse input, including buttons and scroll.
 * - Collects move events until the next frame and attaches predicted events to them.
 */
class TouchManager(
	private val view: View,
	private val densityProvider: IDensityProvider,
	private val projectContext: ProjectContext,
) : ITouchManager {

    /**
     * Null while prediction is off. startPrediction creates one for the view, and stopPrediction
     * drops it, so a later start begins with a new predictor.
     */
    private var predictor: MotionEventPredictor? = null

	/**
	 * Tracks whether frameCallback is registered, so it is added or removed only when this flag
	 * changes.
	 */
	private var frameCallbackScheduled: Boolean = false

	/**
	 * Button state captured at each pointer's down. It is reused for all later events of that
	 * pointer and removed on its up.
	 */
	private val activePointers: MutableMap<PointerId, ButtonState> = mutableMapOf()

    /**
     * Holds at most one move per pointer until the next frame; a newer move replaces the older
     * one.
     */
    private val pendingEvents: MutableMap<PointerId, PointerEvent> = mutableMapOf()

    private val frameCallbackManager = FrameCallbackManager.instance

	private val frameCallback = FrameCallbackManager.FrameCallback {
		flushPendingEvents()
	}

    init {
        // Touch events go to handleTouch; generic motion such as hover and scroll goes to
        // handleGenericMotion.
        view.setOnTouchListener { _, e -> handleTouch(e) }
        view.setOnGenericMotionListener { _, e ->
            handleGenericMotion(e)
        }
    }

    override fun detach() {
        view.setOnTouchListener(null)
        view.setOnGenericMotionListener(null)
    }

    override fun stopPrediction(){
        predictor = null
    }

    override fun startPrediction(){
        // An existing predictor is kept, so repeated calls do not reset its recorded history.
        if(predictor == null) predictor = MotionEventPredictor.newInstance(view)
    }

    private fun PointerId.toPointerEvent(buttonBeforeEvent: ButtonState, motionEvent: MotionEvent): PointerEvent {
		// Passes the event's current button mask, modifier keys and density. buttonBeforeEvent is
		// the state stored at the pointer's down.
		return Event.toPointerEvent(this, buttonBeforeEvent,
			motionEvent.buttonState, motionEvent, motionEvent.isShiftPressed(), motionEvent.isAltPressed(), motionEvent.isCtrlPressed(), motionEvent.isMetaPressed(), density
        )
    }

	private fun flushPendingEvents() {
		// Sends each pending move once, then clears the map; with an empty map the callback does
		// nothing.
		if (pendingEvents.isEmpty()) return
		for (event in pendingEvents.values) {
			forwardEvent(event)
		}
		pendingEvents.clear()
	}

    private fun forwardEvent(event: com.weltaren.whiteboard.sdk.source.wrappers.Event) = projectContext.forwardEvent(event)

    private val density: Float
        get() = densityProvider.density

	/**
	 * True from the second pressed pointer on; it turns off both recording and predicting.
	 */
	private val hasMultiTouch: Boolean
		get() = activePointers.size > 1

    private fun handleGenericMotion(event: MotionEvent): Boolean {
        dispatchEvent(event)
        // Returning false leaves generic motion events unconsumed, so the view can still handle
        // them.
        return false
    }

    /** Main MotionEvents dispatcher. */
    private fun handleTouch(event: MotionEvent): Boolean {
        // Only single-pointer moves feed the predictor, matching the only case in which
        // predictions are requested.
        if (!hasMultiTouch && event.actionMasked == MotionEvent.ACTION_MOVE)
            predictor?.record(event)

        dispatchEvent(event)
        // Every touch event is consumed, so the view keeps receiving the rest of the gesture.
        return true
    }

    /** Convert MotionEvent to possible multiple Events and send them to the ProjectContext */
    private fun dispatchEvent(motionEvent: MotionEvent) {

        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // For DOWN this is the id at index 0, for POINTER_DOWN the id at actionIndex. Its
                // button mask is stored for later events.
                val actionLevelPointerId = motionEvent.getActivePointerId()
                val actionLevelButtonState = motionEvent.buttonState

                activePointers[actionLevelPointerId] = actionLevelButtonState

                forwardEvent(
					actionLevelPointerId.toPointerEvent(
	                    actionLevelButtonState, motionEvent
                    )
                )
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> {
				// runCallbacksNow is called here so that the frame callback, which flushes
				// pendingEvents, can send buffered moves before this up.
				if (pendingEvents.isNotEmpty())
					frameCallbackManager.runCallbacksNow()

                val actionLevelPointerId = motionEvent.getActivePointerId()
                // Expects a down to have been recorded for this pointer; an up for an unknown id
                // makes the !! throw.
                val actionLevelButtonState = activePointers[actionLevelPointerId]!!
                activePointers.remove(actionLevelPointerId)
                forwardEvent(
					actionLevelPointerId.toPointerEvent(
	                    actionLevelButtonState, motionEvent
                    )
                )
            }

            MotionEvent.ACTION_MOVE -> {
                // Prediction is skipped with several pointers; with one pointer, predict can still
                // return null.
                val predictedEvents =
                    if (hasMultiTouch) null
                    else predictor?.predict()
                // One MOVE event carries every pointer, so one result is built per active pointer,
                // each with the button state from its down.
                for (pointer in activePointers) {
                    val actionLevelPointerId = pointer.key
                    val actionLevelButtonState = pointer.value
                    val resultEvent = actionLevelPointerId.toPointerEvent(actionLevelButtonState, motionEvent)
                    if (predictedEvents != null) {
                        // The predicted MotionEvent is converted with the same pointer id and
                        // button state and attached as a one-element list.
                        resultEvent.setPredictedEvents(PointerEventList().apply {
                            add(actionLevelPointerId.toPointerEvent(actionLevelButtonState, predictedEvents))
                        })
                    }
					// Replaces any earlier pending move of the same pointer; for example, two
					// moves before a frame leave only the second.
					pendingEvents[actionLevelPointerId] = resultEvent
                }
            }

            MotionEvent.ACTION_CANCEL -> {
				if (pendingEvents.isNotEmpty())
					frameCallbackManager.runCallbacksNow()

                // Each pressed pointer gets its own cancel-type event built from this event, then
                // all tracking is cleared.
                for (pointer in activePointers) {
                    val actionLevelPointerId = pointer.key
                    val actionLevelButtonState = pointer.value
                    forwardEvent(
						actionLevelPointerId.toPointerEvent(actionLevelButtonState, motionEvent)
                    )
                }
                activePointers.clear()
            }

            // Here we send mouse cursor position.
            // Only when buttons are not pressed.
            MotionEvent.ACTION_HOVER_MOVE,
            MotionEvent.ACTION_HOVER_ENTER,
            MotionEvent.ACTION_HOVER_EXIT -> {
                // A hover with any button pressed returns straight out of dispatchEvent, skipping
                // the frame scheduling below.
                val buttonState = motionEvent.buttonState
                if (buttonState != 0) return
                forwardEvent(
					motionEvent.getActivePointerId().toPointerEvent(
                    buttonState, motionEvent
                )
                )
            }

            MotionEvent.ACTION_SCROLL -> {
                // Wheel events are never buffered and do not touch activePointers.
                forwardEvent(
                    Event.toWheelEvent(
                        motionEvent, motionEvent.isShiftPressed(), motionEvent.isAltPressed(), motionEvent.isCtrlPressed(), motionEvent.isMetaPressed(), density
                    )
                )
            }
        }

        // Keeps the frame callback registered while any pointer is down and removes it once none
        // are, such as after the last up or a cancel.
        if (activePointers.isNotEmpty()) scheduleFrame()
        else cancelFrame()
    }

	private fun scheduleFrame() {
		// The flag prevents registering the same callback twice while pointers stay down.
		if (!frameCallbackScheduled) {
			frameCallbackScheduled = true
			frameCallbackManager.addCallback(frameCallback, 0)
		}
	}

	private fun cancelFrame() {
		// Removing only when registered keeps repeated hover or scroll events from calling
		// removeCallback each time.
		if (frameCallbackScheduled) {
			frameCallbackScheduled = false
			frameCallbackManager.removeCallback(frameCallback)
		}
	}
}

/**
 * Each modifier check tests its META_*_ON bit in metaState.
 */
internal fun MotionEvent.isShiftPressed(): Boolean = metaState and KeyEvent.META_SHIFT_ON != 0

internal fun MotionEvent.isCtrlPressed(): Boolean = metaState and KeyEvent.META_CTRL_ON != 0

internal fun MotionEvent.isAltPressed(): Boolean = metaState and KeyEvent.META_ALT_ON != 0

internal fun MotionEvent.isMetaPressed(): Boolean = metaState and KeyEvent.META_META_ON != 0

/** Id of a pointer, as MotionEvent.getPointerId gives it. */
internal typealias PointerId = Int

/** Button mask, as MotionEvent.getButtonState gives it. */
internal typealias ButtonState = Int
