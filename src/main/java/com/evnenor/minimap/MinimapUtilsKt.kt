/*
 * Provides top-level minimap helpers: createFitMatrix scales the screen size down to a view's
 * measured size, and isWideScreen compares screen width with 400 dp. JvmName fixes the Java class
 * name as MinimapUtilsKt.
 */
@file:JvmName("MinimapUtilsKt")

package com.evnenor.minimap

import android.view.ViewGroup

import com.evnenor.core.types.EE4AMatrix
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

fun createFitMatrix(container: ViewGroup?, divideBy: Int): EE4AMatrix {
  return container?.let {
    // A null or unmeasured container gets a default matrix, avoiding division by zero.
    if ( it.width == 0 || it.height == 0) return EE4AMatrix()

    val screenSize = DeviceUtility.getScreenSize()

    val fWidth = screenSize.mWidth.toFloat()
    val fHeight = screenSize.mHeight.toFloat()

    val minimapWidth = it.width.toFloat()
    val minimapHeight = it.height.toFloat()

    val scaleX = fWidth / minimapWidth
    val scaleY = fHeight / minimapHeight

    // For example, a 1080-wide screen in a 270-wide view gives scaleX 4, so x scales by 0.25 with
    // divideBy 1 and by 0.125 with divideBy 2.
    EE4AMatrix().also { matrix ->
      matrix.setScale(1.0f / scaleX / divideBy, 1.0f / scaleY / divideBy)
    }
  } ?: EE4AMatrix()
}

fun isWideScreen() = DeviceUtility.getScreenSize().mWidth > ScreenUtility.dpToPx(400f)
