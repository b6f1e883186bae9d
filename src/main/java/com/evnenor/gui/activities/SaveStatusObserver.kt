/*
 * Waits for a save event with a given type and status and passes its file to a callback. It stops
 * listening after any final status.
 */
package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import com.evnenor.gui.ViewModels.SaveProjectViewModel
import com.evnenor.projectsave.IProjectUserSaver
import com.evnenor.utility.LambdaP
import java.io.File

internal class SaveStatusObserver(
    private val liveEvent: LiveEvent<SaveProjectViewModel.SaveStatusEvent>,
    private val saveType: IProjectUserSaver.SaveType,
    private val saveStatus: IProjectUserSaver.SaveStatus,
    private val callback: LambdaP<File?>,
) : Observer<SaveProjectViewModel.SaveStatusEvent> {
    override fun onChanged(event: SaveProjectViewModel.SaveStatusEvent) {
        // Success, Cancel and Fail are final and detach the observer. Other statuses keep it
        // attached.
        if (event.saveStatus == IProjectUserSaver.SaveStatus.Success ||
            event.saveStatus == IProjectUserSaver.SaveStatus.Cancel ||
            event.saveStatus == IProjectUserSaver.SaveStatus.Fail
        ) {
            liveEvent.removeObserver(this)
        }
        // The match check runs after removal, so a matching final event still calls back once. For
        // example, waiting for Success and getting Fail detaches without a callback.
        if (event.saveType == saveType && event.saveStatus == saveStatus) {
            callback.invoke(event.file)
        }
    }
}
