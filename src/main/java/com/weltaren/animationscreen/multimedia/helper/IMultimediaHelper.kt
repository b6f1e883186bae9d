/*
 * Declares the operations a screen uses to control multimedia players by id. It also exposes a
 * live map from each player id to its control panel UI, which is rebuilt from a list of player ids
 * through a panel factory callback.
 */
package com.weltaren.animationscreen.multimedia.helper

import androidx.lifecycle.MutableLiveData
import com.weltaren.animationscreen.multimedia.IMultimediaObjectUI
import com.weltaren.whiteboard.sdk.api.multimedia.MultimediaPlayerState

interface IMultimediaHelper {

    /**
     * Map from player id to its panel. An id may map to null when no panel was created for it.
     */
    val uiPanels: MutableLiveData<MutableMap<String, IMultimediaObjectUI?>>

    fun changeProgress(id: String, progress: Double)

    fun changeVolume(id: String, volume: Double)

    fun close(id: String)

    fun endChangingProgress(id: String, progress: Double)

    fun endChangingVolume(id: String)

    fun updateControlPanels(
        playerIds: List<String>,
        createControlPanel: (String) -> IMultimediaObjectUI?
    )

    //TODO Not MT friendly now.
    fun closeAllPlayers()

    fun pause(id: String)

    fun play(id: String)

    fun startChangingProgress(id: String)

    fun startChangingVolume(id: String)

    fun turnLoopingOff(id: String)

    fun turnLoopingOn(id: String)

    fun getPlayerState(playerId: String): MultimediaPlayerState?
}
