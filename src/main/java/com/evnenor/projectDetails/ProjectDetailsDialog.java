/*
 * Shows project details in a dialog and can swap a snapshot player in over them. The serialized
 * ProjectObject argument selects a local or MyDrive details fragment, each with an activity-scoped
 * view model. onCreateView inflates the layout, dismisses once the home screen's deletion state
 * reaches FINISHED, and then calls setupContent. For MyDrive projects, a snapshot-opened event
 * runs onSnapshotLoaded and showPlayer, which hides the details behind the player. Closing the
 * player or selecting a snapshot calls replaceFragments, which shows the details again.
 */
package com.evnenor.projectDetails;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.ProjectDetailsDialogLayoutBinding;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.BaseInfiniteDialog;
import com.evnenor.gui.dialogs.MyDrivePlayerFragment;
import com.evnenor.gui.fragments.projectPage.IDeleter;
import com.evnenor.portal.webservice.model.SnapshotObject;

public class ProjectDetailsDialog extends BaseInfiniteDialog {

    public ProjectDetailsFragment detailsFragment;
    public ProjectDetailsViewModel viewModel;
    public ProjectDetailsDialogLayoutBinding binding;

    /**
     * The "ProjectObject" key must match the one setupContent reads back from the arguments.
     */
    public static void showForProject(FragmentManager fragmentManager, ProjectObject projectObject){
        ProjectDetailsDialog dialog = new ProjectDetailsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ProjectObject", projectObject);
        dialog.setArguments(bundle);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        dialog.show(fragmentManager, null);
        trackDetailsOpened(projectObject);
    }

    /**
     * Only a MyDriveProjectObject counts as non-local and supplies its code as the id; a local
     * project reports a null id.
     */
    public static void trackDetailsOpened(ProjectObject projectObject) {
        String projectName = projectObject.getName();
        String projectId = null;
        boolean isLocal = true;
        if (projectObject instanceof MyDriveProjectObject) {
            isLocal = false;
            projectId = ((MyDriveProjectObject) projectObject).getCode();
        }
        AnalyticsUtility analytics = AnalyticsUtility.getInstance();
        analytics.notifyProjectOpened(isLocal, projectName, projectId);
    }

    public final void replaceFragments(MyDrivePlayerFragment playerFragment, ProjectDetailsFragment detailsFragment) {
        if (detailsFragment != null && playerFragment != null) {
            // The container's layout transition is detached while the synchronous commit runs,
            // then put back afterwards.
            LayoutTransition transition = binding.contentContainer.getLayoutTransition();
            binding.contentContainer.setLayoutTransition(null);
            getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.i, R.anim.l)
                .remove(playerFragment).show(detailsFragment).commitNow();
            binding.contentContainer.setLayoutTransition(transition);
        }
        else{
            // If either fragment is gone, for example detailsFragment cleared in onDetach, the
            // dialog closes instead.
            dismiss();
        }
    }

    public void addPlayerFragment(MyDrivePlayerFragment playerFragment, final ProjectDetailsFragment detailsFragment) {
        LayoutTransition transition = binding.contentContainer.getLayoutTransition();
        binding.contentContainer.setLayoutTransition(null);
        // The player is added only once, and the details are hidden in the same commit.
        if (!playerFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.j, R.anim.k)
                .hide(detailsFragment)
                .add(binding.contentContainer.getId(), playerFragment).commitNow();
            binding.contentContainer.setLayoutTransition(transition);
        }
    }

    public final void onDeletionStateChanged(IDeleter.DeletionState event) {
        // Deletion states other than FINISHED are ignored.
        if (event == IDeleter.DeletionState.FINISHED) {
            dismiss();
        }
    }

    /**
     * The Boolean value is not used; any refresh request closes the dialog.
     */
    public final void onDismissRequested(Boolean aBoolean) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        // The layout inflates into the base dialog's scroll view; the base root view is what
        // gets returned.
        binding = ProjectDetailsDialogLayoutBinding.inflate(inflater, dialogBinding.scrollView, true);
        HomeScreenViewModel viewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
        // Observing with the view lifecycle owner stops dismiss calls once the view is destroyed.
        viewModel.getDeletionStateEvent().observe(getViewLifecycleOwner(), this::onDeletionStateChanged);
        setupContent();

        dialogBinding.headerContainer.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // replaceFragments, addPlayerFragment and setupContent read binding, so they must run only
        // while the view exists.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the fragment makes the next setupContent rebuild everything from the arguments,
        // not reuse old state.
        detailsFragment = null;
    }

    public void onSnapshotLoaded(SnapshotObject snapshotObject) {
        getScrollView().scrollTo(0, 0);
        showPlayer();
        // The context is cast to ViewModelStoreOwner, so the hosting context must be one.
        ViewModelProvider provider = new ViewModelProvider((ViewModelStoreOwner) getContext(), ViewModelFactory.getInstance());
        SnapshotPlayerViewModel snapshotPlayerViewModel = provider.get(SnapshotPlayerViewModel.class);
        snapshotPlayerViewModel.onSnapshotReady(snapshotObject);
    }

    public void setupContent() {
        // The view was recreated while still attached, so the existing fragment and view model are
        // reused and the current project data is pushed again.
        if (detailsFragment != null && viewModel != null) {
            ProjectObject projectObject = viewModel.getProjectData().getValue();
            viewModel.showProjectDetails(projectObject);
        } else {
            ProjectObject projectObject = BundleCompat.getSerializable(requireArguments(), "ProjectObject", ProjectObject.class);
            // SourceTypeMyDriveSharedWithMe and any other unlisted type reach the default case.
            // That case warns and returns without committing a fragment, leaving the content area
            // empty.
            switch (projectObject.getSourceType()) {
                case SourceTypeLocalInternal:
                case SourceTypeLocalExternal:
                    detailsFragment = new ProjectDetailsLocalFragment();
                    viewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ProjectDetailsLocalViewModel.class);
                    break;
                case SourceTypeMyDrive:
                    detailsFragment = new ProjectDetailsMyDriveFragment();
                    viewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ProjectDetailsMyDriveViewModel.class);
                    ((ProjectDetailsMyDriveViewModel) viewModel).getSnapshotOpenedEvent().observe(getViewLifecycleOwner(), this::onSnapshotLoaded);
                    break;
                default:
                    DebugExceptionsUtility.warnIf(true, "ProjectDetails doesn't support project with origin " + projectObject.getSourceType());
                    return;
            }
            viewModel.showProjectDetails(projectObject);
            viewModel.getRefreshRequested().observe(getViewLifecycleOwner(), this::onDismissRequested);
        }
        // replace rather than add, so repeated setupContent calls never stack details fragments.
        getChildFragmentManager().beginTransaction()
            .replace(binding.contentContainer.getId(), detailsFragment)
            .commit();
    }

    public final void showPlayer() {
        final MyDrivePlayerFragment player = new MyDrivePlayerFragment();
        player.setPlayerListener(new MyDrivePlayerFragment.IPlayerListener() {
            @Override
            public void onPlayerReady(View view) {
                // Each ready callback toggles fullscreen: an already fullscreen dialog is
                // restored, otherwise the player's view is made fullscreen.
                if (isFullscreened()) {
                    restoreFullscreen();
                } else {
                    fullscreenView(view);
                }
            }

            @Override
            public void onSnapshotSelected(SnapshotObject snapshotObject) {
                // Selecting a snapshot and closing both return to the details view the same way.
                replaceFragments(player, detailsFragment);
            }

            @Override
            public void onClose() {
                replaceFragments(player, detailsFragment);
            }
        });
        addPlayerFragment(player, detailsFragment);
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.S0);
    }
}
