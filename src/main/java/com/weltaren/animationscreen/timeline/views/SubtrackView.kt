/*
 * Timeline view for one subtrack, drawn as a layered background: layer 0 is a fill with a border,
 * and layers 1 and 2 are left and right icons. The subtrack constructor chooses the drawable from
 * change type, object type and line type, then hands it to the overridable applySubtrackStyle.
 * During layout, icons are hidden or shown by width. Taps are routed to a listener only after
 * createDoubleTapGestureDetectorAndSetListener has installed a detector.
 */
package com.weltaren.animationscreen.timeline.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.view.GestureDetectorCompat

import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.weltaren.animationscreen.timeline.interfaces.ISubtrackView
import com.weltaren.animationscreen.timeline.interfaces.OnTapListener
import com.weltaren.whiteboard.sdk.api.recording.Subtrack
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.SubtrackChangeType
import com.weltaren.whiteboard.sdk.source.wrappers.SubtrackObjectType

import kotlin.math.roundToInt

/**
 * Custom view that represents a subtrack in the doc timeline.
 */
open class SubtrackView(
    context: Context, attrs: AttributeSet?, defStyle: Int,
) : View(context, attrs, defStyle), ISubtrackView {

    /**
     * Set only by the subtrack constructor; views built through the primary constructor leave it
     * uninitialised, and reading it then throws.
     */
    open lateinit var subtrack: Subtrack
    /**
     * Stays null until a listener is attached, and onTouchEvent then falls back to the base
     * result.
     */
    private var gestureDetector: GestureDetectorCompat? = null
    /**
     * Records whether the icon layers were last shown, so their alpha is only written when that
     * state flips.
     */
    var iconsVisible = true
    /**
     * A border of 1.5dp rounded to pixels: density 2 gives 3px, density 1 gives 2px because 1.5
     * rounds up.
     */
    var borderThicknessPx: Int = run {
        val density = context.resources.displayMetrics.density
        (1.5f * density).roundToInt()
    }
    /**
     * Zero unless set by the subtrack constructor, and it is the unit for the icon-hiding width
     * thresholds.
     */
    private var minWidthPx: Int = 0

    /**
     * minWidthPx and subtrack are assigned before applySubtrackStyle runs, which happens at the
     * end of this constructor.
     */
    constructor(context: Context, subtrack: Subtrack) : this(context, null, 0) {
        minWidthPx = resources.getDimensionPixelSize(R.dimen.x2)
        this.subtrack = subtrack

        // Defaults for fill, left icon and right icon; only the hidden-visibility case replaces
        // the fill and left color.
        var trackColor = AppThemeUtility.resolveThemeAttr(
            context, com.google.android.material.R.attr.o
        )
        var leftColor = AppThemeUtility.resolveThemeAttr(context, R.attr.a)
        var rightColor = AppThemeUtility.resolveThemeAttr(context, R.attr.a)

        val drawableId = when (subtrack.changeType) {
            SubtrackChangeType.VisibilityHide, SubtrackChangeType.VisibilityShow, SubtrackChangeType.SnapshotIndex -> {
                // Hidden visibility gets fixed resource colors and its own drawable; show and
                // snapshot changes choose by whether the object is a custom shape.
                if (subtrack.changeType == SubtrackChangeType.VisibilityHide) {
                    // Set lighter color for tracks where visibility stays as hidden
                    trackColor = context.getColor(R.color.Q)
                    leftColor = context.getColor(R.color.R)
                    R.drawable.E3
                } else {
                    if (subtrack.objectType == SubtrackObjectType.CustomShape) {
                        R.drawable.q3
                    } else {
                        R.drawable.y3
                    }
                }
            }

            // Transform drawables depend on the object type, and types not listed fall back to w3.
            SubtrackChangeType.Transform -> {
                when (subtrack.objectType) {
                    SubtrackObjectType.Canvas -> R.drawable.K3
                    SubtrackObjectType.Shape -> R.drawable.G3
                    SubtrackObjectType.Pointer -> R.drawable.z3
                    else -> R.drawable.w3
                }
            }

            // For size changes on drawings, the line type picks the drawable, so pencil,
            // highlighter and eraser strokes each get their own.
            SubtrackChangeType.Size -> {
                when (subtrack.objectType) {
                    SubtrackObjectType.Text -> R.drawable.I3
                    SubtrackObjectType.Shape -> R.drawable.G3
                    SubtrackObjectType.Drawing -> when (subtrack.lineType) {
                        LineType.Pencil -> R.drawable.D3
                        LineType.Highlighter -> R.drawable.x3
                        LineType.Eraser -> R.drawable.u3
                        else -> R.drawable.r3
                    }

                    SubtrackObjectType.Eraser -> R.drawable.v3
                    else -> R.drawable.w3
                }
            }

            SubtrackChangeType.MultimediaPlay -> R.drawable.B3
            SubtrackChangeType.MultimediaOther -> R.drawable.C3
            SubtrackChangeType.Camera3D -> R.drawable.o3
            else -> R.drawable.y3
        }
        // This is an open call made inside the constructor, so a subclass override runs before any
        // of the subclass's own property initializers.
        applySubtrackStyle(drawableId, trackColor, leftColor, rightColor)
    }

    /**
     * Replaces any earlier detector; a null listener still installs one, but no callbacks are
     * delivered.
     */
    override fun createDoubleTapGestureDetectorAndSetListener(listener: OnTapListener?) {
        gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {

            // Returning true on down keeps the detector receiving the rest of the gesture, which
            // it needs before it can report taps or long presses.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            // A confirmed single tap arrives only after the double-tap timeout has passed without
            // a second tap, and it is reported as onTapStarted.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

                listener?.onTapStarted(this@SubtrackView)
                return super.onSingleTapConfirmed(e)
            }

            // A long press is reported as onTapEnded.
            override fun onLongPress(e: MotionEvent) {
                listener?.onTapEnded(this@SubtrackView)
                super.onLongPress(e)
            }
        })
    }

    /**
     * With m as minWidthPx and w as right-left: for m ≤ w ≤ 2.5m only the right icon is hidden,
     * for w < m both are hidden, and for w > 2.5m both are shown. With m 40, widths 80, 30 and 120
     * fall into those three cases. Drawables with fewer than three layers are left untouched.
     */
    open fun updateIconVisibility(left: Int, right: Int, background: Drawable?) {
        (background as LayerDrawable?)?.let { layerDrawable ->
            if (layerDrawable.numberOfLayers <= 2) return
            if ((right - left) <= minWidthPx * 2.5 && (right - left) >= minWidthPx) {
                if (iconsVisible) {
                    iconsVisible = false
                    // mutate detaches this drawable's state from other views inflated from the
                    // same resource before alpha is changed.
                    layerDrawable.mutate()
                    layerDrawable.getDrawable(2).alpha = 0 // hide right icon
                }
            } else {
                // Reached here only when w is below minWidthPx, since the range up to 2.5m was
                // handled above.
                if ((right - left) <= minWidthPx * 2.5) {
                    if (iconsVisible) {
                        iconsVisible = false
                        layerDrawable.mutate()
                        layerDrawable.getDrawable(1).alpha = 0 // hide left icon
                        layerDrawable.getDrawable(2).alpha = 0 // hide right icon
                    }
                } else {
                    if (!iconsVisible) {
                        iconsVisible = true
                        layerDrawable.getDrawable(1).alpha = 0xFF // show left icon
                        layerDrawable.getDrawable(2).alpha = 0xFF // show right icon
                    }
                }
            }
        }
    }

    /**
     * Subclasses override this to change how the chosen drawable is styled; the base sets it and
     * tints every layer.
     */
    open fun applySubtrackStyle(
        drawableId: Int, trackColor: Int, leftColor: Int, rightColor: Int,
    ) {
        setBackgroundResource(drawableId)
        applyLayerColors(trackColor, leftColor, rightColor)
    }

    fun applyLayerColors(
        trackColor: Int, leftColor: Int, rightColor: Int,
    ) {
        // The drawable is mutated first so the color changes don't carry over to other views using
        // the same resource.
        val layerDrawable = background.mutate() as LayerDrawable
        val backgroundGradientDrawable = layerDrawable.getDrawable(0) as GradientDrawable
        backgroundGradientDrawable.setColor(trackColor)
        val selectedBorderColor = AppThemeUtility.resolveThemeAttr(
            context, com.google.android.material.R.attr.m
        )
        backgroundGradientDrawable.setStroke(borderThicknessPx, selectedBorderColor)
        // Icon tints apply only to layers that exist, so drawables with a single layer get just
        // the fill and border.
        if (layerDrawable.numberOfLayers > 1) layerDrawable.getDrawable(1).setTint(leftColor)
        if (layerDrawable.numberOfLayers > 2) layerDrawable.getDrawable(2).setTint(rightColor)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Icon visibility is recomputed from the new width on each layout pass.
        updateIconVisibility(left, right, background)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        // When a detector is installed, its result replaces the one from the base handling.
        return gestureDetector?.onTouchEvent(event) ?: handled
    }

    /**
     * Only the icon layers are adjusted here, and layers 1 and 2 must exist; the fill color itself
     * is set by subclasses.
     */
    open fun setColor(color: Int) {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val layerDrawable = background as LayerDrawable

        // Near-white colors only: for 0xFFF0F0F0 every channel is 240 (above 229), so both icons
        // get a multiply filter with R.color.N, while 0xFFF0F0E0 has blue 224 and changes nothing.
        if (red > 229 && green > 229 && blue > 229) {
            val colorIcon = context.getColor(R.color.N)
            layerDrawable.getDrawable(1).setColorFilter(colorIcon, PorterDuff.Mode.MULTIPLY)
            layerDrawable.getDrawable(2).setColorFilter(colorIcon, PorterDuff.Mode.MULTIPLY)
        }
    }

    companion object {
        const val DEFAULT_MARGIN = 8
    }
}
