/*
 * Lets web content in an engagement app open a file picker by routing the request through the
 * activity-scoped EngagementAppsViewModel. It turns the page's accepted types into MIME types and
 * publishes them on mimeTypesEvent. It then waits on uriListEvent to hand the chosen URIs back to
 * the WebView.
 */
package com.evnenor.tools.engagementapps.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel
import com.evnenor.tools.engagementapps.util.EngagementAppsUtility
import com.evnenor.utility.FileUtility

import java.io.File

class EngagementAppWebChromeClient(
    private val activity: FragmentActivity
) : WebChromeClient() {

    private val viewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()).get(
        EngagementAppsViewModel::class.java
    )

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning false without a connection tells the WebView that no chooser will answer this
        // request.
        if (!EngagementAppsUtility.checkInternetConnection(activity)) return false

        // Entries containing the path separator, such as image/png, pass through unchanged.
        // Extensions map through ResourceType to the service's MIME list, and otherwise fall back
        // to one guessed MIME type. Null params or a null accept list give an empty array.
        val types = fileChooserParams?.acceptTypes?.fold(emptyArray<String>()) { acc, item ->
            acc + if (item.contains(File.separator)) arrayOf(item) else {
                val ext = FileUtility.getExtension(item)
                val type = ResourceType.findByExtension(ext) ?: return@fold acc + FileUtility.getMimeType(item)

                CloudServiceUtility.getMimeTypes(type) ?: arrayOf(FileUtility.getMimeType(item))
            }
        } ?: emptyArray()

        viewModel.mimeTypesEvent.setValue(types)
        // The observer removes itself after the first URI list, so a later pick never reaches this
        // request's callback.
        viewModel.uriListEvent.observe(activity, object : Observer<Array<Uri>> {
            override fun onChanged(uris: Array<Uri>) {
                filePathCallback?.onReceiveValue(uris)
                viewModel.uriListEvent.removeObserver(this)
            }

        })

        return true
    }
}
