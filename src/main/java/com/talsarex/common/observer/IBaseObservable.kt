package com.talsarex.common.observer

/**
 * Keeps observers of type T that are told of changes.
 */
interface IBaseObservable<T> {

    /** Registers an observer. */
    fun onNotify(observer: T)
}
