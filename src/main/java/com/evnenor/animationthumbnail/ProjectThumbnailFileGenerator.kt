/*
 * Runs the callback on the save pool thread when the project's current slide is among the updated
 * UUIDs. Otherwise it runs the callback synchronously.
 */
package com.evnenor.animationthumbnail

import com.evnenor.core.Project
import com.evnenor.utility.threadpool.ThreadPoolManager
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Command to generate and subsequently save thumbnail of the current slide.
 */
internal class ProjectThumbnailFileGenerator(
    private val project: Project,
    private val updatedSlideUUIDs: List<UUID>,
    private val saveFilesPool: ThreadPoolManager
) : ICommand {

    /**
     * This flag is checked only inside the pooled task.
     */
    private val aborted = AtomicBoolean(false)

    override fun execute(callback: () -> Unit) {
        val slide = project.currentSlide
        val currentSlideUUID = slide?.uniqueID
        // A missing current slide, or a slide that was not updated, takes the synchronous branch,
        // which ignores the abort flag.
        if (currentSlideUUID != null && updatedSlideUUIDs.contains(currentSlideUUID)) {
            val task = Runnable {
                if (!aborted.get()) {
                    callback()
                }
            }
            saveFilesPool.submit(task)
        } else {
            callback()
        }
    }

    override fun abort() {
        // An abort affects only a pooled task that has not yet run.
        aborted.getAndSet(true)
    }
}
