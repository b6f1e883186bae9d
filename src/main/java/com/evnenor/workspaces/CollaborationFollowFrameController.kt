/*
 * Shows a colored frame around the root view, plus a teardrop marker, while the local
 * collaboration client follows another client. Changes of the local client in the collaboration
 * store are observed, and each change looks up the followed client and writes it to
 * followedClient. That setter sets the container's visibility and the color of both drawables. The
 * teardrop view is placed from positions reported by an AnchorPositioner, created whenever
 * anchorView is set. The root must contain the R.id.Wr view and its context must be a
 * LifecycleOwner, or construction throws.
 */
package com.evnenor.workspaces

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.gui.AnchorPositioner
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

class CollaborationFollowFrameController(root: ViewGroup) : BarController<IBaseToolbarConfiguration>()
{
    private val container: ViewGroup = root

    private val collaboration = EntryPointAccessors.fromApplication(ExplainApplication.getApplication(), InjectionEntryPoint::class.java).collaboration

    private val frameDrawable = FrameDrawable()
    private val teardropDrawable = TeardropDrawable()
    private val teardropView: View

    private var anchorView : View? = null
        set(value) {
            field = value
            anchorPositioner = if (value != null) AnchorPositioner(value) else null
        }

    /**
     * The previous positioner is destroyed before it is replaced, so only the current one reports
     * to positionTeardrop.
     */
    private var anchorPositioner : AnchorPositioner? = null
        set(value) {
            field?.destroy()
            field = value
            value?.setOnPositionChangeListener { _, left, top, right, bottom -> positionTeardrop(left, top, right, bottom) }
        }

    /**
     * Reading always gives null; the value is only applied. A client shows the frame in its color,
     * while null hides the container and makes both drawables transparent.
     */
    private var followedClient: CollaborationClient?
        get() = null
        set(value) {
            frameVisibility = if (value != null) View.VISIBLE else View.GONE
            frameColor = value?.color?.getPackedInt() ?: Color.TRANSPARENT
        }

    private var frameColor: Int
        get() = Color.TRANSPARENT
        set(value) {
            frameDrawable.color = value
            teardropDrawable.color = value
        }

    private var frameVisibility: Int
        get() = container.visibility
        set(value) {
            container.visibility = value
        }

    /**
     * Reused buffer for getLocationInWindow, so a position change allocates nothing.
     */
    private val location = IntArray(2)

    init
    {
        // Stroke widths are set before any bounds are given, because TeardropDrawable builds its
        // path from strokeWidth only when its bounds change.
        frameDrawable.strokeWidth = getDimension(R.dimen.w)
        frameDrawable.cornerRadius = getDimension(R.dimen.v)
        container.background = frameDrawable
        // Clipping is off, so content drawn beyond a child's bounds, such as the teardrop shape,
        // is not cut off by the container.
        container.clipChildren = false
        container.clipToPadding = false
        rootView = container

        teardropDrawable.strokeWidth = getDimension(R.dimen.w)
        teardropView = container.findViewById<View>(R.id.Wr)!!
        teardropView.background = teardropDrawable

        // Starts hidden and transparent until the store reports a followed client.
        followedClient = null

        registerCollaborationStoreEvents()
    }

    /**
     * left and top are taken as window coordinates, and the container's window position is
     * subtracted from them. With the container at x 100 and the anchor's left at 160, translationX
     * becomes 60. The teardrop takes the anchor's size.
     */
    private fun positionTeardrop(left: Int, top: Int, right: Int, bottom: Int)
    {
        container.getLocationInWindow(location)

        teardropView.layoutParams.width = right - left
        teardropView.layoutParams.height = bottom - top
        teardropView.translationX = (left - location[0]).toFloat()
        teardropView.translationY = (top - location[1]).toFloat()
        teardropView.requestLayout()
    }

    private fun getDimension(dimenId: Int) = container.context.resources.getDimension(dimenId)

    private fun registerCollaborationStoreEvents()
    {
        val store = collaboration.store
        val lifecycleOwner = container.context as LifecycleOwner
        // Only changes of the local client pass distinctUntilChanged, so a change in another
        // client's data alone does not refresh the frame. The followed client is looked up in the
        // current store value; an id that matches no client gives null, which hides the frame.
        store.map { state -> state.myClient }
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner) { myClient ->
                followedClient = collaboration.store.value.allClients.firstOrNull { it.id == myClient?.followedClientId }
            }
    }

    /**
     * Simply a stroked frame with color and optionally rounded corners.
     */
    private class FrameDrawable : Drawable()
    {
        private val paint = Paint().apply { style = Paint.Style.STROKE }

        var cornerRadius = 1f
            set(value) {
                field = value
                invalidateSelf()
            }

        var color = Color.TRANSPARENT
            set(value) {
                field = value
                paint.color = value
                invalidateSelf()
            }

        var strokeWidth = 1f
            set(value) {
                field = value
                // A stroke is centered on the rectangle's edge, so doubling the paint width puts
                // strokeWidth inside the bounds: strokeWidth 3 gives a 6 px paint, with 3 px
                // inside.
                paint.strokeWidth = 2f * value
                invalidateSelf()
            }

        private val boundsRect = RectF()

        override fun draw(canvas: Canvas)
        {
            boundsRect.set(bounds)
            canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, paint)
        }

        override fun setAlpha(alpha: Int)
        {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?)
        {
            paint.colorFilter = colorFilter
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity() = paint.alpha
    }

    /**
     * Simply a filled teardrop-like shape built around the bounds.
     */
    private class TeardropDrawable : Drawable()
    {
        private val paint = Paint().apply { style = Paint.Style.FILL }
        private val path = Path()

        var color = Color.TRANSPARENT
            set(value) {
                field = value
                paint.color = value
                invalidateSelf()
            }

        /**
         * The paint fills, so this only widens the path built in onBoundsChange; setting it does
         * not rebuild the path.
         */
        var strokeWidth: Float
            get() = paint.strokeWidth
            set(value) {
                paint.strokeWidth = value
                invalidateSelf()
            }

        /**
         * Builds the bottom half-circle of the stroke-expanded bounds, flanked by two
         * quarter-circle flares reaching out to the top corners of a strip twice as wide, and
         * closes the shape along the top edge. For bounds 0,0,20,20 and strokeWidth 4, outerBounds
         * is -2,-2,22,22, the strip spans x -14 to 34, and the half-circle has its centre at 10,10
         * with radius 12.
         */
        override fun onBoundsChange(bounds: Rect)
        {
            super.onBoundsChange(bounds)

            path.reset()

            val outerBounds = RectF(bounds)
            outerBounds.inset(-strokeWidth / 2f, -strokeWidth / 2f)

            val outerTail = RectF(outerBounds).apply {
                inset(-width() / 2f, 0f)
            }

            val corner = RectF(outerBounds).apply {
                offsetTo(outerTail.left, outerTail.top)
                offset(-width() / 2f, 0f)
            }

            path.moveTo(outerTail.left, outerTail.top)
            path.arcTo(corner, 270f, 90f)
            // Each offsetTo moves the same-sized rect one width to the right: first onto
            // outerBounds itself, then onto the right flare's circle.
            corner.offsetTo(corner.right, corner.top)
            path.arcTo(corner, 0f, 180f)
            corner.offsetTo(corner.right, corner.top)
            path.arcTo(corner, 180f, 90f)
            path.lineTo(outerTail.left, outerTail.top)
            path.close()
        }

        override fun draw(canvas: Canvas)
        {
            canvas.drawPath(path, paint)
        }

        override fun setAlpha(alpha: Int)
        {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?)
        {
            paint.colorFilter = colorFilter
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity() = paint.alpha
    }
}
