package com.weltaren.whiteboard.sdk.source.multimedia

import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import kotlinx.coroutines.flow.MutableStateFlow
import com.weltaren.whiteboard.sdk.source.wrappers.Multimedia as MultimediaBinding

/**
 * The project's media players (audio, video, camera) over the native multimedia binding. The store
 * is seeded from the binding and then kept current by MultimediaStateReducer.
 */
internal class Multimedia(
    multimediaBinding: MultimediaBinding,
    notifications: INotifications,
) : IMultimedia, IDeletableComposite by DeletableComposite() {
    private val multimedia by Property(multimediaBinding, this)

    override val store: MutableStateFlow<IMultimedia.State> = MutableStateFlow(toState(multimedia))

    init {
        MultimediaStateReducer(store, multimedia).subscribe(notifications)
    }

    override fun play(id: String) = multimedia.play(id)

    override fun pause(id: String) = multimedia.pause(id)

    override fun close(id: String) = multimedia.close(id)

    override fun startChangingProgress(id: String) = multimedia.startChangingProgress(id)

    override fun changeProgress(id: String, progress: Double) = multimedia.changeProgress(id, progress)

    override fun endChangingProgress(id: String, progress: Double) = multimedia.endChangingProgress(id, progress)

    override fun startChangingVolume(id: String) = multimedia.startChangingVolume(id)

    override fun changeVolume(id: String, volume: Double) = multimedia.changeVolume(id, volume)

    override fun endChangingVolume(id: String) = multimedia.endChangingVolume(id)

    override fun turnLoopingOn(id: String) = multimedia.turnLoopingOn(id)

    override fun turnLoopingOff(id: String) = multimedia.turnLoopingOff(id)
}

/**
 * Reads the ids of the active players and the state of each one; a player the binding reports no
 * state for is listed without an entry in the map.
 */
internal fun toState(multimedia: MultimediaBinding): IMultimedia.State {
    val playerIds = multimedia.playerIds().toList()
    val playerStates = playerIds.mapNotNull { id ->
        multimedia.playerStateFor(id)?.let { id to it.toApiPlayerState() }
    }.toMap()
    return IMultimedia.State(playerIds, playerStates)
}
