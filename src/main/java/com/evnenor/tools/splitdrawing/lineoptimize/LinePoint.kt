/*
 * Holds a point's x and y coordinates together with a width, compared by value.
 */
package com.evnenor.tools.splitdrawing.lineoptimize

data class LinePoint(
	val x: Float,
	val y: Float,
	val width: Float
)
