/*
 * Receives callbacks from FingersScrollDetector: onScrollStarted before the first flush of a
 * scroll, onScrollEvent for each buffered event, then onScrollEnded after the last flush.
 */
package com.evnenor.tools.twofingerscrolltool

import android.view.MotionEvent

interface IFingersScrollListener
{
    fun onScrollStarted(event: MotionEvent)
    fun onScrollEnded(event: MotionEvent)
    fun onScrollEvent(event: MotionEvent)
}
