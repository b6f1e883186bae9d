/*
 * Hosts the library page, where two DirectoryContentFragment children take turns as the visible
 * directory page and slide whenever the user opens a folder, goes back or picks a source. An
 * activity-scoped LibraryViewModel holds the current source, back stack, edit and selection modes
 * and sync status, and its live data drives the toolbar, errors and progress dialog. A
 * fragment-scoped DirectoryViewModel runs the syncs that gate the Drive source switch and
 * new-project creation. Each such action subscribes to the sync state, then starts or cancels a
 * sync, and two of these observers remove themselves on the first update. A first-use prompt about
 * the sync folder, keyed on a stored preference, can come before the Drive switch.
 */
package com.evnenor.core.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.AppHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenor.evnenor.R;

import tooltip.TooltipHelper;

import tracking.SyncError;
import tracking.SyncErrorType;
import tracking.TipEntry;
import tracking.TipTracker;

import source.SourceType;

import home.BaseFragment;
import home.DriveSyncObserver;
import home.FolderStatusObserver;
import home.LoadingObserver;
import home.SelectedSourceObserver;
import home.SourceSwitchRunnable;
import home.SyncErrorObserver;
import home.SyncFolderPromptAction;
import home.SyncStateObserver;

import newproject.NewProjectDialog;

import sync.DirectoryViewModel;
import sync.DriveSyncState;

import syncstatus.DriveSyncStatus;

import java.util.ArrayList;
import java.util.Objects;

import uistate.LibraryUiState;

import directory.DirectoryNode;
import directory.SourceDirectory;

import navigation.BackStack;

import toolbar.ProgressDialog;
import toolbar.ToolBarHolder;

import appcontext.AppContextHolder;

import sourceutil.SourceUtils;

import library.LibraryViewModel;
import library.ViewModelFactoryProvider;

import providers.ViewModels;

import factories.ViewModelFactory;

import prompts.ViewUtils;

public class LibraryPageFragment extends BaseFragment implements DirectoryContentFragment.ContentHost, ToolBarHolder.Listener,
        DirectoryContentFragment.ContentListener {
    public ViewModelFactory viewModelFactory;
    @BindView(R.id.ee_context_menu_button)
    public ImageView mContextMenuButton;
    public DirectoryViewModel directoryViewModel;
    public ToolBarHolder toolBarHolder;
    /**
     * At any time one page is hidden and the other shown; slideDirectoryPages swaps these roles.
     */
    public DirectoryContentFragment dirPage1;
    public DirectoryContentFragment dirPage2;
    /**
     * Non-null only while the deleting progress dialog is up; cleared once the sync status leaves
     * IN_PROGRESS.
     */
    public ProgressDialog progressDialog;

    /**
     * One-shot observer used when the Drive source is picked; it carries the chosen source to the
     * switch.
     */
    public class GoogleDriveSyncObserver implements Observer<DriveSyncState> {
        public final SourceType source;

        public GoogleDriveSyncObserver(SourceType sourceType) {
            source = sourceType;
        }

        @Override
        public void onChanged(DriveSyncState state) {
            // It removes itself first, so only the first state delivered is acted on; LiveData
            // hands a new observer the current value if one is set, so this can be an existing
            // state rather than one from the cancelled sync.
            LibraryPageFragment.this.directoryViewModel.syncState.removeObserver(this);

            // The switch goes ahead only for a present state that is not done; a null or finished
            // state ends without switching.
            if (state != null && !state.isDone) {
                runAfterSyncFolderPrompt(LibraryPageFragment.this, new SourceSwitchRunnable(LibraryPageFragment.this, source));
            }
        }
    }

    /**
     * Static form of the non-Drive branch of onSourceTypeSelected: it slides the pages forward,
     * then loads a directory built by the view model's source factory.
     */
    public static void switchToSourceType(LibraryPageFragment libraryPageFragment, SourceType sourceType) {
        libraryPageFragment.slideDirectoryPages(false);
        LibraryViewModel viewModel = libraryPageFragment.getViewModel();
        viewModel.switchDirectory(viewModel.sourceFactory.create(sourceType));
    }

    public static LibraryViewModel getViewModelOf(LibraryPageFragment libraryPageFragment) {
        return libraryPageFragment.getViewModel();
    }

    private LibraryViewModel getViewModel() {
        // Looks up the view model again on every call instead of caching it, at activity scope so
        // all callers share one instance.
        return ViewModels.forActivity(requireActivity(), ViewModelFactoryProvider.instance())
                .get(LibraryViewModel.class);
    }

    public static void onSyncStateChanged(LibraryPageFragment libraryPageFragment, DriveSyncStatus status) {
        // The dialog is deferred by 100 ms, and only if a view exists and no dialog is already
        // shown; for example, a sync that goes IN_PROGRESS and then FINISHED within 100 ms shows
        // nothing, because showDeletingProgress rechecks the status.
        if (status == DriveSyncStatus.IN_PROGRESS) {
            if (libraryPageFragment.getView() != null && libraryPageFragment.progressDialog == null) {
                libraryPageFragment.getView().postDelayed(() -> {
                    // isAdded skips the dialog if the fragment was detached during the delay.
                    if (libraryPageFragment.isAdded()) {
                        libraryPageFragment.showDeletingProgress();
                    }
                }, 100L);
            }
        } else {
            // Any status other than IN_PROGRESS closes the dialog and clears the field, so the
            // next IN_PROGRESS can open a new one.
            ProgressDialog progressDialog = libraryPageFragment.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
                libraryPageFragment.progressDialog = null;
            }
            // A failed sync is both appended to the errors list and pushed to syncErrorLiveData
            // for the error observer.
            if (status == DriveSyncStatus.FINISHED_WITH_ERROR) {
                LibraryViewModel viewModel = libraryPageFragment.getViewModel();
                SyncError error = new SyncError(SyncErrorType.UnknownError);
                viewModel.errors.add(error);
                viewModel.syncErrorLiveData.setValue(error);
            }
        }
    }

    public static void runAfterSyncFolderPrompt(LibraryPageFragment libraryPageFragment, Runnable runnable) {
        Objects.requireNonNull(libraryPageFragment);

        // The preference defaults to true, so the prompt appears until false is stored; in that
        // case the runnable goes to SyncFolderPromptAction instead of running here.
        if (AppHolder.get().preferences().getBoolean("FirstUseGDriveSyncFolder", true)) {
            String title = libraryPageFragment.getString(R.string.gdrive_sync);
            String message = libraryPageFragment.getString(R.string.gdrive_sync_folder_hint);
            SyncFolderPromptAction promptAction = new SyncFolderPromptAction(runnable);
            ViewUtils.showPrompt(AppContextHolder.get().context(), title, message, promptAction, null);
        } else {
            // Without the prompt, the runnable runs at once on the calling thread.
            runnable.run();
        }
    }

    public void showDeletingProgress() {
        // Rechecks the status when the delayed call fires, so a sync that ended during the delay
        // leaves the field null.
        if ((DriveSyncStatus) getViewModel().syncStatus.getValue() == DriveSyncStatus.IN_PROGRESS) {
            progressDialog = ViewUtils.showProgress(R.string.deleting, "");
        }
    }

    public void updateToolBar(LibraryUiState libraryUiState) {
        DirectoryNode currentDirectory = getViewModel().getCurrentSource();
        // The title is chosen in order: the My Drive root label, then the shared-with-me label,
        // otherwise the current folder's name.
        if (getViewModel().isMyDriveRoot()) {
            ((TextView) toolBarHolder.toolBar.findViewById(R.id.tool_bar_title)).setText(R.string.library_page_my_drive);
        } else if (currentDirectory.getSourceType() == SourceType.SourceTypeMyDriveSharedWithMe) {
            ((TextView) toolBarHolder.toolBar.findViewById(R.id.tool_bar_title)).setText(R.string.library_page_shared_with_me);
        } else {
            ((TextView) toolBarHolder.toolBar.findViewById(R.id.tool_bar_title)).setText(currentDirectory.getName());
        }

        // The entry below the top of the back stack names the folder the back button returns to
        BackStack stack = getViewModel().backStack;
        DirectoryNode previousDirectory;
        // With entries [Reports, Work, Root], for example, the back label reads Work; with [Root]
        // alone there is no parent and no label.
        if (stack != null) {
            if (stack.entries.size() == 1) {
                previousDirectory = null;
            } else {
                previousDirectory = (SourceDirectory) stack.entries.get(1);
            }
        } else {
            // With no back stack, the name comes from a new SourceDirectory built with null, and
            // that name alone decides whether the back button shows.
            previousDirectory = new SourceDirectory<>(null);
        }

        String name = previousDirectory != null ? previousDirectory.getName() : null;
        TextView backfolderTextview = toolBarHolder.folderBar.findViewById(R.id.backfolder_textview);
        backfolderTextview.setText(name);
        // A null name hides the back button with GONE, which also removes its space from the
        // layout.
        toolBarHolder.folderBar.findViewById(R.id.backfolder_button).setVisibility(name == null ? View.GONE : View.VISIBLE);
        // Remote sources show download, while local sources show share, duplicate-merge and its
        // spacer, so the two groups are never visible together.
        boolean downloadShown = !getViewModel().getCurrentSource().getSourceType().isLocal();
        toolBarHolder.toolBar.findViewById(R.id.tool_bar_download).setVisibility(downloadShown ? View.VISIBLE : View.GONE);
        int shareVisibility = getViewModel().getCurrentSource().getSourceType().isLocal() ? View.VISIBLE : View.GONE;
        toolBarHolder.toolBar.findViewById(R.id.tool_bar_share).setVisibility(shareVisibility);
        toolBarHolder.toolBar.findViewById(R.id.tool_bar_duplicate_merge).setVisibility(shareVisibility);
        toolBarHolder.toolBar.findViewById(R.id.merge_duplicate_space_view).setVisibility(shareVisibility);
        LibraryViewModel viewModel = getViewModel();
        // New project shows only away from a root and outside edit and selection modes; edit shows
        // whenever neither mode is active.
        boolean addProjectShown = !SourceUtils.isRoot(viewModel.getCurrentSource()) && !viewModel.isEditMode() && !viewModel.isSelecting();
        toolBarHolder.toolBar.findViewById(R.id.new_project).setVisibility(addProjectShown ? View.VISIBLE : View.GONE);
        LibraryViewModel editViewModel = getViewModel();
        boolean editShown = !editViewModel.isEditMode() && !editViewModel.isSelecting();
        toolBarHolder.toolBar.findViewById(R.id.tool_bar_edit).setVisibility(editShown ? View.VISIBLE : View.GONE);
    }

    public void onSourceTypeSelected(SourceType sourceType) {
        // For Drive the observer is attached, any running sync is cancelled, and the actual switch
        // happens in GoogleDriveSyncObserver.
        if (sourceType == SourceType.SourceTypeGoogleDrive) {
            directoryViewModel.syncState.observe(this, new GoogleDriveSyncObserver(sourceType));
            directoryViewModel.cancelSync();
            return;
        }
        // The pages slide forward before the view model switches, so the hidden page is brought in
        // for the new directory.
        slideDirectoryPages(false);
        LibraryViewModel viewModel = getViewModel();
        viewModel.switchDirectory(viewModel.sourceFactory.create(sourceType));
    }

    public void openDirectory(SourceDirectory directory) {
        slideDirectoryPages(false);
        getViewModel().switchDirectory(directory);
    }

    public void startNewProject() {
        SourceDirectory current = getViewModel().getCurrentSource();
        // My Drive sources go through SyncStateObserver with a DriveSyncObserver; every other
        // source waits for the first sync state and then opens the new-project dialog.
        if (current.getSourceType() == SourceType.SourceTypeMyDrive) {
            DriveSyncObserver observer = new DriveSyncObserver(this);
            DirectoryViewModel directoryViewModel = ViewModels.forFragment(this, ViewModelFactoryProvider.instance())
                    .get(DirectoryViewModel.class);
            directoryViewModel.syncState.observe(this, new SyncStateObserver(this, directoryViewModel, observer));
            directoryViewModel.startSync();
        } else {
            directoryViewModel.syncState.observe(this, new Observer<DriveSyncState>() {
                @Override
                public void onChanged(DriveSyncState state) {
                    // Removing itself first means the dialog opens at most once per call.
                    LibraryPageFragment.this.directoryViewModel.syncState.removeObserver(this);

                    if (state != null && !state.isDone) {
                        Fragment dialog = LibraryPageFragment.this;
                        SourceDirectory directoryId = current;
                        FragmentManager fragmentManager = dialog.getFragmentManager();

                        NewProjectDialog newProjectDialog = new NewProjectDialog();
                        newProjectDialog.setStyle(0, R.style.DialogFullScreen);
                        newProjectDialog.applyDefaultAnimation(0);
                        newProjectDialog.directory = directoryId;
                        Bundle arguments = new Bundle();
                        // The flag marks the dialog as opened to start a project; the target
                        // directory is passed as a field rather than in the bundle.
                        arguments.putBoolean("IsStartNewProject", true);
                        newProjectDialog.setArguments(arguments);
                        newProjectDialog.show(fragmentManager, null);
                        ArrayList<TipEntry> entries = TipTracker.entries;
                        TipTracker instance = TipTracker.instance;
                        // flush runs only after the dialog has been shown.
                        TipTracker.flush();
                    }
                }
            });
            // The sync is started after observe, so the observer above is already registered when
            // the state changes.
            directoryViewModel.startSync();
        }
    }

    public void exitEditMode() {
        getViewModel().setEditMode(false);
    }

    public void enterEditMode() {
        getViewModel().setEditMode(true);
    }

    public void navigateBack() {
        // Going back slides the opposite way, then pops the view model's back stack.
        slideDirectoryPages(true);
        getViewModel().goBack();
    }

    public final void slideDirectoryPages(boolean back) {
        // fragmentStart is the hidden page, fragmentEnd the visible one
        Fragment fragmentStart = dirPage1.isHidden() ? dirPage1 : dirPage2;
        Fragment fragmentEnd = dirPage1.isHidden() ? dirPage2 : dirPage1;
        (back ? fragmentEnd : fragmentStart).getView().bringToFront();

        // For a forward move the hidden page is brought to the front and slides in; for a back
        // move the visible page stays on top and both use the back animations, so the outgoing
        // page slides over the incoming one.
        int enterAnim = back ? R.anim.back_dir_page_slide_in : R.anim.dir_page_slide_in;
        int exitAnim = back ? R.anim.back_dir_page_slide_out : R.anim.dir_page_slide_out;

        FragmentManager childFragmentManager = getChildFragmentManager();

        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        // Hiding the visible page and showing the hidden one swaps their roles, so the next call
        // works on the other pair.
        transaction.hide(fragmentEnd);
        transaction.show(fragmentStart);
        // commit is asynchronous, unlike the commitNow in onCreateView, so the swap takes effect
        // on a later main-thread pass.
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.home_screen_library_page_layout, container, false);
        ButterKnife.bind(this, root);

        // Both pages are child fragments declared in the layout, and each gets this fragment as
        // both host and listener.
        dirPage1 = (DirectoryContentFragment) getChildFragmentManager().findFragmentById(R.id.dir_page_1);
        DirectoryContentFragment contentFragment = dirPage1;
        contentFragment.libraryHost = this;
        contentFragment.listener = this;
        dirPage2 = (DirectoryContentFragment) getChildFragmentManager().findFragmentById(R.id.dir_page_2);
        DirectoryContentFragment contentFragment2 = dirPage2;
        contentFragment2.libraryHost = this;
        contentFragment2.listener = this;

        // The toolbar holder is built once per view and released in onDestroyView; it stays null
        // when there is no context or no tool_bar view.
        if (toolBarHolder == null) {
            Context context = getContext();
            View toolBarView = root.findViewById(R.id.tool_bar);
            int defaultState = ToolBarHolder.DEFAULT_STATE;
            boolean available = false;
            if (context != null && toolBarView != null) {
                available = true;
            }
            toolBarHolder = available ? new ToolBarHolder(toolBarView) : null;
        }

        if (toolBarHolder != null) {
            toolBarHolder.listener = this;
            // The title starts INVISIBLE, which keeps its space in the layout.
            toolBarHolder.toolBar.findViewById(R.id.tool_bar_title).setVisibility(View.INVISIBLE);
        }

        // Fragment scope gives this view model the lifetime of this fragment, not of the activity.
        directoryViewModel = ViewModels.forFragment(this, ViewModelFactoryProvider.instance())
                .get(DirectoryViewModel.class);
        FragmentManager fragmentManager = dirPage2.requireFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(dirPage2);
        // commitNow hides page 2 synchronously, so page 1 is already the visible page when
        // slideDirectoryPages first runs.
        transaction.commitNow();

        // All six observers use the view lifecycle, so they detach when the view is destroyed and
        // are added again for each new view.
        getViewModel().syncErrorLiveData.observe(getViewLifecycleOwner(), new SyncErrorObserver(this));
        getViewModel().toolBarLiveData.observe(getViewLifecycleOwner(), LibraryPageFragment.this::updateToolBar);
        getViewModel().selectedSource.observe(getViewLifecycleOwner(), new SelectedSourceObserver(this));
        getViewModel().syncStatus.observe(getViewLifecycleOwner(), status -> onSyncStateChanged(LibraryPageFragment.this, status));
        getViewModel().getFolderStatus().observe(getViewLifecycleOwner(), new FolderStatusObserver(this));
        getViewModel().loadingLiveData.observe(getViewLifecycleOwner(), new LoadingObserver(this));

        TooltipHelper.attach(mContextMenuButton, getString(R.string.common_message_more_options));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the holder cleared, the null check in onCreateView builds a holder around the next
        // inflated toolbar instead of reusing one bound to the old view.
        toolBarHolder = null;
    }
}
