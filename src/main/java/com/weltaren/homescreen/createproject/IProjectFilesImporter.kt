package com.weltaren.homescreen.createproject

import com.weltaren.homescreen.loadproject.INewProjectFileOptions

/**
 * onError receives failures raised during import of the given file options.
 */
internal interface IProjectFilesImporter {
    suspend fun importFiles(options: INewProjectFileOptions, onError: (Throwable) -> Unit): Any
}
