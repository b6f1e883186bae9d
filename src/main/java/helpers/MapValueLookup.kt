package helpers

import MapValueLookup.WorkspaceManager as SharedLookup
import org.msgpack.value.Value

/**
 * Typed reads from an operation's MessagePack payload map: the value stored under a string key,
 * through the shared lookup of MapValueLookup.WorkspaceManager.
 */
object MapValueLookup {

    /**
     * The value under the key cast to T, or null when the map has no such key.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Value> lookup(key: String, map: Map<Value, Value>): T? =
        SharedLookup.lookup(key, map) as T?
}
