@file:JvmName("MotionEventUtility")

package com.evnenor.utility

import android.view.MotionEvent

/**
 * An unknown pointerId makes findPointerIndex return -1 and getX throw; the stack trace is printed
 * and 0 is returned.
 */
fun MotionEvent.getPointerX(pointerId: Int): Float {
    return try {
        getX(findPointerIndex(pointerId))
    } catch (e: Exception) {
        e.printStackTrace()
        0f
    }
}

/**
 * Same fallback to 0 as getPointerX for an unknown pointer.
 */
fun MotionEvent.getPointerY(pointerId: Int): Float {
    return try {
        getY(findPointerIndex(pointerId))
    } catch (e: Exception) {
        e.printStackTrace()
        0f
    }
}
