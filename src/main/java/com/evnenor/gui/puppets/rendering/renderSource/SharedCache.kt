/*
 * Reference-counted cache: each key maps to an entry holding its values and the owners using them,
 * and a reverse map records which keys each owner holds. Adding or getting registers the owner on
 * both sides. Releasing an owner removes it from its entries, and when an entry has no owners left
 * it drops the entry and reports each of its values to modificationListener.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import com.evnenor.core.puppets.IGraphicPuppet
import java.util.Objects

internal class SharedCache<T>() {
    /**
     * Both sets keep insertion order, so getFirstEntry returns the value that was added first.
     */
    class SharedCacheEntry<T> {
        val sources: LinkedHashSet<T> = LinkedHashSet()
        val puppeteers: LinkedHashSet<IGraphicPuppet<*>> = LinkedHashSet()
    }

    interface IModificationListener<T> {
        fun onEntryRemoved(owner: IGraphicPuppet<*>, value: T)
    }

    private val entries: LinkedHashMap<String, SharedCacheEntry<T>> = LinkedHashMap()
    /**
     * Reverse index from owner to keys, so releaseOwner visits only that owner's entries.
     */
    private val puppeteers: LinkedHashMap<IGraphicPuppet<*>, LinkedHashSet<String>> = LinkedHashMap()

    var modificationListener: IModificationListener<T>? = null

    fun getEntry(owner: IGraphicPuppet<*>, entryKey: String): Set<T> {
        // A missing key returns an empty set without registering the owner. On a hit the owner is
        // added to both maps, and the entry's own set is returned rather than a copy.
        entries[entryKey]?.let { value ->
            val keys = puppeteers.getOrPut(owner) { LinkedHashSet() }
            keys += entryKey

            value.puppeteers += owner
            return value.sources
        }

        return emptySet()
    }

    fun getFirstEntry(entryKey: String): T? {
        entries[entryKey]?.let { value ->
            return value.sources.firstOrNull()
        }

        return null
    }

    fun addEntry(owner: IGraphicPuppet<*>, entryKey: String, entry: T) {
        val existingEntry = entries[entryKey] ?: run {
            val value = SharedCacheEntry<T>()
            entries[entryKey] = value
            value
        }

        // Duplicates are judged by equals, so for file sources a second source for the same file
        // under one key throws rather than being stored.
        if (existingEntry.sources.contains(entry)) {
            throw UnsupportedOperationException("trying to replace already cached value with id $entryKey")
        }

        existingEntry.sources += entry

        if (existingEntry.puppeteers.add(owner)) {
            val remaining = existingEntry.puppeteers.size
            val sourcesString = Objects.toString(existingEntry.sources)
        }

        val keys = puppeteers.getOrPut(owner) { LinkedHashSet() }

        keys += entryKey
    }

    fun releaseOwner(owner: IGraphicPuppet<*>) {
        val entryKeys = puppeteers.remove(owner)
        if (entryKeys != null) {
            for (graphicEntryKey in entryKeys) {
                val sharedEntries : MutableMap<String, SharedCacheEntry<T>> = entries
                val existingEntry = sharedEntries[graphicEntryKey]
                if (existingEntry != null) {
                    val puppets = existingEntry.puppeteers

                    val removed = puppets.remove(owner)

                    val sources = existingEntry.sources
                    if (removed) {
                        val remaining = puppets.size
                        val sourcesString = Objects.toString(sources)
                    }

                    //remove entry
                    if (puppets.isEmpty()) {
                        sharedEntries.remove(graphicEntryKey)

                        for (source in sources) {
                            modificationListener?.onEntryRemoved(owner, source)
                        }
                    }
                }

                val sharedKeys : MutableMap<IGraphicPuppet<*>, LinkedHashSet<String>> = puppeteers
                val sKeys = sharedKeys[owner]
                if (sKeys  != null) {
                    sKeys.remove(graphicEntryKey)

                    if (sKeys.isEmpty()) {
                        sharedKeys.remove(owner)
                    }
                }
            }
        }
    }
}
