/*
 * Shows a web page inside a non-focusable dialog and sends an access token with the request.
 * Callers go through showDialog, which stores the URL and token in the fragment arguments.
 * onCreateView reads them back, sets up the WebView and its client, and loads the page only when
 * both values are present. The window width is set in onCreateDialog and set again on each
 * configuration change through updateDialogWidth. onResume closes the dialog and opens a
 * no-internet dialog when the device is offline.
 */
package com.evnenor.prometheanbidirectionalsso.views

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.DiscoverSubscriptionDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog
import com.evnenor.prometheanbidirectionalsso.viewmodel.EngagementAppsViewModel
import com.evnenor.prometheanbidirectionalsso.viewmodel.IEngagementAppsViewModel
import com.evnenor.tools.webpuppettool.loadUrlMergingHeaders
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.NetworkConnectionStatus
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.google.android.material.progressindicator.CircularProgressIndicator

class CompleteCyvenorAccountDialog : DialogFragment() {
    companion object {

        /**
         * Either value may be null. The arguments are still stored, and onCreateView then skips
         * loading the page. If fm is null, nothing is shown at all.
         */
        fun showDialog(fm: FragmentManager?, uriToLoad: String?, accessToken: String?) {
            val args = Bundle()
            args.putString("UriToLoad", uriToLoad)
            args.putString("AccessToken", accessToken)
            with(CompleteCyvenorAccountDialog().also { it.arguments = args }) {
                fm?.let { show(it, null) }
            }
        }

    }

    var binding: DiscoverSubscriptionDialogLayoutBinding? = null
    private var webView: WebView? = null
    private var progressBar: CircularProgressIndicator? = null
    private var coverView: View? = null
    private lateinit var viewModel: IEngagementAppsViewModel
    private val userErrorService = UserErrorService()

    /**
     * Uses the fixed dialog width when the screen is wider than it, and otherwise the screen width
     * minus an offset. For example, with a 600 px dialog width and a 32 px offset, a 1080 px
     * screen gives 600 and a 500 px screen gives 468. The height always fills the parent.
     */
    private fun updateDialogWidth(dialog: Dialog?, screenWidth: Int) {
        val dialogWidth = resources.getDimensionPixelSize(R.dimen.complete_cyvenor_account_dialog_width)
        val offset = resources.getDimensionPixelSize(R.dimen.play_store_subscription_dialog_offset)
        dialog?.window?.setLayout(
            if (screenWidth > dialogWidth) {
                dialogWidth
            } else {
                screenWidth - offset
            },
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // screenWidthDp is in dp, so it is converted to pixels first to match the pixel sizes that
        // updateDialogWidth compares against.
        updateDialogWidth(dialog, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newConfig.screenWidthDp.toFloat(), resources.displayMetrics).toInt())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        AndroidUtility.setDialogNotFocusable(this)
        AndroidUtility.hideStatusBar(window)
        // Asks for the soft keyboard to be shown whenever this window gets focus, so form fields
        // on the page can be typed into.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // Sets the first width from the device screen size. After that, onConfigurationChanged
        // keeps it updated.
        val screenWidth = DeviceUtility.getScreenSize().mWidth.toInt()
        updateDialogWidth(this, screenWidth)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DiscoverSubscriptionDialogLayoutBinding.inflate(inflater, container, false)
        binding?.cancelButton?.text = getString(R.string.general_message_done)
        binding?.subscriptionWebView?.let {
            webView = it
            it.setBackgroundColor(Color.WHITE)
        }
        binding?.coverView?.let { coverView = it }
        binding?.progressBar?.let { progressBar = it }
        coverView?.visibility = View.GONE
        webView?.isFocusable = true
        webView?.isFocusableInTouchMode = true
        webView?.requestFocus(View.FOCUS_DOWN)
        // Clears the WebView cache, including disk files, so the page is fetched fresh each time
        // the view is created.
        webView?.clearCache(true)
        val webSettings: WebSettings? = webView?.settings
        webSettings?.let {
            it.javaScriptEnabled = true
            it.setSupportZoom(true)
            it.builtInZoomControls = true
            it.displayZoomControls = false
            webView?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            it.domStorageEnabled = true
        }

        // The client is set before any URL is loaded, so the progress indicator reacts to the
        // first navigation.
        webView?.webViewClient = CustomWebViewClient()
        webSettings?.apply {
            useWideViewPort = false
            allowContentAccess = false
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            setGeolocationEnabled(false)
            setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }

        // Reads the values stored under the keys that showDialog writes. When the arguments or a
        // key are missing, the value is null.
        val uri = if (arguments != null && requireArguments().containsKey("UriToLoad")) {
            requireArguments().getString("UriToLoad")
        } else {
            null
        }

        val accessToken = if (arguments != null && requireArguments().containsKey("AccessToken")) {
            requireArguments().getString("AccessToken")
        } else {
            null
        }

        // Loads the page only when the WebView, the URI and the token are all non-null. The token
        // goes in an Authorization header as "Bearer <token>". If any of them is missing, the
        // dialog stays blank.
        webView?.let { view ->
            uri?.let { link ->
                accessToken?.let { token ->
                    view.loadUrlMergingHeaders(link, mapOf("Authorization" to "Bearer $token"))
                }
            }
        }

        // Lets this WebView accept cookies set by other domains than the page's own.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // The listener returns the insets unchanged, so the root view's default inset handling is
        // replaced with a pass-through.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { _, insets -> insets }
        // The view model is scoped to the activity, so this dialog shares the same instance with
        // other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(EngagementAppsViewModel::class.java)
        binding?.cancelButton?.setOnClickListener { dismiss() }
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // In multi-window mode the not-focusable flag is cleared, so the page can take input
        // there.
        if (AndroidUtility.isMultiWindowMode()) {
            dialog?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }

        // When offline, the dialog closes, a no-internet error is reported with that tag string,
        // and a separate no-internet dialog is shown on the parent fragment manager.
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            dismiss()
            KnownError.NoInternetConnection.let {
                userErrorService.reportError(
                    ErrorData(
                        it,
                        "LinkEEAndPrwAccountsDialog"
                    )
                )
            }
            val fragmentManager = parentFragmentManager
            FeatureNoInternetConnectionDialog.show(fragmentManager)
        }
    }

    private inner class CustomWebViewClient : WebViewClient() {
        /**
         * Every navigation inside the page shows the spinner. Returning false lets the WebView
         * load the URL itself instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            progressBar?.visibility = View.VISIBLE
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The spinner is hidden only when progress reports 100. A finished callback with lower
            // progress leaves it visible.
            if (view.progress == 100) {
                progressBar?.visibility = View.GONE
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            request.toString()
            error.toString()
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }
}
