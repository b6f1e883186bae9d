package mapvalues

import MapValueLookup.WorkspaceManager
import org.msgpack.value.Value

/**
 * The value stored under the string key of a payload map, or null when the key is missing.
 */
fun getPayloadValue(key: String, map: Map<Value, Value>): Value? =
    WorkspaceManager.lookup(key, map)
