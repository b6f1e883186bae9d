/*
 * Translates Android MotionEvents into the wrapper PointerEvent and WheelEvent types that the
 * project context consumes. toPointerEvent resolves the pointer index and sorts the tool into
 * mouse, touch or pen. It maps the masked action to a pointer event type and divides coordinates
 * and contact sizes by the density. For pen tools it also adds normalized pressure, a tilt angle
 * and a tilt direction. toWheelEvent reports the scroll axes as mouse wheel input, and private
 * helpers do the pressure, tilt and button mapping.
 */
package com.weltaren.whiteboard.sdk.source.touch

import android.view.MotionEvent
import com.weltaren.whiteboard.sdk.source.wrappers.InputButton
import com.weltaren.whiteboard.sdk.source.wrappers.InputType
import com.weltaren.whiteboard.sdk.source.wrappers.Point
import com.weltaren.whiteboard.sdk.source.wrappers.PointerEvent
import com.weltaren.whiteboard.sdk.source.wrappers.PointerEventType
import com.weltaren.whiteboard.sdk.source.wrappers.WheelEvent
import kotlin.math.cos
import kotlin.math.sin

/**
 * Kind of turns MotionEvent into Event.
 */
class Event {

    /**
     * Stateless helpers: each call works only from the given MotionEvent, modifier flags and
     * density.
     */
    companion object {

        /**
         * Tries to build a PointerEvent from a MotionEvent.
         */
        fun toPointerEvent(
            pointerId: Int,
            buttonBeforeEvent: Int,
            pressedButtons: Int,
            motionEvent: MotionEvent,
            shift: Boolean,
            alt: Boolean,
            cntrl: Boolean,
            meta: Boolean,
            density: Float
        ): PointerEvent {
            // If the pointer id is not in this event, index 0 is used instead of failing, so the
            // data then comes from the first pointer.
            var pointerIndex = motionEvent.findPointerIndex(pointerId)
            if (pointerIndex == -1) {
                pointerIndex = 0
            }

            // Tool type 100 is handled like eraser and stylus and gives Pen; any tool type not
            // listed falls back to Touch.
            val physicalType = when (motionEvent.getToolType(pointerIndex)) {
                MotionEvent.TOOL_TYPE_MOUSE -> InputType.Mouse
                MotionEvent.TOOL_TYPE_FINGER -> InputType.Touch
                MotionEvent.TOOL_TYPE_ERASER,
                100,
                MotionEvent.TOOL_TYPE_STYLUS -> InputType.Pen
                else -> InputType.Touch
            }

            // For erasers, the Eraser bit is ORed into the pressed mask. For example, if Eraser's
            // swigValue is 2 and pressedButtons is 1, buttons becomes 4 or 1 = 5.
            val buttons = if (motionEvent.isEraser(pointerIndex))
                (1 shl InputButton.Eraser.swigValue()) or pressedButtons
            else pressedButtons


            // Actions not listed, such as ACTION_SCROLL or ACTION_OUTSIDE, are reported as
            // PointerCancel.
            val eventType = when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_POINTER_DOWN -> PointerEventType.PointerDown
                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_HOVER_MOVE -> PointerEventType.PointerMove
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP -> PointerEventType.PointerUp
                MotionEvent.ACTION_HOVER_ENTER -> PointerEventType.PointerEnter
                MotionEvent.ACTION_HOVER_EXIT -> PointerEventType.PointerLeave
                MotionEvent.ACTION_CANCEL -> PointerEventType.PointerCancel
                else -> PointerEventType.PointerCancel
            }

            // Only stylus and eraser tools get pressure and tilt fields. isPen gives false for
            // tool type 100, so that type takes the shorter constructor even though it is
            // classified as Pen.
            val hasPressure = motionEvent.isPen(pointerIndex)

            // The contact ellipse axes are scaled like the coordinates; for example, 40 px at
            // density 2 becomes 20.
            val touchMajor = motionEvent.getTouchMajor(pointerIndex) / density
            val touchMinor = motionEvent.getTouchMinor(pointerIndex) / density

            return if (hasPressure) {
                // Pressure, tilt angle and tilt point follow the common fields. buttonBeforeEvent
                // picks the single reported button, while buttons carries the full mask.
                PointerEvent.Instance(
                    motionEvent.getX(pointerIndex) / density,
                    motionEvent.getY(pointerIndex) / density,
                    physicalType,
                    eventType,
                    motionEvent.eventTime,
                    motionEvent.toInputButton(buttonBeforeEvent),
                    buttons,
                    shift,
                    alt,
                    cntrl,
                    meta,
                    pointerId.toString(),
                    touchMajor,
                    touchMinor,
                    motionEvent.getNormalizedPressure(pointerIndex),
                    motionEvent.getTiltAngle(pointerIndex),
                    motionEvent.getTiltPoint(pointerIndex)
                )
            } else {
                PointerEvent.Instance(
                    motionEvent.getX(pointerIndex) / density,
                    motionEvent.getY(pointerIndex) / density,
                    physicalType,
                    eventType,
                    motionEvent.eventTime,
                    motionEvent.toInputButton(buttonBeforeEvent),
                    buttons,
                    shift,
                    alt,
                    cntrl,
                    meta,
                    pointerId.toString(),
                    touchMajor,
                    touchMinor
                )
            }

        }

        /**
         * Convert a MotionEvent to a WheelEvent.
         */
        fun toWheelEvent(
            motionEvent: MotionEvent,
            shift: Boolean,
            alt: Boolean,
            cntrl: Boolean,
            meta: Boolean,
            density: Float
        ): WheelEvent {
            // Scroll amounts are passed on as the axes report them, without the density scaling
            // applied to the position.
            val wheelX = motionEvent.getAxisValue(MotionEvent.AXIS_HSCROLL)
            val wheelY = motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL)
            // The position comes from the first pointer, and the event is always typed as mouse
            // wheel input. The current button mask supplies both the single button and the mask.
            return WheelEvent.Instance(
                motionEvent.x / density,
                motionEvent.y / density,
                InputType.Mouse,
                PointerEventType.Wheel,
                motionEvent.eventTime,
                motionEvent.toInputButton(motionEvent.buttonState),
                motionEvent.buttonState,
                shift,
                alt,
                cntrl,
                meta,
                wheelX,
                wheelY
            )
        }

        private fun MotionEvent.getTiltPoint(pointerIndex: Int): Point {
            // Adds a quarter turn to the orientation and keeps the absolute cosine and sine, so
            // both components lie in 0..1. Orientation 0 gives (0, 1) and orientation π/2 gives
            // (1, 0); opposite orientations give the same point.
            val angle = this.getOrientation(pointerIndex) + Math.PI / 2.0
            return Point.Make(Math.abs(cos(angle)), Math.abs(sin(angle)))
        }

        private fun MotionEvent.getTiltAngle(pointerIndex: Int): Float {
            // Subtracts the tilt axis from π/2, so an upright stylus with tilt 0 gives π/2 and a
            // tilt of π/6 gives π/3.
            return (Math.PI / 2.0 - this.getAxisValue(MotionEvent.AXIS_TILT, pointerIndex)).toFloat()
        }


        private fun MotionEvent.getNormalizedPressure(pointerIndex: Int): Float {
            // Maps pressure from 0..1 onto -1..1: 0 gives -1, 0.5 gives 0 and 1 gives 1.
            return 2f * this.getPressure(pointerIndex) - 1
        }

        /**
         * Map button mask to button
         */
        private fun MotionEvent.toInputButton(button: Int): InputButton {
            // Compares the whole value rather than single bits, so 0, or a mask with several
            // buttons such as primary plus secondary, falls through to Main.
            return when (button) {
                MotionEvent.BUTTON_PRIMARY -> InputButton.Main
                MotionEvent.BUTTON_SECONDARY -> InputButton.Secondary
                MotionEvent.BUTTON_TERTIARY -> InputButton.Auxiliary
                MotionEvent.BUTTON_BACK -> InputButton.Fourth
                MotionEvent.BUTTON_FORWARD -> InputButton.Fifth
                else -> InputButton.Main
            }
        }

    }
}
