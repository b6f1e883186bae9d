/*
 * Tracks transfers in progress by resource id and removes them either for one remote owner or all
 * at once, calling onTransferRemoved for each removed id.
 */
package com.evnenor.collab.dataTransfer

import java.io.File
import java.util.concurrent.ConcurrentHashMap

abstract class FileTransferClient(
    val transferManager: FileTransferManager
) {
    val progressData =
        ConcurrentHashMap<String, ProgressData>()
    val pendingIds = LinkedHashSet<String>()

    data class ProgressData(
        val resourceId: String,
        val name: String,
        val size: Long,
        val file: File,
        val remoteId: String
    )

    fun cancelForOwner(ownerId: String) {
        // Matching entries are collected first and removed afterwards, so each id is reported
        // once, after its entry is gone.
        val toRemove = LinkedHashMap<String, ProgressData>()
        progressData.forEach {
            if (it.value.remoteId == ownerId) {
                toRemove[it.key] = it.value
            }
        }
        val ids = toRemove.keys.toMutableList()
        for (id in ids) {
            progressData.remove(id)
            onTransferRemoved(id)
        }
    }

    abstract fun onTransferRemoved(resourceId: String)

    open fun clearAll() {
        val list = progressData.keys.toList()
        progressData.clear()
        for (id in list) {
            onTransferRemoved(id)
        }
    }
}
