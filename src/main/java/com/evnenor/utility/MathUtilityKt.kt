/*
 * Clamps a point into a rectangle in place, edges included, for both integer and float geometry.
 */
package com.evnenor.utility

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

fun Point.clampToRect(rect: Rect) {
    // If the rectangle is inverted, the right check runs last and wins: x 5 with left 10 and right
    // 0 becomes 10, then 0.
    if (x < rect.left) {
        x = rect.left
    }
    if (x > rect.right) {
        x = rect.right
    }
    if (y < rect.top) {
        y = rect.top
    }
    if (y > rect.bottom) {
        y = rect.bottom
    }
}

fun PointF.clampToRect(rect: RectF) {
    if (x < rect.left) {
        x = rect.left
    }
    if (x > rect.right) {
        x = rect.right
    }
    if (y < rect.top) {
        y = rect.top
    }
    if (y > rect.bottom) {
        y = rect.bottom
    }
}
