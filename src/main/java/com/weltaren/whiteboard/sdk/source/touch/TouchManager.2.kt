package com.weltaren.whiteboard.sdk.source.touch

import android.view.KeyEvent
import android.view.MotionEvent

/**
 * Each check masks metaState with the combined META_*_ON flag, so it is true whether the left or
 * the right key is held.
 */
internal fun MotionEvent.isShiftPressed(): Boolean = metaState and KeyEvent.META_SHIFT_ON != 0

internal fun MotionEvent.isCtrlPressed(): Boolean = metaState and KeyEvent.META_CTRL_ON != 0

internal fun MotionEvent.isAltPressed(): Boolean = metaState and KeyEvent.META_ALT_ON != 0

internal fun MotionEvent.isMetaPressed(): Boolean = metaState and KeyEvent.META_META_ON != 0
