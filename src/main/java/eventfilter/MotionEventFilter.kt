package eventfilter

import android.view.MotionEvent

/**
 * Tells whether a touch event matches, such as one made with a stylus held near or away.
 */
typealias MotionEventFilter = (MotionEvent) -> Boolean
