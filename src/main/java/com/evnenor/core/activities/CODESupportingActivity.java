/*
 * Abstract base activity that links several view models to shared UI handling. In onCreate it
 * pairs the events of the code, auth, session-auth, discover and login view models with handlers.
 * openPresentation, openSnapshot and onStatusMessage are attached directly, and the other events
 * get observer objects built around this activity. The helper methods choose between a sign-in
 * prompt, a full-screen dialog and navigation, based on the cached user, the license type and the
 * code status. View models come from providers owned by this activity, and the billing helper is
 * connected in onCreate and onRestart and torn down in onStop.
 */
package com.evnenor.core.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evnenor.evnenor.R;
import com.evnenor.freemiumLimits.ui.LimitReachedDialog;
import com.evnenor.gui.dialogs.SignInToJoinDialog;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.enums.AccountType;
import com.evnenor.portal.enums.CodeStatus;
import com.evnenor.portal.enums.CodeType;
import com.evnenor.portal.model.CodeObject;
import com.evnenor.portal.model.PresentationObject;
import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.SnapshotObject;
import com.google.android.gms.internal.play_billing.zza;

import account.AccountMode;

import accountui.AccountDialog;

import activitysupport.AuthFailureObserver;
import activitysupport.AuthSuccessObserver;
import activitysupport.CodeFailureObserver;
import activitysupport.CodeStatusObserver;
import activitysupport.CodeSuccessObserver;
import activitysupport.DeleteObserver;
import activitysupport.DownloadObserver;
import activitysupport.ErrorMessageObserver;
import activitysupport.FolderObserver;
import activitysupport.InfoMessageObserver;
import activitysupport.JoinSessionObserver;
import activitysupport.LimitReachedObserver;
import activitysupport.LoadingObserver;
import activitysupport.LoginObserver;
import activitysupport.LogoutObserver;
import activitysupport.OpenCodeObserver;
import activitysupport.OpenMode;
import activitysupport.ProjectObserver;
import activitysupport.PurchaseObserver;
import activitysupport.ReadyToShareListener;
import activitysupport.RefreshObserver;
import activitysupport.RenameObserver;
import activitysupport.ResultObserver;
import activitysupport.SessionAuthFailureObserver;
import activitysupport.SessionAuthSuccessObserver;
import activitysupport.ShareObserver;
import activitysupport.SignInRequiredObserver;
import activitysupport.SubscriptionObserver;
import activitysupport.TrialObserver;
import activitysupport.UploadObserver;
import activitysupport.UserObserver;

import alerts.MessageDialog;
import alerts.StorageLimitDialog;

import billing.PurchaseClient;

import cache.UserCache;

import code.CodeDialog;
import code.ContentDialog;

import discover.BillingHelper;
import discover.DiscoverViewModel;
import discover.IDiscoverViewModel;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import license.LicenseManager;
import license.LicenseType;

import com.evnenor.freemiumLimits.limits.LimitType;

import navigation.PresentationNavigator;

import presentations.PresentationItem;

import profile.IProfileViewModel;
import profile.ProfileViewModel;

import profilemode.ProfileMode;

import androidx.fragment.app.FragmentManager;

import requests.RequestResult;

import screens.AuthViewModel;
import screens.LoginViewModel;
import screens.SessionAuthViewModel;

import session.SessionManager;

import utils.ViewUtils;

import androidx.lifecycle.ViewModelProvider;

import videodetails.VideoDetailsDialog;

import viewmodels.CodeViewModel;
import viewmodels.PresentationViewModel;
import viewmodels.SharingViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;

public abstract class CODESupportingActivity extends FragmentActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Created and connected in onCreate. onStop calls requireNonNull on it, so it must exist by
     * then.
     */
    public BillingHelper billingHelper;
    public ContentDialog contentDialog;
    public MessageDialog progressDialog;
    public MessageDialog loadingDialog;
    /**
     * While this is non-null, updateSharingDialog will not show the ready-to-share dialog.
     */
    public SignInToJoinDialog signInToJoinDialog;
    /**
     * The ready-to-share dialog currently on screen, or null. updateSharingDialog dismisses it
     * before showing any replacement.
     */
    public MessageDialog readyToShareDialog;

    /**
     * Each getter asks a ViewModelProvider owned by this activity, so one class gives one shared
     * instance for the activity's lifetime. Calling the getters many times, as onCreate does,
     * creates no new view models.
     */
    public PresentationViewModel getPresentationViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(PresentationViewModel.class);
    }

    public LoginViewModel getLoginViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(LoginViewModel.class);
    }

    /**
     * The concrete DiscoverViewModel is returned through its interface. getProfileViewModel does
     * the same for ProfileViewModel.
     */
    public final IDiscoverViewModel getDiscoverViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(DiscoverViewModel.class);
    }

    public IProfileViewModel getProfileViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(ProfileViewModel.class);
    }

    public final CodeViewModel getCodeViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(CodeViewModel.class);
    }

    /**
     * Ends a sign-in in this order: it reads whether login passed, clears the sign-in request
     * flag, hides the trial views, removes the "TryItNowProjectKey" extra, and reloads
     * presentations. ShowUserProfile is passed on only when login passed.
     */
    public void finishSignInFlow() {
        final ProfileViewModel profileViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(ProfileViewModel.class);
        // profileViewModel and getProfileViewModel() resolve to the same instance, because both
        // use this activity's provider with the ProfileViewModel class.
        boolean loginPassed = getProfileViewModel().isLoginPassed();
        profileViewModel.signInRequested = false;
        setTrialViewsVisible(false);
        Intent intent = getIntent();
        // The extra is removed only when both the intent and its extras bundle exist.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                intent.removeExtra("TryItNowProjectKey");
            }
        }
        reloadData();
        if (loginPassed) {
            ProfileMode mode = ProfileMode.ShowUserProfile;
            profileViewModel.modeEvent.k(mode);
        }
    }

    /**
     * Decides how a code opens. An ACCOUNT code under either Bytebot license gets a toast and
     * stops. A null, INVALID or INACTIVE code shows nothing. A FOLDER code asks a signed-out user
     * to sign in first. Any other code opens full screen in a CodeDialog.
     */
    public final void openCode(CodeObject codeObject) {
        // True for both the active and the inactive Bytebot license.
        boolean byteBotLicense = LicenseManager.getLicenseType() == LicenseType.BytebotActiveLicense || LicenseManager.getLicenseType() == LicenseType.BytebotInactiveLicense ? true : false;
        if (codeObject != null && codeObject.getCodeType() == CodeType.ACCOUNT && byteBotLicense) {
            ViewUtils.showToast(getString(R.string.feature_not_available));
            return;
        }
        if (codeObject != null && codeObject.getStatus() != CodeStatus.INVALID && codeObject.getStatus() != CodeStatus.INACTIVE) {
            if (codeObject.getCodeType() == CodeType.FOLDER && !DiscoverUserManager.isLogged()) {
                String title = getString(R.string.registration_sign_in_to_continue);
                String message = getString(R.string.registration_account_is_required);
                String positiveLabel = getString(R.string.sign_in);
                String negativeLabel = getString(R.string.general_message_cancel);
                SignInCallback signInCallback = new SignInCallback(this, codeObject);
                // SignInCallback keeps the code, and its SignInObserver calls openCode again with
                // it once signedIn changes. That call runs the FOLDER check again against
                // DiscoverUserManager.isLogged().
                ViewUtils.showConfirmationDialog(title, message, positiveLabel, negativeLabel, signInCallback);
                return;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            CodeDialog codeDialog = new CodeDialog();
            codeDialog.codeObject = codeObject;
            codeDialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
            codeDialog.show(supportFragmentManager, (String) null);
        }
    }

    /**
     * Keeps at most one ready-to-share dialog. Any current one is dismissed first, and a new one
     * is shown only when sharing is requested and signInToJoinDialog is null; otherwise the field
     * is cleared. For example, requested=true while a sign-in-to-join dialog is open leaves no
     * ready-to-share dialog.
     */
    public final void updateSharingDialog(boolean requested, final SharingViewModel sharingViewModel) {
        boolean show = requested && this.signInToJoinDialog == null;
        MessageDialog dialog = this.readyToShareDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (show) {
            this.readyToShareDialog = ViewUtils.showMessageDialog(R.string.get_ready_to_start_sharing, " ", new ReadyToShareListener(sharingViewModel));
        } else {
            this.readyToShareDialog = null;
        }
    }

    /**
     * Runs the action unless the result reports a storage limit. A null result does nothing. "412"
     * for a non-FA account opens StorageLimitDialog, and "402" or "412" for an FA account opens
     * the cloud-storage LimitReachedDialog. Any other code, or no cached user, runs the action;
     * for example, "402" for a non-FA user still runs it.
     */
    public final void checkLimitsBeforeRun(RequestResult result, Runnable runnable) {
        if (result == null) {
            return;
        }
        // Data wins: a result with data runs the action even if it also carries an error code.
        if (result.data != null) {
            runnable.run();
            return;
        }
        String str = result.errorCode;
        if (str == null) {
            runnable.run();
            return;
        }
        UserObject cachedUser = DiscoverUserManager.getCachedUser();
        // errorCode is a String, so the numbers are compared as their decimal text.
        if (str.equals(String.valueOf(412)) && cachedUser != null && cachedUser.getAccountType() != AccountType.FA) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            q1.c limitDialog = new StorageLimitDialog();
            limitDialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
            limitDialog.show(supportFragmentManager, (String) null);
        } else if ((str.equals(String.valueOf(402)) || str.equals(String.valueOf(412))) && cachedUser != null && cachedUser.getAccountType() == AccountType.FA) {
            LimitReachedDialog.show(getSupportFragmentManager(), LimitType.CloudStorage);
        } else {
            runnable.run();
        }
    }

    /**
     * Marks the code view model signed in only when the device is not registered, meaning the mode
     * resolves to Main. The session is set as logged in either way.
     */
    public void refreshDeviceState() {
        AccountMode deviceMode = AccountMode.Device;
        if ((DiscoverUserManager.isDeviceRegistered() ? deviceMode : AccountMode.Main) != deviceMode) {
            getCodeViewModel().setSignedIn(true);
        }
        SessionManager.getInstance().setLoggedIn(true);
    }

    /**
     * Undoes the sign-in state. The code view model is marked signed out, the cache is cleared on
     * disk and in memory, and the current user is set to null.
     */
    public void clearSession() {
        getCodeViewModel().setSignedIn(false);
        UserCache userCache = UserCache.getInstance();
        userCache.getCacheFile().delete();
        userCache.cachedData = null;
        SessionManager.getInstance().setCurrentUser(null);
    }

    /**
     * In download-only mode the item opens for download with no sign-in check. Otherwise a user
     * with no cached user has the item stored as pending and nothing opens, while a signed-in user
     * gets DETAILS. A null item is ignored.
     */
    public void openPresentation(PresentationItem presentationItem) {
        OpenMode openMode;
        if (presentationItem != null) {
            if (getCodeViewModel().downloadOnly) {
                openMode = OpenMode.DOWNLOAD;
            } else {
                boolean signedIn = DiscoverUserManager.getCachedUser() != null;
                if (!signedIn) {
                    getCodeViewModel().setPendingPresentation(presentationItem);
                    return;
                } else {
                    openMode = OpenMode.DETAILS;
                }
            }
            PresentationNavigator.open(openMode, presentationItem, this);
        }
    }

    /**
     * In download-only mode the snapshot is wrapped in a PresentationItem and sent to the
     * navigator for download. Otherwise it goes to a full-screen VideoDetailsDialog under the
     * "SnapshotObject" argument key. Unlike openPresentation, there is no sign-in check here.
     */
    public void openSnapshot(SnapshotObject snapshotObject) {
        if (snapshotObject != null) {
            if (getCodeViewModel().downloadOnly) {
                PresentationNavigator.open(OpenMode.DOWNLOAD, new PresentationItem(new PresentationObject(snapshotObject)), this);
                return;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            VideoDetailsDialog videoDetailsDialog = new VideoDetailsDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SnapshotObject", snapshotObject);
            videoDetailsDialog.setArguments(bundle);
            videoDetailsDialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
            videoDetailsDialog.show(supportFragmentManager, (String) null);
        }
    }

    /**
     * Subclasses handle status text; onCreate attaches this method to the code view model's status
     * message event.
     */
    public abstract void onStatusMessage(String str);

    /**
     * finishSignInFlow calls this after sign-in; subclasses may override it.
     */
    public void reloadData() {
        getPresentationViewModel().reload();
    }

    /**
     * The trial button takes z's visibility, and the project name container, the text beside the
     * quit button and the gray line take the opposite. Views missing from the current layout are
     * skipped.
     */
    public void setTrialViewsVisible(boolean z) {
        // i10 starts at 0 and becomes 8 only when z is true, the same result as z ? 8 : 0 for the
        // other two views.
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

    public void showDialog(RequestResult result) {
        showDialogWithListener(result, null);
    }

    /**
     * A null result shows nothing; showDialog passes no dismiss listener.
     */
    public void showDialogWithListener(RequestResult result, DialogInterface.OnDismissListener onDismissListener) {
        if (result != null) {
            ViewUtils.showResultDialog(result, onDismissListener, null);
        }
    }

    /**
     * The account dialog opens in Device mode when the device is registered, and in Main mode
     * otherwise.
     */
    public void showDeviceChooser() {
        AccountMode mode = DiscoverUserManager.isDeviceRegistered() ? AccountMode.Device : AccountMode.Main;
        AccountDialog.show(getSupportFragmentManager(), true, mode);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onBackPressed() {
        // On API 29 a task root with an empty back stack finishes with its exit transition
        boolean taskRoot = Build.VERSION.SDK_INT == 29 && isTaskRoot();
        ArrayList<q1.a> arrayList = getSupportFragmentManager().d;
        // A null list counts as size 0.
        int size = arrayList != null ? arrayList.size() : 0;
        if (taskRoot && size == 0) {
            finishAfterTransition();
        } else {
            // Default back handling covers other API levels, non-root tasks and a non-empty list.
            super.onBackPressed();
        }
    }

    /**
     * Every handler is attached before super.onCreate, each with this activity as its owner.
     */
    @Override
    public void onCreate(Bundle bundle) {
        getCodeViewModel().codeStatusEvent.e(this, new CodeStatusObserver(this));
        getCodeViewModel().openPresentationEvent.e(this, this::openPresentation);
        getCodeViewModel().openSnapshotEvent.e(this, this::openSnapshot);
        getCodeViewModel().statusMessageEvent.e(this, this::onStatusMessage);
        getCodeViewModel().openCodeEvent.e(this, new OpenCodeObserver(this));
        getCodeViewModel().limitReachedEvent.e(this, new LimitReachedObserver(this));
        getCodeViewModel().joinSessionEvent.e(this, new JoinSessionObserver(this));
        getCodeViewModel().successEvent.e(this, new CodeSuccessObserver(this));
        getCodeViewModel().loadingEvent.e(this, new LoadingObserver(this));
        getCodeViewModel().errorMessageEvent.e(this, new ErrorMessageObserver(this));
        getCodeViewModel().failureEvent.e(this, new CodeFailureObserver(this));
        getCodeViewModel().infoMessageEvent.e(this, new InfoMessageObserver(this));
        // AuthSuccessObserver also gets the view model itself, unlike the failure and message
        // observers.
        final AuthViewModel authViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(AuthViewModel.class);
        authViewModel.successEvent.e(this, new AuthSuccessObserver(this, authViewModel));
        authViewModel.failureEvent.e(this, new AuthFailureObserver(this));
        authViewModel.loadingEvent.e(this, new LoadingObserver(this));
        authViewModel.errorMessageEvent.e(this, new ErrorMessageObserver(this));
        authViewModel.infoMessageEvent.e(this, new InfoMessageObserver(this));
        // SessionAuthViewModel is used through the AuthViewModel type, so it has the same event
        // fields. Its success observer is attached here, and its failure and info observers after
        // the discover observers.
        final AuthViewModel sessionAuthViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(SessionAuthViewModel.class);
        sessionAuthViewModel.successEvent.e(this, new SessionAuthSuccessObserver(this, sessionAuthViewModel));
        IDiscoverViewModel discoverViewModel = getDiscoverViewModel();
        // The billing helper is built around the discover view model and connected right away.
        // onRestart reconnects it after onStop.
        this.billingHelper = new BillingHelper(discoverViewModel);
        this.billingHelper.connect(this);
        getDiscoverViewModel().getUserEvent().e(this, new UserObserver(this));
        getDiscoverViewModel().getSignInRequiredEvent().e(this, new SignInRequiredObserver(this));
        getDiscoverViewModel().getResultEvent().e(this, new ResultObserver(this));
        getDiscoverViewModel().getDownloadEvent().e(this, new DownloadObserver(this));
        getDiscoverViewModel().getUploadEvent().e(this, new UploadObserver(this));
        getDiscoverViewModel().getShareEvent().e(this, new ShareObserver(this));
        getDiscoverViewModel().getDeleteEvent().e(this, new DeleteObserver(this));
        getDiscoverViewModel().getRenameEvent().e(this, new RenameObserver(this));
        getDiscoverViewModel().getSubscriptionEvent().e(this, new SubscriptionObserver(this));
        getDiscoverViewModel().getPurchaseEvent().e(this, new PurchaseObserver(this));
        getDiscoverViewModel().getFolderEvent().e(this, new FolderObserver(this));
        getDiscoverViewModel().getProjectEvent().e(this, new ProjectObserver(this));
        getDiscoverViewModel().getTrialEvent().e(this, new TrialObserver(this));
        getDiscoverViewModel().getRefreshEvent().e(this, new RefreshObserver(this));
        sessionAuthViewModel.failureEvent.e(this, new SessionAuthFailureObserver(this));
        sessionAuthViewModel.infoMessageEvent.e(this, new InfoMessageObserver(this));
        getLoginViewModel().loginEvent.e(this, new LoginObserver(this));
        getLoginViewModel().logoutEvent.e(this, new LogoutObserver(this));
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reconnects billing, which onStop shut down; onCreate made the first connection.
        this.billingHelper.connect(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BillingHelper billingHelper = this.billingHelper;
        // Throws if onCreate never created the helper.
        Objects.requireNonNull(billingHelper);
        PurchaseClient purchaseClient = billingHelper.purchaseClient;
        // Teardown runs only when a purchase client and a billing client exist and the client's
        // a() check returns true.
        if (purchaseClient != null) {
            // Ends the billing connection while the activity is stopped
            f3.c billingClient = purchaseClient.billingClient;
            if (billingClient != null && billingClient.a()) {
                f3.d_2 clientImpl = (f3.d_2) billingClient;
                // An exception anywhere in the teardown is logged under the "BillingClient" tag
                // and does not leave onStop.
                try {
                    clientImpl.d.a();
                    f3.s_2 connection = clientImpl.h;
                    if (connection != null) {
                        synchronized (connection.a) {
                            connection.c = null;
                            connection.b = true;
                        }
                    }
                    if (clientImpl.h != null && clientImpl.g != null) {
                        zza.zza("BillingClient", "Unbinding from service.");
                        clientImpl.f.unbindService(clientImpl.h);
                        clientImpl.h = null;
                    }
                    clientImpl.g = null;
                    ExecutorService executorService = clientImpl.r;
                    if (executorService != null) {
                        // shutdownNow interrupts running tasks and drops queued ones, and the
                        // reference is then cleared.
                        executorService.shutdownNow();
                        clientImpl.r = null;
                    }
                } catch (Exception exception) {
                    String message = String.valueOf(exception);
                    // 48 is the length of the fixed prefix appended below, so a 20-character
                    // message gives a builder of exactly 68.
                    int capacity = message.length() + 48;
                    zza.zzb("BillingClient",
                            new StringBuilder(capacity).append("There was an exception while ending connection: ").append(message)
                            .toString());
                } finally {
                    // Set in finally, so this state field changes even when the teardown threw.
                    clientImpl.a = 3;
                }
                Class<?> cls = getClass();
                cls.getSimpleName();
            }
        }
    }
}
