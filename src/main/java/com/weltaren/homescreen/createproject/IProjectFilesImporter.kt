/*
 * Suspending import of new-project files that reports problems through the onError callback.
 */
package com.weltaren.homescreen.createproject

import com.evnenor.analytics.ErrorData
import com.weltaren.homescreen.loadproject.INewProjectFileOptions

interface IProjectFilesImporter {
    suspend fun importFiles(options: INewProjectFileOptions, onError: (ErrorData) -> Unit)
}
