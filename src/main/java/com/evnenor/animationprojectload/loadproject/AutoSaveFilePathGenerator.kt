/*
 * Resolves the project name inside the given directory, or the recovery directory when that is
 * null, and passes the result with a single space to FileUtility.createUniqueFile.
 */
package com.evnenor.animationprojectload.loadproject

import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.utility.FileUtility
import java.io.File

class AutoSaveFilePathGenerator(private val directory: String?) {

    fun generateFilePath(projectName: String): File =
        FileUtility.createUniqueFile(
            File(
                directory ?: ProjectStorageHandler.getRecoveryDirectoryPath()
            ).resolve(projectName), " "
        )

}
