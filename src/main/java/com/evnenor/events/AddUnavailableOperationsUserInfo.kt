package com.evnenor.events

import com.evnenor.json.msgpackimpl.Converter
import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

/**
 * Passes the operation id list into the map as is, so later changes to that list show up in the
 * map.
 */
class AddUnavailableOperationsUserInfo(internal val operationIds: ArrayList<*>) : IUserInfo {

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        this["OperationIDs"] = operationIds
    }

    companion object {
        /**
         * The ids come back as the plain values getMap was given (byte arrays for operation nonces).
         */
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): AddUnavailableOperationsUserInfo =
            AddUnavailableOperationsUserInfo(Converter.toObject(MessagePackExtractor().getValue("OperationIDs", map)!!) as ArrayList<*>)
    }
}
