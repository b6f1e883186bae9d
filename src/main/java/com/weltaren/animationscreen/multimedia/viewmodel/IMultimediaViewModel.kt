/*
 * Declares what the multimedia screen's view model offers. It exposes a live map of control panels
 * keyed by player id and a lookup of player state. Every command, covering playback, closing,
 * progress, volume and looping, is addressed by player id.
 */
package com.weltaren.animationscreen.multimedia.viewmodel

import androidx.lifecycle.MutableLiveData
import com.weltaren.animationscreen.multimedia.IMultimediaObjectUI
import com.weltaren.whiteboard.sdk.api.multimedia.MultimediaPlayerState

/// Interface that represents MultimediaViewModel's abilities.
interface IMultimediaViewModel {
    // <editor-fold defaultstate="collapsed" desc="main">

    val playerStates: MutableLiveData<MutableMap<String, IMultimediaObjectUI?>>
    fun getPlayerState(playerId: String): MultimediaPlayerState?

    fun showControlPanels(playerIds: List<String>, createControlPanel: (String) -> IMultimediaObjectUI?)

    fun play(id: String)
    fun pause(id: String)
    fun close(id: String)
    /**
     * Progress and volume edits arrive as a start call, any number of change calls, then an end
     * call. Only endChangingProgress carries a final value; endChangingVolume does not.
     */
    fun startChangingProgress(id: String)
    fun changeProgress(id: String, progress: Double)
    fun endChangingProgress(id: String, progress: Double)
    fun startChangingVolume(id: String)
    fun changeVolume(id: String, volume: Double)
    fun endChangingVolume(id: String)
    fun turnLoopingOn(id: String)
    fun turnLoopingOff(id: String)

    // </editor-fold>
}
