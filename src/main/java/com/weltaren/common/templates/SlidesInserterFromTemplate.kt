package com.weltaren.common.templates

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.templates.model.ProjectTemplate
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 *  Inserts slides from existing project template
 */
class SlidesInserterFromTemplate : ISlidesInserterFromTemplate {

    /**
     * Both dependencies are resolved once, at construction, from the application-level Hilt entry
     * point.
     */
    private val slides: ISlides
    private val importer: IImporter

    init {
        slides =
            EntryPointAccessors.fromApplication(ExplainApplication.getApplication(), InjectionEntryPoint::class.java).slides
        importer =
            EntryPointAccessors.fromApplication(ExplainApplication.getApplication(), InjectionEntryPoint::class.java).importer
    }

    override fun insertSlidesFromTemplate(
        viewModelScope: CoroutineScope,
        templatesObject: ProjectTemplate?,
        templateFile: File?,
        template: MCTemplate?,
        onFinished: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {

        /* Without template content only a slide with the template's background is added,
         otherwise the template file is imported. */
        if (templatesObject == null || templatesObject.isEmpty) {
            // A null or empty ProjectTemplate takes this branch, and a null MCTemplate passes a
            // null background to addAsCurrent.
            viewModelScope.launch {
                slides.addAsCurrent(template?.background)
                onFinished()
            }
        } else {
            viewModelScope.launch {
                // With no file, onError is reported and the coroutine ends here.
                val nonNullFile = templateFile ?: run {
                    onError(ErrorData(KnownError.CannotImportFiles, "Template file is missing"))
                    return@launch
                }

                try {
                    importer.importProject(
                        FileToImport(
                            IFile.Companion.from(nonNullFile),
                            true,
                            Objects.requireNonNull(ImportFitType.None)
                        )
                    )
                } catch (e: java.lang.Exception) {
                    // The import failure is reported and the coroutine ends, so slides.next()
                    // and onFinished do not run.
                    onError(
                        ErrorData(
                            KnownError.CannotImportFiles,
                            "Failed to import template file: " + e.localizedMessage
                        )
                    )
                    return@launch
                }
                // Moves to the next slide after a successful import.
                slides.next()
                onFinished()
            }
        }
    }
}
