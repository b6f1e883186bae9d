/*
 * Shows the web page named by the "PostUrl" argument in a full-screen blurred dialog, with back,
 * forward and reload/stop buttons around a WebView. show() puts the URL into the fragment
 * arguments, and onViewCreated reads it back, publishes it to the activity-scoped
 * HomeScreenViewModel, configures the WebView and loads the page. CustomWebViewClient updates the
 * title, URL text, progress indicator and button states as pages start and finish. It also sets
 * the loading flag that decides whether the third button stops or reloads. On phones, layout
 * listeners move controls away from a display cutout; onDismiss clears the view model value again
 * and onDestroyView tears the WebView down.
 */
package com.evnenor.remoteconfig

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.BlogPostDialogLayoutBinding
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseBlurDialog
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.weltaren.animationscreen.tools.webpuppettool.loadUrlIfNotFile
import com.weltaren.common.featureaccess.DeviceContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

class BlogPostDialog() : BaseBlurDialog() {

    /**
     * Assigned only in onViewCreated when the argument exists; reading it earlier throws because
     * it is lateinit.
     */
    private lateinit var  postUrl : String
    /**
     * Set true in onPageStarted and false in onPageFinished; reloadOrStop reads it to pick stop or
     * reload.
     */
    private val loading = AtomicBoolean(false)

    companion object {
        fun show(fragmentManager: FragmentManager, postUrl: String) {
            val args = Bundle()
            // The key must match the one read in onViewCreated, or the dialog dismisses itself at
            // once.
            args.putString("PostUrl", postUrl)
            // create blog post dialog and add url parameter
            val fragment = BlogPostDialog()
            fragment.arguments = args
            fragment.show(fragmentManager, null)
        }
    }

    init {
        // Called in init so the style is set before the dialog window is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
    }

    /**
     * After the base sizing, stretches the view with containerId to fill its parent in both
     * directions; nothing happens while rootView is null.
     */
    override fun applyFullWidth() {
        super.applyFullWidth()

        rootView?.apply {
            val container = findViewById<View>(containerId)
            container.layoutParams = container.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun addLayoutListeners() {
        // Sets the start margin, not padding: in RTL layouts it uses the left inset, otherwise the
        // right one.
        fun setPaddingForInsetHorizontally(target: View, rightInset: Int, leftInset: Int) {
            target.layoutParams = (target.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = if (target.layoutDirection == View.LAYOUT_DIRECTION_RTL) leftInset else rightInset
            }
        }

        // The takeIf on viewBinding skips the work once the view is gone, since the binding getter
        // would fail.
        ViewCompat.setOnApplyWindowInsetsListener(binding.button) { target, insets ->
            insets.displayCutout?.takeIf { viewBinding != null }?.run {
                val rect = boundingRects[0]

                // Only a cutout anchored at the top-left corner shifts the button; e.g. a cutout
                // rect (0,0,120,80) gives a start margin of 120 in LTR.
                if (boundingRects[0].left == 0 && boundingRects[0].top == 0) {
                    setPaddingForInsetHorizontally(target, rect.right, rect.left)
                }

                // Rect.intersect shrinks this rect to the overlap and returns true only if the
                // title's on-screen area touches the cutout, in which case the title and second
                // button are hidden.
                Rect().run {
                    binding.textView.getGlobalVisibleRect(this)
                    if (intersect(rect)) {
                        binding.textView.visibility = View.GONE
                        binding.secondButton.visibility = View.GONE
                    }
                }
            }

            // The insets are returned unconsumed so other listeners still receive them.
            insets
        }

        // Only a change of the layout's top position triggers the cutout check.
        binding.secondLinearLayout.addOnLayoutChangeListener { target, _, top, _, _, _, oldTop, _, _ ->
            if (top != oldTop) {
                ViewCompat.getRootWindowInsets(target)?.displayCutout?.takeIf { viewBinding != null }?.run {
                    val rect = boundingRects[0]

                    // Pushes the layout below the cutout: with rect.bottom 90, top 40 and R1 of 8
                    // px the top margin becomes 58; max clamps a negative result to 0.
                    if (target.top < rect.bottom) {
                        target.layoutParams = (target.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = max(rect.bottom - target.top + resources.getDimensionPixelSize(R.dimen.R1), 0)
                        }
                    }
                }
            }
        }
    }

    private fun goForward() {
        when {
            binding.webView.canGoForward() -> binding.webView.goForward()
        }
    }

    private fun goBack() {
        when {
            binding.webView.canGoBack() -> binding.webView.goBack()
        }
    }

    /**
     * The icon for this button is swapped by CustomWebViewClient, so it matches whichever action
     * the flag selects.
     */
    private fun reloadOrStop() {
        when {
            loading.get() -> binding.webView.stopLoading()
            else -> binding.webView.reload()
        }
    }

    /**
     * Casts on every access, so it fails if viewBinding is null; callbacks that may run after
     * onDestroyView check viewBinding first.
     */
    private val binding get() = viewBinding as BlogPostDialogLayoutBinding

    /**
     * Bound only when a URL argument exists.
     */
    private fun bindClickListeners() {
        binding.button.setOnClickListener {
            dismiss()
        }

        binding.secondImageView.setOnClickListener {
            goBack()
        }

        binding.imageView.setOnClickListener {
            goForward()
        }

        binding.thirdImageView.setOnClickListener {
            reloadOrStop()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is installed before the base onCreateView runs, and the base result is the
        // view returned.
        setViewBinding(BlogPostDialogLayoutBinding.inflate(inflater, container, false))
        val result = super.onCreateView(inflater, container, savedInstanceState)
        setDismissOnOutsideTouch(true)
        setVerticalMargin(R.dimen.O2)
        setHorizontalMargin(R.dimen.O2)
        return result
    }

    /**
     * Pauses, detaches the chrome client and destroys the WebView before the base teardown;
     * skipped when no binding exists.
     */
    override fun onDestroyView() {
        if (viewBinding != null) {
            binding.webView.onPause()
            binding.webView.webChromeClient = null
            binding.webView.destroy()
        }

        super.onDestroyView()
    }

    /**
     * Clears the same activity-scoped knownErrorEvent that onViewCreated set to the post URL.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ViewModelProvider(requireActivity(),
                          ViewModelFactory.getInstance()).get(HomeScreenViewModel::class.java).knownErrorEvent.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.secondImageView.apply {
            TooltipCompat.setTooltipWithDefaults(this, getString(R.string.Y2))
        }

        binding.imageView.apply {
            TooltipCompat.setTooltipWithDefaults(this, getString(R.string.Z2))
        }

        binding.thirdImageView.apply {
            TooltipCompat.setTooltipWithDefaults(this, getString(R.string.a3))
        }

        // Back and forward stay disabled until the page callbacks report WebView history.
        binding.secondImageView.isEnabled = false
        binding.imageView.isEnabled = false

        // The cutout listeners are added only when DeviceContext reports a non-tablet.
        if (!DeviceContext.isTablet()) {
            addLayoutListeners()
        }

        val args = this.arguments

        val url = args?.getString("PostUrl")

        // A missing argument dismisses the dialog; a present but empty URL leaves it open with
        // nothing loaded.
        if (url != null) {
            bindClickListeners()
            postUrl = this.requireArguments().getString("PostUrl","")
            if (postUrl.isNotEmpty()) {
                // Scoped to the activity, so onDismiss reaches the same view model instance.
                ViewModelProvider(requireActivity(),
                    ViewModelFactory.getInstance()).get(HomeScreenViewModel::class.java).knownErrorEvent.value = postUrl
                binding.secondTextView.setText(postUrl)

                binding.webView.apply {
                    isVerticalScrollBarEnabled = true
                    // 100 means an initial scale of 100 percent.
                    setInitialScale(100)
                    // true also clears the disk cache, not only memory.
                    clearCache(true)
                    // Must be set before loading so the first page already reports start and
                    // finish.
                    webViewClient = CustomWebViewClient()

                    settings.javaScriptEnabled = true
                    settings.useWideViewPort = true
                    settings.allowFileAccess = false
                    settings.allowContentAccess = false
                    settings.allowFileAccessFromFileURLs = false
                    settings.allowUniversalAccessFromFileURLs = false
                    settings.setGeolocationEnabled(false)
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    loadUrlIfNotFile(postUrl)
                }
            }
        }
        else {
            dismiss()
        }
    }

    /**
     * Width comes from a dimension resource while height always fills the window.
     */
    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.f)
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * An inner class so it can reach the binding and the loading flag of the dialog.
     */
    private inner class CustomWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Returning true cancels the WebView load; false lets the WebView open the link
            // itself.
            return handleLinkUrl(request.url.toString())
        }

        private fun handleLinkUrl(url: String) : Boolean{
            var result = false
            // Links with this prefix open through an ACTION_VIEW intent outside the dialog; every
            // other link stays in the WebView.
            if(url.startsWith("https://shortlink.example")) {
                val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                this@BlogPostDialog.startActivity(viewIntent)
                result = true
            }
            return result
        }

        /**
         * Clears the flag, shows the reload icon, hides progress and enables back or forward only
         * when history allows.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            if (viewBinding != null) {
                binding.textView.setText(view.title)
                binding.secondTextView.setText(url)

                loading.set(false)
                binding.thirdImageView.setImageResource(R.drawable.z0)
                binding.progressIndicator.visibility = View.GONE
                binding.secondImageView.isEnabled = view.canGoBack()
                binding.imageView.isEnabled = view.canGoForward()
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // Set before the binding check so the flag is right even when the view is gone.
            loading.set(true)

            if (viewBinding != null) {
                binding.progressIndicator.visibility = View.VISIBLE
                binding.thirdImageView.setImageResource(R.drawable.f0)
                binding.secondImageView.isEnabled = view.canGoBack()
                binding.imageView.isEnabled = view.canGoForward()
            }
        }
    }
}
