package com.evnenor.utility

/**
 * Entries keyed by their owner, guarded by this queue's lock: put creates the entry under the
 * lock, so no other put or remove runs meanwhile; a key put again replaces its entry.
 */
class MappedBlockingQueue<K, V> {
    private val entries = LinkedHashMap<K, V>()

    @Synchronized
    fun put(key: K, create: () -> V) {
        entries[key] = create()
    }

    @Synchronized
    fun remove(key: K): V? = entries.remove(key)
}
