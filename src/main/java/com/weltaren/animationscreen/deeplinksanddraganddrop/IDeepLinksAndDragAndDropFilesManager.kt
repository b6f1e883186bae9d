/*
 * Contract for the two-step deep link and drag and drop import: prepareFilesToImport must run
 * first, because continueFilesImport works on what it stored and reports an error otherwise.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop

import com.evnenor.analytics.ErrorData
import com.weltaren.animationscreen.deeplinksanddraganddrop.types.DeepLinkAndDragAndDropFilesToImport
import com.weltaren.whiteboard.sdk.api.importer.FileToImport

interface IDeepLinksAndDragAndDropFilesManager {

    suspend fun prepareFilesToImport(
        paths: List<String>,
        onFilesToImport: (DeepLinkAndDragAndDropFilesToImport) -> Unit
    )

    suspend fun continueFilesImport(
        onFilesToImport: (List<FileToImport>) -> Unit,
        onShowSingleFileOnlyDialog: () -> Unit,
        onError: (ErrorData) -> Unit
    )
}
