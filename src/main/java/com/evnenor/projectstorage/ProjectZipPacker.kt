/*
 * Writes a map of entry names to files into one zip archive, handing each entry to a packer from
 * ProjectFilesPackerFactory. The writer is opened once at construction, reused by packFiles and
 * released by close.
 */
package com.evnenor.projectstorage

import com.evnenor.utility.zip.IZipWriter
import java.io.File

class ProjectZipPacker(zipFile: File) : IProjectZipPacker {

    val writer = IZipWriter.openPath(zipFile, false)

    override fun packFiles(files: Map<String, File>,
                           cancel: () -> Boolean): Result<Unit> {
        // If the writer failed to open, every call fails.
        if (writer == null) {
            return Result.failure(RuntimeException("failed to open zip writer"))
        }

        val factory = ProjectFilesPackerFactory
        val packers = files.map { (name, file) -> factory.createPacker(file, name) }

        for (packer in packers) {
            // Cancellation is checked between entries and still returns success, leaving the
            // entries packed so far. The first packer failure is returned at once.
            if (cancel()) {
                break
            }

            packer.pack(writer!!)
                .onFailure {
                    return Result.failure(it)
                }
        }

        return Result.success(Unit)
    }

    override fun close() {
        writer?.close()
    }

}
