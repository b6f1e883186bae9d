/*
 * Runs a project merge as a coroutine tied to the calling view model.
 */
package com.evnenor.gui.ViewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.weltaren.homescreen.projectoperations.IEEObjectManipulationWorker
import com.weltaren.homescreen.projectoperations.MergeProjectsErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ViewModel.launchMergeProjects(
    worker: IEEObjectManipulationWorker,
    projects: List<ProjectObject<*>>,
    name: String,
    onComplete: () -> Unit,
    onError: (MergeProjectsErrorType) -> Unit
) {

    // Dispatchers.Default keeps the merge off the main thread. viewModelScope cancels the
    // coroutine when the view model is cleared. The worker receives both callbacks unchanged and
    // decides which thread runs them.
    viewModelScope.launch(context = Dispatchers.Default) {
        worker.mergeProjects(projects, name, onComplete, onError)
    }

}
