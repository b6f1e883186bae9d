package com.weltaren.animationscreen.project.save.projectpaths

import com.weltaren.common.storage.fileutils.sanitizeFileName
import com.weltaren.homescreen.recoverproject.projectsFolderPath
import java.io.File

class AutoSaveFileGenerator {

    fun generateAutoSaveFile(projectName: String): File {
        // Resolves the name under the projects folder and appends ".xplain" once, so a name
        // already ending in it is not doubled.
        val targetPath: String = File(projectsFolderPath).resolve(projectName).absolutePath
        return File(
            if (projectName.endsWith(".xplain")) {
                targetPath
            } else {
                targetPath + ".xplain"
            }
        ).sanitizeFileName(" ")
    }
}
