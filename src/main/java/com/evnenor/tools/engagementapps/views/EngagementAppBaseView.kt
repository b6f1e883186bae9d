/*
 * Hosts a web app inside a floating panel, built on a LinearLayout that inflates its own layout
 * during construction. It configures a locked-down WebView, loads the app URL with a bearer
 * header, and reports load progress through loadStatus, which switches between the loading and
 * error layouts. Size is applied with an explicit measure and layout pass, and position is applied
 * as a translation. After each change, EngagementAppLayoutAdjuster recomputes the normalized
 * position and can pull the panel back inside the allowed area. Touches are filtered before normal
 * dispatch, and subclasses finish setup in initSubclass and react to collapsing in onCollapsed.
 */
package com.evnenor.tools.engagementapps.views

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.EngagementAppsLayoutBinding
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.engagementapps.enums.EngagementAppLoadStatus
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.evnenor.tools.engagementapps.enums.EngagementMsgType
import com.evnenor.tools.engagementapps.helper.DispatchEventHelper
import com.evnenor.tools.engagementapps.helper.EngagementAppLayoutAdjuster
import com.evnenor.tools.engagementapps.helper.EngagementAppLoadErrorDialogController
import com.evnenor.tools.engagementapps.interfaces.IAppTouchRegion
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppView
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppViewUpdate
import com.evnenor.tools.engagementapps.model.EngagementAppsParams
import com.evnenor.tools.engagementapps.regiondetector.EngagementAppViewClosableRegion
import com.evnenor.tools.engagementapps.regiondetector.EngagementAppViewDetectorRegion
import com.evnenor.tools.engagementapps.regiondetector.EngagementAppViewDragRegion
import com.evnenor.tools.engagementapps.regiondetector.EngagementAppViewResizeRegion
import com.evnenor.tools.engagementapps.regiondetector.EngagementAppViewZoomRegion
import com.evnenor.tools.engagementapps.web.EngagementAppWebChromeClient
import com.evnenor.tools.engagementapps.web.EngagementAppWebInterface
import com.evnenor.tools.engagementapps.web.EngagementFileDownloadListener
import com.evnenor.tools.engagementapps.web.IEngagementAppWebListener
import com.evnenor.tools.webpuppettool.loadUrlMergingHeaders
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

import kotlin.math.roundToInt

/**
 * Subclasses must implement initSubclass and onCollapsed. initSubclass is called from the base
 * init block, so it runs before the subclass's own property initializers.
 */
abstract class EngagementAppBaseView(
    context: Context,
    internal val params: EngagementAppsParams
) : LinearLayout(context),
    IEngagementAppView,
    IEngagementAppWebListener,
    IEngagementAppViewUpdate {

    /**
     * Assigned in initView during construction; every binding-backed member below depends on it.
     */
    lateinit var binding: EngagementAppsLayoutBinding

    override lateinit var onClose: () -> Unit
    /**
     * Each of these region lists receives one default region in initView and stays mutable, so
     * more regions can be appended.
     */
    override var touchableRegions: MutableList<IAppTouchRegion> = ArrayList()
    override var dragRegions: MutableList<IAppTouchRegion> = ArrayList()
    override var zoomRegions: MutableList<IAppTouchRegion> = ArrayList()
    override var closeRegions: MutableList<IAppTouchRegion> = ArrayList()
    override var resizeRegions: MutableList<IAppTouchRegion> = ArrayList()

    private val layoutAdjuster = EngagementAppLayoutAdjuster(this)
    /**
     * Read at call time, so it is 0 until the buttons layout has been laid out.
     */
    private val toolbarHeight get() = binding.buttonsLayout.height
    internal val activity = context as FragmentActivity

    /**
     * Holds the expanded size while the panel is collapsed; it stays (0,0) until the first
     * collapse.
     */
    private var savedViewSize: Point = Point()

    /**
     * The initial Loading value is assigned without running the setter. Any later assignment
     * touches binding, so it must happen after initView.
     */
    var loadStatus = EngagementAppLoadStatus.Loading
        set(value) {
            field = value
            when (value) {
                EngagementAppLoadStatus.Loading -> {
                    binding.appsLayout.setVisibility(View.VISIBLE)
                    binding.headerLayout.setVisibility(View.GONE)
                }
                EngagementAppLoadStatus.Successful -> {
                    binding.appsLayout.setVisibility(View.GONE)
                    binding.headerLayout.setVisibility(View.GONE)
                }
                // The header layout holds titleText, which initView fills with the load-error
                // message.
                EngagementAppLoadStatus.Fail -> {
                    binding.appsLayout.setVisibility(View.GONE)
                    binding.headerLayout.setVisibility(View.VISIBLE)
                }
            }
        }

    /**
     * Created in initView after the WebView is configured.
     */
    private lateinit var dispatchEventHelper: DispatchEventHelper
    internal lateinit var loadErrorDialogController: EngagementAppLoadErrorDialogController

    abstract fun initSubclass()
    abstract fun onCollapsed()

    /**
     * The view is always laid out at (0,0) in its own frame. Its on-screen offset comes only from
     * the translation set in setViewTranslation2.
     */
    final override fun setViewSize2(viewSize: Point) {
        measure(
            MeasureSpec.makeMeasureSpec(viewSize.x, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(viewSize.y, MeasureSpec.EXACTLY)
        )
        layout(
            0, 0,
            viewSize.x, viewSize.y
        )
    }

    final override fun setViewTranslation2(viewTranslation: PointF) {
        translationX = viewTranslation.x
        translationY = viewTranslation.y
    }

    final override fun close() {
        // Tell the loaded web app how many timer and spinner apps are open
        if (loadStatus == EngagementAppLoadStatus.Successful) {
            binding.webView.evaluateJavascript(WEB_MSG_APPCOUNTS, null)
        }
    }

    /**
     * Returning false leaves the gesture unconsumed, so the parent or another view can take it
     * instead of the WebView.
     */
    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // On a new pointer, a press inside any resize region is refused here so that region's
        // handler sees the whole gesture.
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            for (resizeRegion in resizeRegions) {
                // The pointer is looked up by id and then by index, which covers the secondary
                // finger of ACTION_POINTER_DOWN.
                val pointerId = event.getPointerId(event.actionIndex)
                val pointerIndex = event.findPointerIndex(pointerId)
                // Local coordinates are shifted by the current translation before the region test.
                // For example, local (10, 20) at translation (300, 400) is tested as (310, 420).
                if (resizeRegion.contains(
                        event.getX(pointerIndex) + viewTranslation.x,
                        event.getY(pointerIndex) + viewTranslation.y
                    )
                )
                    return false
            }
        }

        // Touches that land on sibling views drawn above this one are not dispatched
        val view = dispatchEventHelper.view
        // Children after this view in the parent are drawn above it. With this view at index 2 of
        // 5 children, only indices 3 and 4 are checked.
        val parent = view.parent as? ViewGroup
        val index = parent?.let {
            (0 until it.childCount).firstOrNull { i -> it.getChildAt(i) === view }
        } ?: -1
        // The view's on-screen rectangle, compared against each later sibling's rectangle.
        val viewRect = Rect().also { view.getGlobalVisibleRect(it) }
        val overlappingViews = parent?.let {
            if (index != -1) {
                (index + 1 until it.childCount).mapNotNull { i ->
                    val child = it.getChildAt(i)
                    val childRect = Rect()
                    // A sibling counts only if it is visible and its rectangle intersects this
                    // view's rectangle.
                    if (child.getGlobalVisibleRect(childRect) && Rect.intersects(viewRect, childRect)) {
                        child
                    } else null
                }.distinct()
            } else emptyList()
        } ?: emptyList()

        val hasTouchOutsideWithOverlap = if (overlappingViews.isNotEmpty()) {
            // Only press events are tested, so moves and releases of a gesture that already
            // started here are still passed on.
            if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                val pointerId = event.getPointerId(event.actionIndex)
                val pointerIndex = event.findPointerIndex(pointerId)
                val tx = event.getX(pointerIndex) + view.viewTranslation.x
                val ty = event.getY(pointerIndex) + view.viewTranslation.y
                overlappingViews.any {
                    val rect = Rect()
                    // The translated point is rounded to whole pixels because Rect.contains takes
                    // integers.
                    it.getGlobalVisibleRect(rect) && rect.contains(tx.roundToInt(), ty.roundToInt())
                }
            } else false
        } else false

        val shouldIntercept = !hasTouchOutsideWithOverlap


        // Anything not blocked above goes through normal ViewGroup dispatch.
        return if (shouldIntercept) super.dispatchTouchEvent(event) else false
    }


    /**
     * The bearer token is sent as an Authorization header merged into the request, not appended to
     * the URL. Params without a URL load nothing.
     */
    fun loadAppUrl() {
        binding.webView.loadUrlMergingHeaders(
            params.label ?: return,
            mapOf("Authorization" to "Bearer ${params.subtitle}")
        )
    }

    /**
     * Rebuilt on every read, so it carries the counts at the moment of sending. For example, 2
     * timers and 1 spinner produce timerCount: 2, spinnerCount: 1 in the posted message.
     */
    private val WEB_MSG_APPCOUNTS: String
        get() {
            val timerCount = (ToolsManager.getInstance() as ToolsManager).getEngagementAppCount(EngagementAppType.Timer)
            val spinnerCount = (ToolsManager.getInstance() as ToolsManager).getEngagementAppCount(EngagementAppType.Spinner)
            val type = EngagementMsgType.AppCounts.msg

            return "window.postMessage({type: '$type', timerCount: $timerCount, spinnerCount: $spinnerCount}, '*');"
        }

    /**
     * Each of these rects is read fresh from an icon on every access and is open so subclasses can
     * map the action to a different control.
     */
    open val closeRect: Rect
        get() {
            val rect = Rect()
            binding.firstAppIcon.getGlobalVisibleRect(rect)
            return rect
        }

    open val dragRect: Rect
        get() {
            val rect = Rect()
            binding.secondAppIcon.getGlobalVisibleRect(rect)
            return rect
        }

    open val resizeRect: Rect
        get() {
            val rect = Rect()
            binding.fifthAppIcon.getGlobalVisibleRect(rect)
            return rect
        }

    open val zoomRect: Rect
        get() {
            val rect = Rect()
            binding.sixthAppIcon.getGlobalVisibleRect(rect)
            return rect
        }

    /**
     * The area the panel may move within runs beside the scroll_and_undo_container down to the
     * screen bottom. It lies left of the container in LTR and right of it in RTL.
     */
    override val moveRestrictedRect: RectF
        get() {
            val screenSize = DeviceUtility.getScreenSize()
            val restrictView = activity.findViewById<View>(R.id.scroll_and_undo_container)
            val restrictRect = Rect()
            // If that container is not in the activity, restrictRect stays at all zeros. In LTR
            // the resulting area then has zero width.
            restrictView?.getGlobalVisibleRect(restrictRect)
            val restriction = RectF(restrictRect)
            val topRestriction = restriction.width()
            val isRtl = AndroidUtility.isRtl()

            return RectF(
                if (isRtl) restriction.right else 0f,
                topRestriction,
                if (isRtl) screenSize.mWidth else restriction.left,
                screenSize.mHeight
            )
        }

    /**
     * The largest size the panel can take where it stands. Left and top hold the minimum width and
     * height; right and bottom are the move bounds minus the current translation.
     */
    override val restrictedRect: Rect
        get() {
            val moveRestrictedRect = moveRestrictedRect
            val rect = Rect()
            // roundOut rounds outward, so a fractional bound of 1799.5 becomes 1800.
            moveRestrictedRect.roundOut(rect)
            val minWidth =
                resources.getDimension(R.dimen.engagement_min_width).toInt()
            val minHeight =
                resources.getDimension(R.dimen.engagement_min_height).toInt()

            // For example, a bound bottom of 1800 with translationY 300 gives a maximum bottom of
            // 1500.
            return Rect(
                minWidth,
                minHeight,
                rect.right - translationX.toInt(),
                rect.bottom - translationY.toInt()
            )
        }

    override var viewSize: Point
        get() = Point(width, height)
        set(value) {
            // The size is applied first, so the adjuster reads the new size when it recomputes the
            // normalized position.
            setViewSize2(value)
            layoutAdjuster.apply {
                targetPoint = this.view.viewSize
                updateNormalizedPosition()
            }
        }

    override var viewTranslation: PointF
        get() = PointF(translationX, translationY)
        set(value) {
            setViewTranslation2(value)
            layoutAdjuster.updateNormalizedPosition()
        }

    /**
     * The zoom icon's selected state records whether the panel is currently collapsed.
     */
    fun toggleZoom() {
        if (binding.sixthAppIcon.isSelected) {
            // Replace it with zoom-out before un-toggling
            viewSize = savedViewSize
            binding.footerText.visibility = View.INVISIBLE
            binding.secondAppIcon.setImageResource(R.drawable.engagement_apps_ic_drag)
            binding.sixthAppIcon.setImageResource(R.drawable.engagement_apps_ic_zoom_out)
        } else {
            // Replace it with zoom-in before toggling
            savedViewSize = viewSize
            val toolbarHeight = toolbarHeight
            // Keeps the width and shrinks the height to the toolbar, leaving only the buttons
            // visible.
            viewSize = Point(width, toolbarHeight)
            binding.footerText.visibility = View.VISIBLE
            binding.sixthAppIcon.setImageResource(R.drawable.engagement_apps_ic_zoom_in)
            onCollapsed()
        }
        // Runs before the selected flag flips, so the description matches the icon just set rather
        // than the new state.
        updateZoomDescription()
        binding.sixthAppIcon.isSelected = !binding.sixthAppIcon.isSelected
        // Only a restore can push the panel past the bottom bound. For example, height 900 at
        // translationY 1200 reaches 2100, which exceeds a bound of 1920, so the layout is
        // reapplied.
        if (viewSize.y + viewTranslation.y > moveRestrictedRect.bottom) layoutAdjuster.applyLayout()
    }

    fun updateZoomDescription() {
        val zoomButton = binding.sixthAppIcon
        val description = if (zoomButton.isSelected) {
            zoomButton.context.resources.getString(
                R.string.engagement_apps_zoom_out
            )
        } else {
            zoomButton.context.resources.getString(
                R.string.engagement_apps_zoom_in
            )
        }
        zoomButton.contentDescription = description
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Readjust the position once the new configuration has been applied
        post { layoutAdjuster.applyLayout() }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Destroying the WebView here means a detached panel cannot load content again.
        binding.webView.destroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val layoutId = R.layout.engagement_apps_layout

        // The layout is inflated without attaching it, then added with addView, and only then
        // bound in initView.
        LayoutInflater.from(context).inflate(
            layoutId, this, false
        ).also {
            addView(it)
        }.also(::initView)
    }

    private fun initView(view: View) {
        binding = EngagementAppsLayoutBinding.bind(view)
        updateZoomDescription()


        // File and content access, file-URL access, geolocation, mixed content and autofill are
        // all turned off. JavaScript and DOM storage stay on for the web app.
        binding.webView.apply {
            setBackgroundColor(resources.getColor(R.color.engagement_apps_background_color, null))
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus(View.FOCUS_DOWN)
            // Passing true also clears the disk cache, so each new panel starts without cached
            // files.
            clearCache(true)
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO
            settings.domStorageEnabled = true
            webViewClient = CustomWebViewClient()
            webChromeClient = EngagementAppWebChromeClient(activity)
            settings.useWideViewPort = false
            settings.userAgentString = "EngagementAppUserAgent-Android"
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.setGeolocationEnabled(false)
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            loadAppUrl()
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            // Page scripts reach this bridge as window.evnenor.
            addJavascriptInterface(
                EngagementAppWebInterface(this@EngagementAppBaseView),
                "evnenor"
            )
            setDownloadListener(EngagementFileDownloadListener(activity))
        }
        // Runs after the WebView is set up but before the dispatch helper and the error dialog
        // controller exist, so subclass setup must not use them.
        initSubclass()

        binding.titleText.text = resources.getString(
            R.string.engagement_app_load_error,
            params.appType
        )

        dispatchEventHelper = DispatchEventHelper(this)
        loadErrorDialogController = EngagementAppLoadErrorDialogController()


        // Runs only once, after the first layout, when the real size is known. It removes itself
        // so later layouts do not reposition the panel again.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                layoutAdjuster.apply {
                    targetPoint = this.view.viewSize
                    updateNormalizedPosition()
                    applyLayout()
                }
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Each region type starts with exactly one region bound to this view.
        EngagementAppViewDetectorRegion(this).also(touchableRegions::add)
        EngagementAppViewDragRegion(this).also(dragRegions::add)
        EngagementAppViewZoomRegion(this).also(zoomRegions::add)
        EngagementAppViewClosableRegion(this).also(closeRegions::add)
        EngagementAppViewResizeRegion(this).also(resizeRegions::add)
    }

    /**
     * Inner class, so it can reach the panel's binding.
     */
    inner class CustomWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url?.toString()

            // Handle OIDC SSO redirect manually
            if (url != null && url.contains("oidc/ee/sso?redirect_uri=")) {
                view?.loadUrl(url, mutableMapOf())
                return true
            }

            // Any other URL falls through to the default handling.
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // On these pages the loading layout is hidden without changing loadStatus.
            if ((url?.contains("oidc/ee/pending-deletion") == true) ||
                (url?.contains("oidc/error") == true)) {
                binding.appsLayout.visibility = View.GONE
            }
            super.onPageFinished(view, url)
        }
    }
}
