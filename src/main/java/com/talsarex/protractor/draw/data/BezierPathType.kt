/*
 * Lists the three ways a path step reaches its point.
 */
package com.talsarex.protractor.draw.data

enum class BezierPathType {
    BezierPathTypeMoveToPoint,
    BezierPathTypeAddLineToPoint,
    BezierPathTypeAddQuadCurveToPoint
}
