package com.evnenor.tools.webpuppettool

import android.view.KeyEvent
import android.view.View

/**
 * Back key on a full-screen web video before API 33: the WebView is asked to hide its custom view,
 * as the back callback does from API 33 on. The back key is consumed.
 */
internal class BackKeyListener(private val client: CustomWebChromeClient) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) {
            client.customViewCallback?.onCustomViewHidden()
        }
        return true
    }
}
