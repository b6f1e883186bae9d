/*
 * Drives a home screen that lists projects and folders from local storage and several cloud
 * sources through one composite directory loader. Navigation goes through a lazily created folder
 * stack. Each folder load hands its contents back through the loader callbacks into one shared
 * project list that observers watch, and the selection sets and the download flag are shared the
 * same way. Create, import, merge, duplicate and downloaded-file steps first run a limiter check
 * and go on in its callback. Entered codes pass a data residency check before the code processor
 * resolves them, and rename and duplicate work goes to a local or a cloud worker chosen by the
 * item's source.
 */
package com.evnenor.gui.ViewModels;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.valteTra.utility.DebugExceptionsUtility;
import com.valteTra.utility.DebugUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.CodeProcessor;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.CompositeDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.ISortingType;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveMainFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.deeplinking.DeepLinkCodeObject;
import com.evnenor.deeplinking.ExternalCodeType;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitActivationStatusListener;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limiter;
import com.evnenor.freemiumLimits.limitsCheckCommands.AlwaysBlockedCommand;
import com.evnenor.freemiumLimits.limitsCheckCommands.CompositeCheckCommand;
import com.evnenor.freemiumLimits.limitsCheckCommands.CreateMultiSlideProjectCheckCommand;
import com.evnenor.freemiumLimits.limitsCheckCommands.ILimitCheckCommand;
import com.evnenor.freemiumLimits.limitsCheckCommands.ImportMultiSlideProjectCheckCommand;
import com.evnenor.freemiumLimits.limitsCheckCommands.MergeProjectsCheckCommand;
import com.evnenor.freemiumLimits.limitsCheckCommands.ProjectsCountCheckCommand;
import com.evnenor.gui.activities.FinishedDownloaderState;
import com.evnenor.gui.activities.IDownloaderState;
import com.evnenor.gui.activities.IMover;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.gui.activities.LocalProjectFilesMover;
import com.evnenor.gui.activities.LocalSearchingLoader;
import com.evnenor.gui.activities.MyDriveObjectFactory;
import com.evnenor.gui.activities.MyDriveSearchingLoader;
import com.evnenor.gui.activities.NeutralDownloaderState;
import com.evnenor.gui.activities.NoFreeSpaceDownloaderState;
import com.evnenor.gui.activities.RecentProjectsLoader;
import com.evnenor.gui.activities.WorkingDownloaderState;
import com.evnenor.gui.adapters.localprojects.FolderNavigationStack;
import com.evnenor.gui.dialogs.IFolderManager;
import com.evnenor.gui.fragments.HomeScreenPage;
import com.evnenor.gui.fragments.HomeScreenPageData;
import com.evnenor.gui.fragments.HomeScreenPageFolder;
import com.evnenor.gui.fragments.projectPage.DeleterFactory;
import com.evnenor.gui.fragments.projectPage.IDeleter;
import com.evnenor.legacytypes.DuplicatingState;
import com.evnenor.legacytypes.ProjectOrientationType;
import com.evnenor.legacytypes.RenamingState;
import com.evnenor.loginflow.dataresidency.DataResidencyService;
import com.evnenor.maintenance.MaintenanceInfoHelper;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.FoldersClient;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.ActionType;
import com.evnenor.portal.webservice.model.CodeObject;
import com.evnenor.portal.webservice.model.DriveFolderObject;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.InvalidCodeObject;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.portal.webservice.model.enums.CodeType;
import com.evnenor.projectDetails.ProjectActionsProvider;
import com.evnenor.projectDetails.SnapshotLoader;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.sources.acp.AcpGeneralSettings;
import com.evnenor.sources.acp.OnAcpContentProvidedListener;
import com.evnenor.templates.model.ProjectTemplate;
import com.evnenor.utility.FileTypeMapper;
import com.evnenor.utility.StringUtility;
import com.weltaren.animationscreen.collaboration.utility.PersistentSessionHelper;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import kotlin.io.FilesKt;
import com.weltaren.common.storage.fileutils.FileOperationsKt;
import com.weltaren.common.storage.projectutils.ProjectObjectConverterKt;
import com.weltaren.common.storage.projectutils.ProjectPathResolverKt;
import com.weltaren.common.templates.model.MCTemplate;
import com.weltaren.homescreen.projectoperations.IEEObjectManipulationWorker;
import com.weltaren.homescreen.projectoperations.MergeProjectsErrorType;
import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;

import dagger.hilt.android.EntryPointAccessors;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;

public abstract class MainHomeScreenViewModel extends LiveSessionJoinableViewModel implements IFolderManager,
        IDirectoryLoader.FileLoadListener, IDirectoryLoader.FolderLoadListener, IEEObjectManipulationWorker.ProjectManipulationListener, CodeProcessor.Listener {
    /**
     * One synchronized list instance lives here for the view model's lifetime; updateProjectsList,
     * restoreSelection, clearPendingRemoval, replaceProjects and addImportedProject change it in
     * place instead of replacing it.
     */
    public final MutableLiveData<List<FileObject>> projectsLiveData = new MutableLiveData<>();
    /**
     * Recomputed from each list value the source emits, so it follows in-place edits only when the
     * list is set or posted again.
     */
    public final LiveData<Boolean> blankProjectsLiveData = Transformations.map(projectsLiveData, List::isEmpty);
    public final MutableLiveData<Boolean> limitDialogEvent = new LiveEvent<>();
    public final MutableLiveData<Boolean> selectionModeEvent = new LiveEvent<>();
    /**
     * Projects queued by updateSelectionCounts to be added to the displayed list; null or an empty
     * list means nothing is queued.
     */
    public final MutableLiveData<List<FileObject>> pendingAddedProjects = new MutableLiveData<>();
    public final MutableLiveData<Integer> pendingRemovedCount = new MutableLiveData<>();
    /**
     * Null means no removal is pending. updateProjectsList sets it to the new size after a shrink,
     * and only clearPendingRemoval sets it back to null. Any non-null value, including 0, makes
     * updateSelectionCounts return early.
     */
    public volatile Integer removedCount = null;
    public final MutableLiveData<EnumSet<SourceType>> enabledSourcesLiveData = new MutableLiveData<>();
    public final MutableLiveData<HomeScreenPageData> homePageLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<FileObject>> pendingDeleteProjectsLiveData = new MutableLiveData<>();
    public final MutableLiveData<FileObject> projectRenamedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> downloadProgressLiveData = new MutableLiveData<>();
    public final LiveEvent<LoadingState> downloadStateLiveData = new LiveEvent<>();
    public final MutableLiveData<LoadingState> loadingStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<RenamingState> renamingStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<DuplicatingState> duplicatingStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mergeFailedEvent = new LiveEvent<>();
    public final MutableLiveData<List<LibraryObjectAction>> libraryActionsLiveData = new MutableLiveData<>();
    public final LiveEvent<IDeleter.DeletionState> deletionStateEvent = new LiveEvent<>();
    public final MutableLiveData<Boolean> searchVisibleLiveData = new MutableLiveData<>();
    public final LiveEvent<Object> shareEvent = new LiveEvent<>();
    public final LiveEvent<Object> folderChangedEvent = new LiveEvent<>();
    public final MutableLiveData<IDownloaderState> downloaderStateLiveData = new MutableLiveData<>();
    public final LiveEvent<MyDriveProjectObject> openProjectEvent = new LiveEvent<>();
    public final MutableLiveData<SnapshotObject> selectedSnapshotLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<FileObject>> selectedProjectsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<FileObject>> searchResultsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<MyDriveProjectObject>> myDriveSearchResultsLiveData = new MutableLiveData<>();
    public final LiveEvent<Boolean> noInternetEvent = new LiveEvent<>();
    public final MutableLiveData<CodeObject> codeErrorLiveData = new LiveEvent<>();
    public final LiveEvent<String> errorMessageLiveData = new LiveEvent<>();
    public final LiveEvent<Object> renameRequestEvent = new LiveEvent<>();
    public final MutableLiveData<Boolean> myDriveRefreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshEvent = new LiveEvent<>();
    public final MutableLiveData<Boolean> tutorialEvent = new LiveEvent<>();
    public final MutableLiveData<Boolean> shareRequestEvent = new LiveEvent<>();
    public final MutableLiveData<Boolean> refreshingEvent = new LiveEvent<>();
    public final MutableLiveData<Boolean> progressVisibleLiveData = new LiveEvent<>();
    public final MutableLiveData<Boolean> collaborationEnabledLiveData = new MutableLiveData<>();
    public final LiveEvent<ErrorData> errorEvent2 = new LiveEvent<>();
    public final LiveEvent<Boolean> pageChangedEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> newFolderEvent = new LiveEvent<>();
    public final LiveEvent<String> cacheRefreshEvent = new LiveEvent<>();
    public final LiveEvent<Object> projectSelectedEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> actionBarVisibleEvent = new LiveEvent<>();
    public final LiveEvent<LimitStatus> fileMovedEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> projectOpenedEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> commandsEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> allSelectedEvent = new LiveEvent<>();
    public final LiveEvent<Object> importEvent = new LiveEvent<>();
    public final LiveEvent<DriveFolderObject> folderSelectedEvent = new LiveEvent<>();
    public final IEEObjectManipulationWorker localObjectWorker;
    public final IEEObjectManipulationWorker cloudObjectWorker;
    public final CompositeDirectoryLoader directoryLoader;
    public final CodeProcessor codeProcessor = new CodeProcessor();
    public final MaintenanceInfoHelper maintenanceInfoHelper;
    public final LocalProjectFilesMover projectFilesMover = new LocalProjectFilesMover();
    /**
     * Set when a project download starts and cleared on load error, on load finish or by
     * cancelDownload; while it is set, loadProjectFile and openProject do nothing.
     */
    public final AtomicBoolean downloadInProgress = new AtomicBoolean(false);
    /**
     * Selected projects and folders are held apart so that getSelectedObjects and
     * deleteSelectedProjects can list projects first; HashSet iteration order is unspecified, so
     * order within each set is not the order of selection.
     */
    public final Set<FileObject> selectedProjects = new HashSet<>();
    public final Set<FileObject> selectedFolders = new HashSet<>();
    /**
     * Null while search is inactive; volatile because initLocalSearch reads it on a background
     * thread.
     */
    public volatile String searchQuery = null;
    public boolean isSelectionMode = false;
    /**
     * Stays null until ensureFolderNavigation runs; until then refreshCurrentFolder does nothing
     * and getCurrentFolder returns a fresh empty FolderObject.
     */
    public FolderNavigationStack folderNavigationStack;
    /**
     * Built by initLocalSearch each time the root folder finishes loading, so it is null before
     * the first root load.
     */
    public LocalSearchingLoader searchingLoader;
    /**
     * Passed to the loader instead of this view model only when a My Drive download had to switch
     * the cloud sources on, so they are switched off again once the download ends either way.
     */
    public final IDirectoryLoader.FileLoadListener fileLoadListener;
    /**
     * Kept in a field so onCleared can remove this exact listener instance from the shared
     * provider.
     */
    public final OnAcpContentProvidedListener acpContentListener;

    public MainHomeScreenViewModel(IEEObjectManipulationWorker localObjectWorker,
                                   IEEObjectManipulationWorker cloudObjectWorker,
                                   CompositeDirectoryLoader directoryLoader,
                                   PersistentSessionHelper sessionHelper,
                                   RecentProjectsLoader recentProjectsLoader,
                                   Limiter limiter,
                                   UserErrorService reportingService,
                                   MaintenanceInfoHelper maintenanceInfoHelper) {
        // The limiter listener reloads the root folder only while the root is shown and no load is
        // running, so an activation change never stacks a second load.
        super(sessionHelper, recentProjectsLoader, limiter, reportingService);
        limiter.setActivationListener(new ILimitActivationStatusListener() {
            @Override
            public void onActivationStatusChanged() {
                //Reload the root folder when it is shown and not already loading
                FolderObject rootFolder = MainHomeScreenViewModel.this.directoryLoader.getRootFolder();
                FolderObject currentFolder = MainHomeScreenViewModel.this.directoryLoader.getCurrentFolder();
                if (currentFolder.equals(rootFolder) && loadingStateLiveData.getValue() != LoadingState.InProgress) {
                    loadFolder(currentFolder);
                }
            }
        });
        // Must run before refreshIfLogged, because setSourceEnabled reads enabledSourcesLiveData's
        // value and would fail on null.
        initLiveData();
        this.localObjectWorker = localObjectWorker;
        // Both workers report to this view model until dispatchProjectRename, or the merge and
        // duplicate paths, set another listener; each worker keeps only the last listener set.
        localObjectWorker.setListener(this);
        this.cloudObjectWorker = cloudObjectWorker;
        cloudObjectWorker.setListener(this);
        this.directoryLoader = directoryLoader;
        this.maintenanceInfoHelper = maintenanceInfoHelper;
        // Needs directoryLoader assigned first, since enabling the sources goes through it.
        refreshIfLogged();
        fileLoadListener = new IDirectoryLoader.FileLoadListener() {
            @Override
            public void onFileLoadError(FileObject projectToDownload, LoadingState state, String errorMessage) {
                // Turning all cloud sources off before forwarding undoes the temporary enabling
                // done in loadProjectFile.
                setAllSourcesEnabled(false);
                MainHomeScreenViewModel.this.onFileLoadError(projectToDownload, state, errorMessage);
            }

            @Override
            public void onFileLoadStarted(FileObject projectToDownload) {
                MainHomeScreenViewModel.this.onFileLoadStarted(projectToDownload);
            }

            @Override
            public void onFileProgress(FileObject projectToDownload, int progress) {
                MainHomeScreenViewModel.this.onFileProgress(projectToDownload, progress);
            }

            @Override
            public void onFileLoaded(FileObject myDriveProjectObject) {
                setAllSourcesEnabled(false);
                MainHomeScreenViewModel.this.onFileLoaded(myDriveProjectObject);
            }
        };
        // Reads the sharing and cloud availability at construction; onAcpContentChanged runs it
        // again whenever the provider's content changes.
        initProjectActions();
        // The lambda is kept in a field so onCleared can remove this exact instance from the
        // shared provider.
        acpContentListener = () -> onAcpContentChanged();
        AcpContentProvider.getInstance().addListener(acpContentListener);
    }

    /**
     * Runs on each provider content change: it updates the collaboration flag, and only when
     * getUserId differs from -1 it stores a browser password from the general settings, skipping
     * null or empty ones.
     */
    private void onAcpContentChanged() {
        initProjectActions();
        if (DiscoverUserManager.getUserId() != -1L) {
            AcpGeneralSettings generalSettings = AcpContentProvider.getInstance().getGeneralSettings();
            String browserPass = generalSettings != null ? generalSettings.getBrowserPassword() : null;
            if (browserPass != null && !browserPass.isEmpty()) {
                ApplicationPreferences.getInstance().setEncryptedBrowserPassword(browserPass);
            }
        }
    }

    /**
     * Without a navigation stack each call returns a new FolderObject, so equality checks against
     * loader roots depend on how FolderObject compares an empty instance.
     */
    public FolderObject getCurrentFolder() {
        return folderNavigationStack != null ? folderNavigationStack.getCurrentFolder() : new FolderObject();
    }

    public abstract boolean isSharedWithMeFolder();

    /**
     * True only when the shared-with-me source is enabled, the current folder equals that source's
     * root, and the current folder itself carries that source type.
     */
    public final boolean isInSharedWithMeFolder() {
        return directoryLoader.isSourceEnabled(SourceType.SourceTypeMyDriveSharedWithMe)
                && getCurrentFolder().equals(directoryLoader.getRoot(SourceType.SourceTypeMyDriveSharedWithMe))
                && getCurrentFolder().getSourceType() == SourceType.SourceTypeMyDriveSharedWithMe;
    }

    /**
     * False whenever the organisation source is disabled, without consulting the current folder.
     */
    public final boolean isInSharedWithOrganisationFolder() {
        if (directoryLoader.isSourceEnabled(SourceType.SourceTypeSharedWithOrganisation)) {
            return getCurrentFolder().equals(directoryLoader.getRoot(SourceType.SourceTypeSharedWithOrganisation));
        }
        return false;
    }

    /**
     * Gives every LiveData that other methods read with getValue and then change a non-null start
     * value, since updateProjectsList, setSourceEnabled, updateSelectionLists, switchHomePage and
     * cancelDownload dereference those values without null checks.
     */
    public final void initLiveData() {
        projectsLiveData.setValue(Collections.synchronizedList(new ArrayList<>()));
        enabledSourcesLiveData.setValue(EnumSet.noneOf(SourceType.class));
        homePageLiveData.setValue(new HomeScreenPageData(HomeScreenPage.Home, HomeScreenPageFolder.None));
        downloaderStateLiveData.setValue(new NeutralDownloaderState());
        selectedProjectsLiveData.setValue(new ArrayList<>());
    }

    /**
     * Switches on all three cloud sources for a logged-in user and leaves them unchanged
     * otherwise.
     */
    public void refreshIfLogged() {
        if (DiscoverUserManager.isLogged())
            setAllSourcesEnabled(true);
    }

    public final void clearSnapshot() {
        pendingDeleteProjectsLiveData.setValue(null);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called from a
     * thread that has one; the reset happens 200 ms later.
     */
    public void clearSnapshotDelayed() {
        new Handler().postDelayed(() -> clearSnapshot(), 200L);
    }

    public void setSourceEnabled(final SourceType sourceType, final boolean enabled) {
        // The set is changed in place and set again so observers are notified with the same
        // instance.
        final EnumSet<SourceType> enabledSources = enabledSourcesLiveData.getValue();
        // Returns only when both the loader and the published set already match the request; if
        // either differs, both are brought in line.
        if (directoryLoader.isSourceEnabled(sourceType) == enabled && enabledSources.contains(sourceType) == enabled) {
            return;
        }
        // When the source being switched off owns the folder on screen, the stack is reset and the
        // root loaded before the loader stops the source.
        if (hasNavigationStack() && !enabled && getCurrentFolder().getSourceType() == sourceType) {
            navigateUp();
        }
        directoryLoader.setSourceEnabled(sourceType, enabled);
        if (enabled) {
            enabledSources.add(sourceType);
        } else {
            enabledSources.remove(sourceType);
        }
        enabledSourcesLiveData.setValue(enabledSources);
    }

    /**
     * Covers the three cloud sources only; local sources are never switched here.
     */
    public void setAllSourcesEnabled(final boolean enabled) {
        setSourceEnabled(SourceType.SourceTypeMyDrive, enabled);
        setSourceEnabled(SourceType.SourceTypeMyDriveSharedWithMe, enabled);
        setSourceEnabled(SourceType.SourceTypeSharedWithOrganisation, enabled);
    }

    /**
     * The loaded list is replaced in full. When the new list is shorter, observers first get the
     * new size, so the views drop their surplus entries (for example, 10 loaded and 6 new: the
     * views keep 6), and removedCount holds that size until clearPendingRemoval runs.
     */
    public void updateProjectsList(List<FileObject> projects) {
        List<FileObject> alreadyLoadedProjects = projectsLiveData.getValue();

        // Pending additions are dropped on a shrink because their positions no longer line up with
        // the shorter list.
        if (alreadyLoadedProjects.size() > projects.size()) {
            removedCount = projects.size();
            pendingRemovedCount.postValue(removedCount);
            pendingAddedProjects.postValue(null);
        }
        // Clearing and refilling the same instance keeps every holder of the list reference in
        // step; postValue then notifies observers on the main thread.
        alreadyLoadedProjects.clear();
        alreadyLoadedProjects.addAll(projects);
        projectsLiveData.postValue(alreadyLoadedProjects);
    }

    /**
     * Appends the queued additions to the shared list without posting it again, then clears the
     * queue; with nothing queued it does nothing.
     */
    public void restoreSelection() {
        List<FileObject> projectsToRestore = pendingAddedProjects.getValue();
        if (projectsToRestore == null) {
            return;
        }
        List<FileObject> allProjects = projectsLiveData.getValue();
        allProjects.addAll(projectsToRestore);
        pendingAddedProjects.setValue(null);
    }

    public final void updateSelectionCounts() {
        List<FileObject> pendingAdded = pendingAddedProjects.getValue();
        // Counting waits while additions or a removal are still pending, so one queued batch is
        // applied before the next is computed.
        if (pendingAdded != null && !pendingAdded.isEmpty()) {
            SentryLogcatAdapter.e("deleteme", "First add, then we'll talk.");
            return;
        }
        if (removedCount != null) {
            SentryLogcatAdapter.e("deleteme", "First remove, then we'll talk.");
            return;
        }
        // Example: 8 projects shown against a folder of 15 files gives 8 here, so 7 are missing.
        int displayedCount = projectsLiveData.getValue().size() + (pendingAdded == null ? 0 : pendingAdded.size()) - (removedCount == null ? 0 : removedCount);
        List<FileObject> currentFolderProjects = getCurrentFolder().getFiles();
        if (displayedCount == currentFolderProjects.size()) {
            return;
        }

        // At most four projects are queued per call: with 8 shown and 15 in the folder, files 8 to
        // 11 are queued; with 13 shown, files 13 and 14. If more are shown than the folder holds,
        // the count is negative, the loop adds nothing and an empty list is posted.
        int projectsCountToAdd = Math.min(currentFolderProjects.size() - displayedCount, 4);
        List<FileObject> newProjects = new ArrayList<>();
        for (int i = displayedCount; i < displayedCount + projectsCountToAdd; i++) {
            newProjects.add(currentFolderProjects.get(i));
        }
        if (pendingAdded != null && !pendingAdded.isEmpty()) {
            pendingAdded.addAll(newProjects);
        } else {
            pendingAddedProjects.postValue(new ArrayList<>(newProjects));
        }
    }

    /**
     * Entering selection mode makes sure a navigation stack exists and reloads the current folder,
     * which also clears any selection.
     */
    public void onSelectionChanged(boolean isInSelectionMode) {
        if (isInSelectionMode) {
            ensureFolderNavigation();
            refreshCurrentFolder();
        }
        pageChangedEvent.postValue(isInSelectionMode);
        boolean isToShowLibraryTab = homePageLiveData.getValue() != null && homePageLiveData.getValue().getPage() == HomeScreenPage.Library;
        // The action bar event is true only in selection mode, on the Library page, and away from
        // the loader's root folder.
        actionBarVisibleEvent.postValue(isInSelectionMode && !isCurrentFolderLoaded() && isToShowLibraryTab);
    }

    /**
     * Seeds the stack with the loader's current folder only on first use; later calls keep the
     * existing stack.
     */
    public final void ensureFolderNavigation() {
        if (folderNavigationStack == null) {
            FolderObject currentFolder = directoryLoader.getCurrentFolder();
            folderNavigationStack = new FolderNavigationStack(currentFolder);
        }
    }

    /**
     * Replaces rather than extends the selection, then refreshes the mirrored list and the
     * available actions from the same arguments.
     */
    public void selectObjects(List<? extends FileObject> filesToSelect, List<? extends FileObject> foldersToSelect) {
        selectedProjects.clear();
        selectedFolders.clear();
        selectedProjects.addAll(filesToSelect);
        selectedFolders.addAll(foldersToSelect);
        updateSelectionLists(filesToSelect, foldersToSelect);
        updateSelectionActions(filesToSelect, foldersToSelect);
    }

    /**
     * Returns a new list on each call, projects before folders.
     */
    public Collection<FileObject> getSelectedObjects() {
        Collection<FileObject> selectedObjects = new ArrayList<>(selectedProjects);
        selectedObjects.addAll(selectedFolders);
        return selectedObjects;
    }

    /**
     * Changes the list held by selectedProjectsLiveData in place without setting it again, so
     * observers are not notified from here; clearSelection does set it.
     */
    public final void updateSelectionLists(List<? extends FileObject> filesToSelect, List<? extends FileObject> foldersToSelect) {
        List<FileObject> allSelected = selectedProjectsLiveData.getValue();
        allSelected.clear();
        allSelected.addAll(filesToSelect);
        allSelected.addAll(foldersToSelect);
    }

    /**
     * Builds the actions for the selection in a fixed order. For example, folders alone selected
     * in a My Drive folder give MOVE then DELETE, and folders alone anywhere else give DELETE
     * only, because the DELETE test looks only at the selected files and an empty file list counts
     * as movable.
     */
    public final void updateSelectionActions(List<? extends FileObject> filesToSelect, List<? extends FileObject> foldersToSelect) {
        List<LibraryObjectAction> selectionActions = new ArrayList<>();

        if (foldersToSelect.isEmpty() && filesToSelect.isEmpty()) {
            libraryActionsLiveData.setValue(selectionActions);
            return;
        }

        // A single file with no folders offers DOWNLOAD in My Drive; any selected folder offers
        // MOVE there.
        if (getCurrentFolder().getSourceType() == SourceType.SourceTypeMyDrive) {
            if (foldersToSelect.isEmpty() && filesToSelect.size() == 1) {
                selectionActions.add(LibraryObjectAction.DOWNLOAD);
            } else if (!foldersToSelect.isEmpty()) {
                selectionActions.add(LibraryObjectAction.MOVE);
            }
        }

        // For files alone: a local first file adds MOVE, one file adds SHARE and several add
        // MERGE, and MOVE is added once more only if all files are movable and it is not in the
        // list yet.
        if (foldersToSelect.isEmpty() && !filesToSelect.isEmpty()) {
            if (filesToSelect.get(0).getSourceType().isLocal()) {
                selectionActions.add(LibraryObjectAction.MOVE);
            }
            if (filesToSelect.size() == 1) {
                selectionActions.add(LibraryObjectAction.SHARE);
            } else {
                selectionActions.add(LibraryObjectAction.MERGE);
            }
            if (allProjectsLocal(filesToSelect) && !selectionActions.contains(LibraryObjectAction.MOVE)) {
                selectionActions.add(LibraryObjectAction.MOVE);
            }
        }

        if (allProjectsLocal(filesToSelect) && (!filesToSelect.isEmpty() || !foldersToSelect.isEmpty())) {
            selectionActions.add(LibraryObjectAction.DELETE);
        }

        libraryActionsLiveData.setValue(selectionActions);
    }

    /**
     * Returns true for an empty list, which is why folder-only selections still get DELETE.
     */
    public final boolean allProjectsLocal(List<? extends FileObject> files) {
        for (FileObject file : files) {
            if (!isMovable(file)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An item with no parent counts as movable; otherwise its parent must be outside both shared
     * sources. The parent is cast to FileObject before its source type is read.
     */
    public final boolean isMovable(FileObject file) {
        return file.getParent() == null || (!((FileObject) file.getParent()).getSourceType().equals(SourceType.SourceTypeMyDriveSharedWithMe) && !((FileObject) file.getParent()).getSourceType().equals(SourceType.SourceTypeSharedWithOrganisation));
    }

    /**
     * Each selected project's path becomes a File for the limit check; the order follows the
     * HashSet's iteration order.
     */
    public void mergeProjects(String mergedProjectName) {
        List<File> toMerge = new ArrayList<>();
        for (FileObject file : selectedProjects) {
            File mergedProjectFile = new File(file.getPath());
            toMerge.add(mergedProjectFile);
        }
        limiter.checkLimit(new MergeProjectsCheckCommand(toMerge), limitStatus -> mergeSelectedProjects(mergedProjectName, limitStatus));
    }

    public final void mergeSelectedProjects(String mergedProjectName, LimitStatus limitStatus) {
        if (!limitStatus.isAllowed()) {
            // Rebinds the local worker to this view model, since a rename may have left another
            // listener on it.
            localObjectWorker.setListener(this);
            List<FileObject> projectsToMerge = selectedProjects.stream()
                    .map(fileObject -> fileObject)
                    .collect(Collectors.toList());

            launchMergeProjects(mergedProjectName, projectsToMerge);
        }
    }

    public final void launchMergeProjects(String mergedProjectName, List projectsToMerge) {
        // A main-looper Handler moves the launcher's success and error callbacks onto the main
        // thread before they touch LiveData.
        Handler handler = new Handler(Looper.getMainLooper());
        MergeProjectsLauncherKt.launchMergeProjects(this,
                localObjectWorker,
                projectsToMerge,
                mergedProjectName,
                () -> postRefreshOnHandler(handler),
                errorType -> postMergeError(handler, errorType));
    }

    /**
     * Returns Unit.INSTANCE because the launcher takes it as a Kotlin function returning Unit.
     */
    public final Unit postRefreshOnHandler(Handler handler) {
        handler.post(this::refreshAfterMerge);
        return Unit.INSTANCE;
    }

    /**
     * refreshCurrentFolder also clears the selection, so the merged sources are no longer selected
     * after the reload.
     */
    public final void refreshAfterMerge() {
        refreshCurrentFolder();
        mergeFailedEvent.postValue(true);
    }

    public final Unit postMergeError(Handler handler, MergeProjectsErrorType errorType) {
        handler.post(() -> handleMergeError(errorType));
        return Unit.INSTANCE;
    }

    public final void handleMergeError(MergeProjectsErrorType errorType) {
        showMergeError(errorType);
    }

    /**
     * A frame-rate mismatch maps to its own known error and every other merge error to the general
     * one; the error code is appended to the message either way.
     */
    public final void showMergeError(MergeProjectsErrorType errorType) {
        if (errorType instanceof MergeProjectsErrorType.DifferentFps) {
            postJoinError(new ErrorData(KnownError.MergingProjectFpsFailed, null, null, "", "Error: " + errorType.getCode()));
        } else {
            postJoinError(new ErrorData(KnownError.MergingProjectFailed, null, null, "", "Error: " + errorType.getCode()));
        }
        mergeFailedEvent.postValue(true);
    }

    /**
     * Projects and folders go into one request; with nothing selected no deleter is called.
     */
    public void deleteSelectedProjects() {
        List<FileObject> toDeleteFiles = new ArrayList<>(selectedProjects);
        toDeleteFiles.addAll(selectedFolders);
        if (!toDeleteFiles.isEmpty()) {
            deleteProjects(toDeleteFiles);
        }
    }

    public void deleteSingleProject(FileObject fileObject) {
        List<FileObject> fileObjects = new ArrayList<>();
        fileObjects.add(fileObject);
        deleteProjects(fileObjects);
    }

    /**
     * One deleter handles each source group; a source with no deleter from the factory is skipped.
     * clearSelection runs right after the requests are handed over, without waiting for any
     * deleter to report back.
     */
    public final void deleteProjects(List<FileObject> objectsToDelete) {
        for (Map.Entry<SourceType, List<FileObject>> entry : groupBySourceType(objectsToDelete).entrySet()) {
            SourceType sourceType = entry.getKey();
            IDeleter deleter = DeleterFactory.INSTANCE.deleterFor(sourceType);
            if (deleter != null) {
                deleter.delete(entry.getValue(), new IDeleter.OnDeleteListener() {
                    @Override
                    public void onDeleted(List deletedFiles) {
                        // FINISHED only when the returned list is as long as the whole
                        // objectsToDelete list; for example, 3 requested and 2 reported gives
                        // FINISHED_WITH_ERROR, as does a null list.
                        IDeleter.DeletionState state = deletedFiles != null && deletedFiles.size() == objectsToDelete.size()
                                ? IDeleter.DeletionState.FINISHED : IDeleter.DeletionState.FINISHED_WITH_ERROR;
                        deletionStateEvent.setValue(state);
                        refreshCurrentFolder();
                        recentLoader.refreshRecentsAsync(true);
                    }

                    @Override
                    public void onDeleteStarted() {
                        deletionStateEvent.setValue(IDeleter.DeletionState.IN_PROGRESS);
                    }

                    @Override
                    public void onDeleteFailed(FileObject object, String errorMessage) {
                        ErrorData errorData = new ErrorData(null, null, null, errorMessage);
                        postJoinError(errorData);
                    }
                });
            }
        }
        clearSelection();
    }

    /**
     * EnumMap keys iterate in enum declaration order, and each group keeps its items in input
     * order; for example, [A local, B cloud, C local] gives local [A, C] then cloud [B].
     */
    public final Map<SourceType, List<FileObject>> groupBySourceType(List<FileObject> objects) {
        Map<SourceType, List<FileObject>> groups = new EnumMap<>(SourceType.class);
        for (FileObject object : objects) {
            SourceType sourceType = object.getSourceType();
            List<FileObject> group = groups.get(sourceType);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(sourceType, group);
            }
            group.add(object);
        }
        return groups;
    }

    /**
     * Does nothing until a navigation stack exists; loadFolder may instead go to the root when the
     * folder's source is switched off.
     */
    public void refreshCurrentFolder() {
        if (!hasNavigationStack())
            return;
        loadFolder(getCurrentFolder());
        clearSelection();
    }

    /**
     * The current folder is read before the stack check, so without a stack the empty FolderObject
     * goes to ensureFolderLoadable only if the stack check passes, which it then does not.
     */
    public void refreshFolderWithSearch(String initialSearchQuery) {
        final FolderObject currentFolder = getCurrentFolder();
        if (!hasNavigationStack() || !ensureFolderLoadable(currentFolder))
            return;

        loadingStateLiveData.setValue(LoadingState.InProgress);
        // Results come back through this view model's folder callbacks, like a plain folder load.
        directoryLoader.searchFolderWithListener(currentFolder, initialSearchQuery, this);
        clearSelection();
    }

    public boolean isLocalFolder() {
        return getCurrentFolder().getSourceType().isLocal();
    }

    /**
     * Returns true when a download was handed to the loader and false when another download is
     * running. A My Drive project whose source is off switches the cloud sources on and uses
     * fileLoadListener so they are switched off again afterwards.
     */
    public boolean loadProjectFile(ProjectObject projectObject) {
        if (!downloadInProgress.get()) {
            downloadInProgress.getAndSet(true);
            IDirectoryLoader.FileLoadListener listener = this;
            if (projectObject.getSourceType() == SourceType.SourceTypeMyDrive && !directoryLoader.isSourceEnabled(projectObject.getSourceType())) {
                setAllSourcesEnabled(true);
                listener = fileLoadListener;
            }
            directoryLoader.downloadFileWithListener(projectObject, listener);
            return true;
        }
        return false;
    }

    /**
     * On entry to selection mode, a non-empty shown list whose size matches the loader's current
     * folder file count triggers a loader refresh; for example, 12 shown against 12 files
     * refreshes, 0 against 0 does not.
     */
    public void setSelectionMode(boolean isSelectionMode) {
        this.isSelectionMode = isSelectionMode;
        if (isSelectionMode) {
            updateSelectionCounts();

            final List<FileObject> selectedProjects = projectsLiveData.getValue();
            final List<FileObject> displayedProjects = directoryLoader.getCurrentFolder().getFiles();
            if (selectedProjects.size() != 0 && selectedProjects.size() == displayedProjects.size()) {
                directoryLoader.refresh();
            }
        }
    }

    @Override
    public void onFolderContentsLoaded(List contents) {
        // After a root load, the local search index is rebuilt on a new thread so the callback
        // thread is not held up.
        FolderObject rootFolder = directoryLoader.getRootFolder();
        if (getCurrentFolder().equals(rootFolder)) {
            new Thread(() -> initLocalSearch(rootFolder)).start();
        }
        SentryLogcatAdapter.e("deleteMe", "onFolderLoaded !");
        if (getCurrentFolder().getSourceType() == SourceType.SourceTypeMyDrive) {
            // Removes failed My Drive entries from the list passed in before it is published.
            removeMyDriveProjects(contents);
        }
        loadingStateLiveData.postValue(LoadingState.Success);
        updateProjectsList(contents);
    }

    @Override
    public void onFolderLoadFailed(FolderObject folder, LoadingState failureReason) {
        loadingStateLiveData.postValue(failureReason);
        if (failureReason == LoadingState.ErrorUnauthorized) {
            setSourceEnabled(folder.getSourceType(), false);
        }
    }

    /**
     * Uses the iterator's remove so items can be dropped while iterating without a
     * ConcurrentModificationException; the list must support removal.
     */
    public final void removeMyDriveProjects(List<FileObject> contents) {
        Iterator<FileObject> iterator = contents.iterator();
        while (iterator.hasNext()) {
            FileObject fileObject = iterator.next();
            if (fileObject instanceof MyDriveProjectObject && ((MyDriveProjectObject) fileObject).isError()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onFolderContentsUpdated(List contents) {
        // Updates outside selection mode are ignored here. Inside it, My Drive lists drop failed
        // entries, other lists drop projects in the store folder when the limiter reports
        // eligibility, and the pending counts are recomputed.
        if (isSelectionMode) {
            if (getCurrentFolder().getSourceType() == SourceType.SourceTypeMyDrive) {
                removeMyDriveProjects(contents);
            } else if (limiter.isEligible()) {
                removeRecoveredProjects(contents);
            }
            updateSelectionCounts();
        }
    }

    public final void removeRecoveredProjects(List<FileObject> contents) {
        Iterator<FileObject> iterator = contents.iterator();
        while (iterator.hasNext()) {
            FileObject fileObject = iterator.next();
            if (ProjectRecoveryUtilityKt.isInStoreFolder(fileObject)) {
                iterator.remove();
            }
        }
    }

    /**
     * Only folders of the shared-with-organisation source are read-only here.
     */
    public boolean canEditFolder() {
        boolean isCurrentFolderEditable = getCurrentFolder().getSourceType() != SourceType.SourceTypeSharedWithOrganisation;
        return isCurrentFolderEditable;
    }

    /**
     * Uses setValue, so it must run on the main thread; the published list is emptied in place and
     * set again to notify observers, and the action list becomes empty.
     */
    public final void clearSelection() {
        selectedProjects.clear();
        selectedFolders.clear();
        List<FileObject> selectedProjects = selectedProjectsLiveData.getValue();
        selectedProjects.clear();
        selectedProjectsLiveData.setValue(selectedProjects);
        updateSelectionActions(new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Skipped while a download is running; the new-slide template data is cleared before opening
     * so it is not applied to this project.
     */
    public boolean openProject(ProjectObject projectObject, FolderObject projectFolder) {
        if (!downloadInProgress.get()) {
            ApplicationPreferences.getInstance().setNewSlideTemplateData(null);
            projectLoader.openProject(projectObject, projectFolder, startData, bundle -> onProjectOpenedBundle(bundle));
        }
        return false;
    }

    public final Unit onProjectOpenedBundle(Bundle bundle) {
        postJoinBundle(bundle);
        return null;
    }

    @Override
    public void onDuplicateStarting(FileObject duplicated) {
        // setValue here requires the main thread, while the finished and error states are posted
        // and so may come from any thread.
        duplicatingStateLiveData.setValue(DuplicatingState.IN_PROGRESS);
    }

    @Override
    public void onDuplicated(FileObject duplicated) {
        duplicatingStateLiveData.postValue(DuplicatingState.FINISHED);
    }

    @Override
    public void onDuplicateError(String errorMessage) {
        duplicatingStateLiveData.postValue(DuplicatingState.ERROR);
        postJoinError(new ErrorData(KnownError.ProjectDuplicateFailedError, null, null, "", errorMessage));
    }

    @Override
    public void onRenaming(FileObject renamed) {
        renamingStateLiveData.setValue(RenamingState.IN_PROGRESS);
    }

    @Override
    public void onRenamed(FileObject renamed) {
        // Only projects are updated in the recent list; renamed folders are not.
        if (renamed instanceof ProjectObject) {
            recentLoader.updateProjectAsync((ProjectObject) renamed);
        }
        renamingStateLiveData.postValue(RenamingState.FINISHED);
        projectRenamedLiveData.postValue(renamed);
    }

    @Override
    public void onRenameError(String errorMessage) {
        // A failed rename still ends the state as FINISHED, and the error goes out through
        // postJoinError.
        renamingStateLiveData.postValue(RenamingState.FINISHED);
        postJoinError(new ErrorData(KnownError.ProjectRenameFailedError, null, null, "", errorMessage));
    }

    /**
     * Every error goes both to the reporting service and to errorEvent2 observers.
     */
    @Override
    public void postJoinError(ErrorData errorData) {
        errorService.reportError(errorData);
        errorEvent2.postValue(errorData);
    }

    public void importFileFromPath(String path, FolderObject currentFolder) {
        final FolderObject finalFolder;
        // A missing folder or one outside the two local sources is replaced by the projects store
        // base directory.
        if (currentFolder == null || (currentFolder.getSourceType() != SourceType.SourceTypeLocalInternal && currentFolder.getSourceType() != SourceType.SourceTypeLocalExternal))
            finalFolder = createDefaultFolder();
        else
            finalFolder = currentFolder;

        IFile importedFile = IFile.Companion.from(path);
        // The project count check runs first; checkMultiSlideImport continues from its callback.
        limiter.checkLimit(new ProjectsCountCheckCommand(), (localProjectsLimitStatus) -> checkMultiSlideImport(importedFile, finalFolder, localProjectsLimitStatus));
    }

    /**
     * When isAllowed() is false the multi-slide import check runs next; otherwise this status is
     * posted to fileMovedEvent and the import stops.
     */
    public final void checkMultiSlideImport(IFile importedFile, FolderObject currentFolder, LimitStatus localProjectsLimitStatus) {
        if (!localProjectsLimitStatus.isAllowed()) {
            limiter.checkLimit(new ImportMultiSlideProjectCheckCommand(importedFile), (limitStatus) -> checkImportLimit(importedFile, currentFolder, limitStatus));
        } else {
            fileMovedEvent.postValue(localProjectsLimitStatus);
        }

    }

    /**
     * When isAllowed() is false the file is opened on a new thread; otherwise the status is posted
     * to fileMovedEvent.
     */
    public final void checkImportLimit(IFile importedFile, FolderObject currentFolder, LimitStatus limitStatus) {
        if (!limitStatus.isAllowed()) {
            new Thread(() -> openImportedFile(importedFile, currentFolder)).start();
        } else {
            fileMovedEvent.postValue(limitStatus);
        }
    }

    /**
     * Runs on the thread started by checkImportLimit; openProject still returns early if a
     * download is in progress.
     */
    public final void openImportedFile(IFile importedFile, FolderObject currentFolder) {
        ProjectObject projectObject = ProjectObjectConverterKt.createProjectObject(importedFile);
        openProject(projectObject, currentFolder);
    }

    public void renameFileObject(FileObject renameFileObject, String newProjectName) {
        dispatchProjectRename(renameFileObject, newProjectName, this);
    }

    public boolean isCurrentFolderRoot() {
        return getCurrentFolder().equals(directoryLoader.getRootFolder());
    }

    public void refreshTutorials() {
        // Each maintenance info result is posted to cacheRefreshEvent.
        maintenanceInfoHelper.checkMaintenanceInfo(cacheRefreshEvent::postValue);
    }

    public void initProjectActions() {
        ProjectActionsProvider projectActionsProvider = new ProjectActionsProvider();
        // Collaboration is offered only when the provider allows sharing and the cloud is
        // available.
        collaborationEnabledLiveData.setValue(projectActionsProvider.canShareProject() && projectActionsProvider.isCloudAvailable());
    }

    /**
     * The same two actions are offered whatever project is passed.
     */
    public List<LibraryObjectAction> getProjectMenuActions(ProjectObject projectObject) {
        List<LibraryObjectAction> actions = new ArrayList<>();
        actions.add(LibraryObjectAction.SHARE);
        actions.add(LibraryObjectAction.DELETE);
        return actions;
    }

    public List getProjectActions(FileObject fileObject) {
        return new ProjectActionsProvider().getProjectActions(fileObject);
    }

    @Override
    public void onFileLoadError(FileObject projectToDownload, LoadingState state, String errorMessage) {
        // Only My Drive downloads change the downloader state; no free space gets its own state
        // and any other failure ends as finished with the message.
        if (projectToDownload.getSourceType() == SourceType.SourceTypeMyDrive) {
            downloaderStateLiveData.setValue(state == LoadingState.NoFreeSpaceOnDevice ? new NoFreeSpaceDownloaderState(errorMessage) : new FinishedDownloaderState(errorMessage));
        }
        downloadInProgress.getAndSet(false);
        // An interrupted download posts null rather than a state, and progress null clears the
        // progress display.
        downloadStateLiveData.postValue(state == LoadingState.Interrupted ? null : state);
        downloadProgressLiveData.postValue(null);
    }

    @Override
    public void onFileLoadStarted(FileObject projectToDownload) {
        downloadStateLiveData.postValue(LoadingState.InProgress);
        // Progress starts at 1 rather than 0 when the download begins.
        downloadProgressLiveData.postValue(1);
    }

    @Override
    public void onFileProgress(FileObject projectToDownload, int progress) {
        if (projectToDownload.getSourceType() == SourceType.SourceTypeMyDrive) {
            downloaderStateLiveData.setValue(new WorkingDownloaderState(progress));
        }
        downloadProgressLiveData.postValue(progress);
    }

    @Override
    public void onFileLoaded(FileObject projectToDownload) {
        // The access log is sent only for My Drive downloads not started by an auto-download code;
        // that code is consumed here, and the log call's result is ignored.
        if (projectToDownload.getSourceType() == SourceType.SourceTypeMyDrive) {
            downloaderStateLiveData.setValue(new FinishedDownloaderState(null));

            DeepLinkCodeObject codeObject = deepLinkCode;
            if (codeObject != null && codeObject.getCodeType() == ExternalCodeType.AutoDownload) {
                //No access log when auto downloading from an external code
                setDeepLinkCode(null);
            } else {
                // Projects from the My Drive source are cast to MyDriveProjectObject to read their
                // cloud id.
                long cloudId = ((MyDriveProjectObject) projectToDownload).getCloudId();
                new PresentationsClient().sendPresentationAccessLog(String.valueOf(cloudId), ActionType.DOWNLOAD_EXPLAIN, new ErrorFriendlyRestCallback<Void>() {
                    @Override
                    public void onFail(int statusCode, String message) {
                        //NOP
                    }

                    @Override
                    public void onSuccess(Call<Void> call, Response<Void> response) {
                        //NOP
                    }
                });
            }
        }
        // The flag is cleared before the file is opened, so a new download may start while the
        // project opens.
        downloadInProgress.getAndSet(false);
        downloadStateLiveData.postValue(LoadingState.Success);
        downloadProgressLiveData.postValue(null);
        File downloadedFile = new File(projectToDownload.getPath());
        // My Drive downloads go through the multi-slide import check; other files are added to
        // recents unless they are in the store folder or came from Google Drive, then opened
        // directly.
        if (projectToDownload.getSourceType() == SourceType.SourceTypeMyDrive) {
            limiter.checkLimit(new ImportMultiSlideProjectCheckCommand(downloadedFile), (limitStatus) -> importDownloadedFile(projectToDownload, downloadedFile, limitStatus));
        } else {
            ProjectObject projectObject = ProjectObjectConverterKt.createProjectObject(downloadedFile);
            if (!ProjectRecoveryUtilityKt.isProjectInStoreFolder(projectObject.getPath()) && projectToDownload.getSourceType() != SourceType.SourceTypeGoogleDrive) {
                saveProjectToCache(projectObject);
            }
            openFile(projectToDownload);
        }
    }

    public final void saveProjectToCache(ProjectObject projectObject) {
        recentLoader.touchProject(projectObject);
    }

    /**
     * The file object must be a ProjectObject; it opens with an auto-save path and the resulting
     * bundle goes to postJoinBundle.
     */
    public final void openFile(FileObject fileObject) {
        ApplicationPreferences.getInstance().setNewSlideTemplateData(null);
        ProjectObject downloadedProject = (ProjectObject) fileObject;
        projectLoader.openProjectWithAutoSavePath(downloadedProject, null, bundle -> onProjectImportedBundle(bundle));
    }

    public final Unit onProjectImportedBundle(Bundle bundle) {
        postJoinBundle(bundle);
        return null;
    }

    /**
     * When isAllowed() is false the download is renamed and opened; otherwise the downloaded file
     * is deleted with its contents.
     */
    public final void importDownloadedFile(FileObject projectToDownload, File downloadedFile, LimitStatus limitStatus) {
        if (!limitStatus.isAllowed()) {
            renameProjectFile(projectToDownload, downloadedFile);
        } else {
            FileOperationsKt.deleteRecursively(downloadedFile);
        }
    }

    /**
     * Gives the downloaded file the cloud project's name. The listener passed here replaces the
     * worker's listener and stays set until another path sets one again.
     */
    public void renameProjectFile(FileObject projectToDownload, File downloadedFile) {
        ProjectObject projectObject = ProjectObjectConverterKt.createProjectObject(downloadedFile);
        dispatchProjectRename(projectObject, projectToDownload.getName(), new IEEObjectManipulationWorker.ProjectManipulationListener() {
            @Override
            public void onRenaming(final FileObject projectToBeRenamed) {

            }

            @Override
            public void onRenamed(final FileObject renamedProject) {
                saveProjectToCache((ProjectObject) renamedProject);
                openFile(renamedProject);
            }

            @Override
            public void onRenameError(String errorMessage) {
                // On a failed rename the project is still added to recents and opened, and the
                // error is reported without reaching errorEvent2.
                saveProjectToCache((ProjectObject) projectToDownload);
                openFile(projectToDownload);

                errorService.reportError(new ErrorData(KnownError.ProjectRenameFailedError, null, null, "", errorMessage));
                DebugExceptionsUtility.reportException(errorMessage, null);
            }

            @Override
            public void onDuplicateStarting(FileObject duplicated) {

            }

            @Override
            public void onDuplicated(FileObject duplicated) {

            }

            @Override
            public void onDuplicateError(String errorMessage) {

            }
        });
    }

    @Override
    public void onError() {
        errorService.reportError(new ErrorData(KnownError.NoInternetConnection, "HomeScreenViewModel"));
        noInternetEvent.postValue(true);
    }

    @Override
    public void onCodeLoaded(CodeObject codeObject) {
        // Presentation codes load the project and open it without fetching details, snapshot codes
        // publish the snapshot, and any other type goes to codeErrorLiveData; a failed snapshot
        // load publishes nothing.
        if (codeObject.getType() == CodeType.PRESENTATION) {
            MyDriveObjectFactory.fetchProjectByCode(codeObject, new MyDriveObjectFactory.Listener() {
                @Override
                public void onProjectLoaded(MyDriveProjectObject projectObject) {
                    openMyDriveProject(projectObject, false);
                }

                @Override
                public void onError(ErrorData errorMessage) {
                    errorService.reportError(errorMessage);
                    errorEvent2.postValue(errorMessage);
                }
            });
        } else if (codeObject.getType() == CodeType.SNAPSHOT) {
            new SnapshotLoader().loadSnapshot(codeObject.getCode(), new SnapshotLoader.ILoadListener() {
                @Override
                public void onLoaded(SnapshotObject snapshotObject) {
                    selectedSnapshotLiveData.setValue(snapshotObject);
                }

                @Override
                public void onLoadFailed() {
                }
            });
        } else {
            codeErrorLiveData.postValue(codeObject);
        }
    }

    /**
     * With fetchDetails the project is fetched again before being published. Without it the
     * project is published only if it already has a code; a project without one is reported as a
     * corrupted drive project.
     */
    public final void openMyDriveProject(MyDriveProjectObject projectObject, boolean fetchDetails) {
        if (fetchDetails) {
            MyDriveObjectFactory.fetchProject(projectObject, new MyDriveObjectFactory.Listener() {
                @Override
                public void onProjectLoaded(MyDriveProjectObject loadedProject) {
                    openProjectEvent.setValue(loadedProject);
                }

                @Override
                public void onError(ErrorData errorMessage) {
                    errorService.reportError(errorMessage);
                    errorEvent2.postValue(errorMessage);
                }
            });
            return;
        }
        if (projectObject.getCode() != null) {
            openProjectEvent.setValue(projectObject);
            return;
        }
        postJoinError(new ErrorData(KnownError.CorruptedDriveProject));
    }

    @Override
    public void onCodeNotFound() {
        // An InvalidCodeObject is published so observers show the not-found case.
        codeErrorLiveData.postValue(new InvalidCodeObject());
    }

    public void openSourceFolder(SourceType sourceType) {
        navigateToFolder(directoryLoader.getRoot(sourceType));
    }

    /**
     * Without a navigation stack the folder is still loaded but not recorded, so navigateBack
     * cannot return from it.
     */
    public void navigateToFolder(FolderObject folder) {
        if (folderNavigationStack != null) {
            folderNavigationStack.pushUnique(folder);
        }
        loadFolder(folder);
        actionBarVisibleEvent.postValue(true);
    }

    /**
     * The stack is popped first so getCurrentFolder returns the new top; without a stack a fresh
     * FolderObject is loaded.
     */
    public void navigateBack() {
        FolderObject folderToLoad;
        if (folderNavigationStack != null) {
            folderNavigationStack.pop();
            folderToLoad = getCurrentFolder();
        } else {
            folderToLoad = new FolderObject();
        }
        loadFolder(folderToLoad);
    }

    public final void navigateUp() {
        if (folderNavigationStack != null) {
            folderNavigationStack.reset();
        }
        loadFolder(directoryLoader.getRootFolder());
    }

    /**
     * Sets the loading state at once and gets the result later through onFolderContentsLoaded or
     * onFolderLoadFailed.
     */
    public final void loadFolder(FolderObject folderToLoad) {
        if (!ensureFolderLoadable(folderToLoad))
            return;

        loadingStateLiveData.setValue(LoadingState.InProgress);
        directoryLoader.loadFolderWithListener(folderToLoad, this);
    }

    /**
     * A folder whose source is switched off sends the screen back to the root and is not loaded.
     */
    public final boolean ensureFolderLoadable(FolderObject folderToLoad) {
        SourceType sourceType = folderToLoad.getSourceType();
        if (!directoryLoader.isSourceEnabled(sourceType)) {
            navigateUp();
            return false;
        }
        return true;
    }

    public boolean hasNavigationStack() {
        return folderNavigationStack != null;
    }

    /**
     * Gives the name of the stack's previous folder; without a stack it gives the name of a fresh
     * FolderObject.
     */
    public String getCurrentFolderName() {
        FileObject folder = folderNavigationStack != null ? folderNavigationStack.getPreviousFolder() : new FolderObject();
        return folder == null ? null : folder.getName();
    }

    /**
     * The sorting type is stored on the current folder object, then the folder is reloaded so the
     * order applies.
     */
    public void applySortingType(ISortingType sortingType) {
        getCurrentFolder().setSortingType(sortingType);
        refreshCurrentFolder();
    }

    public void switchHomePage() {
        HomeScreenPage page = homePageLiveData.getValue().getPage();
        // Cycles through the pages and wraps around: from the last page the index becomes 0. The
        // folder is reset to None.
        int index = (page.ordinal() + 1) % HomeScreenPage.values().length;
        homePageLiveData.setValue(new HomeScreenPageData(HomeScreenPage.values()[index], HomeScreenPageFolder.None));
    }

    public void switchPage(HomeScreenPage pageToSwitch) {
        switchPageAndFolder(pageToSwitch, HomeScreenPageFolder.None);
    }

    public void clearDownloaderRequest() {
        selectedSnapshotLiveData.setValue(null);
    }

    public void clearOpenProject() {
        openProjectEvent.setValue(null);
    }

    public void requestCreateProject() {
        tutorialEvent.postValue(true);
    }

    public void clearCodeError() {
        codeErrorLiveData.postValue(null);
    }

    /**
     * True whenever the current folder equals the loader's root folder.
     */
    public final boolean isCurrentFolderLoaded() {
        FolderObject rootFolder = directoryLoader.getRootFolder();
        return getCurrentFolder().equals(rootFolder);
    }

    @Override
    public FolderObject getFolderByName(String fileName) {
        // Resolves the name to a project file path and creates the directory if it is missing,
        // then reloads the current folder before returning the new FolderObject.
        File projectFile = FilesKt.normalize(ProjectPathResolverKt.resolveProjectFile(fileName));
        if (ProjectRecoveryUtilityKt.isStoreFolder(projectFile)) {
            ensureDirectory(projectFile);
            projectFile = FilesKt.normalize(projectFile);
        }
        ensureDirectory(projectFile);
        this.refreshCurrentFolder();
        return new FolderObject(projectFile);
    }

    public final FolderObject createDefaultFolder() {
        // Reads the base directory of the projects store through the application's Hilt entry
        // point.
        File defaultFolder = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class).getProjectsStoreManager().getBaseDirectory();
        return new FolderObject(defaultFolder);
    }

    /**
     * mkdir creates only the last path level, and its result is not checked.
     */
    public final void ensureDirectory(File file) {
        if (!file.exists()) {
            file.mkdir();
        }
    }

    public boolean isInMyDriveRoot() {
        FileObject currentFolder = getCurrentFolder();
        // True only for a main folder of the My Drive source, not for its subfolders.
        return currentFolder instanceof IDirectoryLoader.IMainFolder && currentFolder.getSourceType() == SourceType.SourceTypeMyDrive;
    }

    public boolean isInSharedWithMeRoot() {
        FileObject currentFolder = getCurrentFolder();
        return currentFolder instanceof IDirectoryLoader.IMainFolder && currentFolder.getSourceType() == SourceType.SourceTypeMyDriveSharedWithMe;
    }

    public void requestRefresh() {
        refreshEvent.postValue(true);
    }

    public Collection getSortingTypes() {
        return directoryLoader.getSortingTypes();
    }

    public void requestShare() {
        shareRequestEvent.postValue(true);
    }

    public void clearPendingRemoval() {
        if (removedCount == null) {
            return;
        }
        List<FileObject> pendingRemoval = projectsLiveData.getValue();
        // Example: 10 entries with removedCount 6 drops entries 6 to 9; a list already at or below
        // 6 is left as it is.
        if (pendingRemoval.size() > removedCount) {
            pendingRemoval.subList(removedCount, pendingRemoval.size()).clear();
        }
        removedCount = null;
        // setValue requires the main thread and tells observers the removal is done.
        pendingRemovedCount.setValue(removedCount);
    }

    public void requestTutorial() {
        newFolderEvent.postValue(true);
    }

    public void setTutorialVisible(boolean visible) {
        refreshingEvent.postValue(visible);
    }

    public void setProgressVisible(boolean visible) {
        progressVisibleLiveData.postValue(visible);
    }

    public void removeFolder(String folderName) {
        directoryLoader.removeFolder(folderName);
    }

    /**
     * Creation is blocked in any shared-with-me folder and in the roots of either shared source,
     * including when the subclass reports a shared-with-me folder.
     */
    public boolean canCreateProject() {
        if (getCurrentFolder().getSourceType() == SourceType.SourceTypeMyDriveSharedWithMe) {
            return false;
        }
        return !isSharedWithMeFolder() && !isInSharedWithMeFolder() && !isInSharedWithOrganisationFolder();
    }

    /**
     * Same rules as canCreateProject, plus no recovery from inside the store folder.
     */
    public boolean canRecoverProject() {
        if (getCurrentFolder().getSourceType() == SourceType.SourceTypeMyDriveSharedWithMe) {
            return false;
        }
        return !ProjectRecoveryUtilityKt.isInStoreFolder(getCurrentFolder()) && !isSharedWithMeFolder() && !isInSharedWithMeFolder() && !isInSharedWithOrganisationFolder();
    }

    public void createProject(ProjectTemplate projectTemplate, FolderObject folder, MCTemplate mcTemplate, ProjectOrientationType projectOrientationType, FileTypeMapper mapper, Size projectSize) {
        if (folder == null) {
            folder = createDefaultFolder();
        }
        final FolderObject finalFolder = folder;
        // Without a mapper the new project counts as one slide; otherwise only its non-PDF files
        // are counted, for example 3 images and 2 PDFs give 3.
        int slidesCount = mapper != null ? getMapperPageCount(mapper) : 1;
        // Both the slide count and the project count limits are checked together in one composite
        // command.
        ILimitCheckCommand[] checkCommands = {new CreateMultiSlideProjectCheckCommand(slidesCount), new ProjectsCountCheckCommand()};
        CompositeCheckCommand checkCommand = new CompositeCheckCommand(checkCommands);
        limiter.checkLimit(checkCommand, (limitStatus) -> createProjectFromTemplate(mapper, projectOrientationType, projectTemplate, finalFolder, mcTemplate, projectSize, limitStatus));
    }

    public final int getMapperPageCount(FileTypeMapper mapper) {
        return mapper.countNonPdfFiles();
    }

    /**
     * When isAllowed() is false the project is created; a missing or empty mapper passes no files,
     * and any orientation other than portrait becomes landscape.
     */
    public final void createProjectFromTemplate(FileTypeMapper mapper, ProjectOrientationType projectOrientationType, ProjectTemplate projectTemplate, FolderObject finalFolder, MCTemplate mcTemplate, Size projectSize, LimitStatus limitStatus) {
        if (!limitStatus.isAllowed()) {
            List files = (mapper == null || mapper.isEmpty()) ? null : mapper.getAllFiles();
            ProjectOrientation projectOrientation = projectOrientationType == ProjectOrientationType.ProjectOrientationPortrait ? ProjectOrientation.Portrait : ProjectOrientation.Landscape;
            projectLoader.createProjectWithFiles(projectTemplate.getProjectObject(), finalFolder, mcTemplate, projectOrientation, projectSize, files, startData, bundle -> onProjectCreatedBundle(bundle));
        }
    }

    public final Unit onProjectCreatedBundle(Bundle bundle) {
        postJoinBundle(bundle);
        return null;
    }

    @Override
    public void moveToFolder(List selectedProjects, final FolderObject destinationFolder) {
        // The folder is reloaded only after the mover reports completion.
        projectFilesMover.moveAsync(selectedProjects, destinationFolder, new IMover.OnMovedListener() {
            @Override
            public void onMoved() {
                refreshCurrentFolder();
            }
        });
    }

    public List getFolderProjects() {
        // Returns the root folder's direct subfolders only.
        return directoryLoader.getRootFolder().getSubFolders();
    }

    public void searchMyDrive(String joinCode) {
        joinByCode(joinCode);
    }

    public void cancelDownload() {
        // Only a running download is cancelled: the My Drive source is refreshed, the flag cleared
        // and the downloader state reset.
        if (downloaderStateLiveData.getValue().isRunning()) {
            directoryLoader.refreshSource(SourceType.SourceTypeMyDrive);
            downloadInProgress.getAndSet(false);
            downloaderStateLiveData.setValue(new NeutralDownloaderState());
        }
    }

    public void openCloudProject(MyDriveProjectObject projectObject) {
        // Collaboration starts from the project's cloud id and code, and the project is then added
        // to recents.
        startCollaboration(projectObject.getCloudId(), projectObject.getCode(), null);
        saveProjectToCache(projectObject);
    }

    public void openFirstSelected() {
        // Takes the first element in HashSet order, so with several projects selected which one
        // opens is unspecified; an empty selection makes next() throw NoSuchElementException.
        loadProjectFile((ProjectObject) selectedProjects.iterator().next());
    }

    public void setSearchActive(boolean active) {
        updateSearchState(active, false);
    }

    /**
     * Activating with clearQuery sets an empty query, which lists all local files; deactivating
     * sets the query to null so the next index rebuild does not search again.
     */
    public void updateSearchState(boolean active, boolean clearQuery) {
        if (active) {
            if (clearQuery) {
                setSearchQuery("");
            }
        } else {
            searchQuery = null;
        }
    }

    public void setSearchVisible(boolean isVisible) {
        searchVisibleLiveData.setValue(isVisible);
    }

    /**
     * Local search runs only once the index exists; initLocalSearch repeats the stored query
     * later. Every query also goes through the data residency check in its normalized form to be
     * tried as a code.
     */
    public void setSearchQuery(String newQuery) {
        searchQuery = newQuery;
        if (searchingLoader != null) {
            runSearch(newQuery);
        }
        checkDataResidency(StringUtility.normalizeQuery(newQuery).toString());
    }

    public void checkDataResidency(String realQuery) {
        // On success the code processor looks the query up with this view model as its listener.
        new DataResidencyService().checkDataResidency(null, null, realQuery, () -> onDataResidencyChecked(realQuery), (code, error) -> onDataResidencyError(code, error));
    }

    public final Unit onDataResidencyChecked(String realQuery) {
        codeProcessor.checkRoomAndFetchCode(realQuery, MainHomeScreenViewModel.this);
        return null;
    }

    public final Unit onDataResidencyError(Integer code, String error) {
        // Status 400 is treated as an unknown code; any other status is reported with its code and
        // message.
        if (code == 400) {
            MainHomeScreenViewModel.this.onCodeNotFound();
        } else {
            postJoinError(new ErrorData(KnownError.CodeCheckFailed, null, null, "", "Data residency error code: " + code + ", : " + error));
        }
        return null;
    }

    @Override
    public void onRoomFound(String code) {
        // Published on errorMessageLiveData, which getCodeErrorLiveData exposes.
        errorMessageLiveData.postValue(code);
    }

    public ISortingType getCurrentSortingType() {
        return getCurrentFolder().getSortingType();
    }

    public boolean isCloudFolder() {
        return !getCurrentFolder().getSourceType().isLocal();
    }

    public void setMyDriveRefreshing(boolean refreshing) {
        myDriveRefreshLiveData.postValue(refreshing);
    }

    /**
     * An empty query publishes every file of the index. Otherwise local matching runs on a new
     * thread and, when My Drive is enabled, a remote search runs as well; their results arrive on
     * separate LiveData.
     */
    public final void runSearch(String searchQuery) {
        if (searchQuery.isEmpty()) {
            searchResultsLiveData.postValue(searchingLoader.getFiles());
        } else {
            new Thread(() -> searchLocalProjects(searchQuery)).start();
            if (directoryLoader.isSourceEnabled(SourceType.SourceTypeMyDrive)) {
                new MyDriveSearchingLoader().search(searchQuery, new MyDriveSearchingLoader.OnSearchResultsFetched() {
                    @Override
                    public void onResultsFetched(List projects) {
                        myDriveSearchResultsLiveData.postValue(projects);
                    }
                });
            }
        }
    }

    public final void searchLocalProjects(String searchQuery) {
        List<FileObject> results = searchingLoader.searchProjects(searchQuery);
        searchResultsLiveData.postValue(results);
    }

    /**
     * Local items go to the local worker and all others to the cloud worker, whose listener is
     * replaced by the one given.
     */
    public void dispatchProjectRename(FileObject fileObject, String newProjectName, IEEObjectManipulationWorker.ProjectManipulationListener projectManipulationListener) {
        if (fileObject.getSourceType().isLocal()) {
            localObjectWorker.setListener(projectManipulationListener);
            localObjectWorker.rename(fileObject, newProjectName);
        } else {
            cloudObjectWorker.setListener(projectManipulationListener);
            cloudObjectWorker.rename(fileObject, newProjectName);
        }
    }

    public void requestSelectionMode() {
        selectionModeEvent.setValue(true);
    }

    /**
     * Returns true only when away from the root folder; in that case it emits the limit dialog
     * event and steps back one level. The action bar state is read after the pop, so one level
     * below the root it ends hidden.
     */
    public boolean toggleSelectionMode() {
        boolean isSelectionModeEnabled = isCurrentFolderLoaded();
        isSelectionModeEnabled = !isSelectionModeEnabled;
        if (isSelectionModeEnabled) {
            limitDialogEvent.setValue(true);
            navigateBack();
        }
        actionBarVisibleEvent.postValue(!isCurrentFolderLoaded());
        return isSelectionModeEnabled;
    }

    /**
     * Runs on a background thread; the index is replaced, and a query typed before it existed is
     * run now.
     */
    public final void initLocalSearch(final FolderObject rootFolder) {
        searchingLoader = new LocalSearchingLoader(rootFolder);
        if (searchQuery != null) {
            runSearch(searchQuery);
        }
    }

    public void duplicateProject(FileObject projectToBeDuplicated, String duplicateProjectName) {
        if (projectToBeDuplicated.getSourceType().isLocal()) {
            localObjectWorker.setListener(this);
            // Local duplicates go straight to the worker with -1L as the target argument; cloud
            // duplicates pass a limit check first.
            localObjectWorker.duplicate(projectToBeDuplicated, -1L, duplicateProjectName);
        } else {
            limiter.checkLimit(new AlwaysBlockedCommand(LimitType.CloudProjectDuplication), (limitStatus) -> duplicateCloudProject(projectToBeDuplicated, duplicateProjectName, limitStatus));
        }
    }

    public final void duplicateCloudProject(FileObject projectToBeDuplicated, String duplicateProjectName, LimitStatus limitStatus) {
        if (!limitStatus.isAllowed()) {
            cloudObjectWorker.setListener(this);
            FileObject currentfolder = directoryLoader.getCurrentFolder();
            // From a local folder or the My Drive main folder the server's root folder is fetched
            // and its id used as the target; inside another My Drive folder that folder's cloud id
            // is used directly.
            if (currentfolder.getSourceType().isLocal() || currentfolder instanceof MyDriveMainFolderObject) {
                new FoldersClient().getFolder("root", new ErrorFriendlyRestCallback<DriveFolderObject>() {
                    @Override
                    public void onFail(int statusCode, String message) {
                        postJoinError(new ErrorData(KnownError.ProjectDuplicateFailedError));
                    }

                    @Override
                    public void onSuccess(Call<DriveFolderObject> call, Response<DriveFolderObject> response) {
                        cloudObjectWorker.duplicate(projectToBeDuplicated, response.body().getId(), duplicateProjectName);
                    }
                });
            } else {
                MyDriveFolderObject mydriveCurrentFolder = (MyDriveFolderObject) currentfolder;
                cloudObjectWorker.duplicate(projectToBeDuplicated, mydriveCurrentFolder.getCloudId(), duplicateProjectName);
            }
        }
    }

    /**
     * Depth-first search comparing paths without regard to case; it returns the first match or
     * null.
     */
    public final FolderObject findFolderInTree(FolderObject folder, FolderObject tree) {
        if (tree.getPath().equalsIgnoreCase(folder.getPath())) {
            return tree;
        }
        for (FolderObject subFolder : (List<FolderObject>) tree.getSubFolders()) {
            FolderObject folderObject = findFolderInTree(folder, subFolder);
            if (folderObject != null) {
                return folderObject;
            }
        }
        return null;
    }

    public void addImportedProject(File file, boolean wasImported) {
        ProjectObject newProjectObject = ProjectObjectConverterKt.createProjectObject(file);
        // A project whose path is already listed is only marked and selected, and the method
        // returns before the recent list is touched.
        if (projectsLiveData.getValue() != null) {
            FileObject foundProject = projectsLiveData.getValue().stream()
                    .filter((fileObject) -> fileObject.getPath().equals(newProjectObject.getPath()))
                    .findAny()
                    .orElse(null);
            if (foundProject != null) {
                foundProject.setSelected(true);
                selectSingleProject(foundProject);
                return;
            }
        }

        newProjectObject.setSelected(true);

        FolderObject fileFolder = new FolderObject(file.getParentFile());
        FolderObject folderObject = findFolderInTree(fileFolder, directoryLoader.getRootFolder());

        // When the file lands in the folder on screen it goes to the front of the shown list and
        // of the folder's files, each only if not already there; in any other folder of the tree
        // it is added unless present; outside the tree nothing is added.
        if (getCurrentFolder().equals(folderObject))
        {
            newProjectObject.setParent(getCurrentFolder());
            if (!projectsLiveData.getValue().contains(newProjectObject)) {
                projectsLiveData.getValue().add(0, newProjectObject);
                if (!getCurrentFolder().getFiles().contains(newProjectObject)) {
                    getCurrentFolder().getFiles().add(0, newProjectObject);
                }
            }
            selectSingleProject(newProjectObject);
        } else if (folderObject != null) {
            if (folderObject.hasProject(newProjectObject)) {
                //An imported project that is already present will not refresh in Library.
                DebugUtility.logIf(true, "This project will not refresh in Library");
            } else {
                folderObject.addProject(newProjectObject);
            }
        }
        // Only projects not brought in by an import are added to recents here.
        if (!wasImported) {
            saveProjectToCache(newProjectObject);
        }
    }

    /**
     * Publishes a one-element list that clearSnapshot later resets to null.
     */
    public final void selectSingleProject(FileObject file) {
        List<FileObject> files = new ArrayList<>();
        files.add(file);
        pendingDeleteProjectsLiveData.setValue(files);
    }

    public void switchPageAndFolder(HomeScreenPage pageToSwitch, HomeScreenPageFolder pageFolderToSwitch) {
        // Choosing the page already shown does not change it; on the Library page away from the
        // root it instead hides the action bar and returns to the root.
        if (homePageLiveData.getValue().getPage() == pageToSwitch) {
            if (homePageLiveData.getValue().getPage() == HomeScreenPage.Library && !isCurrentFolderLoaded()) {
                limitDialogEvent.setValue(true);
                actionBarVisibleEvent.postValue(false);
                navigateUp();
            }
            return;
        }
        homePageLiveData.setValue(new HomeScreenPageData(pageToSwitch, pageFolderToSwitch));
    }

    public void cancelDownloadState() {
        // Only an error state is reset to neutral; a running or finished state is kept.
        if (downloaderStateLiveData.getValue().isError()) {
            downloaderStateLiveData.setValue(new NeutralDownloaderState());
        }
    }

    public void onResume() {
        // Marks the maintenance info as shown and clears the value observers read from
        // cacheRefreshEvent.
        maintenanceInfoHelper.markMaintenanceInfoShown();
        cacheRefreshEvent.postValue(null);
    }

    public void replaceProjects(Collection<FileObject> projects) {
        // The displayed list is replaced first and then synced against the current folder's
        // entries (its folders, then its files, as a folder load lists them) through
        // updateProjectsList.
        List<FileObject> projectsList = projectsLiveData.getValue();
        projectsList.clear();
        projectsList.addAll(projects);
        updateProjectsList(getCurrentFolder().getChildren());
    }

    public LiveEvent<LoadingState> getDownloadStateLiveData() {
        return downloadStateLiveData;
    }

    public LiveData<IDeleter.DeletionState> getDeletionStateEvent() {
        return deletionStateEvent;
    }

    public LiveData<Boolean> getMyDriveRefreshLiveData() {
        return myDriveRefreshLiveData;
    }

    public LiveData<IDownloaderState> getDownloaderStateLiveData() {
        return downloaderStateLiveData;
    }

    public LiveData<Boolean> getSelectionModeLiveData() {
        return selectionModeEvent;
    }

    public LiveData<EnumSet<SourceType>> getEnabledSourcesLiveData() {
        // Reading the sources also re-enables the cloud sources for a logged-in user once
        // navigation exists.
        if (hasNavigationStack()) {
            refreshIfLogged();
        }
        return enabledSourcesLiveData;
    }

    public LiveData<HomeScreenPageData> getHomePageLiveData() {
        return homePageLiveData;
    }

    public LiveData<List<FileObject>> getProjectsLiveData() {
        return projectsLiveData;
    }

    public LiveData<Boolean> getBlankProjectsLiveData() {
        return blankProjectsLiveData;
    }

    public LiveData<List<FileObject>> getPendingAddedProjects() {
        return pendingAddedProjects;
    }

    public LiveData<Integer> getPendingRemovedCount() {
        return pendingRemovedCount;
    }

    public LiveData<Boolean> getSearchVisibleLiveData() {
        // Gives the visibility a false default on first read so observers never see null.
        if (searchVisibleLiveData.getValue() == null) {
            searchVisibleLiveData.setValue(Boolean.FALSE);
        }
        return searchVisibleLiveData;
    }

    public LiveData<List<LibraryObjectAction>> getLibraryActionsLiveData() {
        return libraryActionsLiveData;
    }

    public LiveData<List<FileObject>> getSelectedProjectsLiveData() {
        return selectedProjectsLiveData;
    }

    public LiveData<CodeObject> getCodeErrorEventLiveData() {
        return codeErrorLiveData;
    }

    public LiveData<String> getCodeErrorLiveData() {
        return errorMessageLiveData;
    }

    public LiveData<LoadingState> getCurrentFolderLiveData() {
        return loadingStateLiveData;
    }

    public LiveData<Boolean> getShareRequestLiveData() {
        return shareRequestEvent;
    }

    public LiveData<Boolean> getTutorialRequestLiveData() {
        return tutorialEvent;
    }

    public LiveData<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    public LiveData<Boolean> getRefreshingEvent() {
        return refreshingEvent;
    }

    public LiveData<RenamingState> getRenamingStateLiveData() {
        return renamingStateLiveData;
    }

    public LiveData<DuplicatingState> getDuplicatingStateLiveData() {
        return duplicatingStateLiveData;
    }

    public LiveEvent<Boolean> getActionBarVisibleEvent() {
        return actionBarVisibleEvent;
    }

    public LiveData<Boolean> getSnapshotLiveData() {
        return limitDialogEvent;
    }

    public LiveData<Boolean> getSortingLiveData() {
        return mergeFailedEvent;
    }

    public LiveData<SnapshotObject> getSelectedSnapshotLiveData() {
        return selectedSnapshotLiveData;
    }

    public LiveData<Boolean> getProgressVisibleLiveData() {
        return progressVisibleLiveData;
    }

    public LiveData<MyDriveProjectObject> getOpenProjectLiveData() {
        return openProjectEvent;
    }

    public LiveData<List<MyDriveProjectObject>> getMyDriveSearchResultsLiveData() {
        return myDriveSearchResultsLiveData;
    }

    public LiveData<List<FileObject>> getSearchResultsLiveData() {
        return searchResultsLiveData;
    }

    public LiveData<Integer> getDownloadProgressLiveData() {
        return downloadProgressLiveData;
    }

    public LiveEvent<Object> getShareEvent() {
        return shareEvent;
    }

    public LiveData<FileObject> getRenameRequestLiveData() {
        return projectRenamedLiveData;
    }

    public LiveData<List<FileObject>> getDeleteRequestLiveData() {
        return pendingDeleteProjectsLiveData;
    }

    public LiveData<Boolean> getCollaborationEnabledLiveData() {
        return collaborationEnabledLiveData;
    }

    public LiveEvent<Boolean> getInfoRequestLiveData() {
        return newFolderEvent;
    }

    public LiveData<String> getTutorialLiveData() {
        return cacheRefreshEvent;
    }

    public LiveEvent<Object> getLoadingEvent() {
        return folderChangedEvent;
    }

    public LiveEvent<ErrorData> getErrorEvent() {
        return errorEvent2;
    }

    public LiveEvent<Boolean> getNoInternetEvent() {
        return noInternetEvent;
    }

    public LiveEvent<Boolean> getFolderNavigationEvent() {
        return pageChangedEvent;
    }

    public LiveEvent<Object> getKnownErrorEvent() {
        return projectSelectedEvent;
    }

    public LiveEvent<LimitStatus> getMergeEvent() {
        return fileMovedEvent;
    }

    public LiveEvent<Boolean> getSelectionChangedEvent() {
        return projectOpenedEvent;
    }

    public LiveEvent<Boolean> getOptionsEvent() {
        return commandsEvent;
    }

    /**
     * Whether every project and folder of the current page is selected; the library toolbar shows
     * its select/deselect text from it.
     */
    public LiveEvent<Boolean> getErrorEvent2() {
        return allSelectedEvent;
    }

    /**
     * The web address of the MyDrive project last opened from the home screen, or null.
     */
    public LiveData<String> getCurrentUrl() {
        MyDriveProjectObject openedProject = openProjectEvent.getValue();
        // Creates a new LiveData on each call holding the value at that moment; it does not follow
        // later opens.
        return new MutableLiveData<>(openedProject != null ? openedProject.getUrl() : null);
    }

    /**
     * The destination folder chosen in the folder picker of a My Drive move.
     */
    public LiveEvent<DriveFolderObject> getFolderSelectedEvent() {
        return folderSelectedEvent;
    }

    public LiveEvent<Object> getMergeEventLiveData() {
        return importEvent;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Removes the exact listener added in the constructor so the shared provider stops calling
        // into this cleared view model.
        AcpContentProvider.getInstance().removeListener(acpContentListener);
    }
}
