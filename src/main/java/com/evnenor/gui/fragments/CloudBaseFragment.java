/*
 * Base for cloud file pickers hosted in a DialogFragment. It fills a GridView adapter with file
 * elements, tracks which ones are selected and which are still queued for download, and turns a
 * finished selection into inserted resources or a project to open. Clicks go from onItemClick
 * through handleItemClick to the parent dialog, which must implement ExportProjectCloudListener,
 * and showElement queues the chosen element. Download and upload results are posted to the main
 * thread, where the element is dequeued and then inserted or selected. Once the queue is empty,
 * onImportFinished maps the selected paths by file type and opens a project or the mapped files,
 * while export requests go through an activity-scoped view model whose results reach the abstract
 * export hooks.
 */
package com.evnenor.gui.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.AnalyticsImportSource;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.gui.adapters.CoilSourcesAdapter;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.dialogs.BaseSourceDialogListener;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.fragments.projectPage.OnCreateProjectListener;
import com.evnenor.legacytypes.ProjectOrientationType;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.FileTypeMapper;
import com.evnenor.utility.NetworkConnectionStatus;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.weltaren.animationscreen.insertobjects.ImportObjectsHelper;
import com.weltaren.animationscreen.project.export.types.ExportProjectResult;
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel;
import com.weltaren.animationscreen.project.export.viewmodel.IExportProjectViewModel;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.common.storage.fileutils.FileOperationsKt;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CloudBaseFragment implements AdapterView.OnItemClickListener, BaseSourceDialogListener
{
    /**
     * Static, so these lists are shared by every instance for the life of the process rather than
     * kept per picker.
     */
    public static final List<FileElement> pendingUploads = new ArrayList<>();
    public static final List<FileElement> pendingDownloads = new ArrayList<>();
    public static final List<FileElement> pendingExports = new ArrayList<>();
    public static final List<FileElement> pendingImports = new ArrayList<>();

    /**
     * Tracks the size of queuedElements: addToQueue increments it, and removeFromQueue decrements
     * it only when an element was actually removed. hasPendingElements treats zero as nothing left
     * to download.
     */
    public final AtomicInteger selectedCount = new AtomicInteger(0);
    /**
     * Elements queued by showElement that are still waiting for their file; handleDownloadedFile
     * ignores files for elements no longer in this list.
     */
    public final List<FileElement> queuedElements;
    /**
     * Selected elements keyed by getId2() in insertion order; setSourceMap can replace the map,
     * and getSourceMap returns this same live instance.
     */
    public Map<String, FileElement> selectedElements;
    public GridView gridView;
    public DialogFragment dialogFragment;
    public InsertDialogMode insertMode;
    public CoilSourcesAdapter sourcesAdapter;
    public String title;
    public IExportProjectViewModel exportProjectViewModel;
    public OnCreateProjectListener createProjectListener;
    /**
     * Resource types allowed in the grid; null means setElements and refreshElement do no
     * filtering.
     */
    public Set allowedResourceTypes;
    public ExportProjectCloudListener cloudListener;

    /**
     * The parent must implement ExportProjectCloudListener or the cast throws ClassCastException.
     * Its view must already exist, because setupViewModel calls getViewLifecycleOwner, which
     * throws when there is no view. The adapter is attached before the click listener, and a blank
     * View serves as the grid's empty view.
     */
    public CloudBaseFragment(DialogFragment parent, String title, GridView gridView, InsertDialogMode insertMode)
    {
        this.cloudListener = (ExportProjectCloudListener) parent;
        this.title = title;
        this.dialogFragment = parent;
        this.insertMode = insertMode;
        setupAdapter(parent.getActivity(), gridView);
        gridView.setOnItemClickListener(this);
        gridView.setEmptyView(new View(parent.getActivity()));
        this.gridView = gridView;
        this.selectedElements = new LinkedHashMap();
        this.queuedElements = new ArrayList<>();
        setupViewModel();
    }

    /**
     * Callable from any thread, since the dialog is built on the main looper. The argument order
     * differs from showErrorDialog, which takes the dismiss listener second.
     */
    public void postErrorDialog(KnownError knownError, String optionalMessage, String debugUserInfo,
                                   DialogInterface.OnDismissListener onDismissListener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> showErrorDialog(knownError, onDismissListener, optionalMessage, debugUserInfo));
    }

    public void showWarningDialog() {
        // The warning is shown only while the host dialog has a view.
        if (dialogFragment.getView() != null) {
            DialogFactory.showPositiveDialog(dialogFragment.requireActivity(), null,
                    dialogFragment.requireActivity().getString(R.string.cloud_warning_message), null);
        }
    }

    /**
     * The dialog runs on a 0 to 100 scale; callers pass its icon as max and its title as current.
     */
    public IProgressDialog createProgressDialog(int max, int current, DialogInterface.OnClickListener onCancel) {
        // max and current go to the factory unchanged, together with the localized progress
        // message and the cancel callback.
        String message = dialogFragment.getResources().getString(R.string.progress_message);
        return DialogFactory.createCancellableProgressDialog(max, current, message, onCancel);
    }

    /**
     * Does nothing when the element is not queued, so calling it twice for one element decrements
     * the counter only once. It also resets sortOrder, which updateProgress uses to hold download
     * progress.
     */
    public void removeFromQueue(FileElement element) {
        if (queuedElements.remove(element)) {
            element.sortOrder = 0;
            sourcesAdapter.removeSelectedElement(element);
            sourcesAdapter.notifyDataSetChanged();
            selectedCount.decrementAndGet();
        }
    }

    /**
     * When a filter is set and the element's type is not in it, the element is dropped; otherwise
     * it is appended to the adapter.
     */
    public void refreshElement(FileElement element) {
        if (allowedResourceTypes != null) {
            if (!allowedResourceTypes.contains(element.getDataType()
                    .resourceType)) {
                element = null;
            }
        }
        if (element != null) {
            sourcesAdapter.addElement(element);
        }
    }

    /**
     * Folders are selectable in every mode. Any mode not handled here, including null, allows
     * nothing but folders. ReplacePlaceholder differs from InsertObject only in rejecting project
     * formats.
     */
    public boolean isSelectable(FileElement element)
    {
        ResourceType resourceType = element.getDataType().resourceType;

        if (resourceType == ResourceType.Folder)
        {
            return true;
        }

        if (insertMode == InsertDialogMode.InsertObject)
        {
            return CloudServiceUtility.isProjectFormat(resourceType) || CloudServiceUtility.isMedia(resourceType) || CloudServiceUtility.isPdf(resourceType) || CloudServiceUtility.isOfficeDocument(resourceType);
        }

        if (insertMode == InsertDialogMode.ReplacePlaceholder)
        {
            return CloudServiceUtility.isMedia(resourceType) || CloudServiceUtility.isPdf(resourceType) || CloudServiceUtility.isOfficeDocument(resourceType);
        }

        if (insertMode == InsertDialogMode.CreateProject)
        {
            return CloudServiceUtility.isMedia(resourceType) || CloudServiceUtility.isPdf(resourceType) || CloudServiceUtility.isProjectFormat(resourceType) || CloudServiceUtility.isOfficeDocument(resourceType);
        }

        if (insertMode == InsertDialogMode.ChangeAvatar)
        {
            return CloudServiceUtility.isMedia(resourceType) || CloudServiceUtility.isImage(resourceType);
        }

        if (insertMode == InsertDialogMode.InsertAudio)
        {
            return CloudServiceUtility.isAudio(resourceType);
        }

        return false;
    }

    /**
     * A null list and an empty list both count as having no project file.
     */
    public boolean hasProjectFile(FileTypeMapper fileTypeMapper)
    {
        List<FileTypeMapper.FileToImport> projectFiles = fileTypeMapper.getFiles(FileTypeMapper.FileType.Project);
        return projectFiles != null && !projectFiles.isEmpty();
    }

    public void setupAdapter(Context context, GridView gridView)
    {
        sourcesAdapter = new CoilSourcesAdapter(context,
                CoilSourcesAdapter.GridElementType.FILE);

        gridView.setAdapter(sourcesAdapter);
    }

    public void openProjectWithOrientation(FileTypeMapper fileTypeMapper)
    {
        if(createProjectListener != null)
        {
            // The orientation is read from the device at the moment of the call; nothing happens
            // when no listener is set.
            createProjectListener.onProjectCreated(DeviceUtility.isLandscape() ? ProjectOrientationType.ProjectOrientationLandscape
                                                                     : ProjectOrientationType.ProjectOrientationPortrait, fileTypeMapper);
        }
    }

    public final void openMappedFiles(FileTypeMapper fileTypeMapper)
    {
        // An empty mapper is reported as an unknown file type instead of being opened, for example
        // when every path resolved to NotSupported in onImportFinished.
        if (!fileTypeMapper.isEmpty())
        {
            openProjectWithOrientation(fileTypeMapper);
        } else
        {
            postErrorDialog(KnownError.UnknownFileType, null, "CloudBaseFragment: Not supported file type", null);
        }
    }

    /**
     * Predicate for extractMatching and removeFilteredElements; returning true means the element
     * is removed.
     */
    public interface ICondition<E>
    {
        boolean matches(E element);
    }

    /**
     * Removes each match from source through its iterator, so source must support Iterator.remove.
     * A map's values() view does, and removing from it drops the whole map entry. Each match has
     * its directory flag cleared and onElementRemoved called, and matches are returned in source
     * order.
     */
    public final List<FileElement> extractMatching(
            Collection<FileElement> source,
            ICondition<FileElement> condition
    ) {
        List<FileElement> matched = new ArrayList<>();
        for (Iterator<FileElement> iterator = source.iterator(); iterator.hasNext();)
        {
            FileElement element = iterator.next();
            if (condition.matches(element))
            {
                element.setDirectory(false);
                onElementRemoved(element);
                iterator.remove();
                matched.add(element);
            }
        }
        return matched;
    }

    /**
     * Elements for which the condition returns true are removed from the selection map and from
     * the queue. The queue is walked through a copy because removeFromQueue mutates
     * queuedElements, which would otherwise break the iteration. removeFromQueue then updates the
     * adapter and the counter for each removed element. Example: with e -> true, the whole
     * selection is cleared and every queued element is dequeued.
     */
    public final void removeFilteredElements(ICondition<FileElement> shouldKeep) {

        extractMatching(getSourceMap().values(), shouldKeep);
        List<FileElement> queuedList = new ArrayList<>(queuedElements);
        List<FileElement> removed = extractMatching(queuedList, shouldKeep);
        for (FileElement element : removed)
        {
            removeFromQueue(element);
        }
    }

    public void onElementRemoved(FileElement element)
    {
        // override to get notified
    }

    /**
     * dismissAllowingStateLoss avoids the exception that dismiss throws after the host's state is
     * saved. Nothing happens when the dialog is detached or not added.
     */
    public void dismissFragment()
    {
        if (dialogFragment != null && dialogFragment.getActivity() != null)
        {
            if (dialogFragment.isAdded())
            {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    public void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }


    /**
     * getChildAt only covers rows currently on screen, so the adapter position is first converted
     * to a child index. Off-screen positions return without updating the element. The progress is
     * stored in sortOrder, and only the indicator update is posted to the main thread; the child
     * lookup runs on the calling thread.
     */
    public void updateProgress(int progress, int position)
    {
        GridView gridView = (GridView) sourcesAdapter.getParentView();
        int visiblePosition = toVisiblePosition(position);
        if (visiblePosition <= -1 || gridView == null)
        {
            return;
        }
        FileElement element = (FileElement) sourcesAdapter.getItem(position);
        element.sortOrder = progress;
        View child = gridView.getChildAt(visiblePosition);
        BaseProgressIndicator progressBar = child.findViewById(R.id.progress_indicator);
        if (progressBar != null)
        {
            postToMainThread(() -> {
                progressBar.setProgressCompat(progress, true);
            });
        }
    }

    public abstract void onSelectionFinished();

    public abstract AnalyticsImportSource getImportSource(String path);

    /**
     * Example: with positions 10 to 17 visible, position 12 maps to child index 2, while position
     * 5 or 20 maps to -1. It also returns -1 when the adapter has no parent view.
     */
    public int toVisiblePosition(int position)
    {
        GridView gridView = (GridView) sourcesAdapter.getParentView();
        if (gridView != null)
        {
            int first = gridView.getFirstVisiblePosition();
            int last = gridView.getLastVisiblePosition();
            if (position >= first && position <= last)
            {
                return position - first;
            }
        }
        return -1;
    }

    /**
     * @return Map of selected elements to their paths
     */
    public Map<FileElement, String> getSelectedPaths()
    {
        // The LinkedHashMap keeps selection order. The returned map is a new one, so
        // onImportFinished can rewrite its values without touching the elements.
        Map<FileElement, String> result = new LinkedHashMap<>();
        for (FileElement element : selectedElements.values())
        {
            result.put(element, element.getPath());
        }
        return result;
    }

    /**
     * Counts selected elements whose resource type is video; elements that are queued but not yet
     * selected are not counted.
     */
    public final int countVideoSelections()
    {
        return (int) getSelectedPaths().entrySet().stream().filter(fileElementStringEntry -> CloudServiceUtility.isVideo(fileElementStringEntry.getKey().getDataType().resourceType)).count();
    }

    /**
     * The listener is told first; then the import start is reported to analytics with the source
     * the subclass chooses for this path.
     */
    public void insertResource(String path, ResourceType type)
    {
        cloudListener.onResourceInserted(path, type);

        AnalyticsUtility.getInstance().notifyImportStarted(
                getImportSource(path)
        );
    }

    /**
     * A document selection is exclusive. Picking a document clears the whole selection and queue
     * first, while picking anything else removes only document types. So media can accumulate but
     * never sits alongside a document. The position indexes the adapter's element list.
     */
    public void selectItemAt(int position) {
        FileElement element = (FileElement) sourcesAdapter.getElements().get(position);
        if (isDocumentType(element)) {
            removeFilteredElements(e -> true);
        } else {
            removeFilteredElements(this::isDocumentType);
        }
        addSelectedElement(element);
    }

    public final void showTooManyPuppetsError()
    {
        // The error's extra argument is the current video limit as a string.
        ErrorData errorData = new ErrorData(KnownError.TooManyVideoPuppetsPerSlide, null, Integer.toString(ImportObjectsHelper.getVideoLimit()));
        DialogFactory.showErrorDialog(dialogFragment.getParentFragmentManager(), errorData);
    }

    public boolean hasPendingElements()
    {
        return selectedCount.get() != 0;
    }

    @Override
    public void applyResourceFilter(Set allowedResourceTypes) {
        this.allowedResourceTypes = allowedResourceTypes;
    }

    /**
     * Uses isSameAs rather than equals, so a different instance describing the same file counts as
     * queued.
     */
    public final boolean isAlreadyQueued(FileElement element) {
        for (FileElement item : queuedElements) {
            if (item.isSameAs(element)) {
                return true;
            }
        }
        return false;
    }

    public boolean checkNetworkConnection()
    {
        // When offline, it shows the no-connection dialog and disables the parent's confirm
        // button; callers stop on false.
        if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork()) {
            return true;
        }
        FeatureNoInternetConnectionDialog.show(dialogFragment.getParentFragmentManager());
        cloudListener.setConfirmEnabled(false);
        return false;
    }

    @Override
    public void setCreateProjectListener(OnCreateProjectListener listener)
    {
        createProjectListener = listener;
    }

    /**
     * Used by selectItemAt to decide exclusivity; project formats, PDFs, office documents and
     * Google documents qualify.
     */
    public final boolean isDocumentType(FileElement element) {
        return CloudServiceUtility.isProjectFormat(element.getDataType().resourceType)
                || CloudServiceUtility.isPdf(element.getDataType().resourceType)
                || CloudServiceUtility.isOfficeDocument(element.getDataType().resourceType)
                || CloudServiceUtility.isGoogleDocument(element.getDataType().resourceType);
    }

    /**
     * The element is always dequeued, even when error is null; only a non-null error is reported
     * and shown.
     */
    public final void handleUploadError(FileElement element, ErrorData error) {
        removeFromQueue(element);
        if (error != null) {
            UserErrorService errorService = new UserErrorService();
            errorService.reportError(error);
            DialogFactory.showErrorDialog(dialogFragment.getParentFragmentManager(), error);
        }
    }

    /**
     * Runs on the main thread via postFileDownloaded, and ignores downloads whose element is no
     * longer queued. Content URIs are inserted by their original path. Any other PDF without a
     * .pdf suffix is renamed, after deleting a file already at the new name, and the element's
     * path gets the same suffix; for example /cache/abc becomes /cache/abc.pdf. CreateProject
     * selects the element by grid position instead of inserting it, and ChangeAvatar only
     * dequeues.
     */
    public final void handleDownloadedFile(FileElement element, File file,  int progressPosition) {
        if (isAlreadyQueued(element)) {
            removeFromQueue(element);
            if (insertMode == InsertDialogMode.InsertObject
                    || insertMode == InsertDialogMode.InsertAudio
                    || insertMode == InsertDialogMode.ReplacePlaceholder) {
                String filepath;
                if (element.getPath().startsWith(ContentResolver.SCHEME_CONTENT)) {
                    filepath = element.getPath();
                } else {
                    if (element.getDataType().resourceType == ResourceType.Pdf && !file.getName().endsWith(".pdf")) {
                        File newFile = new File(file.getAbsolutePath() + ".pdf");
                        FileOperationsKt.deleteFileIfExists(newFile);
                        file.renameTo(newFile);
                        file = newFile;
                        element.setPath(element.getPath() + ".pdf");
                    }
                    filepath = file.getPath();
                }
                insertResource(filepath, element.getDataType().resourceType);
            } else if (insertMode == InsertDialogMode.CreateProject) {
                selectItemAt(progressPosition);
            }
        }
    }

    /**
     * Serves as the callback of the single-file error dialog, and its DialogInterface argument is
     * unused. It opens only the first project file, or falls back to the mapped files when none
     * remains.
     */
    public final void onSingleProjectChosen(FileTypeMapper fileTypeMapper, DialogInterface __) {
        List<FileTypeMapper.FileToImport> allowedProjectFiles = fileTypeMapper.getFiles(
                FileTypeMapper.FileType.Project);
        if (allowedProjectFiles != null && !allowedProjectFiles.isEmpty()) {
            openProject(allowedProjectFiles.get(0).getPath());
        } else {
            openMappedFiles(fileTypeMapper);
        }
    }

    /**
     * Runs synchronously on the calling thread, and only while the host dialog is added.
     */
    public final void runIfAdded(Runnable action) {
        if (dialogFragment != null && dialogFragment.isAdded()) {
            action.run();
        }
    }

    /**
     * Resuming the source is treated as the end of selection and delegated to the subclass.
     */
    @Override
    public void onSourceResumed() {
        onSelectionFinished();
    }

    /**
     * A null result, or one without a file path, is ignored and leaves the loading indicator on.
     * Otherwise the loading event set by onExportRequested is cleared before dispatch. Image
     * exports whose name ends in .zip, in any letter case, go to onZipExported. Types other than
     * the four handled here are dropped after the indicator is cleared.
     */
    public final void onExportResult(ExportProjectResult output)
    {
        if (output == null || output.getExportedFilePath() == null)
        {
            return;
        }

        exportProjectViewModel.getLoadingEvent().setValue(null);

        if (output.getType() == ExportType.Project)
        {
            onProjectExported(new File(output.getExportedFilePath()),
                    output.getDestinationFile());
        }
        else if (output.getType() == ExportType.Image)
        {
            File file = new File(output.getExportedFilePath());
            if (file.getName().toLowerCase().endsWith(".zip"))
            {
                onZipExported(file,
                        output.getDestinationFile());
            }
            else
            {
                onImageExported(file,
                        output.getDestinationFile());
            }
        }
        else if (output.getType() == ExportType.Pdf)
        {
            onPdfExported(new File(output.getExportedFilePath()),
                    output.getDestinationFile());
        }
        else if (output.getType() == ExportType.Video)
        {
            onVideoExported(new File(output.getExportedFilePath()),
                    output.getDestinationFile());
        }
    }

    /**
     * Returns the live selection map, not a copy; removeFilteredElements removes entries through
     * its values view.
     */
    @Override
    public Map getSourceMap()
    {
        return selectedElements;
    }

    /**
     * Null messages become empty strings. The error is always reported but shown only while the
     * dialog is added. It uses the child fragment manager, unlike the other error dialogs here,
     * which use the parent's.
     */
    public final void showErrorDialog(KnownError errorType, DialogInterface.OnDismissListener onDismiss,
                         String optionalMessage, String debugUserInfo) {
        ErrorData error = new ErrorData(errorType, onDismiss, null,
                optionalMessage != null ? optionalMessage : "",
                debugUserInfo != null ? debugUserInfo : "");

        UserErrorService errorService = new UserErrorService();
        errorService.reportError(error);

        if (dialogFragment != null && dialogFragment.isAdded()) {
            DialogFactory.showErrorDialog(dialogFragment.getChildFragmentManager(),
                    error);
        }
    }

    /**
     * Counterpart of removeFromQueue: the adapter selection, the queue and the counter change
     * together, so hasPendingElements stays in step with the queue. No duplicate check is made
     * here; showElement checks only in CreateProject mode.
     */
    public final void addToQueue(FileElement element) {
        sourcesAdapter.addSelectedElement(element);
        sourcesAdapter.notifyDataSetChanged();
        queuedElements.add(element);
        selectedCount.incrementAndGet();
    }

    /**
     * Acts only when nothing is queued and at least one element is selected. Paths are mapped by
     * file type, skipping unsupported ones, and the dialog is dismissed after any non-empty
     * selection, whichever branch ran.
     */
    @Override
    public void onImportFinished()
    {
        if (!hasPendingElements())
        {
            Map<FileElement, String> selectedPaths = getSelectedPaths();

            if (!selectedPaths.isEmpty())
            {
                FileTypeMapper fileTypeMapper = new FileTypeMapper();
                for (Map.Entry<FileElement, String> entry : selectedPaths.entrySet())
                {
                    // give PDF files without the extension a ".pdf" suffix
                    if (entry.getKey().getDataType().resourceType == ResourceType.Pdf && !entry.getValue().endsWith(".pdf") && !entry.getValue().startsWith(ContentResolver.SCHEME_CONTENT))
                    {
                        File oldPdfFileName = new File(entry.getValue());

                        File newFile = new File(entry.getValue() + ".pdf");
                        FileOperationsKt.deleteFileIfExists(newFile);
                        oldPdfFileName.renameTo(newFile);
                        // Only the map returned by getSelectedPaths is updated; the element itself
                        // keeps its old path.
                        entry.setValue(newFile.getAbsolutePath());
                    }

                    // The type is resolved from the path string alone, so a renamed PDF is
                    // resolved under its new name. Paths resolving to NotSupported stay out of the
                    // mapper.
                    ResourceType type = CloudServiceUtility.resolveResourceTypeByName(entry.getValue());
                    if (type == ResourceType.NotSupported)
                    {
                        continue;
                    }
                    fileTypeMapper.addFile(FileTypeMapper.createFileToImport(
                                FileTypeMapper.fromResourceType(type),
                                entry.getValue())
                    );
                }

                // When a project file is present, pruneForImport(true) returning true leads to the
                // single-file error, whose callback opens the first project; otherwise the first
                // project opens directly.
                if (hasProjectFile(fileTypeMapper))
                {
                    if (fileTypeMapper.pruneForImport(true))
                    {
                        ErrorData errorData = new ErrorData(KnownError.DragAndDropSingleFileOnly,
                                (n) -> onSingleProjectChosen(fileTypeMapper, n),
                                "",
                                "",
                                "");

                        DialogFactory.showErrorDialog(dialogFragment.getParentFragmentManager(), errorData);
                    } else
                    {
                        List<FileTypeMapper.FileToImport> projectFiles = fileTypeMapper.getFiles(FileTypeMapper.FileType.Project);
                        openProject(projectFiles.get(0).getPath());
                    }
                } else
                {
                    openMappedFiles(fileTypeMapper);
                }
                dialogFragment.dismiss();
            }
        }
    }

    /**
     * Lets callers on any thread hand the error to the main thread, where the queue and adapter
     * are changed.
     */
    public void postUploadError(FileElement element, ErrorData error) {
        postToMainThread(() -> {
            handleUploadError(element, error);
        });
    }

    /**
     * The loading message stays up until onExportResult clears it; a null folder URI is passed
     * through as a null destination.
     */
    @Override
    public void onExportRequested(Uri destinationFolderUri, ExportType exportType)
    {
        exportProjectViewModel.getLoadingEvent().setValue(R.string.export_loading_message);
        exportProjectViewModel.export(exportType, destinationFolderUri != null ? IFile.Companion.from(destinationFolderUri) : null);
    }

    /**
     * Lets callers on any thread hand the downloaded file to the main thread, where the queue and
     * adapter are changed.
     */
    public void postFileDownloaded(FileElement element, int progressPosition, File file) {
        postToMainThread(() -> {
            handleDownloadedFile(element, file, progressPosition);
        });
    }

    public void openProject(String path)
    {
        if(createProjectListener != null)
        {
            createProjectListener.onProjectCreateError(path);
        }
    }

    public abstract void onVideoExported(File videoFile, IFile destinationFile);
    public abstract void onPdfExported(File pdfFile, IFile destinationFile);
    public abstract void onZipExported(File zipFile, IFile destinationFile);
    public abstract void onImageExported(File imageFile, IFile destinationFile);

    public abstract void onProjectExported(File projectFile, IFile destinationFile);

    /**
     * The isAdded check happens when the runnable runs on the main thread, not when it is posted,
     * so a dialog removed in between skips it.
     */
    public void postIfAdded(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            runIfAdded(runnable);
        });
    }

    public abstract void onElementSelected(FileElement element, int progressPosition);

    /**
     * Unselectable elements are ignored without a redraw; otherwise the click goes to the parent
     * with the element's grid position.
     */
    public void handleItemClick(View view, int progressPosition, FileElement element)
    {
        if (!isSelectable(element))
            return;
        sourcesAdapter.notifyDataSetChanged();
        cloudListener.onElementClicked(element, progressPosition, view);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        handleItemClick(view, position, (FileElement) sourcesAdapter.getElements().get(position));
    }

    /**
     * Does nothing when offline. In the insert, avatar, audio and placeholder modes, each call
     * queues the element, even a duplicate, once a free video slot is confirmed for videos.
     * CreateProject skips elements already queued and compares the count of selected videos with
     * the limit.
     */
    @Override
    public void showElement(FileElement element, int position) {
        if (!checkNetworkConnection()) {
            return;
        }

        if (insertMode == InsertDialogMode.InsertObject
                || insertMode == InsertDialogMode.ChangeAvatar
                || insertMode == InsertDialogMode.InsertAudio
                || insertMode == InsertDialogMode.ReplacePlaceholder) {
            if (CloudServiceUtility.isVideo(element.getDataType().resourceType) &&
                    !ImportObjectsHelper.hasVideoCapacity()) {
                showTooManyPuppetsError();
                return;
            }
            addToQueue(element);
            onElementSelected(element, position);
        } else if (insertMode == InsertDialogMode.CreateProject) {
            if (isAlreadyQueued(element)) {
                return;
            }
            if (CloudServiceUtility.isVideo(element.getDataType().resourceType) && countVideoSelections() > ImportObjectsHelper.getVideoLimit()) {
                showTooManyPuppetsError();
                return;
            }
            addToQueue(element);
            // The directory flag is the one addSelectedElement and setSourceMap set on selected
            // elements. When it is set, the element just queued is removed again from both queue
            // and selection through removeFilteredElements, so showing an already selected element
            // deselects it.
            if (!element.isDirectory()) {
                onElementSelected(element, position);
            } else {
                removeFilteredElements(e -> e.isSameAs(element));
            }
        }
    }

    /**
     * Elements whose id is in the new map are marked as selected. The map is keyed by the element's
     * id (getId2()), not by the element itself.
     */
    @Override
    public void setSourceMap(Map fileElementMap)
    {
        // Flags are only set here, never cleared, so adapter elements missing from the new map
        // keep any flag set earlier.
        this.selectedElements = fileElementMap;

        for (FileElement i : (java.util.List<FileElement>) sourcesAdapter.getElements())
        {
            if (selectedElements.containsKey(i.getId2()))
            {
                i.setDirectory(true);
            }
        }

        sourcesAdapter.notifyDataSetChanged();
    }

    /**
     * The view model is scoped to the activity, so its export events are shared across that
     * activity. Observers for this view lifecycle owner are removed first, so calling this again
     * does not deliver each result twice.
     */
    public final void setupViewModel()
    {
        exportProjectViewModel = new ViewModelProvider(dialogFragment.requireActivity()).get(ExportProjectViewModel.class);
        exportProjectViewModel.getExportResultEvent().removeObservers(dialogFragment.getViewLifecycleOwner());
        exportProjectViewModel.getExportResultEvent().observe(dialogFragment.getViewLifecycleOwner(), (data) -> {
            onExportResult(data);
        });
    }

    /**
     * Sets the directory flag that setSourceMap and showElement treat as the selection mark.
     * Keying by getId2() means reselecting the same id replaces the entry.
     */
    public void addSelectedElement(FileElement element) {
        element.setDirectory(true);
        selectedElements.put(element.getId2(), element);
    }

    /**
     * Filters a copy, leaving the caller's list untouched; with a null filter, the list goes to
     * the adapter as is.
     */
    public void setElements(List elements) {
        if (allowedResourceTypes != null) {
            List<FileElement> filtered = new ArrayList<>(elements);
            Iterator iterator = filtered.iterator();
            while (iterator.hasNext()) {
                FileElement element = (FileElement)iterator.next();
                if (!allowedResourceTypes.contains(element.getDataType().resourceType)) {
                    iterator.remove();
                }
            }
            elements = filtered;
        }
        sourcesAdapter.setElements(elements);
    }

    /**
     * The host DialogFragment must implement this, because the constructor casts it. The default
     * methods do nothing, and isDismissible defaults to true.
     */
    public interface ExportProjectCloudListener
    {
        void onElementsChanged(List<? extends FileElement> elements);
        void onElementClicked(FileElement element, int progressPosition, View view);
        void onPositionChanged(int position);
        void onPathSelected(String path);
        void setConfirmEnabled(boolean enabled);
        boolean isActive();
        boolean isContentShown();
        boolean shouldNotify();
        void setRefreshing(boolean refreshing);
        void setEmptyViewVisible(boolean visible);

        default void onLoadingStarted()
        {

        }

        default void onLoadingChanged(boolean enabled)
        {

        }

        default void onResourceInserted(String path, ResourceType filter)
        {

        }

        default boolean isDismissible()
        {
            return true;
        }
    }
}
