/*
 * A dialog fragment that shows a web page in a WebView, taking the address from its fragment
 * arguments. The companion's show stores the address in a Bundle and shows the dialog.
 * onCreateDialog then prepares the window, and onCreateView inflates the layout, configures the
 * WebView and starts the load. The nested client shares overlayView with the dialog: each
 * navigation request makes it visible and each finished page hides it. Display cutout insets
 * become padding on the root view.
 */
package com.weltaren.animationscreen.webobject

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.evnenor.evnenor.R
import com.evnenor.utility.AndroidUtility
import com.weltaren.whiteboard.sdk.source.utility.loadYouTubeUrl

import io.sentry.android.core.SentryLogcatAdapter

class WebViewDialog : DialogFragment(), View.OnClickListener {

    /**
     * These view references are set in onCreateView and stay null before it runs, so every use
     * goes through a safe call.
     */
    private var webView: WebView? = null
    private var rootView: View? = null
    private var loadingView: View? = null
    private var overlayView: View? = null

    /**
     * Returns the address that show stored under PARAM_URI_TO_LOAD, or null when there are no
     * arguments or show was given null.
     */
    private fun getUriToLoad(): String? {
        return arguments?.getString(PARAM_URI_TO_LOAD)
    }

    private fun loadUri(uriToLoad: String?) {
        // A null address and a layout without the WebView both end here, with an error logged and
        // nothing loaded.
        if (uriToLoad == null || webView == null) {
            SentryLogcatAdapter.e("WebViewHelpDialog", "uriToLoad is null!")
            return
        }
        webView?.loadYouTubeUrl(uriToLoad)
    }

    override fun onClick(view: View) {
        // Only the view with id o3 dismisses the dialog; clicks on any other view using this
        // listener are ignored.
        if (view.id == R.id.o3) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requestWindowFeature has to run before the window gets its content, so it is called
        // here, before the view from onCreateView is attached.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to the container, because the dialog attaches
        // it.
        val view = inflater.inflate(R.layout.X3, container, false)

        view.findViewById<View>(R.id.o3)?.setOnClickListener(this)

        webView = view.findViewById(R.id.Ta)
        // loadingView also uses this fragment as its click listener, and it is hidden right after.
        loadingView = view.findViewById<View>(R.id.m5)?.apply {
            setOnClickListener(this@WebViewDialog)
        }
        overlayView = view.findViewById(R.id.ql)
        rootView = view
        loadingView?.visibility = View.GONE
        // The WebView is made focusable and asks for focus so that the page can take key and touch
        // input. clearCache(true) also deletes disk files, so each opening fetches fresh content.
        webView?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus(View.FOCUS_DOWN)
            clearCache(true)
            setBackgroundColor(Color.WHITE)
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            // This client shows and hides the overlay as pages load.
            webViewClient = CustomWebViewClient()

            settings.apply {
                // Enable JavaScript
                javaScriptEnabled = true
                // Enable zoom
                setSupportZoom(true)
                // Enable built-in zoom controls
                builtInZoomControls = true
                // Hide the zoom controls UI
                displayZoomControls = false
                // Enable DOM storage
                domStorageEnabled = true
                // Disable wide viewport
                useWideViewPort = false
                // Disable access to device files
                allowContentAccess = false
                allowFileAccess = false
                // Disable file:// URL access
                @Suppress("DEPRECATION")
                allowFileAccessFromFileURLs = false
                @Suppress("DEPRECATION")
                allowUniversalAccessFromFileURLs = false
                // Disable geolocation
                setGeolocationEnabled(false)

                // A secure page will not load insecure subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }
        loadUri(getUriToLoad())
        // Third-party cookies are accepted for this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        // The listener runs each time insets are dispatched to the root view.
        rootView?.apply { ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> v.applyCutoutPadding(insets) } }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // In multi-window mode the not-focusable flag is cleared on every resume, so the dialog
        // window can take input focus.
        if (AndroidUtility.isMultiWindowMode()) {
            dialog?.run { window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) }
        }
    }

    /**
     * The class is inner so it can reach the dialog's overlayView.
     */
    inner class CustomWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Hide overlay once the page has finished loading
            overlayView?.visibility = View.GONE
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        /**
         * Returning false lets the WebView load the URL itself. The only effect here is to show
         * the overlay, which onPageFinished hides again.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            overlayView?.visibility = View.VISIBLE
            return false
        }
    }

    /**
     * Only the cutout's safe insets are applied, and a missing cutout leaves the padding
     * unchanged. For example, safeInsetTop 80 gives a top padding of 80 px.
     */
    private fun View.applyCutoutPadding(insets: WindowInsetsCompat): WindowInsetsCompat {
        insets.displayCutout?.also { safeAreaInsets ->
            setPadding(
                safeAreaInsets.safeInsetLeft,
                safeAreaInsets.safeInsetTop,
                safeAreaInsets.safeInsetRight,
                safeAreaInsets.safeInsetBottom
            )
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    companion object {
        private const val PARAM_URI_TO_LOAD = "UriToLoad"

        /**
         * A null fragmentManager builds the dialog but never shows it. A null address is stored as
         * it is, and loadUri later logs it and skips the load.
         */
        fun show(fragmentManager: FragmentManager?, uriToLoad: String?) {
            val bundle = Bundle()
            bundle.putString(PARAM_URI_TO_LOAD, uriToLoad)
            val dialog = WebViewDialog()
            dialog.arguments = bundle
            dialog.setStyle(STYLE_NO_TITLE, R.style.d)
            fragmentManager?.also { dialog.show(it, null) }
        }
    }
}
