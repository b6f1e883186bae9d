/*
 * Turns a WebView download start into a DownloadManager request that saves the file under the
 * public Downloads directory. The file name is guessed from the URL, Content-Disposition and MIME
 * type. The request is not enqueued here: it is handed to downloadRequestEvent on the
 * activity-scoped EngagementAppsViewModel. With no internet connection the download is dropped
 * without any request.
 */
package com.evnenor.tools.engagementapps.web

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel
import com.evnenor.tools.engagementapps.util.EngagementAppsUtility

class EngagementFileDownloadListener(private val activity: FragmentActivity) : DownloadListener {
    /**
     * Obtained with the activity as owner, so this listener shares the view model instance with
     * everything else scoped to that activity.
     */
    private val viewModel =
        ViewModelProvider(activity, ViewModelFactory.getInstance())[EngagementAppsViewModel::class.java]

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (!EngagementAppsUtility.checkInternetConnection(activity)) return
        val request = DownloadManager.Request(Uri.parse(url))
            .apply {
                setMimeType(mimetype)
                val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
                setTitle(fileName)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                // The system notification stays visible after the download completes.
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }
        viewModel.downloadRequestEvent.setValue(request)
    }
}
