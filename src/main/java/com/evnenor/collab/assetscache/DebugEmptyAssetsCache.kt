/*
 * Does nothing on load and returns null for every asset lookup.
 */
package com.evnenor.collab.assetscache

import java.util.UUID

internal class DebugEmptyAssetsCache : IAssetsCache {
    override fun loadProject(projectUuid: UUID) {
    }

    override fun getAsset(uuid: UUID): CachedAsset? {
        return null
    }
}
