/*
 * Draws a shape border view whose paint carries a drop shadow taken from a shape puppet.
 * setBorderColor lets the base class apply the color and then re-applies the shadow of mPuppet,
 * which is separate from the constructor's puppet and must be assigned before a visible shadow can
 * be drawn.
 */
package com.evnenor.tools.shapetool.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color

import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCShadow

@SuppressLint("ViewConstructor")
class ShapeShadowBorderView(
    context: Context,
    mGraphicView: ShapeView,
    puppet: IShapePuppet
) : BorderView(context, mGraphicView, puppet)
{
    /**
     * Starts null; while it is null, a visible shadow leaves the paint unchanged.
     */
    var mPuppet: IShapePuppet? = null

    override fun setBorderColor(color: MCColor)
    {
        super.setBorderColor(color)
        setShadow(mPuppet?.getShadow())
    }

    // The shadow's stroke width is the fill color's alpha, capped at the shadow radius
    fun setShadow(shadow: MCShadow?)
    {
        // A null shadow changes nothing and skips the redraw.
        if (shadow != null)
        {
            if (shadow.mIsVisible)
            {
                val puppet = mPuppet
                if (puppet != null)
                {
                    val fillColor = puppet.fillColor.mColor
                    var strokeWidth = Color.alpha(fillColor).toFloat()
                    if (strokeWidth != 0f)
                    {
                        // For example, a fill alpha of 255 and a shadow radius of 8 give a width
                        // and blur of 8; an alpha of 0 clears the shadow instead.
                        if (strokeWidth > shadow.mRadius)
                        {
                            strokeWidth = shadow.mRadius
                        }
                        paint.strokeWidth = strokeWidth
                        paint.setShadowLayer(strokeWidth, shadow.mOffsetX, shadow.mOffsetY, shadow.mColor.mColor)
                    }
                    else
                    {
                        paint.clearShadowLayer()
                        paint.strokeWidth = 0f
                    }
                }
            }
            else
            {
                paint.clearShadowLayer()
                paint.strokeWidth = 0f
            }
            invalidate()
        }
    }
}
