/*
 * Carries an API URL and a drive URL and flattens them into a two-entry map under API_KEY and
 * DRIVE_KEY, the layout that DataResidencyInfoObject's map constructor reads back.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class DataResidencyUrlObject(var api: String, var drive: String) {
    fun getMap(): MutableMap<Any, Any> = mutableMapOf<Any, Any>().apply {
        put(API_KEY, api)
        put(DRIVE_KEY, drive)
    }

    override fun toString(): String = "DataResidencyUrlObject(api='$api', drive='$drive')"

    companion object {
        const val API_KEY = "ApiKey"
        const val DRIVE_KEY = "DriveKey"
    }
}
