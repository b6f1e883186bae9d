/*
 * Turns a StateFlow into lifecycle-aware LiveData observation, so the observer receives
 * transformed values only while its owner is active.
 */
@file:JvmName("StoreExtensionKt")

package com.weltaren.whiteboard.sdk.api.store

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun <T, R> StateFlow<T>.observe(lifecycleOwner: LifecycleOwner, transform: suspend (value: T) -> R, observer: Observer<R>) {
    // distinctUntilChanged drops repeated transform results, so a new state mapping to an equal
    // value does not notify the observer again.
    this.map(transform).distinctUntilChanged().asLiveData().observe(lifecycleOwner, observer)
}
