/*
 * Implements IMultimediaViewModel as an Android ViewModel that holds no state of its own. Every
 * member forwards straight to the injected IMultimediaHelper, so the helper owns the panel map and
 * the player states. The view model only gives them a lifecycle-scoped entry point for the UI.
 */
package com.weltaren.animationscreen.multimedia.viewmodel

import androidx.lifecycle.ViewModel
import com.weltaren.animationscreen.multimedia.IMultimediaObjectUI
import com.weltaren.animationscreen.multimedia.helper.IMultimediaHelper

class MultimediaViewModel(
    private val multimediaHelper: IMultimediaHelper
) : ViewModel(), IMultimediaViewModel {
    // <editor-fold defaultstate="collapsed" desc="main">

    override fun getPlayerState(playerId: String) = multimediaHelper.getPlayerState(playerId)
    /**
     * This is a getter, not a stored field, so each read returns whatever object the helper's
     * uiPanels holds at that moment rather than a copy captured at construction.
     */
    override val playerStates get() = multimediaHelper.uiPanels

    override fun changeProgress(id: String, progress: Double) =
        multimediaHelper.changeProgress(id, progress)
    override fun changeVolume(id: String, volume: Double) =
        multimediaHelper.changeVolume(id, volume)
    override fun close(id: String) =
        multimediaHelper.close(id)
    override fun endChangingProgress(id: String, progress: Double) =
        multimediaHelper.endChangingProgress(id, progress)
    override fun endChangingVolume(id: String) =
        multimediaHelper.endChangingVolume(id)

    /**
     * Forwards to updateControlPanels. The panel factory is passed through unchanged and may
     * return null for a given player id.
     */
    override fun showControlPanels(playerIds: List<String>, createControlPanel: (String) -> IMultimediaObjectUI?) =
        multimediaHelper.updateControlPanels(playerIds, createControlPanel)

    override fun pause(id: String) = multimediaHelper.pause(id)
    override fun play(id: String) = multimediaHelper.play(id)
    override fun startChangingProgress(id: String) = multimediaHelper.startChangingProgress(id)
    override fun startChangingVolume(id: String) = multimediaHelper.startChangingVolume(id)
    override fun turnLoopingOff(id: String) = multimediaHelper.turnLoopingOff(id)
    override fun turnLoopingOn(id: String) = multimediaHelper.turnLoopingOn(id)

    // </editor-fold>
}
