package com.evnenor.lowmemorymanagement

/**
 * Manages how the project's puppet views are rendered with regard to memory consumption.
 */
interface ILowMemoryRenderManager {
    /**
     * How far a release or compress pass over the puppet views has come: [completed] of [total]
     * views are done.
     */
    data class ProgressData(val total: Int, val completed: Int)
}
