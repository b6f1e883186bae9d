package com.weltaren.whiteboard.sdk.source.memmanage

/**
 * A holder of a value that may change (such as the current project); Property is one. Each
 * observer is called after every change.
 */
interface IObservable {
    fun addObserver(observer: () -> Unit)

    fun removeObserver(observer: () -> Unit)
}
