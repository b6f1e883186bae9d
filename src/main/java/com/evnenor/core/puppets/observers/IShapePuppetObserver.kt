/*
 * Graphic puppet observer for shapes: it receives stroke width and nullable color changes, and
 * supplies an optional MCPath through getPath.
 */
package com.evnenor.core.puppets.observers

import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCPath

interface IShapePuppetObserver : IGraphicPuppetObserver {
    fun onStrokeWidthChanged(strokeWidth: Float)
    fun onFillColorChanged(fillColor: MCColor?)
    fun getPath(): MCPath?
    fun onStrokeColorChanged(strokeColor: MCColor?)
}
