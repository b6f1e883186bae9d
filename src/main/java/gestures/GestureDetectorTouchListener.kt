package gestures

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Index 8: touches on an alert go to its fling detector, which reports whether it used them.
 */
class GestureDetectorTouchListener(private val detector: GestureDetector, private val index: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (index) {
            8 -> detector.onTouchEvent(event)
            else -> false
        }
    }
}
