/*
 * Holds the state of one PDF import into the current project. It opens the file through the
 * thumbnails renderer, reports failures both to the user error service and on errorEvent, builds
 * the page-limit label for the chosen mode, and runs the import through an importer object.
 * Dialogs in the same activity share one instance and observe its LiveEvents. An import runs in
 * this order: startImport, then the importer's startImport, then the freemium limit check, and
 * from the limiter's callback the page import, whose outcome comes back through
 * ImportStatusListener.
 */
package com.evnenor.pdfimporter.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.analytics.KnownError
import com.evnenor.core.Project
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.freemiumLimits.limitsCheckCommands.ImportPdfCheckCommand
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.pdf.RadaeeOpenPdfRuntimeException
import com.evnenor.pdfimporter.IPdfImporter
import com.evnenor.pdfimporter.IPdfThumbnailsRenderer
import com.evnenor.pdfimporter.PdfImportThread
import com.evnenor.pdfimporter.PdfImporter
import com.evnenor.pdfimporter.PdfImporterImplementation
import com.evnenor.pdfimporter.PdfImporterWithThumbnailsUpdate
import com.evnenor.pdfimporter.PdfThumbnailsRenderer
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.evnenor.pdfimporter.model.PdfPagesData
import com.evnenor.pdfimporter.utilities.buildImportLimitText
import com.evnenor.pdfimporter.utilities.countDocumentPuppets
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.DeviceUtility

class PdfImportViewModel(
    val project: Project,
    private val limiter: Limiter,
    val userErrorService: IUserErrorService,
    private val thumbnailsScale: Float,
    private val thumbnailsRenderer: PdfThumbnailsRenderer
) : ViewModel(), IPdfImportViewModel {

    /**
     * Created in init by createImporter; setImporter can replace it later.
     */
    private var importer: IPdfImporter

    private val pagesEvent = LiveEvent<Any>()
    private val importStartedEvent = LiveEvent<Any>()
    private val importFinishedEvent = LiveEvent<Any>()
    private val errorEvent = LiveEvent<Any>()
    private val progressEvent = LiveEvent<Any>()
    val progress = LiveEvent<Any>()
    private val successEvent = LiveEvent<Any>()
    private val errorFlag = LiveEvent<Any>()
    private val importModeEvent: LiveEvent<Any>

    private val lockPagesEvent: LiveEvent<Any>

    private lateinit var pagesData: PdfPagesData

    /**
     * The mode and lock-pages events start out holding the values stored in
     * ApplicationPreferences, so the saved choices are there before the user picks anything.
     */
    init {
        ApplicationPreferences.getInstance()
        importModeEvent = LiveEvent<Any>(ApplicationPreferences.getInstance().pdfImportMode)
        ApplicationPreferences.getInstance()
        lockPagesEvent = LiveEvent<Any>(
            ApplicationPreferences.getInstance().pdfImportLockPages
        )
        importer = createImporter()
    }

    override fun renderPageForMode(
        importLimitsText: Int,
        separateImportLimitsText: Boolean,
        pdfImportMode: PdfImportMode,
        importLimitsLabelAction: (String?) -> Unit
    ) {
        // SeparateSlides gets no label, so null is passed to the action. Any other mode counts the
        // document puppets already on the current slide and formats them with importLimitsText.
        val labelText = if (pdfImportMode == PdfImportMode.SeparateSlides) {
            null
        } else {
            val importedSlidesCount = countDocumentPuppets(
                project.currentSlide,
                separateImportLimitsText
            )
            buildImportLimitText(importLimitsText, importedSlidesCount, false)
        }
        importLimitsLabelAction.invoke(labelText)
    }

    override fun openPdf(path: String): Int {
        return try {
            thumbnailsRenderer.openDocument(path)
        } catch (e: RadaeeOpenPdfRuntimeException) {
            // The exception's error code selects the error kind: -1 is reported as password or DRM
            // protected, -3 as corrupted, and any other code as a general load error. Each message
            // is tagged with its branch number and falls back to "Undef error" when the exception
            // has no message.
            val errorData = when (e.errorCode) {
                -1 -> {
                    ErrorData(
                        KnownError.ErrorPasswordOrDRMProtectedPDF,
                        "initPdfDocument 1: ${e.message ?: "Undef error"}"
                    )
                }
                -3 -> {
                    ErrorData(
                        KnownError.ErrorCorruptedPDF,
                        "initPdfDocument 2: ${e.message ?: "Undef error"}"
                    );
                }
                else -> {
                    ErrorData(
                        KnownError.ErrorLoadingPDF,
                        "initPdfDocument 3: ${e.message ?: "Undef error"}"
                    )
                }
            }
            // Both failure paths post errorFlag, which closes the settings dialog, then report the
            // error and return 0.
            errorFlag.postValue(true)
            userErrorService.reportError(errorData)
            errorEvent.postValue(errorData)
            0
        } catch (e: Exception) {
            val errorData = ErrorData(
                KnownError.ErrorLoadingPDF,
                "initPdfDocument 4: ${e.message ?: "Undef error"}"
            )
            errorFlag.postValue(true)
            userErrorService.reportError(errorData)
            errorEvent.postValue(errorData)
            0
        }
    }

    override fun checkImportLimit(pagesData: PdfPagesData, action: (Any?) -> Unit) {
        // The limit command is sized by the number of selected pages (three entries in
        // pagesToImport give a count of 3) and carries the chosen mode.
        val slidesToImportCount = pagesData.pagesToImport.count()
        val command = ImportPdfCheckCommand(project, pagesData.mode, slidesToImportCount)
        limiter.check(command) { result -> action(result) }
    }

    override fun getSuccessEvent(): LiveEvent<Any> {
        return successEvent
    }

    override fun setImporter(importer: PdfImporterWithThumbnailsUpdate) {
        this.importer = importer
    }

    override fun getLockPagesEvent(): LiveEvent<Any> {
        return lockPagesEvent
    }

    override fun getPagesEvent(): LiveEvent<Any> {
        return pagesEvent
    }

    override fun getErrorEvent(): LiveEvent<Any> {
        return errorEvent
    }

    override fun getErrorFlag(): MutableLiveData<Any> {
        return errorFlag
    }

    override fun getImportStartedEvent(): LiveEvent<Any> {
        return importStartedEvent
    }

    override fun checkPdf(path: String): Boolean {
        // isPDFValid yields error data for a bad file and null for a good one. Unlike openPdf,
        // this path does not set errorFlag.
        importer.isPDFValid(path)?.let { errorData ->
            userErrorService.reportError(errorData)
            errorEvent.postValue(errorData)
            return false
        }
        return true
    }

    override fun getThumbnailsRenderer(): IPdfThumbnailsRenderer {
        return thumbnailsRenderer
    }

    override fun releaseRenderer() {
        thumbnailsRenderer.disposeRenderer()
    }

    override fun getProgressEvent(): LiveEvent<Any> {
        return progressEvent
    }

    override fun createImporter(): PdfImporter {
        val importAction =
            PdfImporterImplementation(project)
        return PdfImporter(project, importAction)
    }

    override fun getImportFinishedEvent(): LiveEvent<Any> {
        return importFinishedEvent
    }

    override fun startImport(pagesData: PdfPagesData) {
        this.pagesData = pagesData

        // setValue updates the events synchronously and must run on the main thread. Progress is
        // reset to 0 before the start event fires.
        progressEvent.setValue(0.0f)
        importStartedEvent.setValue(true)

        val thread = PdfImportThread(
            project,
            pagesData.filePath,
            thumbnailsScale,
            pagesData.mode
        )

        // Only a positive result from the importer's startImport lets the import continue;
        // otherwise nothing more is posted here.
        if (importer.startImport(pagesData.filePath, thread) > 0) {
            // The page import, and the wait for it, run inside the limiter's callback, using the
            // data stored above.
            checkImportLimit(this.pagesData) {
                importer.startPagesImport(pagesData.pagesToImport, ImportStatusListener(this))
                importer.waitForImport()
            }
        }
    }

    override fun getImportModeEvent(): LiveEvent<Any> {
        return importModeEvent
    }

    override fun isWithinPageLimit(
        importedSlidesCount: Int,
        separateImportLimitsText: Boolean,
        pdfImportMode: PdfImportMode?
    ): Boolean {
        if (pdfImportMode == PdfImportMode.SeparateSlides) {
            return true
        }
        val currentSlidePuppets = countDocumentPuppets(
            project.currentSlide,
            separateImportLimitsText
        )
        // The strict comparison keeps the total below the maximum. With a limit of 50, 30 imported
        // plus 19 on the slide gives 49 and passes, while 30 plus 20 gives 50 and fails.
        return MAX_IMPORT_PAGES > importedSlidesCount + currentSlidePuppets
    }

    companion object {
        /**
         * Evaluated once, when the companion is initialised: 25 on restricted devices, 50
         * elsewhere.
         */
        val MAX_IMPORT_PAGES = if (DeviceUtility.isRestrictedDevice()) 25 else 50
    }
}
