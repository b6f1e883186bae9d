/*
 * Orders asset entries by the string form of their project UUID, so each project's entries sort
 * together.
 */
package com.valteTra.assetsCache

import com.evnenor.collab.assetscache.AssetEntry

class ProjectEntryViewHolderBindComparator<T> : Comparator<AssetEntry> {
    override fun compare(first: AssetEntry, second: AssetEntry): Int {
        return compareValues(first.projectUuid.toString(), second.projectUuid.toString())
    }
}
