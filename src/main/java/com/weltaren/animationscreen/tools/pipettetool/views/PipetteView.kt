/*
 * Shows an image that follows the finger and reports the color beneath it. Each down or move touch
 * centers the image on the point with moveImageTo, then sampleColorAt scales the point by screen
 * density, asks the renderer for the color there and passes it, packed into an Int, to
 * onColorHoverListener. The view places its only child itself, so the image's bounds come only
 * from moveImageTo.
 */
package com.weltaren.animationscreen.tools.pipettetool.views

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.tools.pipettetool.IOnColorHoverListener
import com.weltaren.common.ExplainApplication
import com.weltaren.homescreen.loadproject.DensityProvider
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import dagger.hilt.android.EntryPointAccessors

class PipetteView : ViewGroup {
    /**
     * All three constructors do the same setup. The field initializers below run before each body,
     * so imageView already exists here and the sizes set here are not reset to 0 afterwards.
     */
    constructor(context: Context?) : super(context) {
        imageView.setImageResource(R.drawable.S1)
        // The bitmap is decoded only to read its pixel size for centering in moveImageTo, then
        // recycled at once since nothing keeps it.
        val bm = BitmapFactory.decodeResource(resources, R.drawable.S1)
        pipetteWidth = bm.width
        pipetteHeight = bm.height
        bm.recycle()
        addView(imageView)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        imageView.setImageResource(R.drawable.S1)
        val bm = BitmapFactory.decodeResource(resources, R.drawable.S1)
        pipetteWidth = bm.width
        pipetteHeight = bm.height
        bm.recycle()
        addView(imageView)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        imageView.setImageResource(R.drawable.S1)
        val bm = BitmapFactory.decodeResource(resources, R.drawable.S1)
        pipetteWidth = bm.width
        pipetteHeight = bm.height
        bm.recycle()
        addView(imageView)
    }

    private var imageView: ImageView = ImageView(context)
    private val renderer: IProjectRenderer = EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(), InjectionEntryPoint::class.java
    ).renderer
    var onColorHoverListener: IOnColorHoverListener? = null
    private var pipetteWidth = 0
    private var pipetteHeight = 0

    /**
     * Kept empty because the child is positioned only by the explicit layout call in moveImageTo.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    /**
     * Returns true for every event so the view keeps getting the move events of a gesture; the
     * image is shown on a down but nothing here hides it on up.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_POINTER_DOWN) {
            if (event.action == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_POINTER_DOWN == event.action) {
                imageView.visibility = VISIBLE
            }
            val x = event.x
            val y = event.y
            moveImageTo(x, y)
            sampleColorAt(x, y)
        }
        return true
    }

    private fun sampleColorAt(x: Float, y: Float) {
        val density: Float = DensityProvider.density
        // Touch coordinates are divided by density before querying the renderer, e.g. x 300 at
        // density 2 becomes 150.0; a null color sends no callback.
        val point = Point((x / density).toDouble(), (y / density).toDouble())
        val color: Color? = renderer.colorAt(point)
        if (color != null) {
            onColorHoverListener?.onColorHover(getPackedInt(color))
        }
    }

    private fun moveImageTo(x: Float, y: Float) {
        // pipetteWidth / 2 is integer division, so width 48 at x 100.0 gives left 76, and width 49
        // also halves to 24.
        val left = (x - pipetteWidth / 2).toInt()
        val top = (y - pipetteHeight / 2).toInt()
        imageView.layout(
            left,
            top,
            left + pipetteWidth,
            top + pipetteHeight
        )
    }

    /**
     * Showing makes only the view visible and the image waits for the next down touch, while
     * hiding also hides the image so it starts hidden next time.
     */
    fun setPipetteVisible(isVisible: Boolean) {
        if (isVisible) {
            visibility = VISIBLE
        } else {
            visibility = GONE
            imageView.visibility = GONE
        }
    }
}
