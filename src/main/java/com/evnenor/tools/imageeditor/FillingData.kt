/*
 * Pairs a replaceable bitmap with a fixed matrix; the flood fill swaps in its result bitmap.
 */
package com.evnenor.tools.imageeditor

import android.graphics.Bitmap

import com.evnenor.core.types.EE4AMatrix

data class FillingData(var bitmap: Bitmap?, val matrix: EE4AMatrix?)
