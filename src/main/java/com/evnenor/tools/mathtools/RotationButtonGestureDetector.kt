/*
 * A GestureDetector that returns false for all events until it has seen an ACTION_DOWN. After
 * that, touchActive is never reset, so every later event goes to GestureDetector.
 */
package com.evnenor.tools.mathtools

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class RotationButtonGestureDetector(
    context: Context,
    listener: GestureDetector.OnGestureListener
): GestureDetector(context, listener) {

    private var touchActive = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            touchActive = true
        }
        if (touchActive) {
            return super.onTouchEvent(event)
        }
        return false
    }

}
