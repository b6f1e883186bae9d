/*
 * Full-screen dialog that runs a password-reset web page in a WebView and closes when that page
 * navigates to a close URL. showForgotPasswordDialog puts the URI into the arguments, and
 * onCreateView reads it back and loads it after configuring the WebView and its client.
 * CustomWebViewClient shows the loading view on each navigation and hides it when a page finishes.
 * A close URL carrying "email=true" also posts true to the activity-scoped SignInAndUpViewModel
 * login event before dismissing. Each time the dialog resumes without a network connection, it
 * dismisses itself and shows the no-connection dialog.
 */
package com.evnenor.loginflow.fragments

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
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.NetworkConnectionStatus
import com.weltaren.animationscreen.tools.webpuppettool.loadUrlIfNotFile
import com.evnenor.gui.dialogs.DialogFactory
import java.util.Objects

class ForgotPasswordDialog: DialogFragment(), View.OnClickListener {

  /**
   * These views are set in onCreateView and stay null before it runs, hence the safe calls
   * throughout.
   */
  private var rootView: View? = null
  private var webView: WebView? = null
  private var closeButton: View? = null
  private var loadingView: View? = null

  private val userErrorService = UserErrorService()

  override fun onClick(v: View) {
    when (v.id) {
      R.id.o3 -> {
        dismiss()
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    rootView = inflater.inflate(R.layout.g0, container, false)

    rootView?.findViewById<View>(R.id.o3)?.setOnClickListener(this)

    webView = rootView?.findViewById(R.id.Mr)
    closeButton = rootView?.findViewById(R.id.m5)
    closeButton?.setOnClickListener(this)
    loadingView = rootView?.findViewById(R.id.ql)
    // The close button starts hidden; hiddenVisibility is View.GONE, so it also takes no layout
    // space.
    closeButton?.setVisibility(hiddenVisibility)

    // apply returns the WebView, so the chain goes on to its settings; if webView is null the
    // whole chain is skipped. clearCache(true) also removes disk-cached files, so each opening
    // fetches the page again.
    webView?.apply {
      isFocusable = true
      isFocusableInTouchMode = true
      requestFocus(View.FOCUS_DOWN)
      clearCache(true)
    }?.settings?.apply {
      javaScriptEnabled = true
      setSupportZoom(true)
      builtInZoomControls = true
      displayZoomControls = false
      // Autofill is turned off on the WebView itself, even though the line sits inside the
      // settings block.
      webView?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
      domStorageEnabled = true
    }
    // The client is set before loadUri so that the page-finished and close-URL handling apply from
    // the first page on.
    webView?.webViewClient = CustomWebViewClient()

    webView?.settings?.apply {
      useWideViewPort = false
      allowContentAccess = false
      allowFileAccess = false
      setGeolocationEnabled(false)
      mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
      allowFileAccessFromFileURLs = false
      allowUniversalAccessFromFileURLs = false
    }

    // A missing URI loads nothing, and the loading view keeps the visibility given by the layout.
    loadUri(getUriToLoad())

    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

    applyWindowInsets()

    return rootView
  }

  /**
   * In multi-window mode, onResume later clears the not-focusable flag on this window.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    AndroidUtility.setDialogNotFocusable(dialog)
    AndroidUtility.hideStatusBar(dialog.window)
    return dialog
  }

  override fun onResume() {
    super.onResume()

    if (AndroidUtility.isMultiWindowMode()) {
      getDialog()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    // The check runs on every resume, not just the first. The dialog is dismissed before the error
    // is shown, so the no-connection dialog does not open on top of this one.
    if (!NetworkConnectionStatus.isConnectedToNetwork()) {
      dismiss()
      showError(KnownError.NoInternetConnection, "ForgotPasswordDialog")
    }
  }

  /**
   * Returns null when the arguments or the "UriToLoad" key are missing.
   */
  private fun getUriToLoad(): String? {
    val args = arguments
    if (args?.containsKey("UriToLoad") == true) {
      return args.getString("UriToLoad")
    }
    return null
  }

  private fun applyWindowInsets() {
    // rootView is non-null here because this is only called after inflation. Padding follows the
    // display cutout's safe insets, and the insets are returned unchanged so child views still
    // receive them.
    ViewCompat.setOnApplyWindowInsetsListener(rootView!!) { v: View, insets: WindowInsetsCompat ->
      insets.displayCutout?.let { cutout: DisplayCutoutCompat ->
        v.setPadding(cutout.safeInsetLeft,
                     cutout.safeInsetTop,
                     cutout.safeInsetRight,
                     cutout.safeInsetBottom)
      }

      return@setOnApplyWindowInsetsListener insets
    }
  }

  /**
   * The error is reported first in every case. NoInternetConnection gets its own dialog on the
   * parent fragment manager and returns early; any other error gets the generic error dialog
   * through the activity's fragment manager.
   */
  private fun showError(knownError: KnownError, debugMessage: String) {
    val errorData = ErrorData(knownError, debugMessage)
    userErrorService.reportError(errorData)
    if (knownError == KnownError.NoInternetConnection) {
      FeatureNoInternetConnectionDialog.show(parentFragmentManager)
      return
    }
    val fragmentManager = requireActivity().supportFragmentManager
    DialogFactory.showErrorDialog(fragmentManager, errorData)
  }

  private fun loadUri(uriToLoad: String?) {
    if (uriToLoad != null) {
      val view = webView
      if (view != null) {
        view.loadUrlIfNotFile(uriToLoad)
      }
    }
  }

  /**
   * The view model is taken from the activity, so the sign-in screens observing that instance
   * receive the event; with no activity attached, nothing is posted. postValue delivers the value
   * to observers later, not during this call.
   */
  private fun notifyPasswordReset() {
    val viewModel = activity?.let { activity ->
      ViewModelProvider(activity, Objects.requireNonNull(
        ViewModelFactory.getInstance())).get(SignInAndUpViewModel::class.java)
    }
    viewModel?.getLoginEvent()?.postValue(true)
  }

  private inner class CustomWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
      super.onPageFinished(view, url)
      loadingView?.setVisibility(View.GONE)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
      super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
      super.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * The "email=true" check must come first, because that URL also contains
     * "closeforgotpassword". For example, ".../closeforgotpassword?email=true" notifies and
     * dismisses, while ".../closeforgotpassword" only dismisses. Returning true keeps the WebView
     * from loading the close URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
      val url = request.url.toString()

      // The page signals that it is done by navigating to a close URL
      if (url.contains("closeforgotpassword?email=true")) {
        notifyPasswordReset()
        this@ForgotPasswordDialog.dismiss()
        return true
      } else if (url.contains("closeforgotpassword")) {
        this@ForgotPasswordDialog.dismiss()
        return true
      }

      // Any other URL shows the loading view and returns false, so the WebView loads the URL
      // itself; onPageFinished hides the loading view again.
      loadingView?.setVisibility(View.VISIBLE)

      return false
    }
  }

  companion object {
    private const val hiddenVisibility = View.GONE

    @JvmStatic
    fun showForgotPasswordDialog(fragmentManager: FragmentManager?, uriToLoad: String?) {
      val args = Bundle()
      args.putString("UriToLoad", uriToLoad)

      val dialog = ForgotPasswordDialog()
      dialog.setArguments(args)
      dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
      // With a null fragment manager the dialog is built but never shown.
      fragmentManager?.let { dialog.show(it, null) }
    }
  }
}
