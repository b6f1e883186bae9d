package com.evnenor.tools.zoomtool.interfaces

import android.view.MotionEvent

/**
 * Interface for listening on the moment when zoom scrolling or pinch is finished.
 */
interface OnZoomScrollFinishedListener {

    /**
     * Fired when scroll finished on zoom
     *
     * @param event last triggered event
     */
    fun onScrollFinished(event: MotionEvent)
}
