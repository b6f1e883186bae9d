/*
 * Declares access to a WebView, a single untyped listener and attaching with a Context.
 */
package com.weltaren.whiteboard.sdk.source.webview

import android.content.Context
import android.webkit.WebView

interface IWebViewController {

    val webView: WebView?

    fun setListener(listener: (params: Any?) -> Any?)

    fun attach(context: Context)

}
