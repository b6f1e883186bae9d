package com.evnenor.animationprojectload

import com.evnenor.animationprojectload.loadproject.PostLoadChain

interface IProjectLoadManager : IProjectLoadObservable {
    fun setPostLoadChain(chain: PostLoadChain)

    fun addCommandObserver(observer: IILoadCommandObserver)

    fun removeCommandObserver(observer: IILoadCommandObserver)

    /**
     * Notified with each load command so observers can attach to its completion; null once the
     * command has finished.
     */
    interface IILoadCommandObserver {
        fun onCommandLoaded(command: ILoadCommand?)
    }

    interface ILoadCommand {
        /**
         * Registers a callback for the loaded result; whenFinished takes a callback with no
         * result.
         */
        fun whenLoaded(action: (LoadProjectResult) -> Unit)

        fun whenFinished(action: () -> Unit)
        fun cancel()
    }
}
