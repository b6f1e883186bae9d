/*
 * Runs a fixed Runnable whenever a save finishes, whatever its type, status or file.
 */
package com.evnenor.gui.activities

import com.evnenor.projectsave.IProjectUserSaver
import java.io.File

internal class SaveFinishedCallbackListener(
    private val onFinished: Runnable,
) : IProjectUserSaver.OnFinishedSaveListener() {
    override fun onSaveFinished(
        saveType: IProjectUserSaver.SaveType,
        saveStatus: IProjectUserSaver.SaveStatus,
        filePath: File?,
    ) {
        // Failures and cancellations trigger the runnable just like successes.
        onFinished.run()
    }
}
