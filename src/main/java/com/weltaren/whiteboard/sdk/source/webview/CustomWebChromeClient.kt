/*
 * Forwards WebView chrome events to optional listeners and manages HTML fullscreen (custom view)
 * mode. Progress and titles are passed on as they arrive, and a finished load of a URL that
 * YouTubeUtility accepts as a video is reported with its page title. onShowCustomView stores the
 * view and its callback, hides the system bars and then hooks the back key. dismissCustomView
 * removes that hook and forgets the view. A back press calls the stored callback's
 * onCustomViewHidden, telling WebView the custom view is dismissed.
 */
package com.weltaren.whiteboard.sdk.source.webview

import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsetsController
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.core.view.WindowInsetsCompat
import com.weltaren.whiteboard.sdk.source.webview.youtube.YouTubeUtility

class CustomWebChromeClient : WebChromeClient() {

    var progressListener: ((Int) -> Unit)? = null

    var titleListener: ((String?) -> Unit)? = null

    var customViewShownListener: ((View) -> Unit)? = null

    var customViewHiddenListener: ((View) -> Unit)? = null

    private var customView: View? = null

    private var customViewCallback: CustomViewCallback? = null

    var youTubeUrlListener: ((String, String?) -> Unit)? = null

    /**
     * Typed as Any? so the field never names OnBackInvokedCallback, which exists only on API 33+;
     * unregisterBackCallback casts it back.
     */
    private var backInvokedCallback: Any? = null

    override fun onHideCustomView() {
        super.onHideCustomView()
        dismissCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressListener?.invoke(newProgress)
        if (view != null) {
            val url = view.url
            // Reported only at 100 percent, so partial loads of a video page never reach the
            // listener; a null URL skips it entirely.
            if (url != null && YouTubeUtility.isVideoUrl(url) && newProgress == 100) {
                youTubeUrlListener?.invoke(url, view.title)
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        titleListener?.invoke(title)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        super.onShowCustomView(view, callback)
        // Any earlier custom view is released first, so its hidden listener runs and its back hook
        // is removed before the fields are overwritten.
        dismissCustomView()
        customView = view
        customViewCallback = callback
        customViewShownListener?.invoke(view)
        // Both steps read customView, so they must come after the assignment above.
        enterImmersiveMode()
        registerBackCallback()
    }

    private fun enterImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // When no controller is available, no bars are hidden.
            val controller: WindowInsetsController? = customView?.windowInsetsController
            if (controller != null) {
                controller.hide(WindowInsetsCompat.Type.statusBars())
                controller.hide(WindowInsetsCompat.Type.navigationBars())
                // Bars hidden above reappear temporarily on a swipe from the screen edge.
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            customView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    private fun dismissCustomView() {
        val v = customView ?: return
        customViewHiddenListener?.invoke(v)
        // Unregistering finds the dispatcher through customView, so it must run before the field
        // is cleared.
        unregisterBackCallback()
        customView = null
    }

    @Suppress("DEPRECATION")
    private fun registerBackCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val callback = object : OnBackInvokedCallback {
                override fun onBackInvoked() {
                    customViewCallback?.onCustomViewHidden()
                }
            }
            backInvokedCallback = callback
            // PRIORITY_OVERLAY puts this callback ahead of default-priority back callbacks while
            // the custom view is shown.
            customView?.findOnBackInvokedDispatcher()?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback
            )
        } else {
            // Before API 33 the back key arrives as a key event on the view and is handled by
            // onCustomViewKey.
            customView?.setOnKeyListener(View.OnKeyListener(::onCustomViewKey))
        }
    }

    private fun unregisterBackCallback() {
        // Runs on every API level; on 33+ no key listener was set, so this only clears an empty
        // slot.
        customView?.setOnKeyListener(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val callback = backInvokedCallback as? OnBackInvokedCallback
            if (callback != null) {
                customView?.findOnBackInvokedDispatcher()?.unregisterOnBackInvokedCallback(callback)
            }
            backInvokedCallback = null
        }
    }

    private fun onCustomViewKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Back key events are consumed; any other key returns false so normal handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            customViewCallback?.onCustomViewHidden()
            return true
        }
        return false
    }

    companion object
}
