package com.weltaren.animationscreen.prometheanengagementapps.viewmodel

import android.app.DownloadManager
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.evnenor.tools.engagementapps.enums.EngagementAppType

/**
 * Event streams are exposed as MutableLiveData, so any holder of this interface can also post
 * values to them directly.
 */
interface IEngagementAppsViewModel {
    fun getEngagementAppsEvent(): MutableLiveData<Any>
    fun getDownloadUrl(): String
    fun setNumberOfEngagementApps(numberOfEngagementApps: Map<Any?, Any?>)
    fun getAppPackage(): String
    fun isEngagementEnabled(): Boolean
    fun getAppCount(engagementAppType: EngagementAppType): Int
    fun getTitle(): String
    fun getDownloadRequestEvent(): MutableLiveData<DownloadManager.Request>
    fun getMimeTypesEvent(): MutableLiveData<Array<String>>
    fun publishUris(uriList: Array<Uri>)
}
