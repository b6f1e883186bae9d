/*
 * Maps geometry values between the engine wrapper types and the public API types, one extension
 * per direction. Composite values are rebuilt from their parts: rects go through their point and
 * size converters, point lists map each point, and API ranges become frame ranges with Int fields.
 */
package com.weltaren.whiteboard.sdk.source.common

import com.weltaren.whiteboard.sdk.api.common.AffineTransform
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.api.common.Size

internal fun com.weltaren.whiteboard.sdk.source.wrappers.AffineTransform.toApiAffineTransform() = AffineTransform(a, b, c, d, tx, ty)
internal fun com.weltaren.whiteboard.sdk.source.wrappers.Point.toApiPoint() =  Point(this.x, this.y)
internal fun com.weltaren.whiteboard.sdk.source.wrappers.FrameRange.toApiRange() = Range(offset, duration)
/**
 * Origin and size are converted separately and then combined into an API rect.
 */
internal fun com.weltaren.whiteboard.sdk.source.wrappers.Rect.toApiRect() = Rect(origin.toApiPoint(), size.toApiSize())
internal fun com.weltaren.whiteboard.sdk.source.wrappers.Size.toApiSize() = Size(width, height)
/**
 * Returns a new Kotlin list with each wrapper point converted.
 */
internal fun com.weltaren.whiteboard.sdk.source.wrappers.PointList.toApiPointList() = this.map { point -> point.toApiPoint() }
internal fun AffineTransform.toWrapperAffineTransform() = com.weltaren.whiteboard.sdk.source.wrappers.AffineTransform.Make(a, b, c, d, tx, ty)
internal fun Point.toWrapperPoint() =  com.weltaren.whiteboard.sdk.source.wrappers.Point.Make(x, y)
/**
 * The wrapper rect is built from four flat numbers rather than from wrapper point and size
 * objects.
 */
internal fun Rect.toWrapperRect() = com.weltaren.whiteboard.sdk.source.wrappers.Rect.Make(origin.x, origin.y, size.width, size.height)
internal fun Size.toWrapperSize() = com.weltaren.whiteboard.sdk.source.wrappers.Size.Make(width, height)
/**
 * Location and length are narrowed to Int for the frame range's offset and duration.
 */
internal fun Range<Int>.toFrameRange() = com.weltaren.whiteboard.sdk.source.wrappers.FrameRange(location.toInt(), length.toInt())
/**
 * The frame range of the engine for an API range, as toFrameRange.
 */
internal fun toGeometryRange(range: Range<Int>) = range.toFrameRange()
