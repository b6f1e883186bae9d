/*
 * Requests maintenance status asynchronously through getV2ApiUs, a different API getter from the
 * other clients here, and passes results to the caller's callback.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.MaintenanceInfoResponseData

class MaintenanceInfoClient : AbstractApiClient() {

    fun getMaintenanceInfo(callback: ErrorFriendlyRestCallback<MaintenanceInfoResponseData>) {
        val api = getV2ApiUs(MaintenanceInfoApi::class.java)
        api.getMaintenanceInfo().enqueue(callback)
    }
}
