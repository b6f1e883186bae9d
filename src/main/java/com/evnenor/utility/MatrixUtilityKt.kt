package com.evnenor.utility

import android.graphics.Matrix

/** The first value of the matrix's diagonal: its x scale when it neither rotates nor skews. */
val Matrix.m00: Float
    get() = FloatArray(9).also { getValues(it) }[Matrix.MSCALE_X]

/** The second value of the matrix's diagonal: its y scale when it neither rotates nor skews. */
val Matrix.m11: Float
    get() = FloatArray(9).also { getValues(it) }[Matrix.MSCALE_Y]
