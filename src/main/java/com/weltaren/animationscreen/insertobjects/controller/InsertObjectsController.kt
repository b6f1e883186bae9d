/*
 * Connects a FragmentActivity's document-picker launchers and several activity-scoped view models
 * into one flow for inserting objects into a board and for opening or creating projects. Picked
 * URIs go either to ImportObjectsViewModel, to insert them as objects, or to
 * SafImportFilesViewModel, to open them as project files. The events those view models emit then
 * drive the dialogs, the PDF page import and, in the end, the project bundle that is written into
 * the result intent before the activity finishes. Before a project is opened or created, unsaved
 * changes are checked, and the user may save them through a document-export launcher.
 */
package com.weltaren.animationscreen.insertobjects.controller

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.InsertDialogMode
import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.projectExporter.ExportType
import com.evnenor.evnenor.R
import com.evnenor.externalmediasearch.ExternalMediaViewModel
import com.evnenor.gui.activitycontracts.SAFExportContract
import com.evnenor.gui.activitycontracts.SAFImportContract
import com.evnenor.gui.activitycontracts.SAFImportFallbackContract
import com.evnenor.gui.dialogs.SaveOrDiscardUserDialog
import com.evnenor.gui.dialogs.nointernetconnection.DocumentConverterNoInternetConnectionDialog
import com.evnenor.importfiles.ISafImportFilesViewModel
import com.evnenor.importfiles.SafImportFilesViewModel
import com.evnenor.pdfconverter.PdfConverterDialog
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.templates.helpers.TemplatesUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.NetworkConnectionStatus
import com.weltaren.animationscreen.changebackground.createDefaultTemplate
import com.weltaren.animationscreen.insertobjects.viewmodel.IImportObjectsViewModel
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel
import com.evnenor.pdfimporter.enums.PdfImportDetails
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.weltaren.animationscreen.pdfpageselection.viewmodels.IPdfPageSelectionViewModel
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel
import com.weltaren.animationscreen.pdfpageselection.views.PdfImportSettingsDialog
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
import com.weltaren.animationscreen.project.export.types.ExportSource
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel
import com.weltaren.animationscreen.project.export.viewmodel.IExportProjectViewModel
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafDisplayData
import com.weltaren.animationscreen.tools.imageeditor.ImageEditorFileDestination
import com.weltaren.animationscreen.tools.imageeditor.views.ImageEditorDialog
import com.weltaren.animationscreen.tools.texttool.viewmodels.ITextToolViewModel
import com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.common.storage.IProjectsStoreManager
import com.weltaren.homescreen.loadproject.CreateProjectBundleParams
import com.weltaren.homescreen.loadproject.NewProjectParams
import com.weltaren.homescreen.loadproject.StartCollaborationData
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio

/**
 * Uses projectsStoreManager only for the base path of a newly created project, and saveManager
 * only to ask whether the open project has changed since it was opened.
 */
class InsertObjectsController(
    private val projectsStoreManager: IProjectsStoreManager,
    private val saveManager: ISaveManager
) : IInsertObjectsController {

    /**
     * Each lateinit view model is assigned in startInsertFlow from the activity's ViewModelStore,
     * so it is the same instance that other code in that activity gets for the same class.
     */
    private lateinit var safImportFilesViewModel: ISafImportFilesViewModel

    private lateinit var importObjectsViewModel: IImportObjectsViewModel

    private lateinit var pdfPageSelectionViewModel: IPdfPageSelectionViewModel

    private lateinit var workspaceViewModel: WorkspaceViewModel

    private lateinit var externalMediaViewModel: ExternalMediaViewModel

    private lateinit var exportProjectViewModel: IExportProjectViewModel

    private lateinit var textToolViewModel: ITextToolViewModel

    /**
     * The launchers come in pairs. The primary contract returns a List<Uri>, and the fallback
     * returns one nullable Uri. Each pair is given to safImportFilesViewModel.registerLaunchers as
     * a unit.
     */
    private lateinit var safImportProjectIntentLauncher: ActivityResultLauncher<Array<String>>

    private lateinit var safImportProjectFallbackIntentLauncher: ActivityResultLauncher<String>

    private lateinit var safImportObjectIntentLauncher: ActivityResultLauncher<Array<String>>

    private lateinit var safImportObjectFallbackIntentLauncher: ActivityResultLauncher<String>

    private lateinit var safOpenSaveProjectIntentLauncher: ActivityResultLauncher<String>

    private lateinit var safNewSaveProjectIntentLauncher: ActivityResultLauncher<String>

    /**
     * Each launcher is registered with this contract object. launchSaveProjectIntent changes
     * mimeType on this same instance just before launching, so the next intent is built with the
     * new type.
     */
    private var safOpenSaveProjectExportContract = SAFExportContract("*/*", SourceType.SourceTypeLocalInternal)

    private var safNewSaveProjectExportContract = SAFExportContract("*/*", SourceType.SourceTypeLocalInternal)

    /**
     * Must run before the activity reaches STARTED, because every registerForActivityResult call
     * here requires that. It should run once per activity instance. The steps run in this order
     * because some registrations read fields that earlier steps assign.
     */
    override fun startInsertFlow(activity: FragmentActivity, getResultIntent: () -> Intent, finishActivity: () -> Unit) {

        registerProjectImportLauncher(activity, getResultIntent)

        registerProjectImportFallbackLauncher(activity, getResultIntent)

        registerObjectImportLauncher(activity)

        registerObjectImportFallbackLauncher(activity)

        registerImportObjectsEvents(activity)

        registerSafImportFilesEvents(activity, getResultIntent, finishActivity)

        registerPdfPageSelectionEvents(activity)

        // Observes safImportFilesViewModel, so it must come after registerSafImportFilesEvents has
        // assigned that field. Otherwise the lateinit access throws.
        registerWorkspaceEvents(activity)

        registerExternalMediaEvents(activity)

        registerExportProjectEvents(activity)

        registerTextToolEvents(activity)

        registerOpenSaveProjectLauncher(activity)

        registerNewSaveProjectLauncher(activity)
    }

    /**
     * The callback receives every URI the user picked in create-project mode and passes the whole
     * list on.
     */
    private fun registerProjectImportLauncher(activity: FragmentActivity, getResultIntent: () -> Intent) {
        val launcher = activity.registerForActivityResult(SAFImportContract(InsertDialogMode.CreateProject)) {
            handleProjectFilesDrop(activity, it, getResultIntent)
        }

        safImportProjectIntentLauncher = launcher
    }

    private fun registerProjectImportFallbackLauncher(activity: FragmentActivity, getResultIntent: () -> Intent) {
        // The single result is wrapped in a list. If the picker was cancelled, the list holds one
        // null, which filterNotNull removes before the check and before the import.
        val fallbackLauncher = activity.registerForActivityResult(SAFImportFallbackContract(InsertDialogMode.CreateProject)) { uri ->
            val fileList = listOf(uri)
            // When hasValidFiles reports true, the import does not go ahead directly. The
            // DragAndDropSingleFileOnly error dialog is shown instead, and its lambda carries the
            // files to onSingleFileDialogFirstOnly.
            if (safImportFilesViewModel.hasValidFiles(fileList.filterNotNull().toMutableList())) {
                DialogFactory.showErrorDialog(
                    activity.supportFragmentManager,
                    ErrorData(KnownError.DragAndDropSingleFileOnly, { di ->
                        onSingleFileDialogFirstOnly(activity, getResultIntent, fileList, di)
                    })
                )
            } else {
                projectFilesFallback(activity, getResultIntent, fileList.filterNotNull())
            }
        }

        safImportProjectFallbackIntentLauncher = fallbackLauncher
    }

    private fun registerObjectImportLauncher(activity: FragmentActivity) {
        // In insert-object mode only the first picked URI is used. See importFirstUri.
        val launcher = activity.registerForActivityResult(SAFImportContract(InsertDialogMode.InsertObject)) {
            importFirstUri(it)
        }

        safImportObjectIntentLauncher = launcher
    }

    private fun registerObjectImportFallbackLauncher(activity: FragmentActivity) {
        val fallbackLauncher = activity.registerForActivityResult(SAFImportFallbackContract(InsertDialogMode.InsertObject)) {
            importObjectFromUri(it)
        }

        safImportObjectFallbackIntentLauncher = fallbackLauncher
    }

    private fun registerOpenSaveProjectLauncher(activity: FragmentActivity) {
        // The Uri is null when the user cancels the save picker. It is passed on unchanged, so
        // finishCyvenorSafExport decides what a cancel means.
        safOpenSaveProjectIntentLauncher = activity.registerForActivityResult(safOpenSaveProjectExportContract) { uri ->
            exportProjectToUri(uri)
        }
    }

    private fun registerNewSaveProjectLauncher(activity: FragmentActivity) {
        safNewSaveProjectIntentLauncher = activity.registerForActivityResult(safNewSaveProjectExportContract) { uri ->
            onSaveProjectUri(activity, uri)
        }
    }

    private fun registerWorkspaceEvents(activity: FragmentActivity) {
        // ViewModelLazy with the activity's store, factory and extras resolves the activity-scoped
        // instance and creates it on first access.
        workspaceViewModel = ViewModelLazy<WorkspaceViewModel>(
            WorkspaceViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value

        // A corrupted-file event leads to the open-project path (ExportSource.PrwOpen). A
        // no-connection event leads to the new-project path (PrwNew). Both paths first go through
        // the unsaved-changes check.
        safImportFilesViewModel.corruptedFileEvent.observe(activity) {
            openProjectWithSave(activity, it)
        }

        safImportFilesViewModel.noConnectionEvent.observe(activity) {
            createProjectWithSave(activity, it)
        }
    }

    private fun registerExternalMediaEvents(activity: FragmentActivity) {
        externalMediaViewModel = ViewModelLazy<ExternalMediaViewModel>(
            ExternalMediaViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value

        externalMediaViewModel.errors.observe(activity) {
            showExternalMediaError(activity, it)
        }
    }

    private fun registerExportProjectEvents(activity: FragmentActivity) {
        exportProjectViewModel = ViewModelLazy<ExportProjectViewModel>(
            ExportProjectViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value

        // The export view model emits SafDisplayData when it needs a destination from the user.
        // launchSaveProjectIntent picks the launcher from data.source.
        exportProjectViewModel.safDisplayDataEvent.observe(activity) {
            launchSaveProjectIntent(it)
        }
    }

    private fun registerTextToolEvents(activity: FragmentActivity) {
        textToolViewModel = ViewModelLazy<TextToolViewModel>(
            TextToolViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value

        textToolViewModel.getErrorEvent().observe(activity) {
            showBlockingError(activity, it)
        }
    }

    private fun registerImportObjectsEvents(activity: FragmentActivity) {
        importObjectsViewModel = ViewModelLazy<ImportObjectsViewModel>(
            ImportObjectsViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value

        // Routes the import events. An opened file goes to the image editor, an inserted file to
        // the PDF import settings, a converted name to the PDF converter, errors to a dialog, and
        // selected PDF pages to SafImportFilesViewModel.
        importObjectsViewModel.openFileEvent.observe(activity) {
            openImageEditor(activity, it)
        }

        importObjectsViewModel.insertedFileEvent.observe(activity) {
            openPdfImportSettings(activity, it)
        }

        importObjectsViewModel.convertedNameEvent.observe(activity) {
            openPdfConverter(activity, it)
        }

        importObjectsViewModel.errorEvent.observe(activity) {
            showErrorDialog(activity, it)
        }

        importObjectsViewModel.pdfPagesEvent.observe(activity) {
            importPdfPages(activity, it)
        }
    }

    private fun registerSafImportFilesEvents(
        activity: FragmentActivity,
        getResultIntent: () -> Intent,
        finishActivity: () -> Unit
    ) {
        safImportFilesViewModel = ViewModelLazy<SafImportFilesViewModel>(
            SafImportFilesViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value

        // progressEvent carries the bundle that ends the flow. It is set by the view model and
        // also directly by createNewProjectBundle, and either way onProjectBundleResult then
        // finishes the activity.
        safImportFilesViewModel.progressEvent.observe(activity) {
            onProjectBundleResult(getResultIntent, activity, finishActivity, it)
        }

        // pdfImportEvent is handled as an open-project error. Any pending project bundle is
        // removed from the result intent before the error is shown.
        safImportFilesViewModel.pdfImportEvent.observe(activity) {
            onOpenProjectError(getResultIntent, activity, it)
        }

        // A non-null String from errorEvent is treated as a file path and inserted as an object. A
        // null value is ignored.
        safImportFilesViewModel.errorEvent.observe(activity) {
            importFileIfPresent(activity, it)
        }

        safImportFilesViewModel.startProjectEvent.observe(activity) {
            importFileFromString(activity, it)
        }

        // openProjectEvent switches the view model to the insert-object launcher pair.
        safImportFilesViewModel.openProjectEvent.observe(activity) {
            launchSafObjectImport(it)
        }
    }

    private fun registerPdfPageSelectionEvents(activity: FragmentActivity) {
        pdfPageSelectionViewModel = ViewModelLazy<PdfPageSelectionViewModel>(
            PdfPageSelectionViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value

        // Errors from page selection may be null and are filtered in showNullableError. The chosen
        // pages go to onPdfPagesSelected.
        pdfPageSelectionViewModel.errorEvent.observe(activity) {
            showNullableError(activity, it)
        }

        pdfPageSelectionViewModel.pagesEvent.observe(activity) {
            onPdfPagesSelected(it)
        }
    }

    private fun createProjectWithSave(activity: FragmentActivity, show: Boolean?) {
        // The new-project action is passed in as a lambda, so the bundle is only built after the
        // save-or-discard decision and any export have finished.
        checkUnsavedChangesThen(activity, ExportSource.PrwNew, createNewProjectAction(activity))
    }

    private fun openProjectWithSave(activity: FragmentActivity, show: Boolean?) {
        // After the check, the project launchers are handed to the view model again.
        checkUnsavedChangesThen(activity, ExportSource.PrwOpen) {
            relaunchSafProjectImport()
        }
    }

    private fun launchSafProjectImport() {
        // Gives the create-project launcher pair to the view model. When and whether it launches
        // them is up to SafImportFilesViewModel.
        safImportFilesViewModel.registerLaunchers(safImportProjectIntentLauncher, safImportProjectFallbackIntentLauncher)
    }

    private fun relaunchSafProjectImport() {
        // Does the same as launchSafProjectImport. It is used as the continuation after the
        // unsaved-changes check in openProjectWithSave.
        safImportFilesViewModel.registerLaunchers(safImportProjectIntentLauncher, safImportProjectFallbackIntentLauncher)
    }

    private fun launchSafObjectImport(show: Boolean?) {
        // Gives the insert-object launcher pair to the view model, replacing the project pair.
        safImportFilesViewModel.registerLaunchers(safImportObjectIntentLauncher, safImportObjectFallbackIntentLauncher)
    }

    private fun exportProjectToUri(uri: Uri?) {
        // Completes a save that was started for opening a project. On success, the project
        // launchers are handed back to the view model.
        exportProjectViewModel.finishCyvenorSafExport(uri, ExportSource.PrwOpen) { launchSafProjectImport() }
    }

    /**
     * Shows the loading message (string resource L3) only while a destination was actually chosen.
     * A null Uri, meaning the picker was cancelled, clears it. The export finish runs in both
     * cases.
     */
    private fun onSaveProjectUri(activity: FragmentActivity, uri: Uri?) {
        if (uri != null) {
            exportProjectViewModel.loadingEvent.value = R.string.L3
        } else {
            exportProjectViewModel.loadingEvent.value = null
        }

        // On success, finishExportProject builds the new project, which ends the activity through
        // progressEvent.
        exportProjectViewModel.finishCyvenorSafExport(uri, ExportSource.PrwNew) { finishExportProject(activity) }
    }

    private fun putProjectBundleExtra(getResultIntent: () -> Intent, bundle: Bundle) {
        // putExtra replaces any bundle already stored under "ProjectBundleToOpen".
        getResultIntent().putExtra("ProjectBundleToOpen", bundle)
    }

    /**
     * With show true, the loading message is set and the export starts, with successAction passed
     * along. With show false, nothing is saved and successAction runs at once.
     */
    private fun exportThenRun(source: ExportSource, successAction: () -> Unit, show: Boolean) {
        if (show) {
            exportProjectViewModel.loadingEvent.value = R.string.L3
            exportProjectViewModel.startCyvenorSafExport(ExportType.Project, source, successAction)
        } else {
            successAction()
        }
    }

    private fun finishExportProject(activity: FragmentActivity) {
        // Invoking the action publishes the new project bundle right away on progressEvent. The
        // loading message is cleared afterwards.
        createNewProjectAction(activity)()

        exportProjectViewModel.loadingEvent.value = null
    }

    /**
     * Resolves the same activity-scoped instance that importObjectsViewModel already holds,
     * because the store and class are the same.
     */
    private fun resolveImportObjectsViewModel(activity: FragmentActivity): IImportObjectsViewModel {
        var importObjectsViewModel = ViewModelLazy<ImportObjectsViewModel>(
            ImportObjectsViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value

        return importObjectsViewModel
    }

    private fun openImageEditor(activity: FragmentActivity, it: IFile) {
        ImageEditorDialog.show(activity.supportFragmentManager, it, ImageEditorFileDestination.InsertObject)
    }

    private fun onPdfPagesSelected(pagesData: PdfPagesData) {
        // Only SlideNormal imports are finished here. For other import details this observer does
        // nothing.
        if (pagesData.importDetails == PdfImportDetails.SlideNormal) {
            // The second argument is the document's total after the import. For example, 3
            // selected pages added to 5 existing document puppets sends (3, 8).
            AnalyticsUtility.notifyPagesImported(
                pagesData.pagesToImport.size,
                pdfPageSelectionViewModel.getDocumentPuppetsCount() + pagesData.pagesToImport.size
            )

            importObjectsViewModel.finishPdfInsert(pagesData)
        }
    }

    private fun openPdfImportSettings(activity: FragmentActivity, it: IFile) {
        // The settings dialog receives the file as a string, from asString, not the IFile itself.
        PdfImportSettingsDialog.show(activity.supportFragmentManager, it.asString())
    }

    private fun openPdfConverter(activity: FragmentActivity, name: String) {
        // Without a network connection, the converter dialog is never shown. The no-connection
        // dialog is shown in its place, and the name is dropped.
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            DocumentConverterNoInternetConnectionDialog.show(activity.supportFragmentManager)
            return
        }

        PdfConverterDialog.createAndShow(activity.supportFragmentManager, name)
    }

    private fun showBlockingError(activity: FragmentActivity, error: ErrorData) {
        DialogFactory.showErrorDialog(activity.supportFragmentManager, error)
    }

    private fun showExternalMediaError(activity: FragmentActivity, error: ErrorData) {
        DialogFactory.showErrorDialog(activity.supportFragmentManager, error)
    }

    /**
     * LiveData can hold null here, for example after a reset, so only non-null errors open a
     * dialog.
     */
    private fun showNullableError(activity: FragmentActivity, error: ErrorData?) {
        if (error != null) {
            DialogFactory.showErrorDialog(activity.supportFragmentManager, error)
        }
    }

    private fun showErrorDialog(activity: FragmentActivity, error: ErrorData) {
        DialogFactory.showErrorDialog(activity.supportFragmentManager, error)
    }

    private fun importPdfPages(activity: FragmentActivity, data: PdfPagesData) {
        // The canvas size is the decor view's current pixel size. For example, 1080 by 2340 gives
        // Size(1080.0, 2340.0). Before layout, both values are 0.
        val view = activity.window.decorView
        val canvasSize = Size(view.width.toDouble(), view.height.toDouble())

        safImportFilesViewModel.onPdfPagesSelected(data, canvasSize)
    }

    private fun importFileFromString(activity: FragmentActivity, it: String) {
        // Wraps the path in one FileToImport with the same flags used by every other single-file
        // insert here, and passes false as the second argument.
        resolveImportObjectsViewModel(activity).startInsertFiles(
            listOf(FileToImport(IFile.from(it), false, ImportFitType.None)),
            false
        )
    }

    private fun importFileIfPresent(activity: FragmentActivity, it: String?) {
        // The let block skips null paths. Otherwise it is the same as importFileFromString.
        it?.let {
            resolveImportObjectsViewModel(activity).startInsertFiles(
                listOf(FileToImport(IFile.from(it), false, ImportFitType.None)),
                false
            )
        }
    }

    private fun importFirstUri(it: List<Uri>) {
        // An empty list, for example from a cancelled picker, imports nothing. When several URIs
        // are returned, the rest are ignored.
        if (it.isEmpty()) {
            return
        }

        val uri = it[0]
        importObjectsViewModel.startInsertFiles(listOf(FileToImport(IFile.from(uri), false, ImportFitType.None)))
    }

    private fun importObjectFromUri(uri: Uri?) {
        // A null Uri from a cancelled fallback picker imports nothing.
        uri?.let {
            importObjectsViewModel.startInsertFiles(listOf(FileToImport(IFile.from(uri), false, ImportFitType.None)))
        }
    }

    private fun handleProjectFilesDrop(activity: FragmentActivity, fileList: List<Uri>, getResultIntent: () -> Intent) {
        // Mirrors the fallback launcher, but the list has no nulls, so it is passed on without
        // filtering, and the dialog continues with onSingleFileDialogAll.
        if (safImportFilesViewModel.hasValidFiles(fileList.toMutableList())) {
            DialogFactory.showErrorDialog(
                activity.supportFragmentManager,
                ErrorData(KnownError.DragAndDropSingleFileOnly, { di ->
                    onSingleFileDialogAll(activity, getResultIntent, fileList, di)
                })
            )
        } else {
            projectFilesFallback(activity, getResultIntent, fileList)
        }
    }

    private fun projectFilesFallback(activity: FragmentActivity, getResultIntent: () -> Intent, uriList: List<Uri>) {
        // Grants read access to each URI for the app's own package before the view model reads
        // them. An empty list grants nothing.
        uriList.forEach {
            activity.grantUriPermission(activity.packageName, it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        importFilesToWorkspace(activity, getResultIntent, uriList)
    }

    private fun importFilesToWorkspace(activity: FragmentActivity, getResultIntent: () -> Intent, fileList: List<Uri>) {
        // Stores an empty bundle first, so that onProjectBundleResult finds an existing extra to
        // merge into, and onOpenProjectError finds one to remove.
        putProjectBundleExtra(getResultIntent, Bundle())
        val view = activity.window.decorView
        val canvasSize = Size(view.width.toDouble(), view.height.toDouble())

        // Passes resources so the view model can use them while importing, together with the
        // current canvas size.
        safImportFilesViewModel.importFiles(activity.resources, fileList, canvasSize)
    }

    private fun createNewProjectAction(activity: FragmentActivity): () -> Unit {
        // Returned as a lambda so that callers can defer the creation, or run it later through the
        // dialog or the export callbacks.
        val createNewProjectAction = {
            createNewProjectBundle(activity)
        }

        return createNewProjectAction
    }

    private fun createNewProjectBundle(activity: FragmentActivity) {
        // The project name comes from the generated board template, and the project folder is
        // basePath plus "/" plus that name. For example, "/root" and "Board" give "/root/Board".
        val basePath = projectsStoreManager.basePath
        val boardTemplate = TemplatesUtility.createBoardTemplate(activity.resources)
        val projectName = boardTemplate.name
        // The orientation follows the device at the moment of creation. Landscape is used only
        // when DeviceUtility reports landscape.
        val orientation = if (DeviceUtility.isLandscape()) {
            ProjectOrientation.Landscape
        } else {
            ProjectOrientation.Portrait
        }

        val view = activity.window.decorView
        val canvasSize = Size(view.width.toDouble(), view.height.toDouble())
        val ratio = ProjectRatio.Standard

        // The decor view size is passed twice, in the second and the last position. The ratio is
        // always ProjectRatio.Standard.
        val projectParams = NewProjectParams(projectName, canvasSize, orientation, ratio, canvasSize)
        // Collaboration is started with false and no extra data.
        val startCollaborationData = StartCollaborationData(false, null)
        val defaultTemplate = createDefaultTemplate(activity.resources)

        val innerBasePath = basePath + "/" + projectName
        val innerBasePathFile = IFile.from(innerBasePath)

        val params = CreateProjectBundleParams(
            projectParams,
            null,
            startCollaborationData,
            defaultTemplate,
            innerBasePathFile
        )

        val bundle = Bundle()
        bundle.putParcelable("CreateProjectParams", params)

        // Setting value directly fires the progressEvent observer, onProjectBundleResult, which
        // closes the project and finishes the activity. LiveData.setValue must be called on the
        // main thread.
        safImportFilesViewModel.progressEvent.value = bundle
    }

    private fun dismissAndClose(activity: FragmentActivity) {
        // Resolves the activity-scoped CloseProjectViewModel, creating it if needed, and dismisses
        // it.
        ViewModelLazy<CloseProjectViewModel>(
            CloseProjectViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value.dismiss()
    }

    private fun launchSaveProjectIntent(data: SafDisplayData?) {
        // The smart cast makes data non-null inside each branch. A null data, or a source other
        // than PrwOpen or PrwNew, launches nothing. The name is the launcher's input.
        if (data?.source == ExportSource.PrwOpen) {
            // mimeType has to be set before launch, because the registered contract builds the
            // intent from its current fields.
            safOpenSaveProjectExportContract.mimeType = data.mimeType
            safOpenSaveProjectIntentLauncher.launch(data.name)
        } else if (data?.source == ExportSource.PrwNew) {
            safNewSaveProjectExportContract.mimeType = data.mimeType
            safNewSaveProjectIntentLauncher.launch(data.name)
        }
    }

    private fun onOpenProjectError(getResultIntent: () -> Intent, activity: FragmentActivity, it: ErrorData?) {
        it?.let {
            // The extra is removed only if it is present. The error dialog is shown in either
            // case, as long as the error is non-null.
            if (getResultIntent().hasExtra("ProjectBundleToOpen")) {
                getResultIntent().removeExtra("ProjectBundleToOpen")
            }

            showErrorDialog(activity, it)
        }
    }

    private fun onProjectBundleResult(
        getResultIntent: () -> Intent,
        activity: FragmentActivity,
        finishActivity: () -> Unit,
        bundle: Bundle?
    ) {
        // A null bundle does nothing. Otherwise putAll copies the new keys into any bundle already
        // stored under the key, and putExtra then stores the incoming bundle itself under that
        // key.
        bundle?.let {
            getResultIntent().getBundleExtra("ProjectBundleToOpen")?.putAll(bundle)
            getResultIntent().putExtra("ProjectBundleToOpen", bundle)

            // The project is dismissed before finishActivity, so the close happens while the
            // activity and its view model store still exist.
            dismissAndClose(activity)
            finishActivity()
        }
    }

    /**
     * The list may contain nulls because it comes from the fallback launcher, so they are filtered
     * out before the import.
     */
    private fun onSingleFileDialogFirstOnly(
        activity: FragmentActivity,
        getResultIntent: () -> Intent,
        fileList: List<Uri?>,
        di: DialogInterface
    ) {
        projectFilesFallback(activity, getResultIntent, fileList.filterNotNull())
    }

    /**
     * Used for the primary launcher, whose list has no nulls, so it is passed on unchanged.
     */
    private fun onSingleFileDialogAll(
        activity: FragmentActivity,
        getResultIntent: () -> Intent,
        fileList: List<Uri>,
        di: DialogInterface
    ) {
        projectFilesFallback(activity, getResultIntent, fileList)
    }

    private fun checkUnsavedChangesThen(activity: FragmentActivity, source: ExportSource, successAction: () -> Unit) {
        // Wraps exportThenRun, so the Boolean decides whether to save before successAction runs.
        val exportAction: (Boolean) -> Unit = {
            exportThenRun(source, successAction, it)
        }
        // Both flags must be true for the dialog to appear. If getShowButt is false but there are
        // changes, the project is exported without asking. If there are no changes, successAction
        // runs directly.
        val save = ApplicationPreferences.getInstance().getShowButt()
        val hasChangesSinceOpening = saveManager.hasChangesSinceOpening()

        // Ask the user whether to save unsaved changes before continuing
        if (save && hasChangesSinceOpening) {
            // The answer arrives asynchronously in the click listener, so nothing after this call
            // waits for it.
            SaveOrDiscardUserDialog.show(activity.supportFragmentManager)
                .setClickListener { _, value -> onSaveOrDiscardClicked(exportAction, successAction, value) }
        } else {
            exportAction(hasChangesSinceOpening)
        }
    }

    private fun onSaveOrDiscardClicked(exportAction: (Boolean) -> Unit, successAction: () -> Unit, value: Int) {
        // Negative means continue without saving. Positive means export first and then continue.
        // Any other button value, such as neutral, does nothing, and the flow stops there.
        when (value) {
            DialogInterface.BUTTON_NEGATIVE -> {
                successAction()
            }

            DialogInterface.BUTTON_POSITIVE -> {
                exportAction(true)
            }
        }
    }
}
