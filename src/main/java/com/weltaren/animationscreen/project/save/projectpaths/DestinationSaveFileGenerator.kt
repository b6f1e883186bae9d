/*
 * Rebuilds a destination IFile from its path after passing that path through sanitizeFileName,
 * with a space as the replacement text.
 */
package com.weltaren.animationscreen.project.save.projectpaths

import com.weltaren.common.storage.fileutils.sanitizeFileName
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import java.io.File

class DestinationSaveFileGenerator {

    fun sanitizeDestination(destinationSaveFile: IFile): IFile {
        val targetDestinationFile = File(destinationSaveFile.asString()).sanitizeFileName(" ")
        return IFile.from(targetDestinationFile)
    }
}
