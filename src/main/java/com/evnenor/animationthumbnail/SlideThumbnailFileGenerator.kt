/*
 * The bitmap generator must be a SpecificSlideBitmapGenerator. Any other type makes execute fail
 * with a ClassCastException. The callback runs once the slide has been prepared, unless the
 * command was aborted before then.
 */
package com.evnenor.animationthumbnail

import com.evnenor.utility.threadpool.ThreadPoolManager
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Command to generate and subsequently save thumbnail of given slide.
 */
internal class SlideThumbnailFileGenerator(
    private val slideUUID: UUID,
    private val thumbnailFile: File,
    private val bitmapGenerator: ISlideBitmapGenerator,
    private val saveFilesPool: ThreadPoolManager
) : ICommand {

    /**
     * This flag is read when preparation finishes, not when execute is called.
     */
    private val aborted = AtomicBoolean(false)

    override fun execute(callback: () -> Unit) {
        val task = {
            if (!aborted.get()) {
                callback()
            }
        }
        (bitmapGenerator as SpecificSlideBitmapGenerator).prepareSlide(task)
    }

    override fun abort() {
        aborted.getAndSet(true)
    }

    companion object
}
