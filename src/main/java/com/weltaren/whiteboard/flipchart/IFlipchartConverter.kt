/*
 * Suspending contract that converts a flipchart file into a result file inside outputDir.
 */
package com.weltaren.whiteboard.flipchart

import android.content.Context
import java.io.File

interface IFlipchartConverter {
    suspend fun convert(context: Context, flipchartFile: File, outputDir: File): File

    companion object {
        const val FILE_EXTENSION = "flipchart"
    }
}
