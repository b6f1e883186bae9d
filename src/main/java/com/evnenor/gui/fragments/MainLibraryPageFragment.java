/*
 * Abstract home-screen page showing a library folder in a grid under a toolbar. Two
 * DirectoryContentFragments alternate: exactly one is visible, and each navigation swaps them with
 * an animation while the activity-scoped HomeScreenViewModel loads the target folder. View-model
 * LiveData, observed with the view lifecycle, drives the page: folder loads rebuild the toolbar,
 * action lists enable toolbar buttons, deletion state shows or dismisses a progress dialog, and
 * search visibility switches between the selection and normal bars. Project creation and the
 * duplicate and merge actions first run a projects-count check on FreemiumLimitsViewModel through
 * one-shot observers registered before the check starts.
 */
package com.evnenor.gui.fragments;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.HomeScreenLibraryPageLayoutBinding;
import com.evnenor.explainplayer.LibraryActionUiPerformer;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.gui.ToolBar;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.MainHomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.dialogs.ContextMenuDialog;
import com.evnenor.gui.dialogs.MoveToFolderDialog;
import com.evnenor.gui.dialogs.NewFolderDialog;
import com.evnenor.gui.dialogs.NewProjectOrFolderDialog;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.fragments.projectPage.IDeleter;
import com.evnenor.gui.views.TitleBarState;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.templates.views.ChooseProjectTemplateDialog;
import com.evnenor.utility.NetworkConnectionStatus;
import com.weltaren.common.featureaccess.DeviceContext;
import com.evnenor.gui.dialogs.DialogFactory;

import java.util.List;

public abstract class MainLibraryPageFragment extends HomeScreenPageFragment implements DirectoryContentFragment.OnChangeCurrentDirectoryListener, ToolBar.ToolBarListener, DirectoryContentFragment.OnHeaderScrolledOffListener
{
    /**
     * Set in onCreateView and cleared in onDestroyView; applyDisplayCutoutInsets and
     * onSelectionChanged check it for null because they may run without a view.
     */
    public HomeScreenLibraryPageLayoutBinding binding;

    public ToolBar toolBar;
    /**
     * Created fresh for each view together with secondaryContentFragment; the two take turns being
     * the visible page, and switchVisibleContent relies on exactly one of them being hidden.
     */
    public DirectoryContentFragment primaryContentFragment;
    public DirectoryContentFragment secondaryContentFragment;
    /**
     * Non-null only while the deletion progress dialog is open; onDeletionStateChanged also uses
     * it to avoid scheduling a second dialog.
     */
    public IProgressDialog progressDialog;
    public FreemiumLimitsViewModel freemiumLimitsViewModel;

    public HomeScreenViewModel getViewModel()
    {
        // Scoped to the activity, so every call returns the same instance, which other fragments
        // of that activity share.
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = HomeScreenLibraryPageLayoutBinding.inflate(inflater, container, false);

        FrameLayout root = binding.getRoot();

        // Child fragments must exist before the secondary one is hidden below and before the
        // observers start delivering values.
        setupChildFragments();

        initToolBar();

        freemiumLimitsViewModel = new ViewModelProvider(requireActivity()).get(FreemiumLimitsViewModel.class);

        // Hides the secondary page so the primary starts visible and switchVisibleContent finds
        // exactly one hidden fragment.
        secondaryContentFragment.getParentFragmentManager().beginTransaction().hide(secondaryContentFragment).commit();

        setupClickListeners();
        observeViewModel();

        TooltipCompat.setTooltip(binding.previewImage, getString(R.string.k2));

        // Cutout margins are applied only when isNotPlayStoreTablet returns false.
        if (!DeviceContext.isNotPlayStoreTablet())
        {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyDisplayCutoutInsets);
        }

        return root;
    }

    /**
     * Considers only the first bounding rect. A cutout whose rect starts at the top-left corner
     * pushes the toolbar start margin to the rect's right edge; for example, a rect of (0, 0, 120,
     * 90) gives a start margin of 120. The toolbar and preview end margins use the right safe
     * inset when it is positive and the rect's top is 0, and the default dimension otherwise. The
     * insets are returned unconsumed, so child views still receive them.
     */
    public final WindowInsetsCompat applyDisplayCutoutInsets(View unused, WindowInsetsCompat insets)
    {
        DisplayCutoutCompat displayCutout = insets.getDisplayCutout();

        if (binding != null && displayCutout != null)
        {
            int iconMarginDefault = getResources().getDimensionPixelSize(R.dimen.I);

            FrameLayout.LayoutParams toolbarParams = (FrameLayout.LayoutParams) binding.toolBar.getRoot().getLayoutParams();
            Rect rectDisplayCutout = insets.getDisplayCutout().getBoundingRects().get(0);
            toolbarParams.setMarginStart(rectDisplayCutout.left == 0 && rectDisplayCutout.top == 0 ? rectDisplayCutout.right : 0);
            toolbarParams.setMarginEnd(displayCutout.getSafeInsetRight() > 0 && rectDisplayCutout.top == 0 ? displayCutout.getSafeInsetRight() : iconMarginDefault);
            binding.toolBar.getRoot().setLayoutParams(toolbarParams);

            FrameLayout.LayoutParams previewImageLayoutParams = (FrameLayout.LayoutParams) binding.previewImage.getLayoutParams();
            previewImageLayoutParams.setMarginEnd(displayCutout.getSafeInsetRight() > 0 && rectDisplayCutout.top == 0 ? displayCutout.getSafeInsetRight() : iconMarginDefault);
            binding.previewImage.setLayoutParams(previewImageLayoutParams);
        }

        return insets;
    }

    @Override
    public void onDestroyView()
    {
        // The binding and toolbar are cleared so that the destroyed view hierarchy is not kept alive.
        super.onDestroyView();
        binding = null;
        toolBar = null;
    }

    public final void initToolBar()
    {
        // Built once per view; later calls reuse the toolbar and only rebind its listener.
        if (toolBar == null)
        {
            toolBar = ToolBar.create(getContext(), binding.toolBar.getRoot());
        }

        // Rebinds the listener and hides the title on every call, including when the toolbar is
        // reused.
        if (toolBar != null)
        {
            toolBar.setListener(this);
            toolBar.setTitleVisible(false);
        }
    }

    public final void setupChildFragments()
    {
        // Only the primary page receives this fragment's arguments; both pages report directory
        // changes and header scrolling back to this fragment.
        primaryContentFragment = new DirectoryContentFragment();
        primaryContentFragment.setArguments(getArguments());
        bindDirectoryListeners(primaryContentFragment);
        getChildFragmentManager().beginTransaction().replace(R.id.J6, primaryContentFragment).commit();

        secondaryContentFragment = new DirectoryContentFragment();
        bindDirectoryListeners(secondaryContentFragment);
        getChildFragmentManager().beginTransaction().replace(R.id.K6, secondaryContentFragment).commit();
    }

    public final void bindDirectoryListeners(DirectoryContentFragment fragment)
    {
        fragment.setDirectoryListener(this);
        fragment.setHeaderScrolledOffListener(this);
    }

    private void setupClickListeners()
    {
        binding.previewImage.setOnClickListener(this::onAddButtonClicked);
    }

    private void observeViewModel()
    {
        // Each observer is tied to the view lifecycle, so the handlers stop with onDestroyView and
        // are registered again for the next view.
        getViewModel().getErrorEvent().observe(getViewLifecycleOwner(), this::showError);
        getViewModel().getCurrentFolderLiveData().observe(getViewLifecycleOwner(), this::onLoadingStateChanged);
        getViewModel().getLibraryActionsLiveData().observe(getViewLifecycleOwner(), this::updateToolBarActions);
        getViewModel().getDeletionStateEvent().observe(getViewLifecycleOwner(), this::onDeletionStateChanged);
        getViewModel().getSearchVisibleLiveData().observe(getViewLifecycleOwner(), this::onSelectionChanged);

        getViewModel().getSnapshotLiveData().observe(getViewLifecycleOwner(), this::onContentSwitchRequested);
        getViewModel().getOptionsEvent().observe(getViewLifecycleOwner(), this::onAddFolderRequested);
        getViewModel().getSelectionChangedEvent().observe(getViewLifecycleOwner(), this::onCreateFolderRequested);
        getViewModel().getErrorEvent2().observe(getViewLifecycleOwner(), this::onToolBarVisibilityChanged);
    }

    public final void showError(ErrorData errorData)
    {
        // Null error values are ignored; anything else goes to the base page's error display.
        if (errorData != null)
        {
            super.showError(errorData);
        }
    }

    public final void onContentSwitchRequested(Boolean switchRequested)
    {
        // Only true triggers a forward swap; false leaves the visible page unchanged.
        if (switchRequested)
        {
            switchVisibleContent(true);
        }
    }

    public final void onAddFolderRequested(Boolean optionsMenuOpened)
    {
        // Any non-null value, true or false, starts the folder limit check.
        if (optionsMenuOpened != null)
        {
            checkFreemiumLimitsForFolder();
        }
    }

    public final void onCreateFolderRequested(Boolean create)
    {
        // Any non-null value opens the create-folder dialog.
        if (create != null)
        {
            showCreateFolderDialog();
        }
    }

    public final void onToolBarVisibilityChanged(Boolean show)
    {
        // The Boolean is passed to the toolbar's confirm text when it is non-null.
        if (show != null)
        {
            toolBar.setConfirmText(show);
        }
    }

    public final void onAddButtonClicked(View anchor)
    {
        // The anchor view is not used; the menu is always anchored to previewImage.
        showContextMenu();
    }

    public final void updateToolBar()
    {
        FileObject folderObject = getViewModel().getCurrentFolder();
        // Title priority: the shared-with-me root first, then the two shared source types, and
        // otherwise the folder's own name.
        if (getViewModel().isInSharedWithMeRoot())
        {
            toolBar.setTitleRes(R.string.S9);
        }
        else if (folderObject.getSourceType() == SourceType.SourceTypeMyDriveSharedWithMe)
        {
            toolBar.setTitleRes(R.string.T9);
        }
        else if (folderObject.getSourceType() == SourceType.SourceTypeSharedWithOrganisation)
        {
            toolBar.setTitleRes(R.string.U9);
        }
        else
        {
            toolBar.setTitle(folderObject.getName());
        }

        String currentFolderName = getViewModel().getCurrentFolderName();

        // When isNotPlayStoreTablet is true, the normal title is a fixed string and back is
        // hidden; otherwise the title follows the current folder name.
        if (DeviceContext.isNotPlayStoreTablet())
        {
            toolBar.setNormalTitle(getString(R.string.mj));
            toolBar.setBackVisible(false);
        }
        else
        {
            toolBar.setNormalTitle(currentFolderName);
            toolBar.setBackVisible(currentFolderName == null);
        }

        // Share, merge, recover and create visibility all come from the view model; confirm also
        // needs a local source.
        toolBar.setShareVisible(getViewModel().isCloudFolder());
        toolBar.setShareAndMergeVisible(!getViewModel().isLocalFolder());
        toolBar.setLeftButtonVisible(getViewModel().canRecoverProject());
        toolBar.setRightButtonVisible(getViewModel().canCreateProject());
        toolBar.setConfirmVisible(getViewModel().canCreateProject() && folderObject.getSourceType().isLocal());
    }

    /**
     * Swaps which page is visible. Forward keeps the outgoing page on top while it animates out;
     * backward puts the incoming page on top. For example, with the primary visible and forward
     * true, the primary is brought to the front and hidden, and the secondary is shown.
     * commitAllowingStateLoss lets the swap run after the state has been saved, where a plain
     * commit would throw.
     */
    public final void switchVisibleContent(boolean forward)
    {
        Fragment hidden = primaryContentFragment.isHidden() ? primaryContentFragment : secondaryContentFragment;
        Fragment shown = primaryContentFragment.isHidden() ? secondaryContentFragment : primaryContentFragment;

        (forward ? shown : hidden).requireView().bringToFront();
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.S, R.anim.T,
                        R.anim.Q, R.anim.R)
                .hide(shown)
                .show(hidden)
                .commitAllowingStateLoss();
    }

    private void showCreateFolderDialog()
    {
        MainHomeScreenViewModel viewModel = getViewModel();
        FolderObject currentFolder = viewModel.getCurrentFolder();
        SourceType sourceType = currentFolder.getSourceType();
        // Local folders use MoveToFolderDialog in CreateAndExit mode with their subfolders;
        // MyDrive folders of the MyDrive type get NewFolderDialog with their drive id; any other
        // source opens nothing.
        if (sourceType.isLocal())
        {
            MoveToFolderDialog.showMoveDialog(getParentFragmentManager(), null, currentFolder.getSubFolders(), currentFolder, MoveToFolderDialog.DialogMode.CreateAndExit, viewModel);
        }
        else if (sourceType == SourceType.SourceTypeMyDrive && currentFolder instanceof MyDriveFolderObject)
        {
            MyDriveFolderObject myDriveFolderObject = (MyDriveFolderObject) getViewModel().getCurrentFolder();
            NewFolderDialog.showNewFolderDialog(getParentFragmentManager(), myDriveFolderObject.getDriveId());
        }
    }

    private void showContextMenu()
    {
        // Keeps the add button highlighted while the menu is open; onContextMenuDismissed clears
        // it.
        binding.previewImage.setSelected(true);
        ContextMenuDialog dialog = new ContextMenuDialog(false);
        dialog.setStyle(0, R.style.b);
        dialog.setAnchorView(binding.previewImage);
        dialog.setDismissListener(this::onContextMenuDismissed);
        dialog.show(getChildFragmentManager(), null);
    }

    public final void onContextMenuDismissed(DialogInterface dialog)
    {
        binding.previewImage.setSelected(false);
    }

    public final void onSelectionChanged(Boolean selectionModeOn)
    {
        // A null value would fail here when unboxed.
        if (selectionModeOn)
        {
            toolBar.showSelectionBar();
        }
        else
        {
            toolBar.showNormalBar();
        }

        if(binding != null)
        {
            // INVISIBLE rather than GONE keeps the button's space in the layout while selection
            // mode is on.
            binding.previewImage.setVisibility(selectionModeOn ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public final void updateToolBarActions(List<LibraryObjectAction> actions)
    {
        // Everything is disabled first, so an action missing from the list stays disabled and an
        // empty list disables them all.
        toolBar.disableAllActions();

        for (LibraryObjectAction action : actions)
        {
            toolBar.setActionEnabled(action, true);
        }
    }

    public final void onLoadingStateChanged(LoadingState loadingState)
    {
        // The loading state itself is ignored; every change rebuilds the toolbar from the view
        // model.
        updateToolBar();
    }

    private void onDeletionStateChanged(IDeleter.DeletionState state)
    {
        if (state == IDeleter.DeletionState.IN_PROGRESS)
        {
            if (getView() != null)
            {
                if (progressDialog == null)
                {
                    // Delays the dialog by 100 ms; showDeletionProgress checks the state again, so
                    // a deletion that ends within that time never shows a dialog.
                    getView().postDelayed(this::showDeletionProgress, 100);
                }
            }
        }
        else
        {
            // Any state other than IN_PROGRESS closes the dialog; only FINISHED_WITH_ERROR also
            // posts an UnknownError.
            dismissProgressDialog();
            if ((state == IDeleter.DeletionState.FINISHED_WITH_ERROR))
            {
                getViewModel().postJoinError(new ErrorData(KnownError.UnknownError));
            }
        }
    }

    public final void dismissProgressDialog()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void showDeletionProgress()
    {
        // Checks again after the delay, because the deletion may already have finished.
        if (getViewModel().getDeletionStateEvent().getValue() == IDeleter.DeletionState.IN_PROGRESS)
        {
            progressDialog = DialogFactory.createProgressDialog(R.string.F3, "");
        }
    }

    @Override
    public void onMenuClicked()
    {
        // A full-screen dialog anchored to the toolbar view, shown through the parent fragment
        // manager.
        NewProjectOrFolderDialog dialog = new NewProjectOrFolderDialog();
        dialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setAnchorView(toolBar.toolbarView);
        dialog.show(getParentFragmentManager(), null);
    }

    @Override
    public void onTitleClicked()
    {
        // At a main folder when isNotPlayStoreTablet is true, the title leads back to the Home
        // page; otherwise it swaps forward and navigates up one folder.
        if (DeviceContext.isNotPlayStoreTablet() && getViewModel().getCurrentFolder() instanceof IDirectoryLoader.IMainFolder)
        {
            getViewModel().switchPage(HomeScreenPage.Home);
        }
        else
        {
            switchVisibleContent(true);
            getViewModel().navigateBack();
        }
    }

    @Override
    public void onBackClicked()
    {
        getViewModel().setSearchVisible(true);
    }

    @Override
    public void onCloseClicked()
    {
        getViewModel().setSearchVisible(false);
    }

    @Override
    public void onActionClicked(LibraryObjectAction action)
    {
        // Only DUPLICATE and MERGE go through the projects-count check; every other action is
        // performed at once.
        if (action == LibraryObjectAction.DUPLICATE || action == LibraryObjectAction.MERGE)
        {
            // Registered before checkProjectsCountLimit so the result is not missed, and removed
            // on its first value so the action runs at most once per click.
            freemiumLimitsViewModel.getLimitStatusEvent().observe(this, new Observer<LimitStatus>()
            {
                @Override
                public void onChanged(LimitStatus limitStatus)
                {
                    freemiumLimitsViewModel.getLimitStatusEvent().removeObserver(this);

                    if (limitStatus != null && !limitStatus.isAllowed())
                    {
                        LibraryActionUiPerformer.performAction(action, null, requireActivity());
                    }
                }
            });

            freemiumLimitsViewModel.checkProjectsCountLimit();
        }
        else
        {
            LibraryActionUiPerformer.performAction(action, null, getActivity());
        }
    }

    @Override
    public void onConfirmClicked()
    {
        // postValue delivers true to the no-internet observers later, on the main thread.
        getViewModel().getNoInternetEvent().postValue(true);
    }


    //region OnChangeCurrentDirectoryListener
    @Override
    public void onDirectoryChanged(FolderObject folder)
    {
        // Swaps backward before asking the view model to load the chosen folder.
        switchVisibleContent(false);
        getViewModel().navigateToFolder(folder);
    }
    //endregion

    @Override
    public void onHeaderScrolledOff(boolean isOffScreen)
    {
        // The toolbar title appears only once the list header has scrolled off, and the
        // container's drawable state follows the same flag.
        toolBar.setTitleVisible(isOffScreen);
        binding.listContainer.setDrawableState(isOffScreen ? TitleBarState.Scrolled : TitleBarState.NotScrolled);
    }

    public final void checkFreemiumLimitsForFolder()
    {
        FolderObject folder = getViewModel().getCurrentFolder();
        // MyDrive needs a network connection before the limit check; when offline, the no-internet
        // dialog is shown instead.
        if (folder.getSourceType() == SourceType.SourceTypeMyDrive)
        {
            if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
            {
                runIfNotLimited(() -> openTemplateChooser(folder));
            }
            else
            {
                FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
            }
        }
        else
        {

            // A one-shot observer, like the one in onActionClicked, that opens the template
            // chooser for this folder when the result arrives.
            freemiumLimitsViewModel.getLimitStatusEvent().observe(getViewLifecycleOwner(), new Observer<LimitStatus>()
            {
                @Override
                public void onChanged(LimitStatus limitStatus)
                {
                    freemiumLimitsViewModel.getLimitStatusEvent().removeObserver(this);

                    if (limitStatus != null && !limitStatus.isAllowed())
                    {
                        showProjectTemplates(folder);
                    }
                }
            });

            freemiumLimitsViewModel.checkProjectsCountLimit();
        }
    }

    /**
     * Same one-shot pattern, but observed with the activity's lifecycle, so the callback can
     * arrive after this fragment's view is gone.
     */
    public final void runIfNotLimited(Runnable action)
    {
        FreemiumLimitsViewModel viewModel = (new ViewModelProvider(requireActivity())).get(FreemiumLimitsViewModel.class);

        viewModel.getLimitStatusEvent().observe(requireActivity(), new Observer<LimitStatus>()
        {
            @Override
            public void onChanged(LimitStatus limitStatus)
            {
                viewModel.getLimitStatusEvent().removeObserver(this);

                if (limitStatus != null && !limitStatus.isAllowed())
                {
                    action.run();
                }
            }
        });

        viewModel.checkProjectsCountLimit();
    }

    public final void showProjectTemplates(FolderObject folder)
    {
        ChooseProjectTemplateDialog.showForFolder(getParentFragmentManager(), folder);
        AnalyticsUtility.getInstance().notifyPreviewOpened();
    }

    public final void openTemplateChooser(FolderObject folder)
    {
        // Skipped when the fragment is detached, because the limit result arrives asynchronously.
        if (isAdded())
        {
            // Called from checkFreemiumLimitsForFolder after the MyDrive source check; the
            // collaboration id is null at the shared-with-me root and is otherwise the folder's
            // drive id.
            Long collaborationProgramId = getViewModel().isInSharedWithMeRoot() ? null : ((MyDriveFolderObject) folder).getDriveId();
            ChooseProjectTemplateDialog.showForCollaboration(requireActivity(), collaborationProgramId);
        }
    }

    public void switchSource(SourceType sourceType)
    {
        // Swaps backward, then opens the root folder of the chosen source.
        switchVisibleContent(false);
        getViewModel().openSourceFolder(sourceType);
    }
}
