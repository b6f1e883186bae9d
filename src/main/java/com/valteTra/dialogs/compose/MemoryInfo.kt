package com.valteTra.dialogs.compose

/**
 * Heap sizes in megabytes: the used and free part of the Java heap, and the size and free part of
 * the native heap.
 */
data class MemoryInfo(
    val usedJavaHeap: Long,
    val freeJavaHeap: Long,
    val totalNativeHeap: Long,
    val freeNativeHeap: Long
)
