package com.weltaren.whiteboard.sdk.source.touch

/**
 * Lets a touch handler be detached from its view and have prediction switched off and on.
 */
interface ITouchManager {

    /**
     * Remove all listeners from the view.
     */
    fun detach()

    /**
     * Disable touch events prediction.
     */
    fun stopPrediction()

    /**
     * Restore touch events prediction.
     */
    fun startPrediction()

}
