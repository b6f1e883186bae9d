/*
 * Turns a WebView download into a DownloadManager.Request and publishes it to the activity-scoped
 * EngagementAppsViewModel instead of enqueuing it here. Nothing is published while the network
 * check fails.
 */
package com.weltaren.animationscreen.prometheanengagementapps.web

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.weltaren.animationscreen.prometheanengagementapps.util.EngagementAppsUtility
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel

class EngagementFileDownloadListener(
    private val activity: FragmentActivity
) : DownloadListener {
    private val viewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())
        .get(EngagementAppsViewModel::class.java)

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (!EngagementAppsUtility.ensureNetworkConnected(activity)) {
            return
        }
        viewModel.publishDownloadRequest(
            DownloadManager.Request(Uri.parse(url))
            .apply {
                setMimeType(mimetype)
                // The file name is guessed from the URL, content disposition and MIME type. It
                // then serves both as the notification title and as the file name under the public
                // Downloads directory, with a notification shown during the download and after it
                // completes.
                val filename = URLUtil.guessFileName(url, contentDisposition, mimetype)
                setTitle(filename)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }
        )
    }
}
