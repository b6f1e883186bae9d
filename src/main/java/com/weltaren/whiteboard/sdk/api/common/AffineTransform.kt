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
