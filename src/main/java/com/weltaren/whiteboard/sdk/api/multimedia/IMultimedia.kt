/*
 * Declares control of multimedia players addressed by string id. Current state is published
 * through a StateFlow holding the active ids and a MultimediaPlayerState per id. Progress and
 * volume changes come as start, change and end calls.
 */
package com.weltaren.whiteboard.sdk.api.multimedia

import kotlinx.coroutines.flow.StateFlow

interface IMultimedia {
    data class State constructor(val activePlayerIds: List<String>, val activePlayerState: Map<String, MultimediaPlayerState>) {
        companion object {
            val default = State(listOf(), mapOf())
        }
    }

    val store: StateFlow<State>

    fun play(id: String)
    fun pause(id: String)
    fun close(id: String)
    fun startChangingProgress(id: String)
    fun changeProgress(id: String, progress: Double)
    fun endChangingProgress(id: String, progress: Double)

    fun startChangingVolume(id: String)
    fun changeVolume(id: String, volume: Double)
    fun endChangingVolume(id: String)

    fun turnLoopingOn(id: String)
    fun turnLoopingOff(id: String)
}
