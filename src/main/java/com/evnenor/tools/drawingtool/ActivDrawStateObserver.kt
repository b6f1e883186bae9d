package com.evnenor.tools.drawingtool

/**
 * Keeps ActivDraw off while another interaction (such as a toolbar action) is going on, and lets it
 * start again, if lines are being drawn, once that interaction has ended.
 */
internal class ActivDrawStateObserver(private val stateManager: ActivDrawStateManager) :
    ActivDrawStateManager.IOtherInteractionsObserver.Callback {

    override fun onInteraction(isInteracting: Boolean) {
        if (isInteracting) {
            stateManager.stopDrawing()
        } else {
            stateManager.startDrawingIfIdle()
        }
    }
}
