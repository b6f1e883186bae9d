package com.evnenor.animationprojectload.viewsbuilder

import android.app.Activity
import android.graphics.Point
import android.view.View
import android.view.ViewTreeObserver
import com.evnenor.core.interfaces.IProjectViewGroup
import com.evnenor.evnenor.R
import com.evnenor.utility.LambdaP

/**
 * Runs setup code once the project view has a real, non-zero size.
 */
class ProjectViewInitializer(private val activity: Activity) {

    /**
     * Executes initialization callback with view real size as a parameters
     * @param initializer method to execute after view size becomes available
     */
    fun runWhenSizeReady(initializer: LambdaP<Point>) {
        // Throws if the activity has no project view, because setup cannot continue without it.
        val projectView = activity.findViewById<View>(R.id.project_view) as IProjectViewGroup? ?: throw IllegalStateException("can't initialize project without view")
        // If both sides are already non-zero, the initializer runs at once on the calling thread.
        if (projectView.width != 0 && projectView.height != 0) {
            initializer.invoke(Point(projectView.width, projectView.height))
        } else {
            // The layout is not set yet. We have to get size after it's set
            val globalListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes that still give a zero width or height are ignored, and the
                    // listener stays registered.
                    if (projectView.width != 0 && projectView.height != 0) {
                        // The listener removes itself before invoking, so the initializer runs
                        // only once.
                        projectView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        initializer.invoke(Point(projectView.width, projectView.height))
                    }
                }
            }

            projectView.viewTreeObserver.addOnGlobalLayoutListener(globalListener)
        }
    }
}
