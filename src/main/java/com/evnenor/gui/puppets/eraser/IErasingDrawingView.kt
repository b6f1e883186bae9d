/*
 * Marker type implemented by ErasingDrawingView, adding nothing to IDrawingView.
 */
package com.evnenor.gui.puppets.eraser

import com.evnenor.gui.puppets.drawing.IDrawingView

interface IErasingDrawingView : IDrawingView
