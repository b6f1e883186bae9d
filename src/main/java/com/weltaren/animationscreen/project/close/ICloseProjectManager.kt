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
     * Closes the project without saving it.
     */
    suspend fun closeWithoutSaving(
        closeData: CloseProjectData
    )

    /**
     * Attempts to save the project and then close it. If saving fails displays error message and
     * does not close the project.
     *
     * @param closeData containing data and callbacks used in the process of saving and closing the
     * project.
     */
    suspend fun closeAfterSave(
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
     * Attempts to save any currently opened project, then close it and open the equivalent of the
     * project in the passed Uri.
     *
     * @param closeData containing data and callbacks used in the process of saving and loading
     * the new project.
     */
    suspend fun closeProjectFromUri(
        uri: Uri,
        closeData: CloseProjectData
    )

}
