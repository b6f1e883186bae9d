/*
 * Lets a save dialog observe live overwrite state and the save result, and dismiss itself.
 */
package com.weltaren.animationscreen.project.save.viewmodel

import androidx.lifecycle.MutableLiveData
import com.weltaren.animationscreen.project.save.projectsaver.data.OverwriteData

interface ISaveProjectViewModel {

    fun getSaveState(): MutableLiveData<OverwriteData?>

    fun dismissSaveDialog()

    fun getSaveResult(): MutableLiveData<Boolean>
}
