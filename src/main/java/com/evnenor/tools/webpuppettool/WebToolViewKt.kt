/*
 * Helpers that make one view copy another view's size and on-screen transform, and that capture a
 * WebView as a bitmap.
 */
@file:JvmName("WebToolViewKt")

package com.evnenor.tools.webpuppettool

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.gui.views.observableView.IObservableView
import com.evnenor.utility.ViewUtility
import com.evnenor.utility.applyMatrix

fun matchSize(target: View, source: View) {
    val params = target.layoutParams
    params.width = source.width
    params.height = source.height
    target.requestLayout()
}

/**
 * Translates by the source's offset within the observed view, then post-concatenates the observed
 * view's transform, so the offset is applied first. It does nothing when the observable is not a
 * View.
 */
fun syncTransform(target: View, source: View, observable: IObservableView) {

    if (observable !is View) {
        return
    }

    val offset = ViewUtility.relativeOffset(source, observable)
    val matrix = EE4AMatrix().apply {
        setTranslate(offset.x, offset.y)
        postConcat(observable.transform)
    }

    target.applyMatrix(matrix.matrix)
}

/**
 * The drawing cache is turned on just for this copy; createBitmap copies it before the cache is
 * turned off, and null is returned when there is no cache.
 */
fun captureBitmap(target: WebView): Bitmap? {
    target.isDrawingCacheEnabled = true

    val cache = target.drawingCache ?: run {
        target.isDrawingCacheEnabled = false
        return null
    }

    val finalImage = Bitmap.createBitmap(cache)
    target.isDrawingCacheEnabled = false

    return finalImage
}
