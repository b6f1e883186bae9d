package com.weltaren.animationscreen.project.save.projectpaths

import com.weltaren.common.storage.fileutils.sanitizeFileName
import com.weltaren.homescreen.recoverproject.projectsFolderPath
import java.io.File

class AutoSaveFileGenerator {

    fun generateAutoSaveFile(projectName: String): File {
        // Resolves the name under the projects folder and appends ".xplain" once, so a name
        // already ending in it is not doubled. The name is sanitized before ".xplain" is added,
        // since "." counts as an invalid character.
        val targetPath: String = File(projectsFolderPath).resolve(projectName).sanitizeFileName(" ").absolutePath
        return File(
            if (projectName.endsWith(".xplain")) {
                targetPath
            } else {
                targetPath + ".xplain"
            }
        )
    }
}
