/*
 * Holds an Android Canvas together with a list of paths as an IClippedCanvas.
 */
package com.evnenor.gui.clippedcanvas

import android.graphics.Canvas

import java.util.ArrayList

class PathClippedCanvas(@JvmField val canvas: Canvas, @JvmField val paths: ArrayList<*>) : IClippedCanvas
