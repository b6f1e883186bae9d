/*
 * Signals a masked MotionEvent action from which no pointer id can be read.
 */
package com.weltaren.whiteboard.sdk.source.touch

import android.view.MotionEvent

internal class UnsupportedMotionEventActionException(actionMasked: Int) : UnsupportedOperationException(
    "can't get pointerId from action: ${MotionEvent.actionToString(actionMasked)}"
)
