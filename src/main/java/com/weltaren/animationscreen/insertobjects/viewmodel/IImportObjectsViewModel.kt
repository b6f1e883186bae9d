/*
 * Declares the events a screen observes and the actions it calls to import files, projects and
 * chosen PDF pages. Each event is a MutableLiveData that the implementation sets as import work
 * moves on, finishes or fails.
 */
package com.weltaren.animationscreen.insertobjects.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport

interface IImportObjectsViewModel {
    val openFileEvent: MutableLiveData<IFile>
    val insertedFileEvent: MutableLiveData<IFile>
    val convertedNameEvent: MutableLiveData<String>
    val conversionProgressEvent: MutableLiveData<Int>
    val progressCompleteEvent: MutableLiveData<Boolean>
    val finishedEvent: MutableLiveData<Boolean>
    val errorEvent: MutableLiveData<ErrorData>
    val pdfPagesEvent: MutableLiveData<PdfPagesData>

    /**
     * insertToCurrentProject defaults to true, so callers that leave it out insert into the open
     * project.
     */
    fun startInsertFiles(files: List<FileToImport>, insertToCurrentProject: Boolean = true)
    fun cancelImport()
    fun finishInsertFiles(files: List<FileToImport>)
    fun importProject(projectToImport: FileToImport)
    fun finishPdfInsert(data: PdfPagesData)
}
