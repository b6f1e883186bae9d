/*
 * Places a floating multimedia control panel for one player id over the activity's content,
 * following that player's entry in the shared multimedia store. On construction it reads the
 * content size and subscribes to two store projections as LiveData bound to the activity. The
 * availability projection inflates the panel into the parent layout when none exists yet. The
 * bounding-rect projection moves the panel: the rect is scaled by display density, the panel is
 * centred horizontally below it and clamped inside the screen bounds, then applied as a
 * translation. dispose detaches the panel and clears bounds and controlView.
 */
package com.weltaren.animationscreen.multimedia

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

import com.evnenor.evnenor.R
import com.evnenor.utility.ScreenUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.multimedia.views.MultimediaControlView
import com.weltaren.common.ExplainApplication
import com.weltaren.homescreen.loadproject.DensityProvider
import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia

import dagger.hilt.android.EntryPointAccessors

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class MultimediaObjectUI(context: Context, private val playerId: String) : IMultimediaObjectUI {

    /**
     * Stays null until updateScreenBounds runs; while it is null, clampAndTranslate leaves the
     * panel where it is.
     */
    private var bounds: RectF? = null
    private var size: Size = Size(0.0, 0.0)
    /**
     * Held weakly, so each use reads it again, and observeStore and inflatePanel return early if
     * it is gone or is not a FragmentActivity.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val multimedia: IMultimedia
    var rootView: View? = null
    var controlView: View? = null

    init {
        val appContext = ExplainApplication.getInstance()
        val entryPoint =
          EntryPointAccessors.fromApplication(appContext, InjectionEntryPoint::class.java)
        multimedia = entryPoint.multimedia
        updateScreenBounds()
        observeStore()
    }

    /** MARK: update panel position */
    private fun positionControlPanel(controlPanelView: View, boundRect: Rect) {
        val rootView = this.rootView ?: return
        val controlPanelViewPos = PointF()
        val density = DensityProvider.density
        // The rect is in density-independent units and the panel width in pixels; for example,
        // origin.x 100, width 200, density 2 and panel width 150 give 200 + (400 - 150) / 2 = 325.
        controlPanelViewPos.x =
          ((boundRect.origin.x * density)
            + ((boundRect.size.width * density) - controlPanelView.width) / 2.0).toFloat()
        // The top of the panel sits on the rect's bottom edge; for example, origin.y 50, height
        // 100 and density 2 give 300.
        controlPanelViewPos.y =
          ((boundRect.origin.y * density) + (boundRect.size.height * density)).toFloat()
        clampAndTranslate(rootView, controlPanelViewPos)
    }

    //Makes sure the rootView is within the screen bounds before translating it.
    private fun clampAndTranslate(rootView: View, destPoint: PointF) {
        bounds?.let {
            if (destPoint.x < it.left) destPoint.x = it.left
            // The clamp uses rootView's size, not the control panel's. Right is checked after
            // left, so a view wider than the bounds ends at right minus width; for example, right
            // 1080, width 300 and x 900 give 780.
            if (destPoint.x + rootView.width > it.right) destPoint.x = it.right - rootView.width
            if (destPoint.y < it.top) destPoint.y = it.top
            if (destPoint.y + rootView.height > it.bottom) destPoint.y =
                it.bottom - rootView.height

            rootView.translationX = destPoint.x
            rootView.translationY = destPoint.y
        }
    }

    private fun updateScreenBounds() {
        val screenSize = ScreenUtility.getContentSize(contextRef.get() as FragmentActivity?)
        bounds = RectF(0f, 0f, screenSize!!.width.toFloat(), screenSize.height.toFloat())
    }

    private fun placeAtBounds(rect: Rect) {
        // Recomputed before every placement, so the clamp uses the current content size.
        updateScreenBounds()
        controlView?.let { controlPanelView ->
            if (controlPanelView.visibility != View.VISIBLE) return
            if (controlPanelView.width == 0 && controlPanelView.height == 0) {
                // A zero size after a finished layout pass is the real size, so the panel is
                // placed now instead of waiting for a layout change that may never come.
                if (controlPanelView.isLaidOut && !controlPanelView.isLayoutRequested) {
                    positionControlPanel(controlPanelView, rect)
                } else {
                    // Not measured yet: position once the first layout pass is done
                    controlPanelView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                          v: View,
                          left: Int,
                          top: Int,
                          right: Int,
                          bottom: Int,
                          oldLeft: Int,
                          oldTop: Int,
                          oldRight: Int,
                          oldBottom: Int
                        ) {
                            // Removed before positioning, so this listener runs only for the first
                            // layout pass.
                            v.removeOnLayoutChangeListener(this)
                            positionControlPanel(controlPanelView, rect)
                        }
                    })
                }
            } else {
                positionControlPanel(controlPanelView, rect)
            }
        }
    }

    /** MARK: observe store changes */
    private fun observeStore() {
        val context = contextRef.get() as? FragmentActivity ?: return
        val boundRectObserver = Observer<Rect?> { rect ->
            rect?.let { this.placeAtBounds(it) }
        }

        // The rect is null when the player has no entry; the observer ignores null, and
        // distinctUntilChanged skips repeated equal rects.
        multimedia.store.map { storeState ->
            storeState.activePlayerState[playerId]?.boundingRect
        }.distinctUntilChanged().asLiveData().observe(
          context,
          boundRectObserver
        )

        val isAvailableObserver = Observer<Boolean?> { isAvailable ->
            isAvailable?.let {
                // Rects delivered before inflation were dropped because controlView was null, so
                // the current rect is applied as soon as the panel exists.
                if (it && rootView == null) {
                    inflatePanel()
                    val rect = multimedia.store.value.activePlayerState[playerId]?.boundingRect
                    rect?.let(this::placeAtBounds)
                }
            }
        }

        multimedia.store.map { storeState ->
            storeState.activePlayerState[playerId]?.isAvailable
        }.distinctUntilChanged().asLiveData().observe(
          context,
          isAvailableObserver
        )
    }

    /** MARK: create rootView in parent RelativeLayout */
    private fun inflatePanel() {
        val context: FragmentActivity = (contextRef.get() as? FragmentActivity) ?: return
        val parentLayout: ViewGroup = context.findViewById(R.id.Rf) ?: return
        val inflater: LayoutInflater =
          context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Not attached here, so the panel can be added below with explicit layout params.
        this.rootView = inflater.inflate(R.layout.V3, parentLayout, false)
        this.controlView = this.rootView?.findViewById(R.id.L8)
        (this.controlView as? MultimediaControlView)?.bindPlayer(this.playerId)
        if (this.rootView != null) {
            this.size = Size(
              context.resources.getDimensionPixelSize(R.dimen.M2).toDouble(),
              context.resources.getDimensionPixelSize(R.dimen.L2)
                .toDouble()
            )
            val lp = RelativeLayout.LayoutParams(size.width.toInt(), size.height.toInt())
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            // Anchored top-left, so the translations set in clampAndTranslate are measured from
            // the parent's origin.
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            parentLayout.addView(this.rootView, lp)
        }
    }

    override fun dispose() {
        val context: FragmentActivity? = contextRef.get() as? FragmentActivity
        val parentLayout: ViewGroup?
        if (context != null) {
            parentLayout = context.findViewById(R.id.Rf)
            // rootView is kept, so the availability observer's null check stays false and no new
            // panel is inflated afterwards.
            parentLayout?.removeView(rootView)
        }
        bounds = null
        // With controlView null, later rect updates stop in placeAtBounds before any positioning.
        controlView = null
    }

}
