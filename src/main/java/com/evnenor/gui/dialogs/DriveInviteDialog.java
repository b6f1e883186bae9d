/*
 * Shows a presentation's upload progress and, once the upload is done, lets the owner control who
 * can open it: search and invite users, change or drop each invitee's permission, pick a general
 * sharing level, copy the access link and open a help page in a Custom Tab. All data goes through
 * an activity-scoped PresentationInviteViewModel. The observers registered in onCreateView push
 * its LiveData changes into the view handlers, and clicks call back into the view model. Ownership
 * is learned by fetching the presentation and comparing its owner id with the cached user. The
 * flags notOwner, hasInvites, shareReady and uploadFailed then decide which of the upload button,
 * the no-invitees hint and the owner controls are shown. The binding is nulled when the view is
 * destroyed, so late callbacks check it first.
 */
package com.evnenor.gui.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.DriveInviteDialogBinding;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.IDrawableState;
import com.evnenor.gui.InvitedUsersAdapter;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.fragments.IProjectUploadStatus;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.gui.fragments.UserSearchQueryErrorCode;
import com.evnenor.gui.views.PermissionTypesSwitcher;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.InvitableUserObject;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.portal.webservice.model.PresentationPermissionRequestObjectData;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.GeneralSharingOption;
import com.evnenor.portal.webservice.model.enums.SharePermissionType;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.sources.acp.IAcpContentProvider;
import com.evnenor.sources.acp.OnAcpContentArrivalListener;
import com.evnenor.utility.ScreenUtility;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.store.StoreExtensionKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DriveInviteDialog extends Hilt_DriveInviteDialog implements InvitedUsersAdapter.Listener
{
    /**
     * Argument key that showDialogInMode writes and isUploadOnlyMode reads. When true, the dialog
     * is shorter and never shows the send/upload button.
     */
    private static final String UPLOAD_TO_DRIVE_ONLY_MODE = "UploadToDriveOnlyMode";
    /**
     * Must be non-null by the time onCreateView runs. Its store supplies the access code shown as
     * the shareable link.
     */
    public ICollaboration collaboration;
    /**
     * Set once a finished status reports less than 100 percent. After that, later invite changes
     * decide whether the upload button comes back and which cancel label is shown.
     */
    public boolean uploadFailed = false;
    /**
     * Null before onCreateView and after onDestroyView. Asynchronous callbacks check it before
     * touching views.
     */
    public DriveInviteDialogBinding binding;
    /**
     * Created in onCreateView. The add, update and remove handlers and refreshInvitees all change
     * its list.
     */
    public InvitedUsersAdapter inviteeAdapter;
    /**
     * Stays null until the Custom Tabs service connects. CustomTabsIntent.Builder accepts a null
     * session, so opening a tab still works without it.
     */
    public CustomTabsSession tabsSession;
    /**
     * Non-null only when bindTabsService found a Custom Tabs provider. onDetach uses it to unbind.
     */
    public CustomTabsServiceConnection serviceConnection = null;
    /**
     * Starts true so owner-only controls stay hidden until a presentation fetch shows that the
     * cached user is the owner.
     */
    public boolean notOwner = true;
    /**
     * Whether the invitee list is non-empty. It decides whether the no-invitees hint is shown.
     */
    public boolean hasInvites = false;
    /**
     * Whether the upload/share button may be shown. updateOwnership and showInviteDetails combine
     * it with notOwner and the upload-only mode.
     */
    public boolean shareReady = false;
    /**
     * A copy of the invitee list loaded from the server in refreshInvitees. removeInvitee compares
     * the adapter's current items with it to tell whether invites changed.
     */
    public List<PresentationPermissionRequestObjectData> initialInvitees = new ArrayList<>();

    /**
     * Opens the dialog in full invite mode.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        showDialogInMode(fragmentManager, false);
    }

    /**
     * Stores the mode in the arguments so it survives fragment recreation, applies dialog style b
     * and shows the dialog with no tag. An exception from show, for example after the activity's
     * state is saved, is printed and swallowed. Analytics are flushed either way.
     */
    public static void showDialogInMode(FragmentManager fragmentManager,
                                        boolean uploadOnlyMode) {
        DriveInviteDialog driveInviteDialog = new DriveInviteDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean(UPLOAD_TO_DRIVE_ONLY_MODE, uploadOnlyMode);
        driveInviteDialog.setArguments(arguments);
        driveInviteDialog.setStyle(STYLE_NORMAL, R.style.b);

        try
        {
            driveInviteDialog.show(fragmentManager, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        AnalyticsUtility.getInstance().notifyFlush();
    }

    /**
     * Opens a permission chooser anchored at the clicked switcher. The chosen type goes to the
     * view model's invite permission, and the getInvitePermission observer then updates the
     * switcher icon through updatePermissionIcon.
     */
    public final void openPermissionChoice(View view) {
        PermissionTypeChoiceDialog dialog = new PermissionTypeChoiceDialog();
        dialog.setPermissionTypeChosenListener(getViewModel()::setInvitePermission);
        dialog.setDefaultPermissionType(getViewModel().getInvitePermission()
                .getValue());
        dialog.setAnchorView(view);
        dialog.setInviteCheckDisabled(false);
        dialog.show(getParentFragmentManager(), null);
    }

    /**
     * Bound to the settings button. Despite its name, it switches the dialog to the
     * sharing-settings panel.
     */
    public final void onHideClick(View view) {
        showEmptyState();
    }

    public final void onAnyoneClick(View view) {
        setAnyoneOption();
    }

    public final void onAnyoneInOrgClick(View view) {
        setAnyoneInOrgOption();
    }

    /**
     * Bound to the message button. It passes the message text view to the inherited sendInvite.
     */
    public final void onSubtitleClick(View view) {
        sendInvite(binding.messageText);
    }

    /**
     * The progress container is shown when the keyboard is hidden or an upload status is visible,
     * and the actions container gets the opposite visibility. For example, with the keyboard open
     * and the status view gone, invite is false, so progress is GONE and the actions are VISIBLE.
     */
    @Override
    public void onHideKeyboardChanged(boolean hide) {
        super.onHideKeyboardChanged(hide);
        if (binding != null)
        {
            boolean invite = hide || binding.statusView.getVisibility() == View.VISIBLE;
            binding.progressContainer.setVisibility(invite ? View.VISIBLE : View.GONE);
            binding.actionsContainer.setVisibility(invite ? View.GONE : View.VISIBLE);
            if (hide)
            {
                binding.searchInput.clearFocus();
            }
        }
    }

    /**
     * While uploading, only the status and progress views are visible. The early return keeps the
     * post-upload steps from running. When the upload stops, the post-upload view appears only in
     * full mode, and the actions come back.
     */
    @Override
    public void onUploadingChanged(boolean uploading) {
        super.onUploadingChanged(uploading);
        if (binding != null)
        {
            if (uploading)
            {
                binding.statusView.setVisibility(View.VISIBLE);
                binding.progressContainer.setVisibility(View.VISIBLE);
                binding.uploadButton.setVisibility(View.GONE);
                binding.actionsContainer.setVisibility(View.GONE);
                return;
            }
            binding.progressContainer.setVisibility(View.GONE);
            binding.statusView.setVisibility(View.GONE);
            if (!isUploadOnlyMode())
            {
                binding.postUploadView.setVisibility(View.VISIBLE);
            }
            binding.actionsContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void onAnyoneInOrgApplyClick(View view) {
        applyAnyoneInOrg();
    }

    public final void onSpecifiedUsersClick(View view) {
        applyOnlySpecifiedUsers();
    }

    /**
     * Failure is detected as finished with progress below 100. For example, finished at 60 sets
     * uploadFailed, changes the cancel label to o8 and hides the upload button, and the next block
     * then skips shareReady. Finished at 100 sets the button label to M2 and shareReady. The flag
     * is checked instead of the current progress, so a failure seen earlier keeps blocking
     * shareReady.
     */
    @Override
    public void updateUploadStatus(IProjectUploadStatus progressStatus) {
        super.updateUploadStatus(progressStatus);
        if (binding != null)
        {
            if (progressStatus.isFinished() && progressStatus.getProgress() < 100)
            {
                uploadFailed = true;
                binding.cancelButton.setText(R.string.o8);
                binding.uploadButton.setVisibility(View.GONE);
            }
            if (progressStatus.isFinished())
            {
                AnalyticsUtility.getInstance().notifyFeatureUsed("Invite");
                if (!uploadFailed)
                {
                    binding.uploadButton.setText(R.string.M2);
                    shareReady = true;
                    if (!isUploadOnlyMode())
                    {
                        binding.uploadButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The actions container is visible only when neither the upload status view nor the
            // sharing-settings panel is showing.
            boolean uploading = binding.statusView.getVisibility() == View.VISIBLE;
            binding.actionsContainer.setVisibility(!uploading && binding.sharingSettingsPanel.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);

            // Each update that reports 100 percent with a known presentation code, finished or
            // not, starts a fetch of the presentation to learn ownership.
            int progress = progressStatus.getProgress();
            if (getViewModel().getPresentationCode().getValue() != null && progress == 100)
            {
                PresentationsClient presentationsClient = new PresentationsClient();
                presentationsClient.getPresentation(getViewModel().getPresentationCode().getValue(), new ErrorFriendlyRestCallback<PresentationObject>()
                {
                    // Reports the failure. The error dialog is shown only while the fragment is
                    // added, because requireActivity would throw once it is detached.
                    @Override
                    public void onFail(int code, String message) {
                        ErrorData errorData = new ErrorData(KnownError.PresentationDetailsFailed, null, null, "",
                                "DriveInviteDialog 2: " + message);
                        new UserErrorService().reportError(errorData);
                        if (isAdded())
                        {
                            DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
                        }
                    }

                    @Override
                    public void onSuccess(Call<PresentationObject> call, Response<PresentationObject> response) {
                        // isOwner is false when there is no cached user or no response body.
                        // updateOwnership receives the negation, meaning "not owner".
                        UserObject user = DiscoverUserManager.getCachedUser();
                        boolean isOwner = (user != null && response.body() != null && response.body().getOwner().getUserIdOrId() == user.getUserIdOrId());
                        updateOwnership(!isOwner);
                    }
                });
            }
        }
    }

    public final void onSendClick(View view) {
        submitUpload();
    }

    public final void onCancelClick(View view) {
        cancelUpload();
    }

    public final void onOpenTabClick(View view) {
        openCustomTab();
    }

    public final void onCopyLinkClick(View view) {
        copyLinkToClipboard();
    }

    public final void onAnyoneApplyClick(View view) {
        applyAnyone();
    }

    public final void onSubmitClick(View view) {
        submitSearch();
    }

    public final void onShowClick(View view) {
        showInviteDetails();
    }

    /**
     * Uses whatever permission the switcher currently shows, so the level is not changed, only the
     * option.
     */
    public final void applyAnyone() {
        getViewModel().applyGeneralSharing(GeneralSharingOption.ANYONE,
                binding.anyonePermissionSwitcher.getIndicatedPermissionType());
    }

    public final void applyAnyoneInOrg() {
        getViewModel().applyGeneralSharing(GeneralSharingOption.ANYONE_IN_ORG,
                binding.anyoneInOrgPermissionSwitcher.getIndicatedPermissionType());
    }

    /**
     * The specified-users option always goes out with ENABLED, whatever the switchers show.
     */
    public final void applyOnlySpecifiedUsers() {
        getViewModel().applyGeneralSharing(GeneralSharingOption.ONLY_SPECIFIED_USERS, SharePermissionType.ENABLED);
    }

    public final void copyLinkToClipboard() {
        // The link is the access code set by setAccessCode. When it is empty nothing is copied and
        // no snackbar appears. The clip label comes from string l0.
        String link = (String) binding.accessCodeText.getText();
        if (!TextUtils.isEmpty(link))
        {
            ((ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText(getString(R.string.l0), link));
            // The confirmation snackbar is only shown up to API level 32
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
            {
                Snackbar.make(binding.getRoot(), R.string.s3, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Takes the toolbar color from theme attribute o. If the Custom Tabs service has not connected
     * yet, tabsSession is null and the builder works without a session. The page address is string
     * resource X8.
     */
    public final void openCustomTab() {
        CustomTabColorSchemeParams colorSchemeParams =
                new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o))
                        .build();
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(tabsSession);
        builder.setDefaultColorSchemeParams(colorSchemeParams);
        builder.setShowTitle(true);
        builder.setStartAnimations(requireContext(), R.anim.a, R.anim.U);
        builder.setExitAnimations(requireContext(), R.anim.U, R.anim.b);
        CustomTabsIntent tabsIntent = builder.build();
        Uri url = Uri.parse(getString(R.string.X8));
        tabsIntent.launchUrl(requireContext(), url);
    }

    public final void submitSearch() {

        submitQuery(binding.searchInput);
    }

    /**
     * Hides the keyboard before searching. Results come back through the searchError, addedInvite
     * or multipleUserMatches observers registered in onCreateView.
     */
    public final void submitQuery(TextView v) {
        hideKeyboard();
        getViewModel().searchUsers(v.getText().toString());
    }

    /**
     * Shows the message resource tied to the error code in a child-fragment dialog, so it belongs
     * to this dialog.
     */
    public void showSearchError(UserSearchQueryErrorCode errorCode) {
        MildErrorInfoDialog.showErrorMessage(getChildFragmentManager(), getString(errorCode.messageResId));
    }

    @Override
    public int getDialogHeight() {
        // The screen height in dp is converted to pixels and then scaled. For example, if dpToPx
        // turns 800 into 1600, the full mode gives 1600 × 0.8 = 1280 and the upload-only mode
        // gives 640.
        float ratio = isUploadOnlyMode() ? 0.4f : 0.8f;
        return (int) (ScreenUtility.dpToPx(getResources().getConfiguration().screenHeightDp) * ratio);
    }

    public final boolean isUploadOnlyMode() {
        // Returns false when the dialog was created without arguments.
        return getArguments() != null && getArguments().getBoolean(UPLOAD_TO_DRIVE_ONLY_MODE, false);
    }

    /**
     * The match list is used only as a trigger. UserChoiceDialog gets the current query text and
     * an anchor at the container's window position plus the search input's offset. For example, a
     * container at (100, 200) with the input at left 16, top 40 anchors at (116, 240).
     */
    public void showUserChoice(List<InvitableUserObject> v) {
        if (v != null && binding != null)
        {
            UserChoiceDialog userChoiceDialog = new UserChoiceDialog();
            Bundle arguments = new Bundle();
            arguments.putString("SearchQueryArgument",
                    binding.searchInput.getText().toString());
            userChoiceDialog.setArguments(arguments);
            int[] location = new int[2];
            View anchorView = requireView().findViewById(getContainerId());
            anchorView.getLocationInWindow(location);
            userChoiceDialog.setAnchorPosition(location[0] + binding.searchInput.getLeft(),
                    location[1] + binding.searchInput.getTop());
            userChoiceDialog.show(getParentFragmentManager(), null);
        }
    }

    /**
     * INVISIBLE rather than GONE hides the hint without shifting the layout. The search box is
     * cleared for the next query. After a failed upload, a new invite brings the upload button
     * back in full mode and switches the cancel label to m8.
     */
    public void onInviteAdded(PresentationPermissionRequestObjectData v) {
        if (binding != null)
        {
            hasInvites = true;
            inviteeAdapter.addUser(v);
            if (binding.noInviteesHint.getVisibility() == View.VISIBLE && inviteeAdapter.getItemCount() > 0)
            {
                binding.noInviteesHint.setVisibility(View.INVISIBLE);
            }
            binding.searchInput.setText("");
            if (uploadFailed && !isUploadOnlyMode())
            {
                binding.cancelButton.setText(R.string.m8);
                binding.uploadButton.setVisibility(View.VISIBLE);
                shareReady = true;
            }
        }
    }

    /**
     * The settings button opens the sharing-settings panel through onHideClick, and the
     * close-settings button returns to the invite view through onShowClick.
     */
    @Override
    public void initViews() {
        binding.messageButton.setOnClickListener(this::onSubtitleClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.uploadButton.setOnClickListener(this::onSendClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.copyLinkButton.setOnClickListener(this::onCopyLinkClick);
        binding.helpLinkButton.setOnClickListener(this::onOpenTabClick);
        binding.settingsButton.setOnClickListener(this::onHideClick);
        binding.closeSettingsButton.setOnClickListener(this::onShowClick);
        binding.anyoneOption.setOnClickListener(this::onAnyoneApplyClick);
        binding.anyoneInOrgOption.setOnClickListener(this::onAnyoneInOrgApplyClick);
        binding.specifiedUsersOption.setOnClickListener(this::onSpecifiedUsersClick);
        // Clicking a general-sharing switcher both applies its current level and opens a chooser
        // to change it.
        binding.anyonePermissionSwitcher.setOnClickListener(this::onAnyoneClick);
        binding.anyoneInOrgPermissionSwitcher.setOnClickListener(this::onAnyoneInOrgClick);
        binding.searchButton.setOnClickListener(this::onSubmitClick);
        binding.invitePermissionSwitcher.setOnClickListener(this::openPermissionChoice);
        binding.searchInput.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Per-invitee chooser. Picking a type updates that user's permission through the view model,
     * and the close callback removes the invitee.
     */
    @Override
    public void onPermissionClick(View anchorView, PresentationPermissionRequestObjectData invitee) {
        PermissionTypeChoiceDialog dialog = new PermissionTypeChoiceDialog();
        dialog.setPermissionTypeChosenListener(newPermissionType -> updateUserPermission(invitee, newPermissionType));
        dialog.setCloseCallback(() -> removeUser(invitee));
        dialog.setDefaultPermissionType(invitee.getPermission());
        dialog.setAnchorView(anchorView);
        dialog.setInviteCheckDisabled(false);
        dialog.show(getParentFragmentManager(), null);
    }

    /**
     * invitesChanged is true only when a server snapshot exists and the adapter no longer holds
     * every entry of it. For example, initial [A, B] after removing B leaves [A], so it is
     * changed. With an empty snapshot it is always false. A failed upload with unchanged invites
     * hides upload and clears shareReady. Every other case makes sharing ready.
     */
    public final void removeInvitee(PresentationPermissionRequestObjectData invitee) {
        if (binding != null)
        {
            inviteeAdapter.removeUser(invitee);
            if (inviteeAdapter.getItemCount() == 0)
            {
                hasInvites = false;
                binding.noInviteesHint.setVisibility(View.VISIBLE);
            }
            boolean invitesChanged = !initialInvitees.isEmpty()
                    && !new HashSet<>(inviteeAdapter.getItems())
                    .containsAll(initialInvitees);
            if (uploadFailed && !invitesChanged)
            {
                binding.uploadButton.setVisibility(View.GONE);
                binding.cancelButton.setText(R.string.o8);
                shareReady = false;
            }
            else
            {
                binding.cancelButton.setText(R.string.m8);
                shareReady = true;
                if (!isUploadOnlyMode())
                {
                    binding.uploadButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Nulling the binding makes the pending REST callbacks and handlers skip their view work once
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Unbinds before the activity reference is lost. Setting the connection to null keeps a later
     * detach from unbinding it twice.
     */
    @Override
    public void onDetach() {
        if (getActivity() != null && serviceConnection != null)
        {
            getActivity().unbindService(serviceConnection);
        }
        serviceConnection = null;
        super.onDetach();
    }

    /**
     * This getter and the ones after it hand this layout's views to the inherited progress
     * display. They read the binding directly, so they are valid only between onCreateView and
     * onDestroyView.
     */
    @Override
    public View getStatusView() {
        return binding.statusView;
    }

    @Override
    public View getProgressIcon() {
        return binding.progressTitle;
    }

    @Override
    public TextView getDetailText() {
        return binding.detailText;
    }

    @Override
    public BaseProgressIndicator getProgressIndicator() {
        return binding.progressIndicator;
    }

    @Override
    public View getProgressContainer() {
        return binding.progressContainer;
    }

    @Override
    public TextView getPercentText() {
        return binding.percentText;
    }

    @Override
    public View getSpinnerView() {
        return binding.uploadSuccessView;
    }

    /**
     * Header text resource that showFinishedState puts on the progress title.
     */
    public int getHeaderText() {
        return R.string.W8;
    }

    @Override
    public View getUploadIcon() {
        return binding.uploadButton;
    }

    /**
     * Scoped to the hosting activity, so this dialog and any other caller of obtainViewModel with
     * the same activity share one instance.
     */
    @Override
    public PresentationInviteViewModel getViewModel() {
        return obtainViewModel(requireActivity());
    }

    /**
     * Dismisses only on an explicit TRUE. Null and false are ignored.
     */
    public final void onDismissRequested(Boolean s) {
        if (Boolean.TRUE.equals(s))
        {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist and be handed to the superclass through setBinding before
        // super.onCreateView runs, because the overridden view getters read it.
        binding  = DriveInviteDialogBinding.inflate(inflater, container, false);
        setBinding(binding);
        View res = super.onCreateView(inflater, container, savedInstanceState);
        // Watches the collaboration store with this fragment as the owner. The selector picks the
        // access code from each state, and setAccessCode shows it.
        StoreExtensionKt.observe(
                collaboration.getStore(),
                this,
                (state, continuation) -> state.getAccessCode(),
                this::setAccessCode
        );
        // Each LiveData is tied to the view lifecycle, so its handler stops firing after
        // onDestroyView, when the binding is null.
        getViewModel().getGeneralSharing().observe(getViewLifecycleOwner(), this::updatePermissionSettings);
        getViewModel().getInvitePermission().observe(getViewLifecycleOwner(), this::updatePermissionIcon);
        getViewModel().getSearchError().observe(getViewLifecycleOwner(), this::showSearchError);
        getViewModel().getAddedInvite().observe(getViewLifecycleOwner(), this::onInviteAdded);
        getViewModel().getChangedInvite().observe(getViewLifecycleOwner(), this::addInvitee);
        getViewModel().getRemovedInvite().observe(getViewLifecycleOwner(), this::removeInvitee);
        getViewModel().getInvitees().observe(getViewLifecycleOwner(), this::refreshInvitees);
        getViewModel().getMultipleUserMatches().observe(getViewLifecycleOwner(), this::showUserChoice);
        getViewModel().getSendEnabled().observe(getViewLifecycleOwner(), this::onSendEnabledChanged);
        getViewModel().getDismissRequested().observe(getViewLifecycleOwner(), this::onDismissRequested);
        // The upload button stays hidden until a status update, a finished state or an ownership
        // check reveals it.
        binding.progressIndicator.setEnabled(false);
        binding.uploadButton.setVisibility(View.GONE);
        if (isUploadOnlyMode())
        {
            binding.headerTitle.setText(R.string.W2);
        }
        // Only onUploadingChanged shows the post-upload view again.
        binding.postUploadView.setVisibility(View.GONE);
        this.inviteeAdapter = new InvitedUsersAdapter(getContext(), this);
        binding.invitedUsersList.setAdapter(inviteeAdapter);
        // With no item animator, adapter add, update and remove calls redraw at once without
        // change animations.
        binding.invitedUsersList.setItemAnimator(null);
        DividerItemDecoration divider =
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        binding.invitedUsersList.addItemDecoration(divider);
        // Both general-sharing rows start at VIEW until updatePermissionSettings delivers the real
        // setting.
        binding.anyoneInfo.setPermissionSetting(new Pair<>(GeneralSharingOption.ANYONE, SharePermissionType.VIEW));
        binding.anyoneIcon.setDrawableState(SharePermissionType.VIEW);
        binding.anyonePermissionSwitcher.setDrawableState(SharePermissionType.VIEW);
        binding.anyoneInOrgInfo.setPermissionSetting(new Pair<>(GeneralSharingOption.ANYONE_IN_ORG,
                SharePermissionType.VIEW));
        binding.anyoneInOrgIcon.setDrawableState(SharePermissionType.VIEW);
        binding.anyoneInOrgPermissionSwitcher.setDrawableState(SharePermissionType.VIEW);
        // The same count picks the plural form of b and fills its placeholder.
        String maxUsers = getResources().getQuantityString(R.plurals.b,
                8,
                8);
        binding.maxUsersText.setText(maxUsers);
        // The tabs service is bound early so the session can warm up before the help link is
        // tapped.
        bindTabsService();
        registerContentListener();

        return res;
    }

    /**
     * Both callbacks reload the view model only while the fragment is added. Keeping one field
     * instance means the same listener is always handed to refresh.
     */
    private final OnAcpContentArrivalListener contentListener = new OnAcpContentArrivalListener()
    {
        @Override
        public void onContentProvided() {
            if (isAdded())
            {
                getViewModel().reloadData();
            }
        }

        @Override
        public void onContentArrived(IAcpContentProvider provider) {
            if (isAdded())
            {
                getViewModel().reloadData();
            }
        }
    };

    public final void registerContentListener() {
        // Asks the content provider to refresh for the current user id, with this dialog's
        // listener and the flag true.
        AcpContentProvider.getInstance()
                .refresh(contentListener, true, DiscoverUserManager.getUserId());
    }

    /**
     * Handles both the IME search action and a hardware Enter key. For IME actions the event can
     * be null, hence the check. Returning true consumes the event, and any other action falls
     * through to default handling.
     */
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
        {
            submitQuery(v);
            return true;
        }

        return false;
    }

    public final void bindTabsService() {
        // With a null package list, the default Custom Tabs provider is chosen. If there is none,
        // nothing is bound and tabsSession stays null.
        String TAB_PACKAGE_NAME = CustomTabsClient.getPackageName(requireContext(), null);
        if (TAB_PACKAGE_NAME != null)
        {
            serviceConnection = new CustomTabsServiceConnection()
            {
                @Override
                public void onCustomTabsServiceConnected(ComponentName name,
                                                         CustomTabsClient client) {
                    // Warm-up with flags 0 and a session with no callback are created as soon as
                    // the service connects.
                    client.warmup(0L);
                    tabsSession = client.newSession(null);
                }

                // A disconnect leaves the existing session reference as it is.
                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            CustomTabsClient.bindCustomTabsService(requireContext(), TAB_PACKAGE_NAME, serviceConnection);
        }

    }

    @Override
    public void resetViews() {
        // A local copy guards against a null binding. The rest of the method restores the invite
        // layout after the settings panel.
        DriveInviteDialogBinding localBinding = binding;
        if (localBinding == null)
        {
            return;
        }
        localBinding.inviteGroup.setVisibility(View.VISIBLE);
        if (!isUploadOnlyMode())
        {
            binding.uploadButton.setVisibility(View.VISIBLE);
        }
        // The success view returns when the stored upload status reports 100 percent.
        if ((getViewModel().getUploadStatus()
                .getValue())
                .getProgress() == 100)
        {
            binding.uploadSuccessView.setVisibility(View.VISIBLE);
        }
        binding.inviteFooter.setVisibility(View.VISIBLE);

        // With an organization, the row is INVISIBLE and keeps its space. Without one, it is GONE.
        binding.organizationOptions.setVisibility(getViewModel().hasOrganization() ? View.INVISIBLE : View.GONE);

        if (isUploadOnlyMode())
        {
            binding.headerTitle.setText(R.string.W2);
        }
        else
        {
            binding.headerTitle.setText(getResources().getString(R.string.c2));
        }

        binding.headerTitle.setGravity(Gravity.NO_GRAVITY);

        binding.noInviteesHint.setVisibility(!hasInvites ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The flag is stored even without a binding, so showInviteDetails can use it later. While the
     * sharing-settings panel is open, only the settings button's enabled state changes, and the
     * panel's layout is left alone.
     */
    public void updateOwnership(boolean notOwner) {
        this.notOwner = notOwner;
        if (binding == null)
        {
            return;
        }
        boolean inInviteState = binding.sharingSettingsPanel.getVisibility() == View.VISIBLE;

        if (!inInviteState)
        {
            binding.ownerControls.setVisibility(notOwner ? View.INVISIBLE : View.VISIBLE);
            binding.ownerControls.updatePreLayout(binding.rootLayout);
            binding.noInviteesHint.setVisibility(notOwner || hasInvites ?
                    View.INVISIBLE :
                    View.VISIBLE);
            binding.noInviteesHint.updatePreLayout(binding.rootLayout);
            // The upload button is visible only for an owner with shareReady in full mode. For
            // example, owner with shareReady gives VISIBLE, while a non-owner, or an owner in
            // upload-only mode, gives GONE.
            binding.uploadButton.setVisibility(notOwner || !shareReady || isUploadOnlyMode()
                    ? View.GONE
                    : View.VISIBLE);
        }
        binding.settingsButton.setEnabled(!notOwner);
    }

    /**
     * The incoming list is applied only after a fresh fetch confirms ownership. Non-owners just
     * get the hint hidden. Both paths end in updateOwnership.
     */
    public void refreshInvitees(List<PresentationPermissionRequestObjectData> showData) {
        String presId = getViewModel().getPresentationCode().getValue();
        if (presId != null)
        {
            PresentationsClient client = new PresentationsClient();
            client.getPresentation(
                    getViewModel().getPresentationCode().getValue(),
                    new ErrorFriendlyRestCallback<PresentationObject>()
                    {
                        @Override
                        public void onFail(int code, String message) {
                            ErrorData errorData = new ErrorData(KnownError.PresentationDetailsFailed,
                                    null, null, "",
                                    "DriveInviteDialog 1: " + message);
                            new UserErrorService().reportError(errorData);
                            if (isAdded())
                            {
                                DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
                            }
                        }

                        @Override
                        public void onSuccess(Call<PresentationObject> call, Response<PresentationObject> response) {
                            if (binding == null)
                            {
                                return;
                            }
                            UserObject user = DiscoverUserManager.getCachedUser();

                            boolean isOwner = user != null && response.body() != null && response.body().getOwner().getUserIdOrId() == user.getUserIdOrId();
                            if (isOwner)
                            {
                                boolean noInvitedUsers = showData.isEmpty();
                                DriveInviteDialog.this.hasInvites = !noInvitedUsers;
                                // Any running hint animation is cleared first so it cannot
                                // override the visibility set below.
                                binding.noInviteesHint.clearAnimation();
                                if (binding.sharingSettingsPanel.getVisibility() != View.VISIBLE)
                                {
                                    binding.noInviteesHint
                                            .setVisibility(noInvitedUsers ?
                                                    View.VISIBLE :
                                                    View.INVISIBLE);
                                }
                                else
                                {
                                    binding.noInviteesHint.setVisibility(View.INVISIBLE);
                                }
                                // Copying the list gives removeInvitee a baseline that later
                                // adapter changes cannot alter.
                                DriveInviteDialog.this.initialInvitees = new ArrayList<>(showData);
                                inviteeAdapter.setUsers(showData);
                                binding.searchInput.setText("");
                            }
                            else
                            {
                                binding.noInviteesHint.setVisibility(View.INVISIBLE);
                            }
                            updateOwnership(!isOwner);
                        }
                    }
            );
        }
    }

    /**
     * The change is keyed by the invitee's user id.
     */
    public final void updateUserPermission(PresentationPermissionRequestObjectData invitee,
                                           SharePermissionType permissionType) {
        getViewModel().setUserPermission(invitee.getUserId(), permissionType);
    }

    public void onSendEnabledChanged(Boolean e) {
        setSendVisibility(e);
    }

    /**
     * The sendEnabled state drives the settings button's visibility, and INVISIBLE keeps its
     * space. A null value is ignored.
     */
    public final void setSendVisibility(Boolean isEnabled) {
        if (binding != null && isEnabled != null)
        {
            binding.settingsButton.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The summary row is always updated. The matching per-option row is also refreshed for ANYONE
     * or ANYONE_IN_ORG, while ONLY_SPECIFIED_USERS changes only the summary. Both pair members are
     * cast to IDrawableState for the icon views.
     */
    public void updatePermissionSettings(Pair<GeneralSharingOption, SharePermissionType> view) {
        if (binding != null)
        {
            binding.sharingOptionIcon.setDrawableState((IDrawableState) view.first);
            binding.sharingSettingInfo.setPermissionSetting(view);
            binding.sharingIconImage.setImageResource(getPermissionIcon(view));
            if (view.first == GeneralSharingOption.ANYONE)
            {
                binding.anyoneInfo.setPermissionSetting(view);
                binding.anyoneIcon.setDrawableState((IDrawableState) view.second);
                binding.anyonePermissionSwitcher.setDrawableState((IDrawableState) view.second);
            }
            else
            {
                if (view.first == GeneralSharingOption.ANYONE_IN_ORG)
                {
                    binding.anyoneInOrgInfo.setPermissionSetting(view);
                    binding.anyoneInOrgIcon.setDrawableState((IDrawableState) view.second);
                    binding.anyoneInOrgPermissionSwitcher.setDrawableState((IDrawableState) view.second);
                }
            }
        }
    }

    /**
     * Picks the icon from the option and then the permission. For example, ANYONE_IN_ORG with
     * WATCH gives a0. Any pair not listed falls back to c0, and ONLY_SPECIFIED_USERS gives r0
     * whatever the permission.
     */
    public final int getPermissionIcon(Pair<GeneralSharingOption, SharePermissionType> view) {
        switch (view.first)
        {
            case ANYONE:
                switch (view.second)
                {
                    case VIEW:
                        return R.drawable.b0;
                    case WATCH:
                        return R.drawable.d0;
                    case EDIT:
                        return R.drawable.c0;
                    default:
                        return R.drawable.c0;
                }
            case ANYONE_IN_ORG:
                switch (view.second)
                {
                    case VIEW:
                        return R.drawable.Y;
                    case WATCH:
                        return R.drawable.a0;
                    case EDIT:
                        return R.drawable.Z;
                    default:
                        return R.drawable.c0;
                }
            case ONLY_SPECIFIED_USERS:
                return R.drawable.r0;
            default:
                return R.drawable.c0;
        }
    }

    @Override
    public void showUploadMessage(String message) {
        // A null or empty message is ignored. Otherwise the message row is shown and its button
        // enabled.
        if (binding != null && !TextUtils.isEmpty(message))
        {
            binding.messageText.setText(message);
            binding.messageContainer.setVisibility(View.VISIBLE);
            binding.messageButton.setEnabled(true);
        }
    }

    /**
     * Shows the default invite permission chosen for new invitees.
     */
    public void updatePermissionIcon(SharePermissionType permissionType) {
        if (binding != null)
        {
            binding.invitePermissionSwitcher.setDrawableState(permissionType);
        }
    }

    public final void removeUser(PresentationPermissionRequestObjectData invitee) {
        getViewModel().removeInvite(invitee);
    }

    /**
     * Called from the collaboration store observer. Values that arrive after the view is destroyed
     * are dropped.
     */
    public void setAccessCode(String accessCode) {
        if (binding != null)
        {
            binding.accessCodeText.setText(accessCode);
        }
    }

    /**
     * Handles a changed invite. It updates the existing adapter entry and makes sharing ready
     * again.
     */
    public final void addInvitee(PresentationPermissionRequestObjectData value) {
        if (binding != null)
        {
            inviteeAdapter.updateUser(value);
            shareReady = true;
            binding.uploadButton.setEnabled(true);
        }
    }

    /**
     * Applies the current level at once, then opens a chooser whose pick applies again with the
     * chosen level.
     */
    public final void setAnyoneInOrgOption() {
        getViewModel().applyGeneralSharing(GeneralSharingOption.ANYONE_IN_ORG, binding.anyoneInOrgPermissionSwitcher.getIndicatedPermissionType());
        showPermissionChoice(binding.anyoneInOrgPermissionSwitcher, GeneralSharingOption.ANYONE_IN_ORG);
    }

    public final void setAnyoneOption() {
        getViewModel().applyGeneralSharing(GeneralSharingOption.ANYONE, binding.anyonePermissionSwitcher.getIndicatedPermissionType());
        showPermissionChoice(binding.anyonePermissionSwitcher, GeneralSharingOption.ANYONE);
    }

    public final void applyPermission(GeneralSharingOption sharingOption, SharePermissionType permissionType) {
        getViewModel().applyGeneralSharing(sharingOption, permissionType);
    }

    /**
     * Unlike the per-invitee chooser, this one sets the invite check to disabled. The default
     * choice is what the switcher currently shows.
     */
    public final void showPermissionChoice(PermissionTypesSwitcher anchorView, GeneralSharingOption sharingOption) {
        PermissionTypeChoiceDialog dialog = new PermissionTypeChoiceDialog();
        dialog.setPermissionTypeChosenListener(pt -> applyPermission(sharingOption, pt));
        dialog.setDefaultPermissionType(anchorView.getIndicatedPermissionType());
        dialog.setAnchorView(anchorView);
        dialog.setInviteCheckDisabled(true);
        dialog.show(getParentFragmentManager(), null);
    }

    /**
     * resetViews must run first, since it makes the upload button visible in full mode whatever
     * the ownership. The lines after it then apply the owner, invite and shareReady rules on top.
     */
    public void showInviteDetails() {
        binding.closeSettingsButton.setVisibility(View.GONE);
        binding.sharingSettingsPanel.setVisibility(View.GONE);
        resetViews();
        binding.messageContainer.setVisibility(View.VISIBLE);
        binding.noInviteesHint.setVisibility(hasInvites || notOwner ? View.GONE : View.VISIBLE);
        binding.ownerControls.setVisibility(notOwner ? View.GONE : View.VISIBLE);
        binding.actionsContainer.setVisibility(View.VISIBLE);
        binding.uploadButton.setVisibility(notOwner || !shareReady || isUploadOnlyMode() ? View.GONE : View.VISIBLE);
        binding.inviteFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFinishedState() {
        binding.progressTitle.setText(getHeaderText());
        binding.progressTitle.setTextColor(requireContext().getColor(R.color.d));
        if (!isUploadOnlyMode())
        {
            binding.uploadButton.setVisibility(View.VISIBLE);
        }
        binding.uploadButton.setText(R.string.M2);
    }

    /**
     * Switches to the sharing-settings panel. Its visible sharingSettingsPanel is what
     * updateOwnership, updateUploadStatus and refreshInvitees check to hold back their invite-view
     * layout changes.
     */
    public void showEmptyState() {
        binding.closeSettingsButton.setVisibility(View.VISIBLE);
        binding.sharingSettingsPanel.setVisibility(View.VISIBLE);
        binding.organizationOptions.setVisibility(getViewModel().hasOrganization() ? View.VISIBLE : View.GONE);
        binding.inviteGroup.setVisibility(View.GONE);
        binding.actionsContainer.setVisibility(View.GONE);
        if (binding.uploadSuccessView.getVisibility() == View.VISIBLE)
        {
            binding.uploadSuccessView.setVisibility(View.GONE);
        }
        binding.noInviteesHint.setVisibility(View.GONE);
        binding.ownerControls.setVisibility(View.GONE);
        binding.messageContainer.setVisibility(View.GONE);
        binding.inviteFooter.setVisibility(View.GONE);
        binding.headerTitle.setText(getString(R.string.i8));
        binding.headerTitle.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Static so that any component with the same activity gets the same shared instance through
     * the common factory.
     */
    public static PresentationInviteViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = ViewModelFactory.getInstance();

        return new ViewModelProvider(activity, factory).get(PresentationInviteViewModel.class);
    }
}
