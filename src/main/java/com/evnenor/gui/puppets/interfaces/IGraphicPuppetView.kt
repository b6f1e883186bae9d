/*
 * View contract exposing an optional convex composite and a draw3 method that draws onto a canvas.
 */
package com.evnenor.gui.puppets.interfaces

import android.graphics.Canvas
import com.evnenor.core.puppets.conturs.IConvexComposite

interface IGraphicPuppetView {
    val convex: IConvexComposite?
    fun draw3(canvas: Canvas)
}
