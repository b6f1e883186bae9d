package com.weltaren.animationscreen.insertobjects.placeholders.viewmodel

import androidx.lifecycle.MutableLiveData
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport

interface IReplacePlaceholderViewModel {
    fun openFileChooser()
    fun importFile(fileToImport: FileToImport)
    fun replaceWithFile(file: FileToImport)
    fun importObject(objectToImport: ObjectToImport)

    /**
     * Getters expose mutable star-typed LiveData, so observers must cast the values themselves.
     */
    fun getImportProgress(): MutableLiveData<*>
    fun getImportedObject(): MutableLiveData<*>
    fun getErrorMessage(): MutableLiveData<*>
    fun getLoading(): MutableLiveData<*>
    fun getSelectedFile(): MutableLiveData<*>
    fun getSuccess(): MutableLiveData<*>
    fun getCancelled(): MutableLiveData<*>
    fun getFileChooserResult(): MutableLiveData<*>
    fun getWarning(): MutableLiveData<*>

    /**
     * The placeholder state is exposed the same way as the import results above.
     */
    fun getPlaceholderState(): MutableLiveData<*>
}
