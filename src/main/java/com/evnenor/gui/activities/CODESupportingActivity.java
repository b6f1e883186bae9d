/*
 * Routes events from activity-scoped view models to dialogs and navigation for opened codes,
 * projects, snapshots, live sessions, downloads, deletions, billing and sign-in. onCreate
 * subscribes a handler to each LiveData of the home-screen, presentation-invite,
 * upload-collaboration and presentation-share view models before calling super. It then connects
 * billing and sets up back handling; onDestroy disconnects billing. Every view model is fetched
 * through ViewModelProvider with the shared ViewModelFactory, so repeated lookups of one class
 * return the same instance and handlers share its state. The progress and collaboration dialog
 * fields record what is on screen and are set back to null on dismissal.
 */
package com.evnenor.gui.activities;

import android.app.assist.AssistContent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.appupdate.AppUpdateRequiredDialog;
import com.evnenor.cloudservices.billing.BillingClientLifecycleWrapper;
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel;
import com.evnenor.cloudservices.billing.callbacks.IBillingEventsListener;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.licenseserver.DiscoverRegisterDeviceService;
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility;
import com.evnenor.deeplinking.DeepLinkCodeObject;
import com.evnenor.deeplinking.ExternalCodeType;
import com.evnenor.evnenor.R;
import com.evnenor.explainplayer.LibraryActionUiPerformer;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.ui.LimitReachedDialog;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.LicenseViewModel;
import com.evnenor.gui.ViewModels.LiveSessionJoinableViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.CollaborationStartingDialog;
import com.evnenor.gui.dialogs.DiscoverCodeDetailsDialog;
import com.evnenor.gui.dialogs.SignInToJoinDialog;
import com.evnenor.gui.events.IOnTwoStateDecisionListener;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.gui.fragments.PresentationShareViewModel;
import com.evnenor.gui.fragments.StartCollaborationWithUploadViewModel;
import com.evnenor.gui.fragments.projectPage.IDeleter;
import com.evnenor.loginflow.fragments.SignInAndUpDialog;
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel;
import com.evnenor.pdfconverter.DocumentConverterViewModel;
import com.evnenor.pdfconverter.IDocumentConverterViewModel;
import com.evnenor.pdfconverter.PdfConverterDialog;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.UsersClient;
import com.evnenor.portal.webservice.model.CodeObject;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.InvalidCodeObject;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.CodeType;
import com.evnenor.projectDetails.SnapshotDetailsDialog;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.tryitnow.ActionOnComingBackToHomeScreen;
import com.evnenor.tryitnow.viewmodel.ITryItNowViewModel;
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel;
import com.evnenor.userprofile.enums.ProfileScreenType;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.NetworkConnectionStatus;
import com.weltaren.animationscreen.collaboration.views.CollaborationUpdateRequiredDialog;
import com.evnenor.gui.dialogs.DialogFactory;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Abstract activity supporting opening CODE objects.
 */
public abstract class CODESupportingActivity extends AppCompatActivity implements IBillingEventsListener {
    /**
     * Kept as a field so that the observer instance onCreate registers on the merge event can be
     * referred to later.
     */
    public Observer<LimitStatus> limitStatusObserver;
    /**
     * Non-null only while the deletion progress dialog is shown; onDeletionStateChanged and
     * showDeletionProgress use the null check so a second dialog is never created.
     */
    public IProgressDialog deletionProgressDialog;
    /**
     * Created lazily by showDownloadProgress and cleared when a non-error downloader state
     * arrives; its callback cancels the download through the home-screen view model.
     */
    public IProgressDialog downloadProgressDialog;
    /**
     * Holds the dialog shown while a live session loads; updateCollaborationDialog dismisses it
     * before replacing or clearing it, so at most one is referenced.
     */
    public CollaborationStartingDialog collaborationDialog;
    /**
     * Assigned in initBillingClient during onCreate; onDestroy disconnects it without a null
     * check.
     */
    public BillingClientLifecycleWrapper billingClientWrapper;
    /**
     * Created only on Android 10 (API 29) by setupBackPressHandling; on other versions it stays
     * null.
     */
    public OnBackPressedCallback backPressedCallback;
    /**
     * Null until initDocumentConverter runs from onCreate.
     */
    @Nullable
    public IDocumentConverterViewModel documentConverterViewModel;

    /**
     * A new provider is built on each call, but it resolves against this activity's
     * ViewModelStore, so every call returns the same HomeScreenViewModel instance.
     */
    private HomeScreenViewModel getHomeScreenViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(HomeScreenViewModel.class);
    }

    /**
     * Null statuses and statuses without a limit type are ignored, and the dialog is shown only
     * when isAllowed() returns true.
     */
    public void showLimitReached(LimitStatus limitStatus) {
        if (limitStatus == null || limitStatus.getLimitType() == null || !limitStatus.isAllowed()) {
            return;
        }

        LimitReachedDialog.show(getSupportFragmentManager(), limitStatus.getLimitType());
    }

    /**
     * Only a non-null true value shows the no-internet dialog; false and null do nothing.
     */
    public final void showNoInternetError(@Nullable Boolean notify) {
        if (notify != null && notify) {
            ErrorData noInternet = new ErrorData(KnownError.NoInternetConnection, "CODESupportingActivity");
            DialogFactory.showErrorDialog(getSupportFragmentManager(), noInternet);
        }
    }

    /**
     * Any non-null value, true or false, shows the web video link limit dialog; only null is
     * ignored.
     */
    public final void showWebVideoLinkLimit(@Nullable Boolean show) {
        if (show != null) {
            LimitReachedDialog.show(getSupportFragmentManager(), LimitType.WebVideoLinkShare);
        }
    }

    public final void showErrorDialog(ErrorData errorData) {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
    }

    public final void handleJoinError(ErrorData errorData) {
        showCollaborationError(errorData);
    }

    /**
     * Live-session errors go through the retry logic and fall back to the collaboration error
     * path, which can show the update-required dialog instead of a plain error.
     */
    public final void handleLiveSessionError(ErrorData errorData) {
        handleErrorWithRetry(errorData, () -> handleJoinError(errorData));
    }

    /**
     * Share events use the same retry logic, with a plain error dialog as the fallback.
     */
    public final void handleErrorWithFallback(ErrorData errorData) {
        handleErrorWithRetry(errorData, () -> showErrorDialog(errorData));
    }

    /**
     * A known error is checked before the code, so an error that carries both is judged only by
     * its known error. Too many collaboration clients shows the participant-count limit, and code
     * "402" or "412" with a cached user shows the cloud storage limit. Every other case, including
     * null known error and null code, runs onUnhandledError. Example: code "412" with no cached
     * user runs the fallback; a null errorData does nothing.
     */
    public final void handleErrorWithRetry(ErrorData errorData, Runnable onUnhandledError) {
        if (errorData == null) {
            return;
        }

        if (errorData.getKnownError() != null) {
            if (errorData.getKnownError().equals(KnownError.CollaborationJoinTooManyClients)) {
                LimitReachedDialog.show(getSupportFragmentManager(), LimitType.ParticipantsCount);
            } else {
                onUnhandledError.run();
            }
        } else if (errorData.getCode() != null) {
            final String code = errorData.getCode();

            UserObject user = DiscoverUserManager.getCachedUser();

            // HTTP 402 Payment Required or 412 Precondition Failed
            if ((code.equals(String.valueOf(402)) || code.equals(String.valueOf(412))) && user != null) {
                // The listener passed here is startCollaborationUpload, which resets the joining
                // state of the upload view model.
                LimitReachedDialog.showWithListener(getSupportFragmentManager(), LimitType.CloudStorage, this::startCollaborationUpload);
            } else {
                onUnhandledError.run();
            }
        } else {
            onUnhandledError.run();
        }
    }

    /**
     * Protocol-incompatible errors open the update-required dialog with the error's parameter;
     * other non-null errors get the generic error dialog, and null is ignored.
     */
    public void showCollaborationError(@Nullable ErrorData errorData) {
        if (errorData != null) {
            if (errorData.getKnownError() == KnownError.CollaborationProtocolIncompatible) {
                CollaborationUpdateRequiredDialog.show(getSupportFragmentManager(), errorData.getParam());
            } else {
                DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
            }
        }
    }

    public final void startCollaborationUpload(DialogInterface dialogInterface) {
        // Resolves to the same upload view model instance that onCreate observes as a live
        // session.
        StartCollaborationWithUploadViewModel collaborationWithUploadViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(StartCollaborationWithUploadViewModel.class);
        collaborationWithUploadViewModel.resetJoining();
    }

    public final void showPdfConverterDialog(String fileName) {
        PdfConverterDialog.createAndShow(getSupportFragmentManager(), fileName);
    }

    /**
     * The dialog is built only on the first call and reused afterwards; its callback routes to
     * onDeletionCancelled, which cancels the download.
     */
    public final void showDownloadProgress() {
        if (downloadProgressDialog == null) {
            String title = getResources().getString(R.string.Wb);
            downloadProgressDialog = DialogFactory.createDelayedProgressDialog(R.string.u2, title, (d, w) -> onDeletionCancelled(d, w));
            downloadProgressDialog.setCancelable(false);
        }
    }

    /**
     * Runs 100 ms after a deletion starts and re-reads the deletion state, so a deletion that
     * already ended within that delay shows no dialog.
     */
    public final void showDeletionProgress() {
        if (deletionProgressDialog == null
                && getHomeScreenViewModel().getDeletionStateEvent().getValue() == IDeleter.DeletionState.IN_PROGRESS) {
            deletionProgressDialog = DialogFactory.createProgressDialog(R.string.F3, "");
        }
    }

    public final void showConversionError(@Nullable ErrorData errorData) {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
    }

    /**
     * Despite the name, this cancels the download; it is the callback of the download progress
     * dialog.
     */
    public final void onDeletionCancelled(DialogInterface dialogInterface, int button) {
        getHomeScreenViewModel().cancelDownload();
    }

    /**
     * Binds the four live-session streams of a view model: errors, room codes, loading and
     * connecting. onCreate calls it for three view models, so each handler here can receive events
     * from any of them.
     */
    public final void observeLiveSession(LiveSessionJoinableViewModel viewModel) {
        viewModel.getErrorEvent().observe(CODESupportingActivity.this, this::handleLiveSessionError);
        viewModel.getRoomCodeEvent().observe(CODESupportingActivity.this, this::showSignInPromptIfNeeded);
        viewModel.getLoading().observe(this, this::updateCollaborationDialog);
        viewModel.getConnecting().observe(this, this::onLiveSessionStateChanged);
    }

    /**
     * Empty hook that subclasses may override to react to connection state changes.
     */
    public void onLiveSessionStateChanged(boolean connecting) {
    }

    /**
     * A null or empty room code does nothing; the isShowing check keeps a second sign-in dialog
     * from being stacked when several view models emit.
     */
    public final void showSignInPromptIfNeeded(String roomCode) {
        if (!TextUtils.isEmpty(roomCode)) {
            if (!SignInToJoinDialog.isShowing()) {
                SignInToJoinDialog.show(getSupportFragmentManager());
            }
        }
    }

    /**
     * The current collaboration dialog is always dismissed first. A new one is shown only when
     * loading is true and the sign-in dialog is not on screen, so the two never overlap; in every
     * other case the field ends up null.
     */
    public final void updateCollaborationDialog(Boolean loading) {
        if (loading != null && loading) {
            if (SignInToJoinDialog.isShowing()) {
                if (collaborationDialog != null) {
                    collaborationDialog.dismiss();
                }
                collaborationDialog = null;
            } else {
                if (collaborationDialog != null) {
                    collaborationDialog.dismiss();
                }
                collaborationDialog = CollaborationStartingDialog.show(getSupportFragmentManager());
            }
        } else {
            if (collaborationDialog != null) {
                collaborationDialog.dismiss();
            }
            collaborationDialog = null;
        }
    }

    /**
     * Subclasses receive each value of the home-screen code error LiveData here.
     */
    public abstract void onProjectCodeReceived(String url);

    /**
     * An auto-download deep link downloads the project, an LMS deep link joins with the project
     * code and returns, and a signed-out user opens the cloud project directly. Otherwise the
     * details action runs. The deep-link checks come first, so an auto-download link downloads
     * even without a cached user. Null projects are ignored.
     */
    public void onProjectSelected(MyDriveProjectObject projectObject) {
        if (projectObject != null) {
            final LibraryObjectAction action;
            //Get external code object if exist
            DeepLinkCodeObject externalCodeObject = getHomeScreenViewModel().getDeepLinkCode();

            if (externalCodeObject != null &&
                    externalCodeObject.getCodeType() == ExternalCodeType.AutoDownload) {
                action = LibraryObjectAction.DOWNLOAD;
            } else if (externalCodeObject != null &&
                    externalCodeObject.getCodeType() == ExternalCodeType.Lms) {
                getHomeScreenViewModel().joinWithExtra(null, projectObject.getCode(), null);
                return;
            } else if (DiscoverUserManager.getCachedUser() == null) {
                getHomeScreenViewModel().openCloudProject(projectObject);
                return;
            } else {
                action = LibraryObjectAction.DETAILS;
            }

            LibraryActionUiPerformer.performAction(action, projectObject, this);
        }
    }

    /**
     * An auto-download deep link wraps the snapshot in a presentation and then a project object
     * and downloads it; otherwise the snapshot details dialog opens. Null is ignored.
     */
    public void onSnapshotSelected(SnapshotObject snapshot) {
        if (snapshot != null) {
            //Get external code object if exist
            DeepLinkCodeObject externalCodeObject = getHomeScreenViewModel().getDeepLinkCode();

            if (externalCodeObject != null &&
                    externalCodeObject.getCodeType() == ExternalCodeType.AutoDownload) {
                LibraryActionUiPerformer.performAction(
                        LibraryObjectAction.DOWNLOAD,
                        new MyDriveProjectObject(new PresentationObject(snapshot)),
                        this);
            } else {
                SnapshotDetailsDialog.newInstance(getSupportFragmentManager(), snapshot);
            }
        }
    }

    /**
     * IN_PROGRESS schedules the dialog rather than showing it, so short deletions never flash it.
     * Any other state dismisses an existing dialog, and FINISHED_WITH_ERROR also shows an
     * unknown-error dialog.
     */
    public final void onDeletionStateChanged(IDeleter.DeletionState deletionState) {
        if (deletionState == IDeleter.DeletionState.IN_PROGRESS) {
            if (deletionProgressDialog == null) {
                // Posted to the main looper; showDeletionProgress checks both the field and the
                // current state again when it runs.
                new Handler(Looper.getMainLooper()).postDelayed(this::showDeletionProgress, 100);
            }
        } else {
            if (deletionProgressDialog != null) {
                deletionProgressDialog.dismiss();
                deletionProgressDialog = null;
            }

            if (deletionState == IDeleter.DeletionState.FINISHED_WITH_ERROR) {
                ErrorData errorData = new ErrorData(KnownError.UnknownError);
                DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
            }
        }
    }

    /**
     * An error state that is still running updates the progress dialog, and a finished error state
     * reports its outcome and then clears the downloader state. Any non-error state closes the
     * progress dialog. FinishedDownloaderState always reports an error and never running, so it
     * always takes the reporting branch.
     */
    public final void onDownloaderStateChanged(IDownloaderState state) {
        if (state.isError()) {
            if (state.isRunning()) {
                showDownloadProgress();
                // showDownloadProgress on the line above guarantees the field is non-null here.
                downloadProgressDialog.setProgress(state.getProgress());
            } else {
                // A null message, which FinishedDownloaderState reports for a null errorMessage,
                // shows a generic activity message instead of an error dialog.
                if (state.isMessageEmpty()) {
                    DialogFactory.showActivityMessage(this, getString(R.string.R1));
                } else {
                    ErrorData errorData;
                    // Not-enough-space states get their own known error; any other state becomes a
                    // file download error carrying the state's message.
                    if (state instanceof NoFreeSpaceDownloaderState) {
                        errorData = new ErrorData(
                                KnownError.NotEnoughFreeSpace, null, null, "", state.getMessage());
                    } else {
                        errorData = new ErrorData(
                                KnownError.FileDownloadError, null, null, "", state.getMessage());
                    }

                    DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
                }
                getHomeScreenViewModel().cancelDownloadState();
            }
        } else {
            if (downloadProgressDialog != null) {
                downloadProgressDialog.dismiss();
                downloadProgressDialog = null;
            }
        }
    }

    /**
     * Enables all sources only when the device is not registered; for a registered device nothing
     * changes, and this method never disables sources.
     */
    public void refreshRegistrationState() {
        ProfileScreenType screenType = DiscoverUserManager.isDeviceRegistered() ? ProfileScreenType.Device : ProfileScreenType.Main;

        if (screenType != ProfileScreenType.Device) {
            getHomeScreenViewModel().setAllSourcesEnabled(true);
        }
    }

    /**
     * Disables all sources, clears the content provider cache and erases the stored browser
     * password.
     */
    public void refreshAfterLogout() {
        getHomeScreenViewModel().setAllSourcesEnabled(false);
        AcpContentProvider.getInstance().clearCache();
        ApplicationPreferences.getInstance().setEncryptedBrowserPassword(null);
    }

    /**
     * Account codes are refused with a message while Bytebot is enabled, and invalid or inactive
     * codes are ignored. Folder codes for a signed-out user ask to sign in first, and every other
     * code opens the details dialog. Null is ignored.
     */
    public final void handleCodeObject(CodeObject codeObject) {
        boolean isBytebotEnabled = BytebotUtility.isBytebotEnabled();

        if (codeObject != null && codeObject.getType() == CodeType.ACCOUNT && isBytebotEnabled) {
            DialogFactory.showActivityMessage(this, getString(R.string.W6));
            return;
        }

        if (codeObject != null) {
            if (!(codeObject instanceof InvalidCodeObject) && codeObject.isActive()) {
                if (codeObject.getType() == CodeType.FOLDER && !DiscoverUserManager.isLogged()) {
                    // The second option does nothing, leaving the code unopened.
                    DialogFactory.showTwoStateDialog(
                            getString(R.string.jf),
                            getString(R.string.vf),
                            getString(R.string.Rf),
                            getString(R.string.m8),
                            new IOnTwoStateDecisionListener() {
                                @Override
                                public void onFirstOption() {
                                    SignInAndUpDialog.Companion.show(getSupportFragmentManager(), null);

                                    SignInAndUpViewModel viewModel = new ViewModelProvider(CODESupportingActivity.this, ViewModelFactory.getInstance())
                                            .get(SignInAndUpViewModel.class);

                                    // Drops observers left by earlier prompts, so that only one
                                    // re-run can be pending.
                                    viewModel.getLoadingState().removeObservers(CODESupportingActivity.this);
                                    // One-shot observer: the first loading value, whatever it is,
                                    // re-runs handleCodeObject with the same code, which re-checks
                                    // sign-in. The observer then removes itself. If the LiveData
                                    // already holds a value, it is delivered as soon as the
                                    // activity is active, which triggers the re-run at once.
                                    viewModel.getLoadingState().observe(CODESupportingActivity.this, new Observer<Boolean>() {
                                        @Override
                                        public void onChanged(Boolean aBoolean) {
                                            CODESupportingActivity.this.handleCodeObject(codeObject);
                                            viewModel.getLoadingState().removeObserver(this);
                                        }
                                    });
                                }

                                @Override
                                public void onSecondOption() {

                                }
                            });
                } else {
                    DiscoverCodeDetailsDialog.showDialog(getSupportFragmentManager(), codeObject);
                }
            }
        }
    }

    public void refreshLicense() {
        // Passes true to force the license check.
        getLicenseViewModel().checkLicenseWith(true);
    }

    /**
     * Called once from onCreate. It binds the converter's file name to the PDF converter dialog
     * and its errors to the error dialog.
     */
    public void initDocumentConverter() {
        documentConverterViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(DocumentConverterViewModel.class);

        documentConverterViewModel.getFileName().observe(this, this::showPdfConverterDialog);
        documentConverterViewModel.getError().observe(this, this::showConversionError);
    }

    public void clearTryItNowExtra() {
        // remove the Try It Now project from the launch intent
        Intent intent = getIntent();
        // The extra is removed only when the intent exists and has extras.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                intent.removeExtra("TryItNowProjectKey");
            }
        }
    }

    /**
     * Shows the "or" view and hides the other entry views, or the reverse.
     *
     * @param shouldShow `true` if the "or" view should be displayed
     */
    public void setViewsVisibility(boolean shouldShow) {
        int visibility = shouldShow ? View.VISIBLE : View.GONE;
        View orView = findViewById(R.id.or);
        if (orView != null) {
            orView.setVisibility(visibility);
            // On tablets, showing the view also replaces its text; the view must be a TextView for
            // this cast to work.
            if (DeviceUtility.isTablet() && shouldShow) {
                ((TextView) orView).setText(getResources().getString(R.string.xg));
            }
        }

        // The next three views take the opposite visibility to the "or" view; any that the layout
        // lacks are skipped.
        View item = findViewById(R.id.Al);
        if (item != null) {
            item.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
        }
        item = findViewById(R.id.Us);
        if (item != null) {
            item.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
        }
        item = findViewById(R.id.kw);
        if (item != null) {
            item.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Uses the platform values 0 (VISIBLE) and 8 (GONE). True shows the free-trial button and
     * hides the project name, the quit-button text and the gray line; false does the reverse.
     * Missing views are skipped.
     */
    public void setTrialViewsVisible(boolean z) {
        int i10 = 0;
        View viewById = findViewById(R.id.start_free_trial_button);
        if (viewById != null) {
            viewById.setVisibility(z ? 0 : 8);
        }
        View viewById2 = findViewById(R.id.project_name_container);
        if (viewById2 != null) {
            viewById2.setVisibility(z ? 8 : 0);
        }
        View viewById3 = findViewById(R.id.textview_next_to_quit_button);
        if (viewById3 != null) {
            viewById3.setVisibility(z ? 8 : 0);
        }
        View viewById4 = findViewById(R.id.wi_line_gray);
        if (viewById4 != null) {
            if (z) {
                i10 = 8;
            }
            viewById4.setVisibility(i10);
        }
    }

    public final void handleUpgradeResponse(Response<UserObject> userResponse) {
        Headers headers = userResponse.headers();

        final String APP_UPGRADE_HEADER_NAME = "X-Upgrade-Notice";
        // Only the presence of the upgrade header matters; its value is never read.
        if (headers.get(APP_UPGRADE_HEADER_NAME) != null) {
            AppUpdateRequiredDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * The user is fetched and subscriptions refreshed only when signed in, online and with no
     * stored registration object.
     */
    public void syncUserAndDevice() {
        if (DiscoverUserManager.isLogged() &&
                NetworkConnectionStatus.INSTANCE.isConnectedToNetwork() &&
                DiscoverRegisterDeviceService.loadRegisterObject() == null) {
            fetchUser();
            refreshPlayStoreSubscription();
        }
    }

    @Override
    public void onBillingComplete() {
        TryItNowViewModel tryItNowViewModel = (TryItNowViewModel) new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(TryItNowViewModel.class);
        // getTryItNowViewModel returns the same TryItNowViewModel instance, so this read must come
        // before setIntroShown(false) below, or it would always see false.
        boolean introWasShown = getTryItNowViewModel().isIntroShown();
        tryItNowViewModel.setIntroShown(false);
        setViewsVisibility(false);
        clearTryItNowExtra();

        refreshLicense();

        // Reached only if the intro was shown before this billing completed.
        if (introWasShown) {
            // send signal to Home screen to show user profile
            tryItNowViewModel.showHomeScreenAction(ActionOnComingBackToHomeScreen.ShowUserProfile);
        }

        syncUserAndDevice();
    }

    @Override
    public void onBillingError(@Nullable ErrorData errorData) {
        // Null errors are ignored.
        if (errorData == null) {
            return;
        }

        DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
    }

    public void refreshPlayStoreSubscription() {
        PlayStoreSubscriptionViewModel playStoreSubscriptionViewModel = (PlayStoreSubscriptionViewModel) new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(PlayStoreSubscriptionViewModel.class);

        playStoreSubscriptionViewModel.processSubscriptions();
    }

    public final void fetchUser() {
        // On success the headers are checked for an upgrade notice before the body is cached;
        // failures are ignored.
        new UsersClient().getUser(new ErrorFriendlyRestCallback<UserObject>() {
            @Override
            public void onSuccess(Call<UserObject> call, Response<UserObject> response) {
                handleUpgradeResponse(response);
                DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(response.body());
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every handler is subscribed before super.onCreate runs. With this activity as lifecycle
        // owner, LiveData delivers only while the activity is started and drops the observers on
        // destroy.
        getHomeScreenViewModel().getCodeErrorEventLiveData().observe(this, this::handleCodeObject);
        getHomeScreenViewModel().getOpenProjectLiveData().observe(this, this::onProjectSelected);
        getHomeScreenViewModel().getSelectedSnapshotLiveData().observe(this, this::onSnapshotSelected);
        getHomeScreenViewModel().getCodeErrorLiveData().observe(this, this::onProjectCodeReceived);
        getHomeScreenViewModel().getDeletionStateEvent().observe(this, this::onDeletionStateChanged);
        getHomeScreenViewModel().getDownloaderStateLiveData().observe(this, this::onDownloaderStateChanged);
        getHomeScreenViewModel().getNoInternetEvent().observe(this, this::showNoInternetError);
        limitStatusObserver = this::showLimitReached;
        getHomeScreenViewModel().getMergeEvent().observe(this, limitStatusObserver);
        observeLiveSession(getHomeScreenViewModel());

        PresentationInviteViewModel presentationInviteViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(PresentationInviteViewModel.class);
        observeLiveSession(presentationInviteViewModel);

        // The upload view model is observed through the PresentationInviteViewModel type; it is
        // the same instance that startCollaborationUpload resets.
        PresentationInviteViewModel pdfPresentationInviteViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(StartCollaborationWithUploadViewModel.class);
        observeLiveSession(pdfPresentationInviteViewModel);

        // Must stay in onCreate because onDestroy disconnects the wrapper unconditionally.
        initBillingClient();
        initDocumentConverter();

        // Share errors go to handleErrorData, while share events use the retry logic with a plain
        // error dialog as fallback.
        getPresentationShareViewModel().getErrorEvent().observe(this, this::handleErrorData);
        getPresentationShareViewModel().getShareEvent().observe(this, this::handleErrorWithFallback);
        getPresentationShareViewModel().getRecordingLimitEvent().observe(this, this::showWebVideoLinkLimit);

        super.onCreate(savedInstanceState);

        setupBackPressHandling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disconnects the billing client connected in initBillingClient, which always ran in onCreate.
        billingClientWrapper.disconnect(this);
    }

    /**
     * Provides the current web URL, if any, as the web URI of the assist content.
     */
    @Override
    public void onProvideAssistContent(AssistContent assistContent) {
        super.onProvideAssistContent(assistContent);

        // A null current URL leaves cleanUri null and sets a null web URI.
        String url = getHomeScreenViewModel().getCurrentUrl().getValue();
        Uri cleanUri = null;

        if (url != null) {
            cleanUri = Uri.parse(url);
        }

        assistContent.setWebUri(cleanUri);
    }

    /**
     * Only code "412" maps to the cloud storage limit here; "402" and every other error show the
     * error dialog, and null is ignored.
     */
    public final void handleErrorData(ErrorData errorData) {
        if (errorData != null) {
            if (errorData.getCode() != null && errorData.getCode().equals(String.valueOf(412))) {
                LimitReachedDialog.show(getSupportFragmentManager(), LimitType.CloudStorage);
            } else {
                DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
            }
        }
    }

    public final void initBillingClient() {
        billingClientWrapper = new BillingClientLifecycleWrapper();
        // This activity is passed as the IBillingEventsListener, so onBillingComplete and
        // onBillingError receive the billing results.
        billingClientWrapper.connect(this, this);
    }

    public LicenseViewModel getLicenseViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(LicenseViewModel.class);
    }

    public PresentationShareViewModel getPresentationShareViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(PresentationShareViewModel.class);
    }

    public ITryItNowViewModel getTryItNowViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(TryItNowViewModel.class);
    }

    /**
     * Only on Android 10 (API 29): adds a back callback that starts disabled and is re-evaluated
     * on every back stack change. On other versions the default back behaviour remains and
     * backPressedCallback stays null.
     */
    public final void setupBackPressHandling() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            backPressedCallback = new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    finishAfterTransition();
                }
            };

            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

            getSupportFragmentManager().addOnBackStackChangedListener(this::updateBackCallbackEnabled);
        }
    }

    /**
     * Enabled only when this activity is the task root and the fragment back stack is empty, so
     * other back presses keep their default handling. It is registered only on API 29, where the
     * callback exists.
     */
    public final void updateBackCallbackEnabled() {
        boolean isTopActivity = isTaskRoot();
        final boolean isTopFragment = getSupportFragmentManager().getBackStackEntryCount() == 0;
        boolean enabled = isTopActivity && isTopFragment;

        backPressedCallback.setEnabled(enabled);
    }

}
