/*
 * Keeps a view following a container inside an observed puppet view, calling matchSize on layout
 * changes and syncTransform on transform changes.
 */
package com.evnenor.tools.webpuppettool

import android.view.View
import com.evnenor.gui.views.observableView.IObservableView
import com.evnenor.gui.views.observableView.SimpleViewObserver

/**
 * If webView or container is null, both callbacks do nothing; transforms are computed against the
 * constructor's puppet view.
 */
class WebViewObserver(val webView: View?, val container: View?, srcPuppetView: IObservableView) : SimpleViewObserver() {

    val puppetView: IObservableView = srcPuppetView

    override fun onLayoutChanged(observable: IObservableView) {
        val c = container
        if (c != null) {
            val w = webView
            if (w != null) {
                matchSize(w, c)
            }
        }
    }

    override fun onTransformChanged(observable: IObservableView) {
        val c = container
        if (c != null) {
            val w = webView
            if (w != null) {
                syncTransform(w, c, puppetView)
            }
        }
    }
}
