/*
 * Shows a dialog where the user names a presentation, uploads it, shares a link and can export it
 * as a compressed video snapshot. The dialog passes its view binding to the
 * PresentationUploadDialog base class, which drives the upload through the view getters overridden
 * here. onCreateView subscribes to the activity-scoped PresentationShareViewModel for presentation
 * data, name and snapshot results. While resumed, a Handler loop in statusPoller reloads the
 * snapshot, and updateCompressionStatus turns each result into title text. It stops the loop on a
 * final status. exportVideo sets exportRequested, which both cancelUpload and
 * updateCompressionStatus read, and asks the view model to create a snapshot from the saved video
 * options.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.DriveShareDialogBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.fragments.IProjectUploadStatus;
import com.evnenor.gui.fragments.PresentationShareViewModel;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.CreateSnapshotBody;
import com.evnenor.portal.webservice.model.CreateSnapshotBodyKt;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.PresentationStatus;
import com.evnenor.remoteconfig.BlogPostDialog;
import com.evnenor.utility.AndroidUtility;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportVideoOptionsViewModel;
import com.weltaren.animationscreen.exportoptions.views.ExportOptionsDialog;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions;
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter;

import dagger.hilt.android.EntryPointAccessors;

import java.util.Collections;

/**
 * Listens to the name field through its own TextWatcher and editor-action callbacks, registered in
 * onCreateView.
 */
public class DriveShareDialog extends PresentationUploadDialog implements TextWatcher, TextView.OnEditorActionListener {
    /**
     * Null before onCreateView and after onDestroyView; most UI methods check it before touching
     * views.
     */
    public DriveShareDialogBinding binding;
    /**
     * Read from the "ArgCreateFromTimeline" argument in onCreateView; when false the saved scene
     * options are cleared, and the value is passed on to the export options dialog.
     */
    public boolean createdFromTimeline = false;
    /**
     * Resolved through the Hilt entry point when the dialog is constructed; used only to turn
     * video options into JSON for the snapshot body.
     */
    public final IProjectExporter projectExporter = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class).getProjectExporter();
    /**
     * Assumed true until onPresentationLoaded compares owners; the value is sent with each
     * createSnapshot request.
     */
    public boolean ownsPresentation = true;
    /**
     * Null means polling is off; statusPoller checks this before each run and before re-posting.
     */
    public Handler pollHandler = null;
    /**
     * Guards onPresentationLoaded so only the first non-null presentation sets ownership and
     * enables buttons.
     */
    public boolean presentationLoaded = false;
    // Refreshes the snapshot every 30 s once the upload is ready or still running, otherwise checks again after 3 s.
    public final Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            // Once cancelPolling has nulled the handler or the fragment has detached, the runnable
            // returns without posting again, which ends the loop.
            if (DriveShareDialog.this.pollHandler != null && DriveShareDialog.this.getActivity() != null) {
                IProjectUploadStatus status = DriveShareDialog.this.getViewModel().getUploadStatus().getValue();
                // The short retry path is taken when there is no status yet or when the status
                // reports finished but not ready.
                if (status == null || (!status.isReady() && status.isFinished())) {
                    DriveShareDialog.this.pollHandler.postDelayed(this, 3000L);
                    return;
                }
                SnapshotObject snapshot = DriveShareDialog.this.getViewModel().getSnapshot();
                // With no snapshot yet, loadSnapshot is called with a null code.
                String code = snapshot != null ? snapshot.getCode() : null;
                DriveShareDialog.this.getViewModel().loadSnapshot(code);
                DriveShareDialog.this.pollHandler.postDelayed(this, 30000L);
            }
        }
    };
    /**
     * True only while setTitleText writes into the field, so onTextChanged does not send that text
     * back to the view model.
     */
    public boolean updatingText = false;
    /**
     * Set by exportVideo; until then snapshot results are ignored and cancelling does not delete
     * the created project.
     */
    public boolean exportRequested = false;

    public static Handler getPollHandler(DriveShareDialog dialog) {
        return dialog.pollHandler;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public int getTitleStringId() {
        return R.string.Kf;
    }

    public static void showDialog(FragmentManager fragmentManager) {
        showDialogWithArgs(fragmentManager, false);
    }

    /**
     * The flag stored here is read back in onCreateView; analytics is notified after the show
     * call.
     */
    public static void showDialogWithArgs(FragmentManager fragmentManager, boolean createdFromTimeline2) {
        DriveShareDialog driveShareDialog = new DriveShareDialog();
        Bundle args = new Bundle();
        args.putBoolean("ArgCreateFromTimeline", createdFromTimeline2);
        driveShareDialog.setArguments(args);
        driveShareDialog.setStyle(0, R.style.b);
        driveShareDialog.show(fragmentManager, (String) null);
        AnalyticsUtility.getInstance().notifyToolChanged();
    }

    @Override
    public void onHideKeyboardChanged(boolean isKeyboardShown) {
        super.onHideKeyboardChanged(isKeyboardShown);
        DriveShareDialogBinding driveShareDialogBinding = this.binding;
        if (driveShareDialogBinding != null) {
            driveShareDialogBinding.messageGroup.setVisibility(isKeyboardShown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showUploadMessage(String message) {
        DriveShareDialogBinding driveShareDialogBinding = this.binding;
        if (driveShareDialogBinding != null && !TextUtils.isEmpty(message)) {
            driveShareDialogBinding.linkLabel.setText(message);
            this.binding.permissionGroup.setVisibility(View.VISIBLE);
            this.binding.shareButton.setEnabled(true);
        }
    }

    @Override
    public void onUploadingChanged(boolean isUploading) {
        super.onUploadingChanged(isUploading);
        DriveShareDialogBinding driveShareDialogBinding = this.binding;
        if (driveShareDialogBinding != null) {
            if (isUploading) {
                driveShareDialogBinding.secondGroup.setVisibility(View.VISIBLE);
                this.binding.firstGroup.setVisibility(View.INVISIBLE);
                this.binding.emailGroup.setVisibility(View.INVISIBLE);
                this.binding.messageView.setAlpha(0.0f);
                return;
            }
            driveShareDialogBinding.secondGroup.setVisibility(View.GONE);
            this.binding.messageView.setAlpha(1.0f);
        }
    }

    @Override
    public void cancelUpload() {
        if (this.exportRequested) {
            getViewModel().deleteCreatedProject(isStatusReady());
        }
        super.cancelUpload();
    }

    @Override
    public void submitUpload() {
        if (this.binding.emailInput.getText().toString().isBlank()) {
            this.binding.emailInput.setBackgroundResource(R.drawable.C1);
        } else {
            super.submitUpload();
        }
    }

    @Override
    public void showFinishedState() {
        this.binding.permissionLabel.setText(getTitleStringId());
        this.binding.permissionLabel.setTextColor(requireContext().getColor(R.color.d));
        this.binding.sendButton.setAlpha(1.0f);
    }

    @Override
    public void updateUploadStatus(IProjectUploadStatus status) {
        super.updateUploadStatus(status);
        if (this.binding != null) {
            if (status.isReady()) {
                AnalyticsUtility.getInstance().notifyFeatureUsed("WebVideoLink");
            }
            if (!status.isFinished()) {
                this.binding.permissionLabel.setAlpha(1.0f);
                this.binding.permissionLabel.setTextColor(requireContext().getColor(R.color.d));
                return;
            }
            this.binding.titleView.setTextColor(requireContext().getColor(R.color.Q));
            this.binding.titleView.setText(R.string.Cj);
        }
    }

    @Override
    public void initViews() {
        this.binding.shareButton.setOnClickListener(this::onLinkClicked);
        this.binding.secondaryButton.setOnClickListener(this::onCloseClick);
        this.binding.sendButton.setOnClickListener(this::onSubmitClicked);
        this.binding.primaryButton.setOnClickListener(this::onCancelClicked);
        this.binding.retryButton.setOnClickListener(this::onExportOptionsClicked);
        this.binding.closeButton.setOnClickListener(this::onProcessingHelpClicked);
        this.binding.tertiaryButton.setOnClickListener(this::onExportClicked);
        this.binding.copyButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void resetViews() {
        DriveShareDialogBinding driveShareDialogBinding = this.binding;
        if (driveShareDialogBinding != null) {
            driveShareDialogBinding.firstGroup.setVisibility(View.VISIBLE);
            this.binding.emailGroup.setVisibility(View.VISIBLE);
            if (getViewModel().getUploadStatus().getValue().isFinished()) {
                this.binding.errorGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View getStatusView() {
        return this.binding.secondGroup;
    }

    @Override
    public View getProgressContainer() {
        return this.binding.messageGroup;
    }

    @Override
    public TextView getDetailText() {
        return this.binding.statusView;
    }

    @Override
    public TextView getPercentText() {
        return this.binding.errorView;
    }

    @Override
    public BaseProgressIndicator getProgressIndicator() {
        return this.binding.progressBar;
    }

    @Override
    public View getUploadIcon() {
        return this.binding.sendButton;
    }

    @Override
    public View getProgressIcon() {
        return this.binding.permissionLabel;
    }

    @Override
    public PresentationShareViewModel getViewModel() {
        return getShareViewModel(requireActivity());
    }

    public static PresentationShareViewModel getShareViewModel(FragmentActivity activity) {
        return new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(PresentationShareViewModel.class);
    }

    /**
     * Swaps the input groups for the result views once an export has been requested.
     */
    public final void setResultViewsVisible() {
        if (this.binding != null) {
            this.binding.firstGroup.setVisibility(View.GONE);
            this.binding.emailGroup.setVisibility(View.GONE);
            this.binding.titleView.setVisibility(View.VISIBLE);
            this.binding.closeButton.setVisibility(View.VISIBLE);
            this.binding.primaryButton.setVisibility(View.VISIBLE);
            this.binding.sendButton.setVisibility(View.VISIBLE);
            this.binding.linkGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getSpinnerView() {
        return this.binding.errorGroup;
    }

    /**
     * The updatingText flag brackets the write so the echo from onTextChanged is dropped; the
     * cursor is then placed at the end of the new text.
     */
    public final void setTitleText(String title) {
        DriveShareDialogBinding driveShareDialogBinding = this.binding;
        if (driveShareDialogBinding != null) {
            this.updatingText = true;
            driveShareDialogBinding.emailInput.setText(title);
            this.binding.emailInput.setSelection(title.length());
            this.updatingText = false;
        }
    }

    /**
     * True when the upload status is finished; a missing status counts as false.
     */
    public final boolean isStatusReady() {
        IProjectUploadStatus status = getViewModel().getUploadStatus().getValue();
        return status != null && status.isFinished();
    }

    /**
     * Ownership holds only when a cached user exists and its id matches the presentation owner's
     * id; without a cached user the dialog treats the presentation as not owned.
     */
    public final void onPresentationLoaded(PresentationObject presentationObject) {
        DriveShareDialogBinding driveShareDialogBinding = this.binding;
        if (driveShareDialogBinding != null && !this.presentationLoaded && presentationObject != null) {
            this.presentationLoaded = true;
            boolean ownsPresentation = false;
            UserObject user = DiscoverUserManager.getCachedUser();
            if ((user == null || presentationObject.getOwner().getUserIdOrId() != user.getUserIdOrId()) ? false : true) {
                ownsPresentation = true;
            }
            this.ownsPresentation = ownsPresentation;
            driveShareDialogBinding.tertiaryButton.setEnabled(true);
            this.binding.retryButton.setEnabled(true);
        }
    }

    /**
     * Rebuilds the saved options with every field copied except scene options, which become empty;
     * nothing is written when they are already empty.
     */
    public final void resetTimelineOptions() {
        ApplicationPreferences preferences = ApplicationPreferences.getInstance();
        ConvertToVideoOptions oldOptions = preferences.getConvertToVideoOptions();
        if (!oldOptions.getSceneOptions().isEmpty()) {
            preferences.setConvertToVideoOptions(new ConvertToVideoOptions(oldOptions.getResolution(), oldOptions.getQuality(), oldOptions.getEmptySlidesDuration(), oldOptions.getIncludeAudio(), oldOptions.getHideAudioObjects(), oldOptions.getIncludeSubtitles(), oldOptions.getDebugColorFormat(), Collections.emptyList(), oldOptions.getFilename(), oldOptions.getRatio(), oldOptions.getContentFrame()));
        }
    }

    /**
     * Cancelling first keeps a single poller chain alive. The handler runs on the calling thread's
     * looper, and the first check comes after 3 s.
     */
    public final void startPolling() {
        cancelPolling();
        this.pollHandler = new Handler(Looper.myLooper());
        this.pollHandler.postDelayed(this.statusPoller, 3000L);
    }

    /**
     * Removing all callbacks drops any pending poll, and nulling the handler makes a run already
     * in progress skip its re-post.
     */
    public final void cancelPolling() {
        if (this.pollHandler != null) {
            this.pollHandler.removeCallbacksAndMessages((Object) null);
            this.pollHandler = null;
        }
    }

    /**
     * Snapshot results do nothing until an export is requested. COMPRESSED and ERROR end polling.
     * COMPRESSING shows the estimate: 5 is formatted as "5", while 1 or less uses the other string
     * with "1", and a missing estimate uses the generic text. Other statuses leave the text
     * unchanged.
     */
    public final void updateCompressionStatus(SnapshotObject snapshotObject) {
        if (this.binding != null && this.exportRequested) {
            PresentationStatus status = snapshotObject.getStatus();
            if (status != null) {
                this.binding.titleView.setVisibility(View.VISIBLE);
            }
            if (status == PresentationStatus.COMPRESSED) {
                this.binding.titleView.setText(getString(R.string.Bj));
                cancelPolling();
            } else if (status == PresentationStatus.ERROR) {
                this.binding.titleView.setText(getString(R.string.yj));
                cancelPolling();
            } else if (status == PresentationStatus.COMPRESSING) {
                this.binding.titleView.setTextColor(requireContext().getColor(R.color.d));
                Integer compressionTime = snapshotObject.getEstimatedCompressionTime();
                if (compressionTime != null) {
                    if (compressionTime.intValue() > 1) {
                        this.binding.titleView.setText(getString(R.string.zj, new Object[]{compressionTime.toString()}));
                    } else {
                        this.binding.titleView.setText(getString(R.string.Aj, new Object[]{"1"}));
                    }
                } else {
                    this.binding.titleView.setText(getString(R.string.xj));
                }
            } else if (status == PresentationStatus.PENDING) {
                this.binding.titleView.setTextColor(requireContext().getColor(R.color.d));
                this.binding.titleView.setText(getString(R.string.xj));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DriveShareDialogBinding.inflate(inflater, container, false);
        setBinding(this.binding);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        boolean createdFromTimeline = false;
        if (getArguments() != null) {
            createdFromTimeline = getArguments().getBoolean("ArgCreateFromTimeline", false);
        }
        this.createdFromTimeline = createdFromTimeline;
        this.binding.emailInput.addTextChangedListener(this);
        this.binding.emailInput.setOnEditorActionListener(this);
        TextView textView = this.binding.retryButton;
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, OR-ed in to underline the retry button text.
        textView.setPaintFlags(textView.getPaintFlags() | 8);
        this.binding.progressBar.setEnabled(false);
        // The send button stays invisible until showFinishedState restores its alpha.
        this.binding.sendButton.setAlpha(0.0f);
        getViewModel().getPresentationData().observe(getViewLifecycleOwner(), presentation -> onPresentationLoaded(presentation));
        getViewModel().getPresentationName().observe(getViewLifecycleOwner(), name -> setTitleText(name));
        getViewModel().getSnapshotResult().observe(getViewLifecycleOwner(), snapshot -> updateCompressionStatus(snapshot));
        if (!this.createdFromTimeline) {
            resetTimelineOptions();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelPolling();
        this.binding = null;
    }

    @Override
    public void onPause() {
        cancelPolling();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPolling();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (!this.updatingText && !text.toString().isBlank()) {
            getViewModel().setPresentationName(text.toString());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != 6 && (event == null || event.getKeyCode() != 66)) {
            return false;
        }
        AndroidUtility.hideKeyboard(v);
        v.clearFocus();
        return true;
    }

    public final void onLinkClicked(View view) {
        sendInvite(this.binding.linkLabel);
    }

    private void onSubmitClicked(View view) {
        submitUpload();
    }

    private void onCancelClicked(View view) {
        cancelUpload();
    }

    private void onExportOptionsClicked(View view) {
        openExportOptions();
    }

    private void onProcessingHelpClicked(View view) {
        openProcessingHelp();
    }

    private void onExportClicked(View v) {
        exportVideo();
    }

    private void onCloseClicked(View v) {
        cancelUpload();
    }

    /**
     * Needs at least one slide selected in the activity-scoped export options state; otherwise an
     * error dialog appears and nothing changes. The flag is set before the result views appear so
     * later snapshot results update the title. Without a presentation code the views still switch,
     * but no snapshot is requested.
     */
    public final void exportVideo() {
        if (new ViewModelProvider(requireActivity()).get(ExportVideoOptionsViewModel.class).getUiState().getValue().getSelectedSlideIds().isEmpty()) {
            DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), new ErrorData(KnownError.ErrorExportVideo, null, getString(R.string.q6)));
            return;
        }
        this.exportRequested = true;
        setResultViewsVisible();
        String presentationCode = getViewModel().getPresentationCode().getValue();
        if (presentationCode != null) {
            CreateSnapshotBody body = buildSnapshotBody();
            getViewModel().createSnapshot(presentationCode, body, this.ownsPresentation);
        }
    }

    /**
     * The saved options go through the exporter as JSON and are parsed into the snapshot
     * configuration.
     */
    public final CreateSnapshotBody buildSnapshotBody() {
        ConvertToVideoOptions options = ApplicationPreferences.getInstance().getConvertToVideoOptions();
        return new CreateSnapshotBody(CreateSnapshotBodyKt.parseSnapshotConfiguration(this.projectExporter.getConvertToVideoOptionsJSON(options)));
    }

    /**
     * Opens the help page only while the dialog is attached to an activity.
     */
    public final void openProcessingHelp() {
        if (getActivity() != null) {
            BlogPostDialog.Companion.show(getParentFragmentManager(), "https://help.example/hc/en-us/articles/how-long-does-it-usually-take-to-process-videos");
        }
    }

    /**
     * Passes the saved options with the filename replaced by the current text of the name field.
     */
    public final void openExportOptions() {
        if (this.binding != null) {
            ApplicationPreferences appPreferences = ApplicationPreferences.getInstance();
            ConvertToVideoOptions options = appPreferences.getConvertToVideoOptions();
            ExportOptionsDialog.newVideoInstance(getParentFragmentManager(), new ConvertToVideoOptions(options.getResolution(), options.getQuality(), options.getEmptySlidesDuration(), options.getIncludeAudio(), options.getHideAudioObjects(), options.getIncludeSubtitles(), options.getDebugColorFormat(), options.getSceneOptions(), this.binding.emailInput.getText().toString(), options.getRatio(), options.getContentFrame()), true, this.createdFromTimeline);
        }
    }
}
