package com.evnenor.lowmemorymanagement

import com.evnenor.gui.activities.LiveEvent

/**
 * Reports whether the system is running low on memory.
 */
interface IMemoryMonitorViewModel {
    val lowMemoryEvent: LiveEvent<Boolean>
}
