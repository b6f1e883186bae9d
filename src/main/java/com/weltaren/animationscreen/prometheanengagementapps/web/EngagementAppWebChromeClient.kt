/*
 * Handles a web page's file chooser request by turning its accept types into MIME types and
 * publishing them to the activity-scoped EngagementAppsViewModel. It later passes the URIs from
 * that view model's uriListEvent back to the WebView callback. The files are picked elsewhere;
 * this client only relays the request and the answer.
 */
package com.weltaren.animationscreen.prometheanengagementapps.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.weltaren.animationscreen.prometheanengagementapps.util.EngagementAppsUtility
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel
import com.weltaren.common.storage.fileutils.getExtension
import com.weltaren.common.storage.fileutils.getMimeType
import java.io.File

class EngagementAppWebChromeClient(
    private val activity: FragmentActivity
) : WebChromeClient() {
    private val viewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())
        .get(EngagementAppsViewModel::class.java)

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // When offline, the request is refused by returning false, so this client never answers
        // the callback.
        if (!EngagementAppsUtility.ensureNetworkConnected(activity)) {
            return false
        }
        // Each accept type expands into its own array of MIME types, and the arrays are
        // concatenated in order; with no chooser params the list is empty.
        val mimeTypes = fileChooserParams?.acceptTypes
            ?.fold(emptyArray<String>()) { acc, type ->
                acc + resolveAcceptedTypes(type)
            } ?: emptyArray()

        viewModel.publishMimeTypes(mimeTypes)
        viewModel.uriListEvent.observeOnce(activity) { uris ->
            onFilesChosen(filePathCallback, uris as Array<Uri>)
        }
        return true
    }

    /**
     * A type containing File.separator is kept as a MIME type, so image/png yields just image/png.
     * Otherwise the extension is mapped to a ResourceType's MIME types, falling back to
     * getMimeType on the whole string when CloudServiceUtility gives none.
     */
    private fun resolveAcceptedTypes(acceptType: String): Array<String> {
        var types = emptyArray<String>()
        val resourceType = when {

            //acceptType is a mime type
            acceptType.contains(File.separator) -> {
                types = arrayOf(acceptType)
                null
            }

            //acceptType is an extension
            else -> getExtension(acceptType)?.also {
                CloudServiceUtility.getMimeTypes(ResourceType.fromExtension(it))
                    ?.let { mimeTypes ->
                        types = mimeTypes
                    } ?: run {
                    types = arrayOf(getMimeType(acceptType))
                }
            } ?: run {
                types = arrayOf("")
            }
        }

        return types
    }

    private fun onFilesChosen(
        callback: ValueCallback<Array<Uri>>?,
        uris: Array<Uri>) {

        callback?.onReceiveValue(uris)
    }
}
