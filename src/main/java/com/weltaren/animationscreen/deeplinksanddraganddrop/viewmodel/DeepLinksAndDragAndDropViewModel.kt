/*
 * Drives the deep link and drag and drop import from coroutines in viewModelScope and reports
 * outcomes to the UI by posting to LiveEvent fields. The start methods call the files manager's
 * prepare step. The result then either posts a dialog event or calls continueDeepLinkFilesImport,
 * which runs the manager's continue step in a new coroutine. Errors are reported to the user error
 * service and also posted on errorEvent.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.deeplinking.hasCloudOrProjectFiles
import com.evnenor.deeplinking.hasNonProjectFiles
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.animationscreen.deeplinksanddraganddrop.IDeepLinksAndDragAndDropFilesManager
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import kotlinx.coroutines.launch

class DeepLinksAndDragAndDropViewModel(
    private val deepLinksAndDragAndDropFilesManager: IDeepLinksAndDragAndDropFilesManager,
    private val userErrorService: IUserErrorService
) : ViewModel(), IDeepLinksAndDragAndDropViewModel {

    override val importedFilesEvent: LiveEvent<List<FileToImport>> = LiveEvent()
    override val deepLinkDialogEvent: LiveEvent<Boolean> = LiveEvent()
    override val importInProgressEvent: LiveEvent<Boolean> = LiveEvent()
    override val dragAndDropEvent: LiveEvent<Any> = LiveEvent()
    override val puppetLimitEvent: LiveEvent<Any> = LiveEvent()
    override val importCompleteEvent: LiveEvent<Any> = LiveEvent()
    override val errorEvent: LiveEvent<ErrorData> = LiveEvent()

    private fun publishError(errorData: ErrorData) {
        userErrorService.reportError(errorData)
        errorEvent.postValue(errorData)
    }

    override fun continueDeepLinkFilesImport() {
        viewModelScope.launch {
            // The manager's request for its single-file dialog surfaces as importInProgressEvent
            // true; the files themselves arrive later through importedFilesEvent, on a following
            // continue call.
            deepLinksAndDragAndDropFilesManager.continueFilesImport(
                onFilesToImport = {
                    importedFilesEvent.postValue(it)
                },
                onShowSingleFileOnlyDialog = {
                    importInProgressEvent.postValue(true)
                },
                onError = { publishError(it) }
            )
        }
    }

    override fun startDragAndDropFilesImport(paths: List<String>) {
        viewModelScope.launch {
            // The prepared result is not inspected here; continuing right away leaves any stored
            // dialog flag to the continue step.
            deepLinksAndDragAndDropFilesManager.prepareFilesToImport(paths, onFilesToImport = {
                continueDeepLinkFilesImport()
            })
        }
    }

    override fun startDeepLinkFilesImport(paths: List<String>, actions: Map<*, *>) {
        viewModelScope.launch {
            // A non-empty actions map skips file preparation entirely and only posts a dialog
            // event with true.
            if (actions.isNullOrEmpty().not()) {
                deepLinkDialogEvent.postValue(true)
            } else {
                // Cloud or project files take priority and post true, other non-project files post
                // false, and the import continues directly only when neither applies.
                deepLinksAndDragAndDropFilesManager.prepareFilesToImport(paths, onFilesToImport = {
                    val mapper = it.mapper
                    val isSingleFileDeepLink = mapper.hasCloudOrProjectFiles()
                    val isMultiFileDeepLink = mapper.hasNonProjectFiles()
                    if (isSingleFileDeepLink) {
                        deepLinkDialogEvent.postValue(true)
                    } else if (isMultiFileDeepLink) {
                        deepLinkDialogEvent.postValue(false)
                    } else {
                        continueDeepLinkFilesImport()
                    }
                })
            }
        }
    }
}
