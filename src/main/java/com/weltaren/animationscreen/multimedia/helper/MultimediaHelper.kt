/*
 * Implements the helper by passing each player command unchanged to the injected IMultimedia. It
 * also keeps uiPanels, a LiveData map from player id to its control panel. Within this class, only
 * updateControlPanels and closeAllPlayers change that map; both dispose the panels they drop and
 * then set the map back so observers are notified. getPlayerState reads the current state from the
 * multimedia store on each call rather than keeping a copy.
 */
package com.weltaren.animationscreen.multimedia.helper

import androidx.lifecycle.MutableLiveData
import com.weltaren.animationscreen.multimedia.IMultimediaObjectUI
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import com.weltaren.whiteboard.sdk.api.multimedia.MultimediaPlayerState

class MultimediaHelper(private val multimedia: IMultimedia) : IMultimediaHelper {

    override val uiPanels: MutableLiveData<MutableMap<String, IMultimediaObjectUI?>> =
        MutableLiveData(mutableMapOf())

    /**
     * Returns null for an id that is not in activePlayerState.
     */
    override fun getPlayerState(playerId: String): MultimediaPlayerState? =
        multimedia.store.value.activePlayerState[playerId]

    override fun changeProgress(id: String, progress: Double) {
        multimedia.changeProgress(id, progress)
    }

    override fun changeVolume(id: String, volume: Double) {
        multimedia.changeVolume(id, volume)
    }

    override fun close(id: String) {
        multimedia.close(id)
    }

    override fun endChangingProgress(id: String, progress: Double) {
        multimedia.endChangingProgress(id, progress)
    }

    override fun endChangingVolume(id: String) {
        multimedia.endChangingVolume(id)
    }

    override fun updateControlPanels(
        playerIds: List<String>,
        createControlPanel: (String) -> IMultimediaObjectUI?
    ) {
        // Works on a copy, so the map held by the LiveData stays unchanged until the new one is
        // set. A null value starts from an empty map.
        val panels = uiPanels.value?.toMutableMap() ?: mutableMapOf()

        // Example: panels for {a, b} and playerIds [b, c] give added {c} and removed {a}, while b
        // keeps its existing panel.
        val addedPlayerId = playerIds.toMutableSet().minus(panels.keys)
        val removedPlayerId = panels.keys.minus(playerIds.toSet())

        addedPlayerId.forEach { playerId ->
            if (panels.containsKey(playerId).not()) {
                // A null panel from the factory is still stored under the id. That id then counts
                // as present and is not created again on later calls.
                panels[playerId] = createControlPanel(playerId)
            }
        }

        removedPlayerId.forEach { playerId ->
            if (panels.containsKey(playerId)) {
                panels[playerId]?.dispose()
                //We set null for just to make sure that all references to this ui are dropped.
                panels[playerId] = null
                panels.remove(playerId)
            }
        }

        // Assigning value calls LiveData.setValue, so this method must run on the main thread.
        uiPanels.value = panels
    }

    override fun closeAllPlayers() {
        // Unlike updateControlPanels, this changes the map held by the LiveData in place. Only
        // panels whose id is in activePlayerIds get dispose(), and clear() then drops every entry.
        val panelMap = uiPanels.value ?: mutableMapOf()
        multimedia.store.value.activePlayerIds.forEach { id ->
            close(id)
            panelMap[id]?.dispose()
        }
        panelMap.clear()
        uiPanels.value = panelMap
    }

    override fun pause(id: String) {
        multimedia.pause(id)
    }

    override fun play(id: String) {
        multimedia.play(id)
    }


    override fun startChangingProgress(id: String) {
        multimedia.startChangingProgress(id)
    }

    override fun startChangingVolume(id: String) {
        multimedia.startChangingVolume(id)
    }

    override fun turnLoopingOff(id: String) {
        multimedia.turnLoopingOff(id)
    }

    override fun turnLoopingOn(id: String) {
        multimedia.turnLoopingOn(id)
    }
}
