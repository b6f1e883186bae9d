package com.evnenor.events

/**
 * Passes the operation id list into the map as is, so later changes to that list show up in the
 * map.
 */
class MarkUnavailableOperationsUserInfo(internal val operationIds: ArrayList<*>) : IUserInfo {

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        this["OperationIDs"] = operationIds
    }
}
