/*
 * Shows details of a cloud project and adds a second layout below the shared details section,
 * holding a snapshots list and a tip video. It observes the view model's snapshots, deletions,
 * project data, selected snapshot and enter-or-download events. Comparing the owner with the
 * cached user sets read-only mode and hides snapshot deletion. For non-owners, the user's
 * permission is queried to label the share button. Button sizes and labels follow the screen
 * width. A broadcast receiver, registered in onResume and removed in onPause, reloads the project
 * after connectivity returns. The inner VideoTipAutoPlayer plays or pauses the tip video as the
 * snapshots drop-down expands, collapses or becomes hidden.
 */
package com.evnenor.projectDetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.GoogleClassroomSharedFrom;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.cloudservices.googleclassroom.GoogleCrassroomUtilityKt;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.ProjectDetailsMyDriveLayoutBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.views.SimpleDropDownLayout;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.api.UsersClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PermissionObject;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.Permission;
import com.evnenor.sources.rest.RestCallback;
import com.evnenor.utility.CoilUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.NetworkConnectionStatus;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProjectDetailsMyDriveFragment extends ProjectDetailsFragment<ProjectDetailsMyDriveViewModel>
        implements SnapshotsAdapter.IClickListener, SnapshotsAdapter.IDeleteClickListener
{
    /**
     * Inflated in onCreateView and set to null in onDestroyView. Callbacks that may arrive later
     * check it for null.
     */
    public ProjectDetailsMyDriveLayoutBinding myDriveBinding;
    public SnapshotsAdapter snapshotsAdapter;
    /**
     * Built by registerNetworkReceiver in onResume, then unregistered and cleared in onPause, so
     * each resume gets a new receiver.
     */
    public BroadcastReceiver networkReceiver;
    /**
     * Starts as true, so the network receiver reloads only after a disconnect. The network
     * receiver sets it to false when the network is lost.
     */
    public boolean connected = true;
    /**
     * Only ever set to true in this class. Once a project is seen as not owned, delete stays
     * hidden for this fragment instance.
     */
    public boolean notOwner = false;

    @NonNull
    @Override
    public ProjectDetailsMyDriveViewModel createViewModel()
    {
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ProjectDetailsMyDriveViewModel.class);
    }

    @Override
    public void observeViewModel()
    {
        super.observeViewModel();
        // Bound to the view lifecycle, so these observers are dropped when the view is destroyed
        // and re-added with the next view.
        viewModel.getSnapshotsLive().observe(this.getViewLifecycleOwner(), this::onSnapshotsLoaded);
        viewModel.getSnapshotDeletedLive().observe(this.getViewLifecycleOwner(), this::onDeleteLinkChanged);
        viewModel.getProjectData().observe(this.getViewLifecycleOwner(), this::onProjectLoaded);
        viewModel.getSelectedSnapshotLive().observe(this.getViewLifecycleOwner(), this::onSnapshotSelected);
        viewModel.getDownloadTypeLive().observe(this.getViewLifecycleOwner(), this::onEnterOrDownload);
    }

    @Override
    public void setClickListeners()
    {
        super.setClickListeners();
        myDriveBinding.snapshotsDropDown.setOnClickListener(this::onCardClick);

        // The classroom button is wired only on tablets, matching onCreateView, which shows it
        // only there.
        if (DeviceUtility.isTablet())
        {
            binding.classroomButton.setOnClickListener(this::onOpenClick);
        }
    }

    /**
     * The Boolean is ignored; every change of the deletion LiveData is reported as a failed link
     * deletion.
     */
    public void onDeleteLinkChanged( final Boolean objectsEmpty)
    {
        showDeleteLinkError();
    }

    public void onProjectLoaded(final ProjectObject projectObject)
    {
       // Project data for this view model must be a MyDriveProjectObject; any other type makes
       // this cast throw.
       MyDriveProjectObject data = (MyDriveProjectObject) projectObject;
        if (binding != null)
        {
            loadOwnerAvatar(data);
            bindDescription(data);
            bindProjectName(data);
        }

        final UserObject user = DiscoverUserManager.getCachedUser();

        // A project counts as not owned when there is no cached user or the presentation owner's
        // id differs from the user's. With a cached user and no presentation, notOwner is left as
        // it was.
        if (user == null || (data.getPresentation() != null && (data.getPresentation()).getOwner().getUserIdOrId() != user.getUserIdOrId()))
        {
            notOwner = true;
            refreshAdapter();
        }

        viewModel.setReadOnly(notOwner);
    }


    public void onSnapshotSelected(SnapshotObject object)
    {
        snapshotsAdapter.setSelectedSnapshot(object);
    }

    public void onEnterOrDownload(EnterOrDownloadProjectType downloadType)
    {
        // The value can be null if no project has been published yet; it is passed on unchecked.
        ProjectObject data = viewModel.getProjectData().getValue();

        if (downloadType == EnterOrDownloadProjectType.Download)
        {
            performLibraryAction(data, LibraryObjectAction.DOWNLOAD);
        }
        else
        {
             onOpenProject(data);
        }
    }

    /**
     * Acts as a toggle. An expanded drop-down collapses. A collapsed one expands if nothing
     * failed. After a load error, it stays collapsed and the error is reported instead.
     */
    public void retryLoading()
    {
        if (myDriveBinding.snapshotsDropDown.isExpanded())
        {
            myDriveBinding.snapshotsDropDown.collapse();
            return;
        }

        if (!hasLoadError)
        {
            myDriveBinding.snapshotsDropDown.expand();
           return;
        }

        viewModel.reportError(new ErrorData(KnownError.ErrorLoadingProjectDetails));
    }

    public void showDeleteLinkError()
    {
        viewModel.reportError(new ErrorData(KnownError.FailedToDeleteWebVideoLink));
    }

    public void onSnapshotsLoaded(final List<SnapshotObject> objects)
    {
        if (myDriveBinding != null)
        {
            snapshotsAdapter.setSnapshots(objects);
            refreshAdapter();
            // The tip video is shown only while the snapshot list is empty.
            myDriveBinding.snapshotsDropDown.setViewVisibility(myDriveBinding.tipVideo,objects.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshAdapter()
    {
        if (binding != null)
        {
            // The delete flag is applied before the adapter is reset, so the rebound items pick up
            // the current ownership.
            snapshotsAdapter.setDeleteHidden(notOwner);
            // Setting the adapter again makes the list rebind all items
            myDriveBinding.snapshotsList.setAdapter(null);
            myDriveBinding.snapshotsList.setAdapter(snapshotsAdapter);
        }
    }

    @Override
    public void updateButtonStates(List<LibraryObjectAction> actions)
    {
        super.updateButtonStates(actions);
        updateShareButton(actions);
    }

    /**
     * Runs only for a non-owner with a cached user, and asks the server for that user's permission
     * on the project code. EDIT enables actions if SHARE is among the allowed actions and shows
     * the edit label and icon. Any other answer, or an empty body, shows the read-only label with
     * no icon and leaves actions as onViewCreated set them.
     */
    public void updateShareButton(List<LibraryObjectAction> actions)
    {
        final MyDriveProjectObject projectObject = (MyDriveProjectObject) viewModel.projectData.getValue();
        final UserObject user = DiscoverUserManager.getCachedUser();

        if (projectObject != null && !this.isOwner(projectObject) && user != null)
        {
            PresentationsClient presentationsClient = new PresentationsClient();

            presentationsClient.getUserExtendedPermission(projectObject.getCode(), String.valueOf(user.getUserIdOrId()), new ErrorFriendlyRestCallback<PermissionObject>()
            {
                @Override
                public void onFail(final int code, final String message)
                {
                    viewModel.reportError(new ErrorData(KnownError.ErrorLoadingProjectDetails, null, null, "", "Cannot get presentation user permission. Code: " + code + ", message: " + message));
                }

                @Override
                public void onSuccess(final Call<PermissionObject> call, final Response<PermissionObject> response)
                {
                    // The response can arrive after the view is gone, in which case nothing is
                    // updated.
                    if (binding == null)
                    {
                        return;
                    }

                    final PermissionObject data = response.body();
                    final MaterialButton share = (MaterialButton) binding.shareButton;

                    if ((data != null) && (data.getPermission() == Permission.EDIT))
                    {
                        setActionsEnabled(actions.contains(LibraryObjectAction.SHARE));
                        binding.shareButton.setText(R.string.share_with_edit);
                        share.setIconResource(R.drawable.ic_share_edit);
                    }
                    else
                    {
                        binding.shareButton.setText(R.string.share_read_only);
                        share.setIcon(null);
                    }
                }
            });
        }
    }

    public void loadOwnerAvatar(final MyDriveProjectObject object)
    {
        // An owner id of -1 means there is no owner to look up, so the placeholder is shown
        // without a request.
        if (object.getOwnerId() != -1)
        {
            final UsersClient usersClient = new UsersClient();
            usersClient.getUserShort(object.getOwnerId(), new RestCallback<UserObject>()
            {
                @Override
                public void onFail(Call<UserObject> call, Response<UserObject> response)
                {
                    if (binding != null)
                    {
                        binding.ownerSection.authorImage.setImageResource(R.drawable.avatar_placeholder);
                    }
                }

                @Override
                public void onSuccess(Call<UserObject> call, Response<UserObject> response)
                {
                    if (binding != null)
                    {
                        // Loads the avatar with Coil as a circle, with hardware bitmaps off and
                        // the placeholder on error. A missing body, a missing avatar or no image
                        // loader falls back to the placeholder.
                        if ((response.body() != null) && ((response.body()).getAvatar() != null) && imageLoader != null)
                        {
                            CoilUtility.newRequestBuilder(requireContext(), imageLoader, response.body().getAvatar()).circleCrop().setAllowHardware(false).setErrorResource(R.drawable.avatar_placeholder).into(binding.ownerSection.authorImage);
                        }
                        else if (binding != null)
                        {
                            binding.ownerSection.authorImage.setImageResource(R.drawable.avatar_placeholder);
                        }
                    }
                }
            });
        }
        else
        {
            // No null check here; onProjectLoaded calls this only while binding is set.
            binding.ownerSection.authorImage.setImageResource(R.drawable.avatar_placeholder);
        }
    }

    public void bindDescription(final MyDriveProjectObject object)
    {
        binding.ownerSection.authorText.setText(object.getOwnerName());
    }

    public void bindProjectName(final MyDriveProjectObject object)
    {
        binding.descriptionText.setText(object.getDescription());
    }

    public void onCardClick(final View v)
    {
        retryLoading();
    }

    private void onOpenClick(final View v)
    {
        openInClassroom();
    }

    private void openInClassroom()
    {
        // The tablet check is repeated, so on phones this does nothing. The analytics event is
        // sent before the project and URL checks, so it is counted even when nothing is shared.
        if (DeviceUtility.isTablet())
        {
            AnalyticsUtility.getInstance().notifyClassroomShared(GoogleClassroomSharedFrom.ProjectDetails);
            final MyDriveProjectObject object = (MyDriveProjectObject) viewModel.getProjectData().getValue();
            if (object != null && getActivity() != null)
            {
                final String url = object.getUrl();
                if (url != null) 
                {
                    GoogleCrassroomUtilityKt.shareToClassroom(getActivity(), url, object.getName()); 
                }
            } 
        }
    }
    
    /**
     * Widths are in pixels and take effect on the next layout pass.
     */
    public void setCardWidths(int widthPixels)
    {
        ((ConstraintLayout.LayoutParams) binding.primaryActionButton.getLayoutParams()).width = widthPixels;
        ((ConstraintLayout.LayoutParams) binding.secondaryActionButton.getLayoutParams()).width = widthPixels;
    }

    public void showClassroomButton()
    {
        binding.classroomButton.setVisibility(View.VISIBLE);
    }


    @Override
    public ConstraintLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching, so it can get an id before being added to the shared root.
        myDriveBinding = ProjectDetailsMyDriveLayoutBinding.inflate(inflater, binding.getRoot(),false);
        // ConstraintSet.clone needs an id on every child of the layout.
        myDriveBinding.getRoot().setId(View.generateViewId());
        binding.getRoot().addView(myDriveBinding.getRoot());
        // Clones the root's current constraints, pins the added layout's top to the bottom of the
        // details section, and writes the set back.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.getRoot());
        set.connect(myDriveBinding.getRoot().getId(),ConstraintSet.TOP, R.id.details_section, ConstraintSet.BOTTOM);
        set.applyTo(binding.getRoot());

        // Builds a rawresource URI from the package name and the raw resource id of the tip video.
        Uri videoUri = Uri.parse("rawresource://" + requireActivity().getPackageName() + "/" + R.raw.snapshots_tip_video);
        myDriveBinding.tipVideo.setVideoURI(videoUri.toString());
        // Neither the video nor the list takes focus, so focus stays with the surrounding
        // controls.
        myDriveBinding.tipVideo.setFocusable(false);
        myDriveBinding.tipVideo.setFocusableInTouchMode(false);

        myDriveBinding.snapshotsList.setFocusable(false);
        myDriveBinding.snapshotsList.setFocusableInTouchMode(false);


        // One instance listens to both layout passes and drop-down expansion, so playback follows
        // both visibility and the expanded state.
        VideoTipAutoPlayer autoPlayer = new VideoTipAutoPlayer();
        myDriveBinding.tipVideo.getViewTreeObserver().addOnGlobalLayoutListener(autoPlayer);
        myDriveBinding.snapshotsDropDown.addExpandListener(autoPlayer);

        myDriveBinding.snapshotsDropDown.expand();
        myDriveBinding.snapshotsDropDown.addExpandListener(expandListener);
        // The adapter is created after the layout exists, and this fragment serves as both its
        // item and delete click listener.
        snapshotsAdapter = new SnapshotsAdapter(getContext());
        snapshotsAdapter.setOnItemClickListener(this);
        snapshotsAdapter.setOnDeleteClickListener(this);
        myDriveBinding.snapshotsList.setAdapter(snapshotsAdapter);

        binding.detailsSection.getRoot().expand();

        if (DeviceUtility.isTablet())
        {
            showClassroomButton();
        }

        // Returns the base root, which now also contains the My Drive layout.
        return binding.getRoot();
    }

    @Override
    public void onDeleteClick(int position)
    {
        // The adapter maps the clicked position to its snapshot.
        viewModel.deleteSnapshot(snapshotsAdapter.getSnapshotAt(position));
    }

    @Override
    public void onOpenProject(final ProjectObject data)
    {
        if (getActivity() != null && homeScreenViewModel != null)
        {
            // Opens only when busy is explicitly false. A null busy value counts as busy, because
            // Boolean.FALSE.equals(null) is false.
            if(Boolean.FALSE.equals(homeScreenViewModel.getBusy().getValue()))
            {
                homeScreenViewModel.openMyDriveProject(((MyDriveProjectObject) data), false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        updateLayoutForConfiguration(newConfig);
        // Rebinds the list after the new layout values are applied.
        refreshAdapter();
    }

    public void updateLayoutForConfiguration(Configuration configuration)
    {
        // Widths below 700 dp use the compact style, with labels hidden, tooltips set and compact
        // button widths. For example, 600 dp is compact, while 800 dp shows labels, clears
        // tooltips and uses the wider action and classroom widths.
        int screenWidth =  configuration.screenWidthDp;

        if (screenWidth < 700)
        {
            TooltipCompat.setTooltip(binding.primaryActionButton, getString(com.evnenor.evnenor.R.string.primary_action_tooltip));
            TooltipCompat.setTooltip(binding.secondaryActionButton, getString(com.evnenor.evnenor.R.string.secondary_action_tooltip));
            TooltipCompat.setTooltip(binding.classroomButton, getString(com.evnenor.evnenor.R.string.classroom_tooltip));

            binding.primaryActionLabel.setVisibility(View.GONE);
            binding.secondaryActionLabel.setVisibility(View.GONE);
            binding.classroomLabel.setVisibility(View.GONE);

            ((ConstraintLayout.LayoutParams) binding.classroomButton.getLayoutParams()).width = getResources().getDimensionPixelSize(com.evnenor.evnenor.R.dimen.compact_button_width);

            setCardWidths(getResources().getDimensionPixelSize(com.evnenor.evnenor.R.dimen.compact_button_width));
        }
        else
        {
            TooltipCompat.setTooltip(binding.primaryActionButton, null);
            TooltipCompat.setTooltip(binding.secondaryActionButton, null);
            TooltipCompat.setTooltip(binding.classroomButton, null);

            binding.primaryActionLabel.setVisibility(View.VISIBLE);
            binding.secondaryActionLabel.setVisibility(View.VISIBLE);
            binding.classroomLabel.setVisibility(View.VISIBLE);

            ((ConstraintLayout.LayoutParams) binding.classroomButton.getLayoutParams()).width = getResources().getDimensionPixelSize(com.evnenor.evnenor.R.dimen.classroom_button_width);

            setCardWidths(getResources().getDimensionPixelSize(com.evnenor.evnenor.R.dimen.action_button_width));
        }
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super so callbacks arriving during or after teardown see null and skip
        // their work.
        myDriveBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with the registration in onResume. Clearing the field lets the next resume build a
        // fresh receiver.
        requireActivity().unregisterReceiver(networkReceiver);
        networkReceiver = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        registerNetworkReceiver();
        // Listens for the connectivity change broadcast action, registered again on each resume.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        requireActivity().registerReceiver(networkReceiver, intentFilter );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        updateLayoutForConfiguration(getResources().getConfiguration());
        // Actions start enabled only for the owner; updateShareButton may enable them later for
        // users with edit permission.
        final MyDriveProjectObject projectObject = (MyDriveProjectObject) viewModel.projectData.getValue();
        setActionsEnabled(isOwner(projectObject));
    }

    @Override
    public void markLoadError()
    {
        super.markLoadError();
        // After a load error, the owner section is also removed from the layout.
        applyConstraint(binding.ownerSection.getRoot(), View.GONE);
    }

    private void registerNetworkReceiver()
    {
        if (networkReceiver == null)
        {
            networkReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(final Context context, final Intent intent)
                {
                    // Reloads only on a change from disconnected to connected. For broadcasts
                    // reading online, offline, online, only the third reloads; the first does
                    // nothing because connected starts as true.
                    if ((NetworkConnectionStatus.INSTANCE.isConnectedToNetwork()) && (!connected))
                    {
                        connected = true;
                        reloadProject();
                    }
                    else if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
                    {
                        connected = false;
                    }
                }
            };
        }
    }

    @Override
    public void onItemClick(int position)
    {
        viewModel.openSnapshot(snapshotsAdapter.getSnapshotAt(position));
    }

    /**
     * Drives the tip video from two signals: autoPlay follows the drop-down's expanded state, and
     * each layout pass checks the video's visibility. Pausing saves the position in milliseconds
     * and resuming seeks back to it. For example, a pause at 4200 ms resumes from 4200 ms.
     */
    public class VideoTipAutoPlayer implements SimpleDropDownLayout.IExpandListener, ViewTreeObserver.OnGlobalLayoutListener
    {
        public boolean autoPlay;
        public int savedPosition =0;



        public VideoTipAutoPlayer()
        {
            autoPlay = false;
        }

        @Override
        public void onCollapsed(SimpleDropDownLayout view)
        {
            autoPlay = false;
            pauseVideo();
        }

        @Override
        public void onExpanded(SimpleDropDownLayout view)
        {
            autoPlay = true;
            if (myDriveBinding != null && myDriveBinding.tipVideo.getVisibility() == View.VISIBLE)
            {
                resumeVideo();
            }
        }

        public void pauseVideo()
        {
            if (myDriveBinding != null)
            {
                savedPosition = myDriveBinding.tipVideo.getCurrentPosition();
                myDriveBinding.tipVideo.pause();
            }
        }

        public void resumeVideo()
        {
            if (myDriveBinding != null)
            {
                myDriveBinding.tipVideo.seekTo(savedPosition);
                myDriveBinding.tipVideo.start();
            }
        }

        @Override
        public void onGlobalLayout()
        {
            // Layout passes happen often, so playback resumes only when the video is visible and
            // the drop-down was last expanded.
            if(myDriveBinding != null && myDriveBinding.tipVideo.getVisibility() == View.VISIBLE)
            {
                if (autoPlay)
                {
                    resumeVideo();
                }
            }
            else
            {
                // Also reached when the layout binding is gone; pauseVideo checks for that itself.
                pauseVideo();
            }
        }
    }
}
