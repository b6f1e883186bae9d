package com.weltaren.animationscreen.project.close

import android.net.Uri
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject
import com.weltaren.animationscreen.project.close.data.CloseProjectData

/**
 * Interface for managers that handle closing opened projects.
 */
interface ICloseProjectManager {

    /**
     * Kept as a nullable var so that implementations may leave it unset.
     */
    var syncObject: ISyncObject?

    /**
     * Stops playback and recording, then closes the project, saving it first when it has changes
     * (asking the user when the save dialog preference is on).
     */
    suspend fun startClosingProject(
        closeData: CloseProjectData
    )

    /**
     * Closes the project without saving it.
     *
     * @param closeData containing data and callbacks used in the process of closing the project.
     */
    suspend fun dismissAndClose(
        closeData: CloseProjectData
    )

    /**
     * Exports the current project and passes the exported file on for uploading to Google Drive.
     *
     * @param closeData containing data and callbacks used in the process.
     */
    suspend fun uploadProjectToDrive(
        saveBeforeClosing: Boolean,
        closeData: CloseProjectData
    )

    /**
     * Exports the project to the Uri the user picked; true when the export succeeded.
     *
     * @param closeData containing data and callbacks used in the process of exporting the project.
     */
    suspend fun handleUriToExport(
        uri: Uri,
        closeData: CloseProjectData
    ): Boolean

}
