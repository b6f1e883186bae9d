/*
 * Mirrors the saver's save-needed state into LiveData for the project details screen. The initial
 * value is read from the saver at construction, and onSaveNeeded then sets it to true whenever the
 * saver notifies. The view model registers itself as a listener in init, so stopListening must be
 * called to detach it from the saver.
 */
package com.evnenor.projectmanipulation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnenor.projectsave.IProjectUserSaver
import com.evnenor.projectsave.ProjectUserSaver
import com.evnenor.projectstorage.OpenedProjectPaths

class OpenedProjectDetailsViewModel(
    val projectPaths: OpenedProjectPaths,
    private val projectUserSaver: ProjectUserSaver,
) : ViewModel(), IProjectUserSaver.ISaveNeededListener {
    val detailsEvent = MutableLiveData<Any>()

    val saveNeeded: MutableLiveData<Boolean> = MutableLiveData()

    init {
        saveNeeded.setValue(projectUserSaver.saveNeeded)
        projectUserSaver.saveNeededListeners.add(this)
    }

    override fun onSaveNeeded() {
        saveNeeded.setValue(true)
    }

    fun stopListening() {
        projectUserSaver.saveNeededListeners.remove(this)
    }
}
