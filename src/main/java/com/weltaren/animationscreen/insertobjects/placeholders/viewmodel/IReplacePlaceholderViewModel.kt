/*
 * Contract for a view model that replaces placeholders. It can take a file to import, in a start
 * step and a finish step, or an object to import. It reports progress, loading, errors, dismissal,
 * conversion state and imported files through observable LiveData fields.
 */
package com.weltaren.animationscreen.insertobjects.placeholders.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.weltaren.animationscreen.insertobjects.placeholders.types.PlaceholderDataAndFilters
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport

interface IReplacePlaceholderViewModel {
    fun subscribeToPlaceholders()
    fun finishReplaceWithFile(fileToImport: FileToImport)
    fun startReplaceWithFile(fileToImport: FileToImport)
    fun replacePlaceHolderWithObject(objectToImport: ObjectToImport)

    /**
     * These fields are declared as MutableLiveData, so any holder of this interface can also post
     * values to them.
     */
    val importProgress: MutableLiveData<Int>
    val newObjectEvent: MutableLiveData<ObjectToImport>
    val errorEvent: MutableLiveData<ErrorData>
    val loading: MutableLiveData<Boolean>
    val dismissEvent: MutableLiveData<Boolean>
    val replacingEvent: MutableLiveData<IFile>
    val conversionFinished: MutableLiveData<Boolean>
    val conversionFileName: MutableLiveData<String>
    val importedFileEvent: MutableLiveData<IFile>

    /**
     * Carries the placeholder being replaced together with its optional filters.
     */
    val placeholderDataEvent: MutableLiveData<PlaceholderDataAndFilters>
}
