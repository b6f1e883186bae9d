/*
 * Path commands: move to a point, straight line, or quadratic curve.
 */
package com.talsarex.common.draw.data

enum class BezierPathType {
    BezierPathTypeMoveToPoint,
    BezierPathTypeAddLineToPoint,
    BezierPathTypeAddQuadCurveToPoint
}
