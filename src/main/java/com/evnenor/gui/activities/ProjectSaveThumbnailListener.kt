/*
 * After a successful project save, it builds a project object from the saved file and hands it to
 * the activity's message handler. Any other outcome does nothing.
 */
package com.evnenor.gui.activities

import com.evnenor.core.activities.MainActivity
import com.evnenor.projectsave.IProjectUserSaver
import com.evnenor.utility.ProjectUtility
import java.io.File

internal class ProjectSaveThumbnailListener(
    private val activity: MainActivity,
) : IProjectUserSaver.OnFinishedSaveListener() {
    override fun onSaveFinished(
        type: IProjectUserSaver.SaveType,
        result: IProjectUserSaver.SaveStatus?,
        filePath: File?,
    ) {
        // Each step of the chain stops on null: a null or non-Success status, or a null file path,
        // skips all work.
        result
            ?.takeIf {
                it == IProjectUserSaver.SaveStatus.Success
            }
            ?.let {
                filePath?.let {
                    ProjectUtility.createProjectObject(it).let { pro ->
                        with(activity) {
                            // The wrapper carries 2, this listener and the project object. Posting
                            // it moves the follow-up onto the handler's thread instead of the
                            // saver's callback.
                            messageHandler.post(
                                CallbackWrapper(2, this@ProjectSaveThumbnailListener, pro)
                            )
                        }
                    }
                }
            }
    }
}
