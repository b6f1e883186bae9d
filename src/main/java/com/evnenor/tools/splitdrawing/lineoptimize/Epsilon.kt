/*
 * Holds three float tolerances, for point equality, width equality and line offset, as one
 * value-compared object.
 */
package com.evnenor.tools.splitdrawing.lineoptimize

data class Epsilon(
	val pointEquality: Float,
	val widthEquality: Float,
	val lineOffset: Float
)
