/*
 * Declares a GET that fetches maintenance status as MaintenanceInfoResponseData from the v2 status
 * path.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.MaintenanceInfoResponseData
import retrofit2.Call
import retrofit2.http.GET

interface MaintenanceInfoApi {
    @GET("/napi/v2/status/maintenance")
    fun getMaintenanceInfo(): Call<MaintenanceInfoResponseData>
}
