package com.evnenor.collab.assetscache

import java.util.Date
import java.util.UUID

/**
 * Transient cache of assets
 */
internal class MemoryCache(val projectUuid: UUID, val date: Date?) {
    /**
     * Keyed by the asset's uuid; putting the same key again replaces the earlier entry.
     */
    val assets = mutableMapOf<UUID, AssetEntry>()
}
