package com.weltaren.animationscreen.project.save.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Both getters return mutable live data whose values may be null, so observers have to handle
 * null.
 */
interface ISaveProjectViewModel {

    fun getSaveState(): MutableLiveData<SaveState?>

    /**
     * The dialog is closed without producing a save result.
     */
    fun dismissSaveDialog()

    fun getSaveResult(): MutableLiveData<SaveResult?>
}
