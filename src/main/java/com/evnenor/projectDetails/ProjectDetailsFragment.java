/*
 * Shows the details of one project: view model LiveData feeds the title, dates, counts, size,
 * cover image and the enabled state of the invite and share buttons, and clicks become library
 * actions run through LibraryActionUiPerformer. Subclasses supply the view model and what opening
 * a project does. onCreateView builds the binding and view models and starts observing,
 * onViewCreated wires clicks and inset handling, and onDestroyView drops the binding, so view
 * setters check binding for null first. The overflow menu shows a filtered copy of the view
 * model's actions, which two chained web requests can refine for SourceTypeMyDrive projects. Merge
 * and duplicate wait for a freemium limit check before running.
 */
package com.evnenor.projectDetails;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import coil3.ImageLoader;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.ProjectDetailsLayoutSchemeBinding;
import com.evnenor.explainplayer.LibraryActionUiPerformer;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.gui.SimpleListAdapter;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.dialogs.ListCustomDialog;
import com.evnenor.gui.fragments.IProjectUploadStatus;
import com.evnenor.gui.fragments.IShareInviteProcessStatus;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.gui.fragments.PresentationShareViewModel;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.gui.views.SimpleDropDownLayout;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.legacytypes.RenamingState;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PermissionObject;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.Permission;
import com.evnenor.portal.webservice.model.enums.PresentationStatus;
import com.evnenor.utility.CoilUtility;
import com.evnenor.utility.DirectorySizeUtilityKt;
import com.evnenor.utility.TimeUtility;
import com.weltaren.common.featureaccess.Feature;
import com.weltaren.common.featureaccess.FeatureAccess;
import com.evnenor.gui.dialogs.DialogFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The type parameter lets each subclass's createViewModel return its own ProjectDetailsViewModel
 * subtype, so viewModel needs no cast.
 */
public abstract class ProjectDetailsFragment<VM extends ProjectDetailsViewModel> extends Fragment {

  public SimpleDropDownLayout.IExpandListener expandListener;
  public HomeScreenViewModel homeScreenViewModel;
  public FreemiumLimitsViewModel freemiumLimitsViewModel;

  /**
   * Attached to the home screen renaming state only after a rename action is launched in
   * performLibraryAction; it reloads the project once a rename that it saw in progress has
   * finished.
   */
  public Observer<RenamingState> renamingObserver;

  /**
   * Set in onCreateView and nulled in onDestroyView; code that can run from late callbacks checks
   * it before touching views.
   */
  public ProjectDetailsLayoutSchemeBinding binding;

  public VM viewModel;

  public ImageLoader imageLoader;

  /**
   * Tracks the view model's last loadFailed value and decides whether a tap on the details panel
   * toggles the drop-down or reports an error.
   */
  public boolean hasLoadError = false;

  @Nullable
  @Override
  public ConstraintLayout onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = ProjectDetailsLayoutSchemeBinding.inflate(inflater, container, false);
    imageLoader = CoilUtility.getImageLoader(requireContext(), false);

    // The home screen and freemium view models are activity-scoped, so other fragments of the same
    // activity share their state; the details view model comes from the subclass.
    homeScreenViewModel = new ViewModelProvider(requireActivity()).get(HomeScreenViewModel.class);
    viewModel = createViewModel();
    freemiumLimitsViewModel = new ViewModelProvider(requireActivity()).get(FreemiumLimitsViewModel.class);

    // The flag makes a FINISHED state count only after IN_PROGRESS was seen, so a FINISHED value
    // replayed when the observer is first attached does not reload; IN_PROGRESS then FINISHED
    // gives one reload, after which the flag is clear again.
    renamingObserver = new Observer<RenamingState>() {
      private boolean inProgress = false;
      @Override
      public void onChanged(RenamingState renamingState) {
        if (renamingState == RenamingState.IN_PROGRESS) {
          inProgress = true;
        } else if (inProgress && renamingState == RenamingState.FINISHED) {
          inProgress = false;
          reloadProject();
        }
      }
    };

    TooltipCompat.setTooltip(binding.moreButton, getString(R.string.k2));
    // refreshActionList applies any actions the view model already holds, so the buttons start in
    // the right state before the first emission arrives.
    observeViewModel();
    refreshActionList();

    return binding.getRoot();
  }

  /**
   * Called on every onCreateView; the result replaces viewModel.
   */
  public abstract VM createViewModel();

  /**
   * Receives the view model's current project data, which is null if no project has been set yet.
   */
  public abstract void onOpenProject(ProjectObject projectObject);

  /**
   * Asks the view model to reload the project it already holds; before a project is set this does
   * nothing.
   */
  public void reloadProject() {
    ProjectObject value = viewModel.getProjectData().getValue();
    if (value != null) {
      viewModel.showProjectDetails(value);
    }
  }

  /**
   * Each LiveData is observed with the view lifecycle owner, so observers go away with the view
   * and are registered again on the next onCreateView. The share view model is activity-scoped and
   * built by the shared factory, so share status posted elsewhere in the activity also reaches
   * onShareStatusChanged.
   */
  public void observeViewModel() {
    viewModel.getLoadFailed().observe(getViewLifecycleOwner(), this::markLoadErrorFlag);
    viewModel.getProjectName().observe(getViewLifecycleOwner(), this::setTitle);
    viewModel.getProjectDescription().observe(getViewLifecycleOwner(), this::loadCoverImage);
    viewModel.getPublishDate().observe(getViewLifecycleOwner(), this::setCreatedDate);
    viewModel.getProjectType().observe(getViewLifecycleOwner(), this::setModifiedDate);
    viewModel.getXplSize2().observe(getViewLifecycleOwner(), this::setFileSize);
    viewModel.getSlidesCount().observe(getViewLifecycleOwner(), this::setItemCount);
    viewModel.getDuration().observe(getViewLifecycleOwner(), this::setDurationText);
    viewModel.getActions().observe(getViewLifecycleOwner(), this::onActionsChanged);
    viewModel.getErrorEvent().observe(getViewLifecycleOwner(), this::onError);

    ViewModelProvider.Factory factory = ViewModelFactory.getInstance();
    PresentationShareViewModel shareViewModel = new ViewModelProvider(requireActivity(), factory).get(PresentationShareViewModel.class);
    shareViewModel.getShareInviteStatus().observe(getViewLifecycleOwner(), this::onShareStatusChanged);
  }

  /**
   * Clones the root's current constraints, changes only this view's visibility and applies them
   * back; constraint takes a View visibility value such as View.GONE, and nothing happens once the
   * binding is gone.
   */
  public void applyConstraint(View view, int constraint) {
    if (binding != null) {
      ConstraintSet set = new ConstraintSet();
      set.clone(binding.getRoot());
      set.setVisibility(view.getId(), constraint);
      set.applyTo(binding.getRoot());
    }
  }

  /**
   * These setters skip a null value or a missing binding, so a null emission leaves the previous
   * text on screen.
   */
  public final void setDurationText(Long durationInMillis) {
    if (binding != null && durationInMillis != null) {
      binding.details.durationText.setText(TimeUtility.formatDuration(durationInMillis));
    }
  }

  public final void setItemCount(Long slidesCount) {
    if (binding != null && slidesCount != null) {
      binding.details.slidesCountText.setText(String.valueOf(slidesCount));
    }
  }

  public final void setFileSize(Long xplSize) {
    if (binding != null && xplSize != null) {
      binding.details.sizeText.setText(DirectorySizeUtilityKt.formatSize(xplSize));
    }
  }

  public final void setModifiedDate(Date date) {
    if (binding != null && date != null) {
      binding.details.modifiedDateText.setText(TimeUtility.formatDateTime(date));
    }
  }

  public final void setCreatedDate(Date date) {
    if (binding != null && date != null) {
      binding.details.createdDateText.setText(TimeUtility.formatDateTime(date));
    }
  }

  public final void setTitle(String title) {
    if (binding != null && title != null) {
      binding.titleText.setText(title);
    }
  }

  /**
   * A null or empty string starts no request and leaves the current image in place.
   */
  public final void loadCoverImage(String description) {
    if (binding == null || description == null || description.isEmpty()) {
      return;
    }

    CoilUtility.RequestBuilder requestBuilder = CoilUtility.newRequestBuilder(requireContext(), imageLoader, description);

    // Waits for the first layout with a real size before requesting the image
    binding.coverImage.addOnLayoutChangeListener(
        new View.OnLayoutChangeListener() {
          @Override
          public void onLayoutChange(
              View v,
              int left,
              int top,
              int right,
              int bottom,
              int oldLeft,
              int oldTop,
              int oldRight,
              int oldBottom
          ) {
            // Layouts with zero size leave the listener registered until one arrives with a real
            // size; for example left 0, right 320, top 0, bottom 180 gives a 320 by 180 request.
            int width = right - left;
            int height = bottom - top;
            ProjectDetailsLayoutSchemeBinding localBinding = binding;
            if (localBinding == null || width <= 0 || height <= 0) {
              return;
            }

            // Removing the listener before requesting means later layouts of the same view do not
            // start more requests; each loadCoverImage call registers its own listener.
            localBinding.coverImage.removeOnLayoutChangeListener(this);

            // The request is sized to the laid-out view bounds and set to fill them.
            requestBuilder
                .setSize(width, height)
                .fill()
                .setMemoryCacheEnabled(false)
                .into(binding.coverImage);
          }
        }
    );
  }

  /**
   * Called from onViewCreated, once the binding exists. Cover image and open button both open the
   * project, and a tap anywhere on the details panel goes through retryLoadProject.
   */
  public void setClickListeners() {
    binding.coverImage.setOnClickListener(this::onCardClick);
    binding.openButton.setOnClickListener(this::onOpenClick);
    binding.inviteButton.setOnClickListener(this::onInviteButtonClick);
    binding.shareButton.setOnClickListener(this::onShareClick);
    binding.moreButton.setOnClickListener(this::onMoreClick);
    binding.primaryButton.setOnClickListener(this::onPrimaryClick);
    binding.details.getRoot().setOnClickListener(this::onRetryClick);
  }

  private void onRetryClick(View view) {
    retryLoadProject();
  }

  /**
   * An expanded drop-down always collapses first, even after a load error; only a collapsed panel
   * looks at hasLoadError, expanding when there was none and otherwise reporting
   * ErrorLoadingProjectDetails to the view model.
   */
  private void retryLoadProject() {
    if (binding.details.dropDown.isExpanded()) {
      binding.details.dropDown.collapse();
    } else if (!hasLoadError) {
      binding.details.dropDown.expand();
    } else {
      viewModel.reportError(
          new ErrorData(KnownError.ErrorLoadingProjectDetails)
      );
    }
  }

  private void onPrimaryClick(View view) {
    runPrimaryAction();
  }

  /**
   * The primary button only asks the view model to refresh.
   */
  public final void runPrimaryAction() {
    viewModel.requestRefresh();
  }

  /**
   * Invite and share are enabled only when the current action list contains them; showActionMenu
   * strips both from the overflow menu, so they appear as buttons and not as menu entries.
   */
  public void updateButtonStates(List<LibraryObjectAction> actions) {
    if (binding != null) {
      setEnabledWithAlpha(binding.inviteButton, actions.contains(LibraryObjectAction.INVITE));
      setEnabledWithAlpha(binding.shareButton, actions.contains(LibraryObjectAction.SHARE));
    }
  }

  /**
   * Disabled views draw at half opacity and enabled ones at full opacity.
   */
  public final void setEnabledWithAlpha(View view, boolean enabled) {
    view.setEnabled(enabled);
    view.setAlpha(enabled ? 1 : 0.5f);
  }

  public final void onMoreClick(View v) {
    showActionMenu(v, viewModel.getProjectData().getValue());
  }

  private void onOpenClick(View v) {
    openProject();
  }

  public final void openProject() {
    onOpenProject(viewModel.getProjectData().getValue());
  }

  private void onInviteButtonClick(View v) {
    startInvite();
  }

  public final void startInvite() {
    showInviteDialog();
  }

  /**
   * Launches the invite flow for the current project, then observes the activity-scoped invite
   * status for the lifetime of the view so its completion can trigger a refresh in
   * onInviteStatusChanged.
   */
  public void showInviteDialog() {
    FileObject presentationObject =  viewModel.getProjectData().getValue();
    LibraryActionUiPerformer.performAction(LibraryObjectAction.INVITE, presentationObject, getActivity());
    PresentationInviteViewModel inviteViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
        .get(PresentationInviteViewModel.class);

    inviteViewModel.getShareInviteStatus().observe(
      getViewLifecycleOwner(),
      status -> onInviteStatusChanged(inviteViewModel, status)
    );
  }

  private void onShareClick(View v) {
    shareProject();
  }

  /**
   * Share stays disabled until onShareStatusChanged receives its next status, which re-enables it
   * whatever that status is.
   */
  private void shareProject() {
    launchAction(LibraryObjectAction.SHARE, viewModel.getProjectData().getValue());
    setActionsEnabled(false);
  }

  public void launchAction(LibraryObjectAction action, FileObject fileObject) {
    LibraryActionUiPerformer.performAction(action, fileObject, getActivity());
  }

  private void onCardClick(View v) {
    openProject();
  }

  /**
   * The menu is built from a copy of the view model's list, so removing SHARE, INVITE and, when
   * the DownloadCloudProject feature is off, DOWNLOAD leaves the view model's list unchanged. With
   * no list yet, no menu opens. For SourceTypeMyDrive projects the permission check may later
   * replace the dialog's items.
   */
  public final void showActionMenu(View anchor, FileObject fileObject) {
    List<LibraryObjectAction> allActions = viewModel.getActions().getValue();
    if (allActions == null) {
      return;
    }

    List<LibraryObjectAction> actions = new ArrayList<>(allActions);
    actions.remove(LibraryObjectAction.SHARE);
    actions.remove(LibraryObjectAction.INVITE);

    if (!FeatureAccess.isFeatureEnabled(Feature.DownloadCloudProject)) {
      actions.remove(LibraryObjectAction.DOWNLOAD);
    }

    SimpleListAdapter.OnItemClickListener<LibraryObjectAction> listener = action -> onMenuAction(fileObject, action);

    ListCustomDialog dialog = DialogFactory.createListDialog(
        actions,
        CustomBaseDialogLayout.ArrowPosition.TOP,
        requireContext(),
        listener
    );

    loadPresentationPermissions(dialog, fileObject, listener, actions);

    Observer<List<LibraryObjectAction>> actionObserver = updatedActions -> updateActionList(dialog, fileObject, listener, updatedActions);

    // The observer's owner is the fragment and not the dialog, so it stays registered until the
    // fragment is destroyed and keeps handing later action lists to updateActionList, including
    // after the dialog is dismissed.
    viewModel.getActions().observe(this, actionObserver);

    dialog.setAnchorView(anchor);

    // The anchor stays selected while the dialog is shown and is cleared when it is dismissed.
    dialog.setDismissListener(dialogInterface -> anchor.setSelected(false));
    dialog.show(getParentFragmentManager(), null);
    anchor.setSelected(true);
  }

  public final void onMenuAction(FileObject fileObject, LibraryObjectAction action) {
    performAction(fileObject, action);
  }

  /**
   * MERGE and DUPLICATE go through the freemium project count check: the observer is registered
   * before checkProjectsCountLimit is called so the status that call produces is received, and it
   * removes itself after the first value it gets. Every other action runs at once through
   * handleObjectAction.
   */
  public final void performAction(FileObject fileObject, LibraryObjectAction action) {
    if (action == LibraryObjectAction.MERGE || action == LibraryObjectAction.DUPLICATE) {
      freemiumLimitsViewModel.getLimitStatusEvent().observe(getViewLifecycleOwner(), new Observer<LimitStatus>() {
        @Override public void onChanged(LimitStatus status) {
          freemiumLimitsViewModel.getLimitStatusEvent().removeObserver(this);
          if (status != null && !status.isAllowed()) {
            performObjectAction(ProjectDetailsFragment.this, fileObject, action);
          }
        }
      });
      freemiumLimitsViewModel.checkProjectsCountLimit();
    } else {
      handleObjectAction(fileObject, action);
    }
  }

  /**
   * Static path into handleObjectAction on a given fragment, used from the limit observer above.
   */
  public static void performObjectAction(
      ProjectDetailsFragment pDetails,
      FileObject fileObject, LibraryObjectAction action
  ) {
    pDetails.handleObjectAction(fileObject, action);
  }

  /**
   * Filters a new action list the same way showActionMenu does and hands it on to the permission
   * load; only that load changes the dialog, so for projects of other source types a new list does
   * not reach an open menu.
   */
  public final void updateActionList(
      ListCustomDialog dialog,
      FileObject fileObject,
      SimpleListAdapter.OnItemClickListener<LibraryObjectAction> listener,
      List<LibraryObjectAction> updatedActions
  ) {
    if (updatedActions == null) {
      return;
    }
    List<LibraryObjectAction> actions = new ArrayList<>(updatedActions);
    actions.remove(LibraryObjectAction.SHARE);
    actions.remove(LibraryObjectAction.INVITE);
    if (!FeatureAccess.isFeatureEnabled(Feature.DownloadCloudProject)) {
      actions.remove(LibraryObjectAction.DOWNLOAD);
    }
    loadPresentationPermissions(dialog, fileObject, listener, actions);
  }

  /**
   * Only acts on SourceTypeMyDrive projects with a code: it fetches the presentation, then the
   * cached user's extended permission on it, and only after both succeed does it change the given
   * list in place and the dialog. A null list, another source type, a null code or body, or no
   * cached user leave the dialog as it was.
   */
  public final void loadPresentationPermissions(
          ListCustomDialog dialog,
          FileObject fileObject,
          SimpleListAdapter.OnItemClickListener<LibraryObjectAction> listener,
          List<LibraryObjectAction> actions) {
    if (actions != null && fileObject.getSourceType() == SourceType.SourceTypeMyDrive) {
      MyDriveProjectObject project = (MyDriveProjectObject) fileObject;
      String presentationCode = project.getCode();
      if (presentationCode != null) {
        new PresentationsClient().getPresentation(
                presentationCode,
                new ErrorFriendlyRestCallback<PresentationObject>() {

                  @Override
                  public void onFail(int responseCode, String responseMessage) {
                    // The error is always reported, but the dialog is shown only while the
                    // fragment is added, because requireActivity throws once it is detached.
                    ErrorData errorData = new ErrorData(KnownError.PresentationDetailsFailed, null, null, "", "ProjectDetailsFragment: " + responseMessage);
                    new UserErrorService().reportError(errorData);
                    if (isAdded()) {
                      DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
                    }
                  }

                  @Override
                  public void onSuccess(
                          Call<PresentationObject> call, Response<PresentationObject> response) {
                    PresentationObject presentationObject = response.body();
                    UserObject user = DiscoverUserManager.getCachedUser();
                    if (presentationObject != null && user != null) {
                      // The permission request uses the code from the response body, not the one
                      // read from the project object.
                      String presentationCode = presentationObject.getCode();
                      if (presentationCode != null) {
                        new PresentationsClient().getUserExtendedPermission(
                                presentationCode,
                                String.valueOf(user.getUserIdOrId()),
                                new ErrorFriendlyRestCallback<PermissionObject>() {

                                  @Override
                                  public void onFail(int responseCode, String responseMessage) {
                                    // A permission failure goes to the view model as a load error,
                                    // and the menu keeps its unfiltered items.
                                    viewModel.reportError(
                                            new ErrorData(
                                                    KnownError.ErrorLoadingProjectDetails,
                                                    null,
                                                    null,
                                                    "",
                                                    "Cannot get presentation user permission. " +
                                                            "Code: " + responseCode + ", message: " + responseMessage
                                            )
                                    );
                                  }

                                  @Override
                                  public void onSuccess(
                                          Call<PermissionObject> call,
                                          Response<PermissionObject> response
                                  ) {
                                    PermissionObject permission = response.body();
                                    if (permission != null) {
                                      // Rename stays in the menu only for the owner or a user with edit permission
                                      int renamePosition = actions.indexOf(LibraryObjectAction.RENAME);
                                      // The index is taken before removal so that a permitted
                                      // RENAME goes back to the same slot: for [MERGE, RENAME,
                                      // DUPLICATE] the index is 1, removal gives [MERGE,
                                      // DUPLICATE], and RENAME is put back at 1. If RENAME was
                                      // absent the index is -1 and a permitted RENAME is appended.
                                      actions.remove(LibraryObjectAction.RENAME);
                                      boolean ownerPermission =
                                              presentationObject.getOwner() != null &&
                                                      presentationObject.getOwner().getUserIdOrId() ==  user.getUserIdOrId();
                                      boolean userPermission =
                                              permission.getPermission() == Permission.EDIT;
                                      if (ownerPermission || userPermission) {
                                        if (renamePosition >= 0) {
                                          actions.add(renamePosition, LibraryObjectAction.RENAME);
                                        } else {
                                          actions.add(LibraryObjectAction.RENAME);
                                        }
                                      }
                                      // When filtering leaves no items the dialog is dismissed
                                      // instead of showing an empty list; the state loss variant
                                      // is used because this callback can arrive after the host's
                                      // state was saved.
                                      boolean listIsEmpty = actions.isEmpty();
                                      if (listIsEmpty) {
                                        dialog.dismissAllowingStateLoss();
                                      } else {
                                        dialog.setAdapter(DialogFactory.buildListAdapter(actions, listener, dialog));
                                      }
                                    }
                                  }
                                });
                      }
                    }
                  }
                });
      }
    }
  }

  /**
   * For RENAME the renaming observer is attached so the details reload once the rename finishes;
   * LiveData accepts the same observer again when the owner is the same.
   */
  public void performLibraryAction(FileObject fileObject, LibraryObjectAction action) {
    LibraryActionUiPerformer.performAction(action, fileObject, getActivity());
    if (action == LibraryObjectAction.RENAME) {
      homeScreenViewModel.getRenamingStateLiveData().observe(getViewLifecycleOwner(), renamingObserver);
    }
  }

  /**
   * DOWNLOAD casts to MyDriveProjectObject, so callers must pass DOWNLOAD only for that type; any
   * other type throws ClassCastException here.
   */
  public final void handleObjectAction(FileObject fileObject, LibraryObjectAction action) {
    if (action == LibraryObjectAction.DOWNLOAD) {
      handleDownloadAction(((MyDriveProjectObject) fileObject), action);
    } else {
      performLibraryAction(fileObject, action);
    }
  }

  /**
   * With no presentation object nothing happens. In COLLABORATION or CLOSING status the download
   * does not run directly: an EnterOrDownloadProjectDialog opens as Download when an xpl URL
   * exists and as Enter otherwise. Any other status runs the download action.
   */
  public final void handleDownloadAction(MyDriveProjectObject fileObject, LibraryObjectAction action) {
    PresentationObject po = fileObject.getPresentation();
    if (po != null) {
      PresentationStatus status = po.getStatus();
      if (status == PresentationStatus.COLLABORATION || status == PresentationStatus.CLOSING) {
        if (po.getXplUrl() != null) {
          EnterOrDownloadProjectDialog.newInstance(getChildFragmentManager(), EnterOrDownloadProjectType.Download);
        } else {
          EnterOrDownloadProjectDialog.newInstance(getChildFragmentManager(), EnterOrDownloadProjectType.Enter);
        }
      } else {
        performLibraryAction(fileObject, action);
      }
    }
  }

  /**
   * Applies the actions already held, since an observer added in onCreateView is not called until
   * the view lifecycle starts.
   */
  public final void refreshActionList() {
    List<LibraryObjectAction> actions = viewModel.getActions().getValue();
    if (actions != null) {
      updateButtonStates(actions);
    }
  }

  public void setActionsEnabled(boolean enabled) {
    if (binding != null) {
      setEnabledWithAlpha(binding.shareButton, enabled);
      binding.shareIcon.setAlpha(enabled ? 1.0f : 0.5f);
    }
  }

  /**
   * Reloads only for a status that is completed, not failed and not sending, but re-enables share
   * for every emission, null included.
   */
  public final void onShareStatusChanged(IShareInviteProcessStatus status) {
    if (status != null && status.isCompleted() && !status.hasFailed() && !status.isSending()) {
      reloadProject();
    }
    setActionsEnabled(true);
  }

  /**
   * Null error events are ignored.
   */
  public final void onError(ErrorData errorData) {
    if (errorData != null) {
      showError(errorData);
    }
  }

  public final void showError(ErrorData errorData) {
    if (isAdded()) {
      DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
    }
  }

  public final void onActionsChanged(List<LibraryObjectAction> libraryObjectActions) {
    if (libraryObjectActions != null) {
      updateButtonStates(libraryObjectActions);
    }
  }

  /**
   * The && operators bind tighter than ||, so an upload is in progress when the status is sending
   * or a known upload has not finished. For example, a completed, not failed status with an
   * unfinished upload does not refresh; the refresh then needs a later invite status emission
   * after the upload is done.
   */
  public final void onInviteStatusChanged(PresentationInviteViewModel inviteViewModel, IShareInviteProcessStatus status) {
    IProjectUploadStatus uploadStatus = inviteViewModel.getUploadStatus().getValue();
    boolean uploadInProgress = status != null && status.isSending() || uploadStatus != null && !uploadStatus.isFinished();

    if (status != null && status.isCompleted() && !status.hasFailed() && !uploadInProgress) {
      viewModel.requestRefresh();
    }
  }

  /**
   * The error flag follows the emitted value: true sets it, any other value clears it.
   */
  public final void markLoadErrorFlag(Boolean loadingFailed) {
    if (Boolean.TRUE.equals(loadingFailed)) {
      markLoadError();
    } else {
      hasLoadError = false;
    }
  }

  /**
   * Subclasses can override this to react to a load failure; the base version only sets the flag.
   */
  public void markLoadError() {
    hasLoadError = true;
  }

  /**
   * The dimension is read from resources on each call, so it follows the current configuration;
   * the view's layout params must be MarginLayoutParams.
   */
  public final void setEndMargin(View view) {
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.b1));
    view.setLayoutParams(layoutParams);
  }

  /**
   * The views stay inflated across this change, so the end margins of the detail labels are read
   * again for the new configuration.
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (binding == null) {
      return;
    }
    setEndMargin(binding.details.createdDateLabel);
    setEndMargin(binding.details.modifiedDateLabel);
    setEndMargin(binding.details.durationLabel);
    setEndMargin(binding.details.slidesCountLabel);
    setEndMargin(binding.details.sizeLabel);
  }

  /**
   * False when there is no cached user or no project; otherwise compares the cached user's id with
   * the project's owner id.
   */
  public boolean isOwner(MyDriveProjectObject project) {
    UserObject user = DiscoverUserManager.getCachedUser();
    return user != null && project != null && user.getUserIdOrId() == project.getOwnerId();
  }

  /**
   * The view model is reset when the fragment is destroyed, not when its view is, so the loaded
   * details survive view recreation.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    releaseViewModel();
  }

  @Override
  public void onDestroyView() {
    // The snapshot is cleared and the binding dropped before the superclass call, so later
    // callbacks see a null binding.
    homeScreenViewModel.clearSnapshot();

    binding = null;

    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the references held outside the view lifecycle when the fragment leaves its activity.
    expandListener = null;
    imageLoader = null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setClickListeners();

    // Runs only when a display cutout is reported and uses its first bounding rectangle. A
    // rectangle starting at left 0 and top 0, such as 0, 0, 1080, 80, sets the top margin to its
    // bottom, 80; any other rectangle gets the fixed dimension. The insets are returned unchanged,
    // so other listeners still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(binding.primaryButton, new OnApplyWindowInsetsListener() {
      @NonNull
      @Override
      public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        if (insets.getDisplayCutout() != null) {
          Rect safeInset = insets.getDisplayCutout().getBoundingRects().get(0); // first display cutout bounds
          ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
          int margin = getResources().getDimensionPixelSize(R.dimen.B0);

          boolean isLandScape = safeInset.left == 0 && safeInset.top == 0;

          if (isLandScape) {
            params.topMargin = safeInset.bottom;
          } else {
            params.topMargin = margin;
          }

          view.setLayoutParams(params);
        }

        return insets;
      }
    });
  }

  /**
   * Called from onDestroy; subclasses can override it to release more state.
   */
  public void releaseViewModel() {
    viewModel.onDetailsReset();
  }
}
