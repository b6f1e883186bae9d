package com.evnenor.collab.assetscache

import java.util.Date
import java.util.UUID

/**
 * Transient cache of assets
 */
internal class MemoryCache(val projectUUID: UUID, val date: Date?) {
    /**
     * Keyed by a string per asset; putting the same key again replaces the earlier entry.
     */
    val assets = mutableMapOf<String, AssetEntry>()
}
