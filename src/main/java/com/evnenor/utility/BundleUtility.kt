/*
 * Extension helpers that visit each Bundle key, or each key with its value.
 */
package com.evnenor.utility

import android.os.Bundle

inline fun Bundle.onEachKey(action: (key: String) -> Unit) {
    keySet().forEach(action)
}

inline fun Bundle.forEach(action: (key: String, value: Any?) -> Unit) {
    onEachKey { key ->
        action(key, get(key))
    }
}
