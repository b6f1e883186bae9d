package com.evnenor.collab.dataTransfer

import android.util.Log
import org.msgpack.core.MessageUnpacker
import org.msgpack.value.ValueType

/**
 * Reads one MessagePack value of a received payload: a map goes to the message handler, any other
 * value is read past and logged, so the values after it can still be read.
 */
class CallbackWrapper(private val handler: MessageHandler, private val transferManager: FileTransferManager) {

    fun readValue(type: ValueType, unpacker: MessageUnpacker) {
        val value = unpacker.unpackValue()
        if (type == ValueType.MAP) {
            handler.handle(value.asMapValue().map())
        } else {
            Log.w(transferManager.tag, "Skipped a file transfer value of type $type")
        }
    }
}
