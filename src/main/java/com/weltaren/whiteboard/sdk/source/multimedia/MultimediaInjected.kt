/*
 * Gives callers one IMultimedia that stays usable across project switches. Every call looks up the
 * current project's multimedia at that moment and forwards to it. The store is built over the
 * project holder with a lambda that yields the current project's store, or null when there is
 * none.
 */
package com.weltaren.whiteboard.sdk.source.multimedia

import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder

/**
 * Forwards to the multimedia of whichever project is current; with no project every call does
 * nothing and the store shows the default state.
 */
internal class MultimediaInjected(private val projectHolder: IProjectHolder) : IMultimedia {
    override val store = ProjectHolderStoreInjected(
        IMultimedia.State.default,
        projectHolder
    ) { currentMultimedia()?.store }

    /**
     * Read fresh on each call rather than cached, so after the project changes the next call
     * reaches the new project's players.
     */
    private fun currentMultimedia(): IMultimedia? = projectHolder.project?.multimedia

    /**
     * With no project the safe call yields null and the elvis turns it into Unit, so the call does
     * nothing; every method below uses the same pattern.
     */
    override fun play(id: String) = currentMultimedia()?.play(id) ?: Unit

    override fun pause(id: String) = currentMultimedia()?.pause(id) ?: Unit

    override fun close(id: String) = currentMultimedia()?.close(id) ?: Unit

    override fun startChangingProgress(id: String) = currentMultimedia()?.startChangingProgress(id) ?: Unit

    override fun changeProgress(id: String, progress: Double) =
        currentMultimedia()?.changeProgress(id, progress) ?: Unit

    override fun endChangingProgress(id: String, progress: Double) =
        currentMultimedia()?.endChangingProgress(id, progress) ?: Unit

    override fun startChangingVolume(id: String) = currentMultimedia()?.startChangingVolume(id) ?: Unit

    override fun changeVolume(id: String, volume: Double) = currentMultimedia()?.changeVolume(id, volume) ?: Unit

    override fun endChangingVolume(id: String) = currentMultimedia()?.endChangingVolume(id) ?: Unit

    override fun turnLoopingOn(id: String) = currentMultimedia()?.turnLoopingOn(id) ?: Unit

    override fun turnLoopingOff(id: String) = currentMultimedia()?.turnLoopingOff(id) ?: Unit
}
