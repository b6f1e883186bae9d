/*
 * Hosts a web-based engagement app in a movable, resizable panel: a WebView loads the app URL with
 * a bearer token, and a toolbar of icons lets the user close, drag, resize and collapse the panel.
 * Construction inflates the layout, configures the WebView (which starts the load), lets the
 * subclass build its content, creates the helpers and registers one touch region of each kind.
 * Page callbacks drive `loadStatus`: `onAppReady` marks success and posts app counts to the page,
 * and `onAuthError` offers a retry or a failure. Size and position are set through `viewSize` and
 * `viewTranslation`, and each setter then hands off to the layout adjuster.
 */
package com.weltaren.animationscreen.prometheanengagementapps.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.annotation.DimenRes
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.EngagementAppsLayoutBinding
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.ScreenUtility
import com.evnenor.tools.engagementapps.enums.EngagementAppLoadStatus
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.evnenor.tools.engagementapps.enums.EngagementMsgType
import com.weltaren.animationscreen.prometheanengagementapps.helper.DispatchEventHelper
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppLayoutAdjuster
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppLoadErrorDialogController
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IAppTouchRegion
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IDispatchEventHelper
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppLayoutAdjuster
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppViewUpdate
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.ILoadErrorDialogController
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams
import com.weltaren.animationscreen.prometheanengagementapps.regiondetector.EngagementAppViewClosableRegion
import com.weltaren.animationscreen.prometheanengagementapps.regiondetector.EngagementAppViewDetectorRegion
import com.weltaren.animationscreen.prometheanengagementapps.regiondetector.EngagementAppViewDragRegion
import com.weltaren.animationscreen.prometheanengagementapps.regiondetector.EngagementAppViewResizeRegion
import com.weltaren.animationscreen.prometheanengagementapps.regiondetector.EngagementAppViewZoomRegion
import com.weltaren.animationscreen.prometheanengagementapps.util.EngagementAppsUtility
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.IEngagementAppsViewModel
import com.weltaren.animationscreen.prometheanengagementapps.web.EngagementAppWebChromeClient
import com.weltaren.animationscreen.prometheanengagementapps.web.EngagementAppWebInterface
import com.weltaren.animationscreen.prometheanengagementapps.web.EngagementFileDownloadListener
import com.weltaren.animationscreen.prometheanengagementapps.web.IEngagementAppWebListener
import com.evnenor.tools.webpuppettool.loadUrlMergingHeaders as loadUrlWithHeaders
import com.weltaren.whiteboard.sdk.api.common.Size

/**
 * Layout that embeds a web-based engagement app.
 */
@SuppressLint("JavascriptInterface")
abstract class EngagementAppBaseView(
    context: Context,
    private val params: EngagementAppsParams
) : LinearLayout(context), IEngagementAppView,
    IEngagementAppWebListener, IEngagementAppViewUpdate {

    companion object {}

    lateinit var binding: EngagementAppsLayoutBinding
    /**
     * Built at declaration so it already exists when the `init` block below runs, because Kotlin
     * runs property initializers and `init` blocks in textual order.
     */
    private val layoutAdjuster: IEngagementAppLayoutAdjuster = EngagementAppLayoutAdjuster(this)

    //helper
    private lateinit var dispatchEventHelper: IDispatchEventHelper
    private lateinit var loadErrorDialogController: ILoadErrorDialogController

    /**
     * Each list gets exactly one region from `registerTouchRegions`, and each region is bound to
     * this view.
     */
    override var touchableRegions = mutableListOf<IAppTouchRegion>()
    override var dragRegions = mutableListOf<IAppTouchRegion>()
    override var zoomRegions = mutableListOf<IAppTouchRegion>()
    override var closeRegions = mutableListOf<IAppTouchRegion>()
    override var resizeRegions = mutableListOf<IAppTouchRegion>()
    override lateinit var onClose: () -> Unit

    /**
     * A context that is not a `FragmentActivity` throws `ClassCastException` during construction.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    /**
     * Obtained lazily through the activity, so every panel in the same activity shares one view
     * model.
     */
    private val engagementAppsViewModel: IEngagementAppsViewModel by activity.viewModels<EngagementAppsViewModel>()

    /**
     * Reads the measured toolbar height, which is 0 until the first layout pass has run.
     */
    private val toolbarHeight: Int
        get() = binding.buttonsLayout.height


    /**
     * Setting a size re-measures and re-lays out this view, then lets the adjuster rearrange the
     * children for that size.
     */
    override var viewSize: Point
        get() = Point(width, height)
        set(value) {
            updateViewSize(value)
            layoutAdjuster.refreshLayout()
        }

    /**
     * Position is expressed as translation rather than layout offsets, because `updateViewSize`
     * always lays the view out at (0, 0).
     */
    override var viewTranslation: PointF
        get() = PointF(translationX, translationY)
        set(value) {
            updateViewTranslation(value)
            layoutAdjuster.applyLayout()
        }
    /**
     * Holds the expanded size while the panel is collapsed, so that `refresh` can restore it.
     */
    private var savedViewSize = Point()

    /**
     * Gives the zoom icon's bounds in global (root-view) coordinates; `open` lets subclasses point
     * it at another view.
     */
    open val zoomRect: Rect
        get() {
            val zoomRect = Rect()
            binding.sixthAppIcon.getGlobalVisibleRect(zoomRect)
            return zoomRect
        }

    open val closeRect: Rect
        get() {
            val closeRect = Rect()
            binding.firstAppIcon.getGlobalVisibleRect(closeRect)
            return closeRect
        }

    open val dragRect: Rect
        get() {
            val dragRect = Rect()
            binding.secondAppIcon.getGlobalVisibleRect(dragRect)
            return dragRect
        }

    open val resizeRect: Rect
        get() {
            val resizeRect = Rect()
            binding.fifthAppIcon.getGlobalVisibleRect(resizeRect)
            return resizeRect
        }

    /**
     * Movement bounds are derived from the global rect of view `R.id.Zn` and the content size:
     * left is that view's right edge when `vertToolbarAlign` is set and 0 otherwise, top is that
     * view's width, right is either the screen width or that view's left edge, and bottom is the
     * screen height. If the view is not found, the rect stays empty and its edges count as 0.
     */
    override val moveRestrictedRect: RectF
        get() {
            val screenSize = ScreenUtility.getContentSize(activity)

            val rootCoordsParentRect = Rect()
            val parentView = activity.findViewById<View>(R.id.Zn)
            parentView?.getGlobalVisibleRect(rootCoordsParentRect)

            val rootCoordsParentRectF = RectF(rootCoordsParentRect)
            val toolbarWidth = rootCoordsParentRectF.width()

            val isBarAlignedRight = ApplicationPreferences.getInstance().vertToolbarAlign
            return RectF(
                if (isBarAlignedRight) rootCoordsParentRectF.right else 0f,
                toolbarWidth,
                if (isBarAlignedRight) screenSize.width.toFloat() else rootCoordsParentRectF.left,
                screenSize.height.toFloat()
            )
        }

    /**
     * Left and top come from dimension resources, while right and bottom are the move bounds minus
     * the current translation. For example, with a bottom of 1080 and translationY 200, the
     * result's bottom is 880, i.e. the room left below the panel's current origin.
     */
    override val restrictedRect: Rect
        get() {
            val restrictedRect = moveRestrictedRect
            val toolbarRect = Rect()
            // Rounds the float edges outward to whole pixels.
            restrictedRect.roundOut(toolbarRect)
            return Rect(
                resources.getDimension(R.dimen.V).toInt(),
                resources.getDimension(R.dimen.U).toInt(),
                toolbarRect.right - this@EngagementAppBaseView.translationX.toInt(),
                toolbarRect.bottom - this@EngagementAppBaseView.translationY.toInt()
            )
        }

    private var loadStatus = EngagementAppLoadStatus.Loading

    /**
     * Registers a one-shot listener: it removes itself after its first callback, so `onLayout`
     * runs only once.
     */
    private fun addGlobalLayoutListener(
        view: View,
        onLayout: () -> Unit
    ) {
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                onLayout.invoke()
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun updateViewSize(viewSize: Point) {
        // EXACTLY specs force the requested size regardless of what the children want.
        measure(
            MeasureSpec.makeMeasureSpec(viewSize.x, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(viewSize.y, MeasureSpec.EXACTLY)
        )
        layout(0, 0, viewSize.x, viewSize.y)
    }

    override fun updateViewTranslation(viewTransition: PointF) {
        translationX = viewTransition.x
        translationY = viewTransition.y
    }

    /**
     * Runs after all the property initializers above, so the region lists and `layoutAdjuster`
     * already exist here.
     */
    init {
        initViews()
        registerTouchRegions()
    }

    /**
     * Builds a script that posts the current timer and spinner counts to the page. With 2 timers
     * and 1 spinner, it yields `timerCount: 2, spinnerCount: 1` under the `AppCounts` message
     * type, sent to any origin (`'*'`).
     */
    private fun getAppCountMessage(): String {
        val timersCount = engagementAppsViewModel.getAppCount(EngagementAppType.Timer)
        val spinnersCount = engagementAppsViewModel.getAppCount(EngagementAppType.Spinner)
        return "window.postMessage({type: '${EngagementMsgType.AppCounts.msg}', timerCount: $timersCount, spinnerCount: $spinnersCount}, '*');"
    }

    override fun show() {
        // Before the page has reported ready, nothing is sent; `onAppReady` calls this method
        // again once the status is `Successful`.
        if (loadStatus == EngagementAppLoadStatus.Successful) {
            binding.webView.evaluateJavascript(getAppCountMessage(), null)
        }
    }

    /**
     * `sixthAppIcon.isSelected` marks the collapsed state. When collapsed, the saved size is
     * restored; when expanded, the size is saved, the height shrinks to the toolbar, the footer is
     * shown and the subclass is told through `onCollapse`.
     */
    override fun refresh() {
        if (binding.sixthAppIcon.isSelected) {
            viewSize = savedViewSize
            binding.footerText.visibility = INVISIBLE
            binding.secondAppIcon.setImageResource(com.evnenor.evnenor.R.drawable.J)
            binding.sixthAppIcon.setImageResource(com.evnenor.evnenor.R.drawable.L)
        } else {
            savedViewSize = viewSize
            viewSize = Point(width, toolbarHeight)
            binding.footerText.visibility = VISIBLE
            binding.sixthAppIcon.setImageResource(com.evnenor.evnenor.R.drawable.K)
            onCollapse()
        }

        updateZoomDescription()
        // The flag is flipped only after the size and icons have been changed for the current
        // state.
        binding.sixthAppIcon.isSelected = !binding.sixthAppIcon.isSelected

        // A restored full height can push the panel past the bottom of the move bounds, in which
        // case the adjuster resets the layout.
        if (isOverflowingBottom()) {
            layoutAdjuster.resetLayout()
        }
    }

    override fun onAuthError() {
        loadErrorDialogController.showLoadError(
            (this.context as FragmentActivity).supportFragmentManager,
        ) { _, which ->
            when (which) {
                // The negative button leaves the app in the failed state; the positive one reloads
                // it. Other buttons do nothing.
                DialogInterface.BUTTON_NEGATIVE -> onLoadFail()
                DialogInterface.BUTTON_POSITIVE -> retryLoad()
            }
        }
    }

    override fun onOpenNew() {
        // The open request is published only when the network is connected; the observer of
        // `engagementAppsEvent` receives the same params this panel was built with.
        if (EngagementAppsUtility.ensureNetworkConnected(activity)) {
            engagementAppsViewModel.engagementAppsEvent.value = params
        }
    }

    private fun onLoadFail() {
        setLoadStatus(EngagementAppLoadStatus.Fail)
    }

    private fun retryLoad() {
        setLoadStatus(EngagementAppLoadStatus.Loading)
        loadAppUrl()
    }

    override fun onAppReady() {
        setLoadStatus(EngagementAppLoadStatus.Successful)
        show()
    }

    /**
     * Every status change goes through here so that the overlay visibility always matches
     * `loadStatus`.
     */
    private fun setLoadStatus(status: EngagementAppLoadStatus) {
        loadStatus = status
        updateLoadViews()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false drops the event for this view and its children. When an `ACTION_DOWN` is
        // refused this way, Android delivers the rest of that gesture elsewhere, so a press on a
        // resize region, or one the dispatch helper rejects, never reaches the WebView.
        return if (isTouchInResizeRegion(ev)
            || !dispatchEventHelper.dispatchTouchEvent(ev)
        ) {
            false
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    private fun isTouchInResizeRegion(event: MotionEvent): Boolean {
        // Only the start of a pointer is tested, so a gesture that later moves into a resize
        // region is not intercepted.
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            resizeRegions.forEach {
                val pointerId = event.getPointerId(event.actionIndex)
                // Event coordinates are local to this view; adding the translation moves them into
                // the parent's space, where the regions are tested.
                if (it.containsPoint(
                        event.getX(event.findPointerIndex(pointerId)) + viewTranslation.x,
                        event.getY(event.findPointerIndex(pointerId)) + viewTranslation.y
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * `getDimensionPixelSize` rounds the dimension to whole pixels, with a minimum of 1 for
     * non-zero values.
     */
    open fun getDimenPixels(@DimenRes id: Int): Float {
        return resources.getDimensionPixelSize(id).toFloat()
    }

    private fun loadAppUrl() {
        binding.webView.apply {
            // The access token from params is sent as a bearer `Authorization` header and merged
            // into the request headers by `loadUrlMergingHeaders`.
            val headers = mapOf("Authorization" to "Bearer ${params.accessToken}")
            loadUrlWithHeaders(params.appUrl, headers)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        binding.webView.apply {
            setBackgroundColor(resources.getColor(R.color.J, null))

            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus(View.FOCUS_DOWN)
            // Passing true also clears the disk cache, so each panel starts without cached page
            // resources.
            clearCache(true)

            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false

            importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO

            settings.domStorageEnabled = true
            webViewClient = CustomWebViewClient()
            webChromeClient = EngagementAppWebChromeClient(activity)

            settings.apply {
                useWideViewPort = false

                userAgentString = "EngagementAppUserAgent-Android"

                // File, content and geolocation access are off, and mixed HTTP content on HTTPS
                // pages is blocked.
                allowFileAccess = false
                allowContentAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                setGeolocationEnabled(false)

                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            // The load starts here, before the cookie, JS interface and download listener setup
            // further down.
            loadAppUrl()
            // Third-party cookies are allowed for this WebView only, which sign-in redirects
            // through other origins can rely on.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this@EngagementAppBaseView.binding.webView, true)
            // Page scripts reach EngagementAppWebInterface through the global object named
            // "evnenor".
            addJavascriptInterface(EngagementAppWebInterface(this@EngagementAppBaseView), "evnenor")

            setDownloadListener(EngagementFileDownloadListener(activity))
        }
    }

    /**
     * Called once from `init`; calling it again would add a second region of each kind.
     */
    protected fun registerTouchRegions() {
        touchableRegions.add(
            EngagementAppViewDetectorRegion(
                this
            )
        )
        dragRegions.add(
            EngagementAppViewDragRegion(
                this
            )
        )
        zoomRegions.add(
            EngagementAppViewZoomRegion(
                this
            )
        )
        closeRegions.add(
            EngagementAppViewClosableRegion(
                this
            )
        )
        resizeRegions.add(
            EngagementAppViewResizeRegion(
                this
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Deferred to a later message on the UI thread so the reset runs after the configuration
        // change has been dispatched, not in the middle of it.
        post {
            layoutAdjuster.resetLayout()
        }
    }

    /**
     * Example: height 400 and translationY 700 give 1100, which is past a bottom of 1080, so the
     * method returns true.
     */
    private fun isOverflowingBottom(): Boolean {
        return (viewSize.y + viewTranslation.y) > moveRestrictedRect.bottom
    }

    protected abstract fun initContent()

    protected abstract fun onCollapse()

    public override
    fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Releases the WebView's native resources when the panel leaves the window.
        binding.webView.destroy()
    }



    /**
     * Order matters here: the WebView starts loading before `initContent`, and the dispatch helper
     * and error dialog controller are created only afterwards, so neither exists while those first
     * two steps run.
     */
    private fun initViews() {
        val layoutInflater = LayoutInflater.from(context)
        binding = EngagementAppsLayoutBinding.inflate(layoutInflater, this, true)
        updateZoomDescription()

        configureWebView()
        initContent()

        binding.apply {
            titleText.text = resources.getString(R.string.w4, params.appType)
        }

        dispatchEventHelper = DispatchEventHelper(this)
        loadErrorDialogController = EngagementAppLoadErrorDialogController()

        // Layout of the children can only be computed once real sizes exist, so it waits for the
        // first global layout.
        addGlobalLayoutListener(this) {
            layoutAdjuster.refreshLayout()
            layoutAdjuster.resetLayout()
        }
    }

    private fun updateLoadViews() {
        // `appsLayout` is visible only while loading, and `headerLayout` only on failure; on
        // success both are hidden.
        when (loadStatus) {
            EngagementAppLoadStatus.Loading -> {
                binding.appsLayout.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.GONE
            }

            EngagementAppLoadStatus.Successful -> {
                binding.appsLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
            }

            EngagementAppLoadStatus.Fail -> {
                binding.appsLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun updateZoomDescription() {
        with(binding.sixthAppIcon){
            // The zoom icon's accessibility text follows its selected (collapsed) state.
            contentDescription = if (isSelected) context.resources.getString(R.string.E4) else context.resources.getString(R.string.D4)
        }
    }

    inner class CustomWebViewClient : WebViewClient() {
        /**
         * `let` runs even on a null request, and the null URL is handled inside. Sign-in redirect
         * URLs containing `oidc/ee/sso?redirect_uri=` are reloaded with an empty header map and
         * reported as handled, which cancels the original navigation.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return request?.url.let { uri ->
                if (uri !== null && "$uri".contains("oidc/ee/sso?redirect_uri=")) {
                    view?.loadUrl("$uri", mutableMapOf())
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // On the pending-deletion or error pages the apps overlay is hidden so the page's own
            // message is visible.
            if (url?.contains("oidc/ee/pending-deletion") == true || url?.contains("oidc/error") == true) {
                //  only show the error page
                binding.appsLayout.visibility = View.GONE
            }
            super.onPageFinished(view, url)
        }
    }
}
