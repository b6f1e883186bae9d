/*
 * Contract that a screen uses to read engagement-app settings and per-type counts, and to observe
 * events. The events are typed as MutableLiveData, so any holder of the interface can also set
 * their values.
 */
package com.weltaren.animationscreen.prometheanengagementapps.viewmodel

import android.app.DownloadManager
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams

interface IEngagementAppsViewModel {
    val engagementAppsEvent: MutableLiveData<EngagementAppsParams>
    fun getDownloadUrl(): String?
    fun setNumberOfEngagementApps(numberOfEngagementApps: Map<EngagementAppType, Int>)
    fun getAppPackage(): String?
    fun isEngagementEnabled(): Boolean
    fun getAppCount(engagementAppType: EngagementAppType): Int
    fun getTitle(): String?
    val downloadRequestEvent: MutableLiveData<DownloadManager.Request>
    val mimeTypesEvent: MutableLiveData<Array<String>>
    /**
     * Of the values here, only URIs have a publish method. Download requests and MIME types are
     * exposed only as event holders.
     */
    fun publishUris(uriList: Array<Uri>)
}
