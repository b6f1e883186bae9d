package com.weltaren.whiteboard.sdk.api.common

import android.graphics.Matrix
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A 2D affine transform of the engine API, laid out as the SWIG AffineTransform wrapper:
 * x' = a*x + c*y + tx, y' = b*x + d*y + ty.
 */
@Serializable
@Parcelize
data class AffineTransform(
    val a: Double,
    val b: Double,
    val c: Double,
    val d: Double,
    val tx: Double,
    val ty: Double
) : Parcelable {

    /**
     * This transform with a rotation by [angle] radians applied first, as CGAffineTransformRotate
     * does.
     */
    fun rotated(angle: Double): AffineTransform {
        val cos = kotlin.math.cos(angle)
        val sin = kotlin.math.sin(angle)
        return AffineTransform(a * cos + c * sin, b * cos + d * sin, c * cos - a * sin, d * cos - b * sin, tx, ty)
    }

    /**
     * This transform with a scale by [factor] (x and y) applied first, as CGAffineTransformScale
     * does.
     */
    fun scaled(factor: Point): AffineTransform =
        AffineTransform(a * factor.x, b * factor.x, c * factor.y, d * factor.y, tx, ty)

    companion object {
        @JvmStatic
        val identity: AffineTransform = AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0)
    }
}

/**
 * The same transform as an Android Matrix (row-major: a c tx / b d ty / 0 0 1).
 */
fun AffineTransform.toMatrix(): Matrix = Matrix().apply {
    setValues(
        floatArrayOf(
            a.toFloat(), c.toFloat(), tx.toFloat(),
            b.toFloat(), d.toFloat(), ty.toFloat(),
            0f, 0f, 1f
        )
    )
}
