/*
 * Adds a check of the "lo" entry to the parent's payload parsing: an unknown line-options number
 * is passed to an optional error callback, which must be set before parsing for it to hear of
 * errors.
 */
package com.evnenor.operations

import com.weltaren.whiteboard.sdk.wrappers.MCDrawingLineOptions
import helpers.MapValueLookup
import org.msgpack.value.Value

class DrawDebugOperation(
    messageMap: Map<Value, Value>?,
    uid: ByteArray?,
) : DrawOperation(messageMap, uid) {

    private var errorCallback: ((IllegalArgumentException) -> Unit)? = null

    override fun parsePayload(value: Value): Payload {
        // Only checks that the line options are known; an invalid value is reported to the callback.
        val lineOptionsValue = value.asMapValue()?.map()
            ?.let { MapValueLookup.lookup<Value>("lo", it) }
        if (lineOptionsValue != null) {
            try {
                MCDrawingLineOptions.swigToEnum(lineOptionsValue.asNumberValue().toInt())
            } catch (e: IllegalArgumentException) {
                errorCallback?.invoke(e)
            }
        }
        // Reached whether or not the check failed, so a bad line-options value never stops
        // parsing.
        return super.parsePayload(value)
    }

    fun setErrorCallback(errorCallback: ((IllegalArgumentException) -> Unit)?) {
        this.errorCallback = errorCallback
    }
}
