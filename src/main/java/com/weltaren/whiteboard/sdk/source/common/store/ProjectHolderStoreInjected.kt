package com.weltaren.whiteboard.sdk.source.common.store

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

private val storeScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * The state of a per-project service, seen from the SDK-wide (injected) side: it follows the
 * store that getStore finds in the current project and switches whenever the project changes;
 * with no project (or no such service) it holds default.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> ProjectHolderStoreInjected(
    default: T,
    projectHolder: IProjectHolder,
    getStore: () -> StateFlow<T>?
): StateFlow<T> {
    val projectChanges = callbackFlow {
        val observer: () -> Unit = { trySend(Unit) }
        projectHolder.projectObservable.addObserver(observer)
        send(Unit)
        awaitClose { projectHolder.projectObservable.removeObserver(observer) }
    }
    return projectChanges
        .flatMapLatest { getStore() ?: flowOf(default) }
        .stateIn(storeScope, SharingStarted.Eagerly, getStore()?.value ?: default)
}
