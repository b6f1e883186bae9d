package com.evnenor.animationthumbnail

import android.graphics.Bitmap

/**
 * Receives the generated thumbnail bitmaps through IGenerationCallback.
 */
interface IThumbnailsGenerator {
    /** Told of the progress of a generation, as a fraction from 0 to 1. */
    interface IProgressListener {
        fun onProgress(progress: Float)
    }

    interface IGenerationCallback {
        fun onGenerated(generated: List<Bitmap>)
    }
}
