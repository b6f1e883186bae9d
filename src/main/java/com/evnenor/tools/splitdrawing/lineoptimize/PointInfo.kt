/*
 * Groups three boolean flags about a point into one value-compared object.
 */
package com.evnenor.tools.splitdrawing.lineoptimize

data class PointInfo(
	val isOnTheLine: Boolean,
	val isIntermediate: Boolean,
	val isCloserToEnd: Boolean,
)
