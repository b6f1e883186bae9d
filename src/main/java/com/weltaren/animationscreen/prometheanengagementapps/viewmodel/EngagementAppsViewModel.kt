package com.weltaren.animationscreen.prometheanengagementapps.viewmodel

import android.app.DownloadManager
import android.net.Uri

import androidx.lifecycle.ViewModel

import com.evnenor.gui.activities.LiveEvent
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.weltaren.animationscreen.prometheanengagementapps.helper.IEngagementAppsHelper

/**
 * Owns no state of its own beyond the four event streams; every value getter reads from the helper
 * at call time, so results follow the helper's current state.
 */
class EngagementAppsViewModel(
    private val helper: IEngagementAppsHelper
) : ViewModel(), IEngagementAppsViewModel {

    /**
     * Each stream is held for the ViewModel's lifetime, so observers re-subscribing after a
     * configuration change attach to the same instance.
     */
    private val engagementAppsEvent = LiveEvent<Any>()
    private val downloadRequestEvent: LiveEvent<DownloadManager.Request> =
        LiveEvent<DownloadManager.Request>()
    private val mimeTypesEvent: LiveEvent<Array<String>> = LiveEvent<Array<String>>()
    private val uriListEvent: LiveEvent<Array<Uri>> = LiveEvent<Array<Uri>>()

    /**
     * Returning LiveEvent where the interface declares MutableLiveData compiles only because
     * LiveEvent is a MutableLiveData subtype.
     */
    override fun getEngagementAppsEvent(): LiveEvent<Any> {
        return engagementAppsEvent
    }

    override fun getDownloadRequestEvent(): LiveEvent<DownloadManager.Request> {
        return downloadRequestEvent
    }

    override fun getMimeTypesEvent(): LiveEvent<Array<String>> {
        return mimeTypesEvent
    }

    /**
     * Not part of IEngagementAppsViewModel, so code holding only the interface cannot observe
     * published URIs.
     */
    fun getUriListEvent(): LiveEvent<Array<Uri>> {
        return uriListEvent
    }

    override fun getDownloadUrl() = helper.getTimerConfig()

    override fun setNumberOfEngagementApps(numberOfEngagementApps: Map<Any?, Any?>) =
        helper.setNumberOfEngagementApps(numberOfEngagementApps)

    override fun getAppPackage() = helper.getPollingConfig()

    override fun isEngagementEnabled() = helper.isNotBytebotVerified()

    override fun getAppCount(engagementAppType: EngagementAppType) =
        helper.getEngagementAppCount(engagementAppType)

    override fun getTitle() = helper.getSpinnerConfig()

    /**
     * Callers through the interface can publish URIs but cannot reach the stream they go to.
     */
    override fun publishUris(uriList: Array<Uri>) {
        getUriListEvent().postValue(uriList)
    }

    fun publishDownloadRequest(downloadRequest: DownloadManager.Request) {
        getDownloadRequestEvent().postValue(downloadRequest)
    }

    fun publishMimeTypes(mimeTypes: Array<String>) {
        getMimeTypesEvent().postValue(mimeTypes)
    }
}
