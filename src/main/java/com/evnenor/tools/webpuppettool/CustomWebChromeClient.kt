/*
 * Shows a WebView's full-screen custom view as a separate application window added through the
 * activity's WindowManager. The window keeps the screen on, hides the system bars and listens for
 * back navigation. onShowCustomView replaces any view already shown, and removeCustomView undoes
 * the window, key listener and back-callback setup. The activity is held weakly; if it is gone,
 * the view is not added to or removed from a window. The client also forwards load progress and
 * reports YouTube pages as finished when progress reaches 100.
 */
package com.evnenor.tools.webpuppettool

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import callbacks.ClientCallback
import callbacks.ViewModelCallback
import com.evnenor.sources.youtube.YoutubeUtility
import java.lang.ref.WeakReference

internal class CustomWebChromeClient(
    private val activityRef: WeakReference<FragmentActivity>,
) : WebChromeClient() {
    var progressCallback: ViewModelCallback? = null
    var pageListener: ClientCallback? = null

    /**
     * Non-null from onShowCustomView until removeCustomView clears it, and it serves as the
     * "something is shown" flag.
     */
    private var customView: View? = null
    var customViewCallback: CustomViewCallback? = null
    private var backInvokedCallback: OnBackInvokedCallback? = null

    fun removeCustomView() {
        // Returns early when no custom view is shown, which lets onShowCustomView call this method
        // unconditionally.
        customView ?: return

        activityRef.get()?.windowManager?.removeView(customView)

        customView?.setOnKeyListener(null)

        // The back callback is unregistered only on API 33 and above, matching the API level at
        // which onShowCustomView registers it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            customView?.findOnBackInvokedDispatcher()?.unregisterOnBackInvokedCallback(backInvokedCallback!!)
        }

        customView = null
    }

    override fun onHideCustomView() {
        removeCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        // Every progress value is forwarded before the URL check, even when the WebView has no URL
        // yet.
        progressCallback?.invoke(newProgress)

        val url = view?.url ?: return

        if (YoutubeUtility.isYoutubeUrl(url) && newProgress == 100) {
            pageListener?.onPageFinished(url, view.title)
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        super.onShowCustomView(view, callback)

        // Clears any previous custom view first, so at most one custom view sits in the window at
        // a time.
        removeCustomView()

        customView = view
        customViewCallback = callback

        activityRef.get()?.windowManager?.addView(
            customView, WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        )

        // API 30 and above hide the bars through WindowInsetsController and let a swipe show them
        // briefly. Older versions set the legacy system UI flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            customView?.windowInsetsController
                ?.let { controller ->
                    controller.hide(WindowInsets.Type.statusBars())
                    controller.hide(WindowInsets.Type.navigationBars())
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
        } else {
            customView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // Back handling goes through OnBackInvokedDispatcher on API 33 and above, and through a
        // key listener on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            customView?.findOnBackInvokedDispatcher()?.let { dispatcher ->
                registerBackInvokedCallback(dispatcher)
            }
        } else {
            customView?.setOnKeyListener(BackKeyListener(this))
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun registerBackInvokedCallback(dispatcher: OnBackInvokedDispatcher) {
        val callback = object : OnBackInvokedCallback {
            override fun onBackInvoked() {
                // Stores itself before telling the WebView that the custom view was hidden through
                // onCustomViewHidden.
                backInvokedCallback = this
                customViewCallback?.onCustomViewHidden()
            }
        }
        backInvokedCallback = callback
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
    }

    companion object {
        /**
         * Used by CustomWebViewClient as the value of errorCode when no error has been recorded.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}
