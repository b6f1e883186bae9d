package com.evnenor.animationthumbnail

import android.graphics.Bitmap

/**
 * Receives the generated thumbnail bitmaps through IGenerationCallback.
 */
interface IThumbnailsGenerator {
    interface IGenerationCallback {
        fun onGenerated(generated: List<Bitmap>)
    }
}
