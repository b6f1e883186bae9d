package com.evnenor.userprofile.fragments

import android.app.Dialog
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
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.NetworkConnectionStatus
import com.weltaren.animationscreen.tools.webpuppettool.loadUrlIfNotFile
import com.evnenor.gui.dialogs.DialogFactory
import java.util.Objects

/**
 * Full-screen dialog that shows one URI, passed through the arguments, in a WebView, and closes
 * itself in onResume when there is no network connection.
 */
class AccountSettingsWebViewDialog : DialogFragment(), View.OnClickListener {

    /** Core variables
     * ----------------------------------------------------- */

    private var rootView: View? = null

    private var webView: WebView? = null

    private var placeholderView: View? = null

    private var loadingView: View? = null

    private val userErrorService = UserErrorService()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout
        rootView = inflater.inflate(R.layout.g0, container, false)

        // Set close click listener
        rootView?.findViewById<View?>(R.id.o3)?.setOnClickListener(this)

        // Get views
        webView = rootView?.findViewById(R.id.Mr)
        // The placeholder starts hidden and its click listener does nothing, because onClick only
        // handles the close button.
        placeholderView = rootView?.findViewById(R.id.m5)
        placeholderView?.setOnClickListener(this)
        loadingView = rootView?.findViewById(R.id.ql)
        placeholderView?.visibility = View.GONE

        // Every WebView setting below is applied before loadUri runs, so the first page already
        // loads with them.
        webView?.apply {
            // Focus
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus(View.FOCUS_DOWN)

            // Remove the cache
            clearCache(true)

            // Apply settings
            settings?.apply {
                javaScriptEnabled = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false

                // Restrict autofill
                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO

                // Allow DOM storage for website functionality.
                domStorageEnabled = true

                // Set web client
                webViewClient = CustomWebViewClient()

                // Do not allow the WebView to change the width of the page.
                useWideViewPort = false

                // Do not allow the WebView to access files through
                // the ContentProvider.
                allowContentAccess = false

                // Do not allow the WebView to access files on the device.
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false

                // Do not allow to load geolocation info through the WebView.
                setGeolocationEnabled(false)

                // Do not allow mixed content in the WebView.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }
        // Load
        loadUri(getUriToLoad())

        // Third-party cookies are enabled only after the load has been started, on the same
        // WebView instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // Apply the display cutout insets as padding.
        ViewCompat.setOnApplyWindowInsetsListener(rootView!!) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsets(v, insets)
        }

        return rootView
    }

    /**
     * Applies the safe insets of the display cutout as padding of the given view.
     * @param view  a View to apply at.
     * @param insets  a WindowInsetsCompat to be applied.
     * @return the WindowInsetsCompat given as parameter.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val cutouts = insets.displayCutout

        // Add insets paddings if cutouts is not null
        if (cutouts != null) {
            // Only the display cutout's safe insets become padding, and the view keeps its padding
            // when there is no cutout. The insets are returned unchanged, so child views still
            // receive them.
            view.setPadding(cutouts.safeInsetLeft, cutouts.safeInsetTop, cutouts.safeInsetRight, cutouts.safeInsetBottom)
        }

        return insets
    }

    override fun onResume() {
        super.onResume()
        // In multi-window mode the not-focusable flag set in onCreateDialog is cleared, so the
        // WebView and its inputs can take focus.
        if (AndroidUtility.isMultiWindowMode()) {
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            // The dialog is dismissed before the error is shown. Because this runs on every
            // resume, going offline while in the background also closes it.
            dismiss()
            showError(
                KnownError.NoInternetConnection,
                AccountSettingsWebViewDialog::class.java.simpleName
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Remove the title
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The dialog window starts not focusable, and onResume only clears that flag in
            // multi-window mode.
            AndroidUtility.setDialogNotFocusable(this)
            AndroidUtility.hideStatusBar(window)
        }
    }

    /**
     * @return uri to load.
     */
    private fun getUriToLoad(): String? {
        // Returns null when there are no arguments or the key is missing. loadUri then only logs a
        // warning and loads nothing.
        return if (arguments != null && requireArguments().containsKey(URI_TO_LOAD_KEY)) {
            requireArguments().getString(URI_TO_LOAD_KEY)
        } else {
            null
        }
    }

    /**
     * Loads the given string, local or remote URI in the webview.
     *
     * @param uriToLoad the URI to load.
     */
    private fun loadUri(uriToLoad: String?) {
        if (uriToLoad != null && webView != null) {
            // If uriToLoad names a file, loadUrlIfNotFile skips it, and file access is disabled in
            // the settings as well.
            webView?.loadUrlIfNotFile(uriToLoad)
        } else {
            DebugExceptionsUtility.warnIf(true, "uriToLoad is null!")
        }
    }

    /**
     * Displays the error for the given exception.
     *
     * @param knownError   - Type of the error that will be displayed.
     * @param debugMessage - Message that will be displayed/submitted in debug mode.
     */
    private fun showError(knownError: KnownError, debugMessage: String) {
        // Report the error
        val errorData = ErrorData(knownError, debugMessage)
        userErrorService.reportError(errorData)
        // A missing connection gets its own dialog. Every other error goes to the generic error
        // dialog on the activity's fragment manager.
        if (knownError == KnownError.NoInternetConnection) {
            FeatureNoInternetConnectionDialog.show(parentFragmentManager)
        } else {
            DialogFactory.showErrorDialog(requireActivity().supportFragmentManager, errorData)
        }
    }

    /**
     * @inheritdoc
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Only the close button is handled here, so clicks on the placeholder do nothing.
            R.id.o3 -> dismiss()
        }
    }

    /** Web view related
     * ----------------------------------------------------- */

    inner class CustomWebViewClient : WebViewClient() {

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // These calls only build the strings and throw them away, so errors are not surfaced
            // here.
            Objects.toString(request)
            Objects.toString(error)
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            Objects.toString(request)
            Objects.toString(errorResponse)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // The spinner is shown on every in-page navigation. Returning false lets the WebView
            // load the URL itself, and onPageFinished hides the spinner again.
            loadingView?.visibility = View.VISIBLE
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            loadingView?.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Creates and shows a AccountSettingsWebViewDialog with given parameters.
         *
         * @param fragmentManager  fragment manager to be used.
         * @param uriToLoad   - Uri to be loaded in the web view.
         */
        fun show(fragmentManager: FragmentManager?, uriToLoad: String?) {
            val arguments = Bundle()
            arguments.putString(URI_TO_LOAD_KEY, uriToLoad)
            val fragment = AccountSettingsWebViewDialog()
            fragment.setArguments(arguments)
            fragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
            // When fragmentManager is null the dialog is built but never shown.
            fragmentManager?.let { fragment.show(it, null) }
        }

        /** Constants
         * ------------------------------------------------------------------------------------------ */

        /** Key to store the uri to load. */
        private const val URI_TO_LOAD_KEY = "UriToLoad"
    }
}
