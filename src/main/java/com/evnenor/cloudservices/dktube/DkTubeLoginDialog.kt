/*
 * Shows a login web page inside a full-screen dialog and hands the page's return URL to a view
 * model. show() stores the chosen DkTubeType name in the arguments, and dkType reads it back each
 * time it is needed. onCreateView sets up the WebView, wipes cache and cookies, binds the
 * activity-scoped view model and loads the matching login URL. DkTubeWebViewClient keeps every
 * navigation inside the WebView and toggles the progress bar. When a finished page's URL carries
 * returnDataParam, it reports that URL and closes the dialog.
 */
package com.evnenor.cloudservices.dktube

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import debug.DebugFlags
import com.evnenor.evnenor.R
import k5.DkTubeLoginCallback
import k5.DkTubeViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import sb.DkTubeType

/**
 * DkTube login webview dialog. This dialog shows DkTube Login web page and waits for DkTube returning data.
 */
class DkTubeLoginDialog : DialogFragment(), View.OnClickListener {

    /**
     * The view fields are filled in onCreateView and stay null before it, so every use goes
     * through a safe call.
     */
    var rootView: View? = null
    var webView: WebView? = null
    var coverView: View? = null
    var progressBar: View? = null
    /**
     * Bound to the activity-scoped DkTubeViewModel, so the login result reaches whatever else in
     * the activity holds that view model.
     */
    var viewModel: DkTubeLoginCallback? = null

    val borneTubeUrl =
        "https://www.bornetube.dk/login?returnurl=https://www.bornetube.dk/app/YOUR_BORNETUBE_APP_ID"
    val skoleTubeUrl =
        "https://www.studietube.dk/login?siteselect=true&returnurl=https://www.studietube.dk/app/YOUR_SKOLETUBE_APP_ID/"
    /**
     * A page whose URL contains this text marks the end of the login flow.
     */
    val returnDataParam = "return_data="

    val dkType: DkTubeType?
        get() {
            // Returns null when no argument was set; valueOf throws IllegalArgumentException for a
            // name that matches no constant. show() stores dkType.toString(), so this works only
            // while toString yields the constant name.
            val tubeType = arguments?.getString(DkTypeKey)
            return if (tubeType != null) {
                DkTubeType.valueOf(tubeType)
            } else {
                null
            }
        }

    inner class DkTubeWebViewClient : WebViewClient() {

        /**
         * Interception when page is finished loading. There is a check for return_data callback and
         * then this dialog is closed. With this argument, data about DkTube login is passed to the
         * view model.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.GONE
            // The full URL is handed on, with the return data still embedded in it. The dialog
            // closes even when dkType is null and nothing is reported.
            if (url.contains(returnDataParam)) {
                val dkType = dkType
                if (dkType != null) {
                    viewModel?.onLoginResult(url, dkType)
                }
                this@DkTubeLoginDialog.dismiss()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // Returning true after loading the URL ourselves keeps every redirect, including the
            // final return URL, inside this WebView, where onPageFinished can see it.
            view.loadUrl(url)
            progressBar?.visibility = View.VISIBLE
            return true
        }

        /**
         * Older API levels call this String overload instead of the WebResourceRequest one, so
         * both behave the same.
         */
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            progressBar?.visibility = View.VISIBLE
            return true
        }
    }

    fun loadLoginPage() {
        // Does nothing when the type argument is missing.
        dkType?.let {
            val loginUrl = when (it) {
                DkTubeType.SKOLE_TUBE -> skoleTubeUrl
                DkTubeType.BORNE_TUBE -> borneTubeUrl
            }
            webView?.loadUrl(loginUrl)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.cancel_button) {
            this@DkTubeLoginDialog.dismiss()
        } else if (v.id == R.id.cover_view) {
            loadLoginPage()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view fields are assigned here, before any settings or page load touch them.
        rootView = inflater.inflate(R.layout.skoletube_login_dialog_layout, container, false)
        rootView?.findViewById<View>(R.id.cancel_button)?.setOnClickListener(this)
        webView = rootView?.findViewById(R.id.subscription_web_view)
        coverView = rootView?.findViewById(R.id.cover_view)
        progressBar = rootView?.findViewById(R.id.progress_bar)

        webView?.isFocusable = true
        webView?.isFocusableInTouchMode = true
        webView?.requestFocus(View.FOCUS_DOWN)

        // Web settings
        webView?.settings?.let {settings ->
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false

            // Autofill is turned off from API 26; older releases only have saveFormData to stop
            // the form fields being stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView?.importantForAutofill =View.IMPORTANT_FOR_AUTOFILL_NO
            } else {
                settings.saveFormData = false
            }
            settings.domStorageEnabled = true
        }

        // Clear cache and cookies
        webView?.clearCache(true)
        // CookieManager is shared by the whole app, so this signs out of every site loaded in any
        // WebView in the process. Every login therefore starts with no earlier session.
        CookieManager.getInstance().removeAllCookies(null)

        // Set webViewClient and wideViewPort
        webView?.webViewClient = DkTubeWebViewClient()
        webView?.settings?.useWideViewPort = false
        webView?.clearSslPreferences()

        activity?.let {
            val factory = ViewModelFactory.getInstance()
            viewModel = ViewModelProvider(it, factory).get(DkTubeViewModel::class.java)
        }

        // The view model is bound first, so a callback from onPageFinished always finds it set.
        loadLoginPage()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Only when the debug flag is on does the window become focusable.
        if (DebugFlags.enabled) {
            getDialog()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    companion object {

        private const val DkTypeKey = "DkTypeKey"

        /**
         * Shows DkTube login dialog.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, dkType: DkTubeType) {
            val dkString = dkType.toString()
            val dialog = DkTubeLoginDialog()
            val args = Bundle()
            args.putString(DkTypeKey, dkString)
            dialog.arguments = args
            // The full-screen theme with no title bar gives the web page the whole screen.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
            dialog.show(fragmentManager, null)
        }
    }
}
