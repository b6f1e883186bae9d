/*
 * Drives the replacement of a whiteboard placeholder with user-chosen content for one
 * FragmentActivity. startReplacement wires three inputs: the SDK store's projectLoaded flag,
 * LiveData events from the activity-scoped replace-placeholder and PDF page-selection view models,
 * and activity-result launchers for the file pickers and the camera. A placeholder request is
 * routed by its type to an insert dialog, a system file picker or the camera. Picked files go back
 * to the view model, whose later events open the image editor, the PDF import settings, the PDF
 * converter or an error dialog. PDF pages chosen for a placeholder finish the replacement through
 * finishReplaceWithFile.
 */
package com.weltaren.animationscreen.insertobjects.placeholders.controller

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.InsertDialogMode
import com.evnenor.gui.activitycontracts.SAFImportContract
import com.evnenor.gui.activitycontracts.SAFImportFallbackContract
import com.evnenor.gui.dialogs.InsertObjectDialog
import com.evnenor.gui.dialogs.nointernetconnection.DocumentConverterNoInternetConnectionDialog
import com.evnenor.pdfconverter.PdfConverterDialog
import com.evnenor.utility.NetworkConnectionStatus
import com.weltaren.animationscreen.insertobjects.placeholders.NewImageResultHandler
import com.weltaren.animationscreen.insertobjects.placeholders.types.PlaceholderDataAndFilters
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.IReplacePlaceholderViewModel
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel
import com.weltaren.animationscreen.multimedia.utility.canInsertVideoObject
import com.weltaren.animationscreen.multimedia.utility.handleCameraResult
import com.weltaren.animationscreen.multimedia.utility.launchCameraForImage
import com.weltaren.animationscreen.multimedia.utility.runWithCameraAndMicPermissions
import com.weltaren.animationscreen.multimedia.utility.runWithCameraPermission
import com.evnenor.pdfimporter.enums.PdfImportDetails
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.weltaren.animationscreen.pdfpageselection.model.toFileToImport
import com.weltaren.animationscreen.pdfpageselection.viewmodels.IPdfPageSelectionViewModel
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsDialog
import com.weltaren.animationscreen.tools.imageeditor.ImageEditorFileDestination
import com.weltaren.animationscreen.tools.imageeditor.views.ImageEditorDialog
import com.weltaren.common.featureaccess.DeviceContext
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File

class ReplacePlaceholderController(
    private val whiteboardSdk: IWhiteboardSdk,
) : IReplacePlaceholderController {

    /**
     * Assigned in registerReplacePlaceholderViewModelEvents. Any access before startReplacement
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var replacePlaceholderViewModel: IReplacePlaceholderViewModel
    private lateinit var pdfPageSelectionViewModel: IPdfPageSelectionViewModel

    /**
     * The object and audio launchers come in pairs: a primary launcher that takes an Array and a
     * fallback that takes a single String. launchWithFallback tries the primary first and uses the
     * fallback only if the primary throws.
     */
    private lateinit var safReplaceWithObjectIntentLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var safReplaceWithObjectFallbackIntentLauncher: ActivityResultLauncher<String>
    private lateinit var safReplaceWithAudioIntentLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var safReplaceWithAudioFallbackIntentLauncher: ActivityResultLauncher<String>
    private lateinit var cameraIntentLauncher: ActivityResultLauncher<Intent>

    /**
     * The same handler instance is passed to launchCameraForImage and to handleCameraResult, so a
     * camera result is matched with the capture that started it.
     */
    private val newImageResultHandler = NewImageResultHandler()

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this method must
     * be called early in the activity's setup. The launchers are in place before any LiveData
     * event can reach a handler, because LiveData observers receive values only while the activity
     * is at least started.
     */
    override fun startReplacement(activity: FragmentActivity) {
        registerNotifications(activity = activity)
        registerReplacePlaceholderViewModelEvents(activity = activity)
        registerActivityLaunchers(activity = activity)
        registerPdfPageSelectionViewModelEvents(activity = activity)
    }

    // Opens the file chooser whenever the project becomes loaded.
    private fun registerNotifications(activity: FragmentActivity) {
        // The collector calls subscribeToPlaceholders on the view model. That field is assigned by
        // the next call in startReplacement, not here.
        activity.lifecycleScope.launch {
            whiteboardSdk.store
                .map { userState ->
                    userState.projectLoaded
                }
                .distinctUntilChanged()
                .collect { projectLoaded ->
                    if (projectLoaded) {
                        replacePlaceholderViewModel.subscribeToPlaceholders()
                    }
                }
        }
    }

    private fun registerPdfPageSelectionViewModelEvents(activity: FragmentActivity) {
        // activity.viewModels returns the one instance scoped to this activity. Events from other
        // PDF import flows can therefore arrive here, which is why onPdfPagesSelected checks
        // importDetails.
        pdfPageSelectionViewModel = activity.viewModels<PdfPageSelectionViewModel>().value
        pdfPageSelectionViewModel.pagesEvent.observe(activity) { pdfPagesData ->
            onPdfPagesSelected(pdfPagesData)
        }
    }

    private fun registerReplacePlaceholderViewModelEvents(activity: FragmentActivity) {
        replacePlaceholderViewModel = activity.viewModels<ReplacePlaceholderViewModel>().value
        replacePlaceholderViewModel.apply {
            // Each observer is bound to the activity's lifecycle, so it stops receiving events
            // once the activity is destroyed.
            placeholderDataEvent.observe(activity) { placeholder ->
                onPlaceholderRequested(activity, placeholder)
            }
            newObjectEvent.observe(activity) { progress ->
               insertObjectWithVideoCheck(activity, progress)
            }
            replacingEvent.observe(activity) { file ->
                showImageEditor(activity, file)
            }
            importedFileEvent.observe(activity) { file ->
                showPdfImportSettings(activity, file)
            }

            conversionFileName.observe(activity) { file ->
                showPdfConverter(activity, file)
            }
            errorEvent.observe(activity) { error ->
                showErrorDialog(activity, error)
            }
        }
    }

    private fun registerActivityLaunchers(activity: FragmentActivity) {
        safReplaceWithObjectIntentLauncher = activity.registerForActivityResult(
            SAFImportContract(InsertDialogMode.ReplacePlaceholder)
        ) { uris ->
            onObjectFilesPicked(uris)
        }

        safReplaceWithObjectFallbackIntentLauncher = activity.registerForActivityResult(
            SAFImportFallbackContract(InsertDialogMode.ReplacePlaceholder)
        ) { uri: Uri? ->
            onFallbackFilePicked(uri)
        }

        safReplaceWithAudioIntentLauncher = activity.registerForActivityResult(
            SAFImportContract(InsertDialogMode.InsertAudio)
        ) { uris ->
            onAudioFilesPicked(uris)
        }

        safReplaceWithAudioFallbackIntentLauncher = activity.registerForActivityResult(
            SAFImportFallbackContract(InsertDialogMode.InsertAudio)
        ) { uri: Uri? ->
            onFallbackAudioPicked(uri)
        }

        cameraIntentLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleCameraResult(result)
        }
    }

    /**
     * An empty list, which is what a cancelled picker returns, does nothing. If several files are
     * picked, only the first URI is used: three picked files still replace the placeholder with
     * the first one only.
     */
    private fun onObjectFilesPicked(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            replacePlaceholderViewModel.startReplaceWithFile(
                FileToImport(
                    file = IFile.from(uris.first()),
                    forNewSlide = false,
                    fitType = ImportFitType.None
                )
            )
        }
    }

    private fun onPlaceholderRequested(
        activity: FragmentActivity,
        placeholderData: PlaceholderDataAndFilters
    ) {
        // Document, Photos and Audio go to a picker or dialog, and NewImage goes to the camera.
        // Clipart and any other type produce no action.
        when (placeholderData.placeholderData.type) {
            PlaceholderType.Document, PlaceholderType.Photos, PlaceholderType.Audio -> {
                launchReplaceSource(activity, placeholderData)
            }

            PlaceholderType.Clipart -> {
                // Clipart placeholders are not handled.
            }

            PlaceholderType.NewImage -> {
                launchNewImageFlow(activity)
            }

            else -> {}
        }
    }

    private fun launchReplaceSource(
        activity: FragmentActivity,
        placeholderData: PlaceholderDataAndFilters
    ) {
        // The InsertObjectDialog is shown only when isNotPlayStoreTablet returns false. Every
        // other case uses the system document pickers below.
        if (!DeviceContext.isNotPlayStoreTablet()) {
            InsertObjectDialog.show(
                fragmentManager = activity.supportFragmentManager,
                filters = placeholderData.filters,
                mode = InsertDialogMode.ReplacePlaceholder
            )
            return
        }

        // Audio placeholders use the audio launcher pair, which is built with
        // InsertDialogMode.InsertAudio. Document and Photos placeholders use the object pair.
        val isAudio = placeholderData.placeholderData.type == PlaceholderType.Audio
        val launcher = if (isAudio) safReplaceWithAudioIntentLauncher else safReplaceWithObjectIntentLauncher
        val fallback = if (isAudio) safReplaceWithAudioFallbackIntentLauncher else safReplaceWithObjectFallbackIntentLauncher

        launchWithFallback(
            activity = activity,
            primaryLauncher = launcher,
            fallbackLauncher = fallback,
        )
    }

    /**
     * A null uri means nothing was picked, and the placeholder is left unchanged.
     */
    private fun onFallbackFilePicked(uri: Uri?) {
        uri?.let {
            replacePlaceholderViewModel.startReplaceWithFile(
                FileToImport(
                    file = IFile.from(it),
                    forNewSlide = false,
                    fitType = ImportFitType.None
                )
            )
        }
    }

    private fun launchWithFallback(
        activity: FragmentActivity,
        primaryLauncher: ActivityResultLauncher<Array<String>>,
        fallbackLauncher: ActivityResultLauncher<String>
    ) {
        // Both launchers are started with empty input. The contract each launcher was registered
        // with decides what the picker offers.
        try {
            primaryLauncher.launch(emptyArray())
        } catch (e: Exception) {
            try {
                fallbackLauncher.launch("")
            } catch (e: Exception) {
                // The error is reported and shown only when both launches fail. Its message comes
                // from the fallback's exception; the primary's exception is discarded. A fixed
                // text is used if that message is null.
                reportAndShowError(
                    activity.supportFragmentManager,
                    ErrorData(
                        knownError = KnownError.ImportExportFileError,
                        extraMessage = e.message ?: "SAF Intent launch failed."
                    )
                )
            }
        }
    }

    private fun launchNewImageFlow(activity: FragmentActivity) {
        // The camera is started only from inside the permission callback, so no capture begins
        // without the camera permission.
        runWithCameraPermission(activity) {
            launchNewImageCapture(activity)
        }
    }

    private fun onFallbackAudioPicked(uri: Uri?) {
        uri?.let {
            replacePlaceholderViewModel.startReplaceWithFile(
                FileToImport(
                    file = IFile.from(it),
                    forNewSlide = false,
                    fitType = ImportFitType.None
                )
            )
        }
    }

    /**
     * This follows the same rule as onObjectFilesPicked: only the first URI counts, and an empty
     * list does nothing.
     */
    private fun onAudioFilesPicked(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            replacePlaceholderViewModel.startReplaceWithFile(
                FileToImport(
                    file = IFile.from(uris.first()),
                    forNewSlide = false,
                    fitType = ImportFitType.None
                )
            )
        }
    }

    private fun insertObjectWithVideoCheck(activity: FragmentActivity, objectToImport: ObjectToImport) {
        // If canInsertVideoObject returns false, the object is dropped with no message to the
        // user.
        if (canInsertVideoObject(activity)) {
            runWithCameraAndMicPermissions(activity) {
                // The object reaches the view model only after runWithCameraAndMicPermissions runs
                // this block.
                insertObjectIntoViewModel(objectToImport)
            }
        }
    }

    private fun insertObjectIntoViewModel(objectToImport: ObjectToImport) {
        replacePlaceholderViewModel.replacePlaceHolderWithObject(objectToImport)
    }

    /**
     * Used for files that come from the view model's replacingEvent.
     * ImageEditorFileDestination.Placeholder tells the editor where the edited result belongs.
     */
    private fun showImageEditor(activity: FragmentActivity, file: IFile) {
        ImageEditorDialog.showDialog(
            fragmentManager = activity.supportFragmentManager,
            instance = file,
            settingsUpdateFileDestination = ImageEditorFileDestination.Placeholder,
        )
    }

    private fun launchNewImageCapture(activity: FragmentActivity) {
        // The lambda receives the captured image file and opens it in the image editor, the same
        // way showImageEditor opens files from the view model.
        launchCameraForImage(
            activity = activity,
            newImageResultHandler = newImageResultHandler,
            cameraIntentLauncher = cameraIntentLauncher,
        ) { imageFile ->
            showImageEditorForFile(activity, imageFile)
        }
    }

    private fun handleCameraResult(result: ActivityResult) {
        // This one-argument member delegates to the imported top-level handleCameraResult. The
        // three-argument call resolves to that function, not back to this method.
        handleCameraResult(newImageResultHandler, result.resultCode, result.data)
    }

    /**
     * Wraps the camera's java.io.File in an IFile so that it uses the same editor path as
     * showImageEditor.
     */
    private fun showImageEditorForFile(activity: FragmentActivity, imageFile: File) {
        ImageEditorDialog.showDialog(
            fragmentManager = activity.supportFragmentManager,
            instance = IFile.from(imageFile),
            settingsUpdateFileDestination = ImageEditorFileDestination.Placeholder,
        )
    }

    private fun showPdfImportSettings(activity: FragmentActivity, pdfDocument: IFile) {
        // onPdfPagesSelected acts only on page data whose importDetails carries this same
        // PdfImportDetails.PlaceHolder value.
        PdfImportSettingsDialog.show(
            fragmentManager = activity.supportFragmentManager,
            path = pdfDocument.asString(),
            hideSeparateSlidesMode = true,
            isNewProject = false,
            importDetails = PdfImportDetails.PlaceHolder
        )
    }

    private fun showPdfConverter(activity: FragmentActivity, filePath: String) {
        // With no network, only the no-connection dialog is shown, and the converter is not
        // opened.
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            DocumentConverterNoInternetConnectionDialog.show(activity.supportFragmentManager)
            return
        }
        PdfConverterDialog.createAndShow(activity.supportFragmentManager, filePath)
    }

    private fun onPdfPagesSelected(pdfPagesData: PdfPagesData) {
        if (pdfPagesData.importDetails == PdfImportDetails.PlaceHolder) {
            // The first value counts the selected pages. The second adds getDocumentPuppetsCount
            // to that count. For example, 3 selected pages and a count of 5 report (3, 8).
            AnalyticsUtility.notifyPagesImported(
                pdfPagesData.pagesToImport.size,
                pdfPagesData.pagesToImport.size + pdfPageSelectionViewModel.getDocumentPuppetsCount()
            )
            // This call completes the replacement that startReplaceWithFile began with the picked
            // PDF.
            replacePlaceholderViewModel.finishReplaceWithFile(pdfPagesData.toFileToImport())
        }
    }

    /**
     * Errors from the view model's errorEvent are only displayed here. Unlike reportAndShowError,
     * they are not sent to UserErrorService.
     */
    private fun showErrorDialog(activity: FragmentActivity, errorData: ErrorData) {
        DialogFactory.showErrorDialog(
            activity.supportFragmentManager,
            errorData
        )
    }

    private fun reportAndShowError(fragmentManager: FragmentManager, errorData: ErrorData) {
        // Failed picker launches are reported first and then shown to the user.
        UserErrorService().reportError(errorData)
        DialogFactory.showErrorDialog(fragmentManager, errorData)
    }
}
