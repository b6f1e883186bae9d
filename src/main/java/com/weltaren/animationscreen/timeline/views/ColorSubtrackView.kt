/*
 * Subtrack view whose background fill is set from a caller-chosen color rather than per change
 * type. It reuses the base constructor, so the drawable picked there is set as background, and
 * setColor later fills and strokes the first layer.
 */
package com.weltaren.animationscreen.timeline.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable

import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.weltaren.whiteboard.sdk.api.recording.Subtrack

class ColorSubtrackView(context: Context, subtrack: Subtrack) :
    SubtrackView(context, subtrack) {

    /**
     * Called from the base constructor; this override only sets the background resource and
     * applies no layer tints or colors at that point.
     */
    override fun applySubtrackStyle(
        drawId: Int, trackColor: Int, leftDrawableColor: Int, rightDrawableColor: Int,
    ) {
        setBackgroundResource(drawId)
        background.constantState?.newDrawable()
    }

    override fun setColor(color: Int) {
        // The base call first applies a multiply filter to the icon layers when the color is near
        // white.
        super.setColor(color)

        val layerDrawable = background as LayerDrawable
        val backgroundGradientDrawable = layerDrawable.getDrawable(0) as GradientDrawable?
        backgroundGradientDrawable?.let {
            layerDrawable.constantState?.newDrawable()
            // This branch takes the fill from a theme attribute instead of using the passed value.
            if (color == R.color.e0) {
                it.setColor(
                    AppThemeUtility.resolveThemeAttr(
                        context,
                        com.google.android.material.R.attr.o
                    )
                )
            } else {
                it.setColor(color)
            }
            // The stroke uses the same thickness and theme attribute as the base class's
            // applyLayerColors.
            it.setStroke(
                borderThicknessPx, AppThemeUtility.resolveThemeAttr(
                    context, com.google.android.material.R.attr.m
                )
            )
            // Clears any inset on the fill layer so it covers the whole view bounds.
            layerDrawable.setLayerInset(0, 0, 0, 0, 0)
        }
    }
}
