/*
 * Wraps a web view in a FrameLayout. webView returns child 0 when it is a CustomWebView, and null
 * when the container is empty or child 0 is another type.
 */
package com.evnenor.tools.webpuppettool

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evnenor.gui.views.puppetviews.CustomWebView

class WebPuppetContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val webView: CustomWebView?
        get() = getChildAt(0)?.let { it as? CustomWebView }
}
