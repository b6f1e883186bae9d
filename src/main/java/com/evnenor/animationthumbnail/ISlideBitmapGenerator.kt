/*
 * The factory picks how a slide bitmap is captured from the project window. On large-display
 * devices it uses a window capture scaled so the longer side is 1024 pixels; on other devices it
 * captures the window at full size. In both cases the capture falls back to rendering the
 * project_view view, and the chosen generator is wrapped in a SlideFramedBitmapGenerator for the
 * project.
 */
package com.evnenor.animationthumbnail

import android.view.Window
import com.evnenor.core.Project
import com.evnenor.evnenor.R
import com.evnenor.utility.DeviceUtility

interface ISlideBitmapGenerator {
    /**
     * The window is read only when create is called, and its layout must contain a view with the
     * id project_view.
     */
    class Factory(private val projectWindow: Window) {
        fun create(project: Project): ISlideBitmapGenerator {
            val windowGenerator = when {
                // Large displays get a window capture scaled down to a bounded size.
                DeviceUtility.isLargeDisplayDevice() -> {
                    BitmapGeneratorWithFallback(
                        primaryGenerator = ScaledWindowBitmapGenerator(projectWindow),
                        fallbackGenerator = ViewBitmapGenerator(
                            projectWindow.findViewById(R.id.project_view)
                        )
                    )
                }
                else -> {
                    BitmapGeneratorWithFallback(
                        primaryGenerator = WindowBitmapGenerator(projectWindow),
                        fallbackGenerator = ViewBitmapGenerator(
                            projectWindow.findViewById(R.id.project_view)
                        )
                    )
                }
            }
            // The window-or-view generator is wrapped, so callers always receive the framed
            // generator.
            return SlideFramedBitmapGenerator(project, windowGenerator)
        }
    }
}
