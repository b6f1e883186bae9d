/*
 * Base for render sources backed by a file. load runs the subclass's loadContent and calls clear
 * on any exception. Load listeners are notified afterwards whether loading succeeded or not. Two
 * sources are equal when they are the same object or share the same file, hashing follows the
 * file, and the id is the one passed in.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import com.caverock.androidsvg.SVGParseException
import java.io.File
import java.io.IOException

abstract class FileRenderSource(val file: File, private val sourceId: String) : RenderSource() {

    override fun load() {
        toString()
        try {
            loadContent()
        } catch (e: Exception) {
            toString()
            clear()
        } finally {
            toString()
            notifyLoadListeners()
        }
    }

    override fun clear() {
        toString()
        super.clear()
        releaseContent()
        toString()
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other) ||
                (other is FileRenderSource
                        && file == other.file)
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }

    override fun getId(): String {
        return sourceId
    }

    @Throws(SVGParseException::class, IOException::class)
    protected abstract fun loadContent()
    protected abstract fun releaseContent()
}
