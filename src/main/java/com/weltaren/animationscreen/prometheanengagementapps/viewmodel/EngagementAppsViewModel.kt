/*
 * Adapts IEngagementAppsHelper for the UI layer. Query methods forward to the helper and return
 * its results unchanged. Publish methods push values into event holders for observers to collect.
 * No state is kept beyond those holders.
 */
package com.weltaren.animationscreen.prometheanengagementapps.viewmodel

import android.app.DownloadManager
import android.net.Uri

import androidx.lifecycle.ViewModel

import com.evnenor.gui.activities.LiveEvent
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams
import com.weltaren.animationscreen.prometheanengagementapps.helper.IEngagementAppsHelper

class EngagementAppsViewModel(
    private val helper: IEngagementAppsHelper
) : ViewModel(), IEngagementAppsViewModel {

    override val engagementAppsEvent: LiveEvent<EngagementAppsParams> = LiveEvent<EngagementAppsParams>()
    override val downloadRequestEvent: LiveEvent<DownloadManager.Request> =
        LiveEvent<DownloadManager.Request>()
    override val mimeTypesEvent: LiveEvent<Array<String>> = LiveEvent<Array<String>>()
    /**
     * This holder is not on IEngagementAppsViewModel, so an observer needs the concrete class to
     * receive published URIs.
     */
    val uriListEvent: LiveEvent<Array<Uri>> = LiveEvent<Array<Uri>>()

    /**
     * The nullable value comes straight from helper.getTimerConfig(), with no fallback applied
     * here.
     */
    override fun getDownloadUrl() = helper.getTimerConfig()

    override fun setNumberOfEngagementApps(numberOfEngagementApps: Map<EngagementAppType, Int>) =
        helper.setNumberOfEngagementApps(numberOfEngagementApps)

    override fun getAppPackage() = helper.getPollingConfig()

    override fun isEngagementEnabled() = helper.isNotBytebotVerified()

    override fun getAppCount(engagementAppType: EngagementAppType) =
        helper.getEngagementAppCount(engagementAppType)

    override fun getTitle() = helper.getSpinnerConfig()

    /**
     * postValue lets callers publish from a background thread. The array is posted as given, not
     * copied.
     */
    override fun publishUris(uriList: Array<Uri>) {
        uriListEvent.postValue(uriList)
    }

    fun publishDownloadRequest(downloadRequest: DownloadManager.Request) {
        downloadRequestEvent.postValue(downloadRequest)
    }

    fun publishMimeTypes(mimeTypes: Array<String>) {
        mimeTypesEvent.postValue(mimeTypes)
    }
}
