/*
 * Tracks edits to the open project and drives the save dialog's duplication flow. Once the SDK
 * store reports a project as loaded, the view model watches the recording state and the current
 * slide index, and marks the project as changed on each later change. Dismissing the save dialog
 * asks the saver about the project limit, and a false answer duplicates the project while a
 * LiveEvent reports progress.
 */
package com.weltaren.animationscreen.project.save.viewmodel

import androidx.lifecycle.ViewModel
import com.weltaren.animationscreen.project.save.projectsaver.data.OverwriteData
import androidx.lifecycle.viewModelScope
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class SaveProjectViewModel(
    private val projectSaver: IProjectSaver,
    private val recording: IRecording,
    private val slides: ISlides,
    private val sdk: IWhiteboardSdk
) : ViewModel(),
    ISaveProjectViewModel {

    init {
        observeProjectStateChanges()
    }

    private val duplicatingEvent = LiveEvent<Boolean>()
    private val saveEvent = LiveEvent<OverwriteData?>()

    override fun getSaveState() = saveEvent
    /**
     * Reports duplication progress: true while duplicate() runs, then false after it returns.
     */
    override fun getSaveResult() = duplicatingEvent

    /**
     * Only a false result duplicates; setting true before and false after the call lets observers
     * show and hide progress around it.
     */
    private fun handleDuplicateResult(result: Boolean) {
        if (!result) {
            viewModelScope.launch {
                duplicatingEvent.value = true
                projectSaver.duplicate()
                duplicatingEvent.value = false
            }
        }
    }

    private fun observeProjectStateChanges() {
        viewModelScope.launch {
            sdk.store
                .map { it.projectLoaded }
                .distinctUntilChanged()
                .collect { isLoaded ->
                    if (isLoaded) {
                        launch {
                            // drop(1) skips the value the store holds when collection starts, so
                            // only real toggles of isRecording mark the project as changed.
                            recording.store
                                .map { it.isRecording }
                                .distinctUntilChanged()
                                .drop(1)
                                .collect {
                                    projectSaver.markProjectAsChanged(3)
                                }
                        }
                        launch {
                            // For example, an index going 0, 2, 2 marks the project once: the 0 is
                            // dropped and distinctUntilChanged removes the repeated 2.
                            slides.store
                                .map { it.currentIndex }
                                .distinctUntilChanged()
                                .drop(1)
                                .collect {
                                    projectSaver.markProjectAsChanged(3)
                                }
                        }
                    }
                }
        }
    }

    override fun dismissSaveDialog() {
        // The saver's callback passes hasLimit; true leaves the project alone, false starts
        // duplication.
        projectSaver.checkProjectLimit { hasLimit ->
            handleDuplicateResult(hasLimit)
        }
    }

    companion object
}
