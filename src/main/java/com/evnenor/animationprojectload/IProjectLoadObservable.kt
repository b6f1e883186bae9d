/*
 * Registration contract for load listeners, both self-deregistering ones and ILoadedListener,
 * which receives a LoadProjectResult through onLoaded.
 */
package com.evnenor.animationprojectload

interface IProjectLoadObservable {
    fun addListener(listener: SelfDeregisterLoadListener)
    fun removeListener(listener: SelfDeregisterLoadListener)

    fun addLoadedListener(listener: ILoadedListener)
    fun removeLoadedListener(listener: ILoadedListener)

    interface ILoadedListener {
        fun onLoaded(result: LoadProjectResult)
    }

    interface IErrorListener {
        fun onError()
    }
}
