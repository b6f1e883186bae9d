/*
 * View model contract for deep link and drag and drop imports, exposing each one-shot event as
 * MutableLiveData that the implementation fills with postValue. continueDeepLinkFilesImport
 * resumes an import prepared earlier by either start method.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.weltaren.whiteboard.sdk.api.importer.FileToImport

interface IDeepLinksAndDragAndDropViewModel {

    val importedFilesEvent: MutableLiveData<List<FileToImport>>
    val deepLinkDialogEvent: MutableLiveData<Boolean>
    val importInProgressEvent: MutableLiveData<Boolean>
    val dragAndDropEvent: MutableLiveData<Any>
    val puppetLimitEvent: MutableLiveData<Any>
    val importCompleteEvent: MutableLiveData<Any>
    val errorEvent: MutableLiveData<ErrorData>

    fun continueDeepLinkFilesImport()

    fun startDragAndDropFilesImport(paths: List<String>)

    fun startDeepLinkFilesImport(paths: List<String>, actions: Map<*, *>)

    companion object
}
