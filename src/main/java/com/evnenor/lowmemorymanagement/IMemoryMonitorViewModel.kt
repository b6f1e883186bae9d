package com.evnenor.lowmemorymanagement

/**
 * Marker interface with no members.
 */
interface IMemoryMonitorViewModel {
}
