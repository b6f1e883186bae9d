/*
 * Drives the home screen. onCreate builds the layout, connects many view models to observers and
 * starts a startup flow that controls storage permission checks, license verification and intent
 * handling. Pages (home, library, learn, search) change through the home-screen view model, whose
 * page LiveData makes onPageSelected add, show or hide fragments. Projects reach the whiteboard
 * only through openBundle. The whiteboard's result comes back through startActivityLauncher to
 * handleWhiteboardResult, which reruns parts of the startup flow, queues sync and updates recents.
 * Shared state such as savedBundle, storageChecked, externalIntentHandled and pendingRunnable
 * tells a fresh launch from a recreation, and consumed intent extras are removed so they are not
 * handled twice.
 */
package com.evnenor.gui.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.ApplicationExitInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowInsets;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.IntentCompat;
import androidx.core.os.BundleCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.widget.TextViewCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;

import com.valteTra.DebugPreferences;
import com.valteTra.utility.DebugUtility;
import com.evnenor.analytics.AnalyticsProjectSource;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility;
import com.evnenor.cloudservices.dirLoaders.LocalDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.cloudservices.dropbox.DropboxAuthenticationManager;
import com.evnenor.cloudservices.googlesignin.GoogleSignIn;
import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel;
import com.evnenor.cloudservices.googlesignin.viewmodels.GoogleSignInViewModel;
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus;
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility;
import com.evnenor.cloudservices.projectSync.SyncServiceObserver;
import com.evnenor.cloudservices.projectSync.Synchronizer;
import com.evnenor.cloudservices.projectSync.gdrive.GoogleDriveSyncService;
import com.evnenor.cloudservices.projectSync.gdrive.IGoogleDriveSyncService;
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject;
import com.evnenor.cloudservices.projectSync.viewmodels.GoogleSyncViewModel;
import com.evnenor.cloudservices.projectSync.viewmodels.IGoogleSyncViewModel;
import com.evnenor.deeplinking.DeepLinkCodeObject;
import com.evnenor.draganddrop.DragAndDropImportHelper;
import com.evnenor.draganddrop.callbacks.IDragAndDropListener;
import com.evnenor.draganddrop.controlers.DragAndDropHelper;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.HomeScreenLayoutBinding;
import com.evnenor.flashmanagermemory.FlashMemoryManager;
import com.evnenor.foldabletoolbars.OnAnimatorFinishedListener;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.ui.LimitReachedDialog;
import com.evnenor.gdpr.fragments.GDPRInfoDialog;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.RecentProjectsViewModel;
import com.evnenor.gui.ViewModels.RegisterDeviceViewModel;
import com.evnenor.gui.ViewModels.SourcesViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.GenericProcessingDialog;
import com.evnenor.gui.dialogs.GoogleDriveSaveAsCopyDialog;
import com.evnenor.gui.events.IOnTwoStateDecisionListener;
import com.evnenor.gui.fragments.HomePageFragment;
import com.evnenor.gui.fragments.HomeScreenPage;
import com.evnenor.gui.fragments.HomeScreenPageData;
import com.evnenor.gui.fragments.HomeScreenPageFolder;
import com.evnenor.gui.fragments.MainLibraryPageFragment;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.gui.fragments.CyvenorStartScreen;
import com.evnenor.gui.fragments.StartCollaborationWithUploadViewModel;
import com.evnenor.legacytypes.DuplicatingState;
import com.evnenor.legacytypes.ProjectOrientationType;
import com.evnenor.legacytypes.RenamingState;
import com.evnenor.loginflow.fragments.ForgotPasswordDialog;
import com.evnenor.loginflow.fragments.SignInAndUpDialog;
import com.evnenor.loginflow.fragments.SignUpSuccessDialog;
import com.evnenor.loginflow.utility.ForgotPasswordHelperKt;
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveLoginUtility;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.model.MaintenanceInfoResponseData;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.AccountType;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.evnenor.projectmigration.ProjectMigrationChooseFolderInfoDialog;
import com.evnenor.projectmigration.ProjectMigrationDialog;
import com.evnenor.projectmigration.ProjectMigrationInfoDialog;
import com.evnenor.projectmigration.ProjectMigrationViewModel;
import com.evnenor.pushnotifications.NotificationsPrimerDialog;
import com.evnenor.pushnotifications.NotificationsViewModel;
import com.evnenor.remoteconfig.BlogPostDialog;
import com.evnenor.remoteconfig.RemoteConfigViewModel;
import com.evnenor.sources.dropbox.DropboxClient;
import com.evnenor.surveys.viewmodel.SurveysViewModel;
import com.evnenor.surveys.views.SurveyDialog;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.evnenor.templates.model.ProjectTemplate;
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel;
import com.evnenor.tryitnow.ActionOnComingBackToHomeScreen;
import com.evnenor.tryitnow.FreePlanDialogMode;
import com.evnenor.tryitnow.viewmodel.ITryItNowViewModel;
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel;
import com.evnenor.tryitnow.views.FreePlanDialog;
import com.evnenor.userprofile.UserProfileUtilityKt;
import com.evnenor.userprofile.enums.ProfileScreenType;
import com.evnenor.userprofile.fragments.DriveUserProfileDialog;
import com.evnenor.utility.AccountsUtility;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.AppRateReminder;
import com.evnenor.utility.AppVersionUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.FileTypeMapper;
import com.evnenor.utility.IAppRateReminder;
import com.evnenor.utility.NetworkConnectionStatus;
import com.evnenor.utility.ScreenUtility;
import com.evnenor.utility.SentryUtility;
import com.evnenor.utility.ViewUtility;
import com.evnenor.utility.WebUtility;
import com.evnenor.utility.permissions.PermissionsUtility;
import com.evnenor.valueproposition.ValuePropositionDialog;
import com.google.android.material.transition.platform.MaterialSharedAxis;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.animationscreen.collaboration.utility.CollaborationUtility;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel;
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel;
import com.evnenor.pdfimporter.enums.PdfImportDetails;
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData;
import com.weltaren.animationscreen.pdfpageselection.viewmodels.IPdfPageSelectionViewModel;
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel;
import com.weltaren.animationscreen.project.save.SavedProjectFile;
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel;
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.IBiDirectionalSsoViewModel;
import com.weltaren.animationscreen.prometheanbidirectionalsso.views.LoginWithCyvenorDeepLinkSplashScreenDialog;
import com.weltaren.animationscreen.settings.ISettingsPersistenceManager;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.featureaccess.DeviceContext;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.common.pas.MockPasLoginObserverKt;
import com.weltaren.common.pas.communication.IPasCommunicationManager;
import com.weltaren.common.storage.fileutils.FileOperationsKt;
import com.weltaren.homescreen.recoverproject.GoToRecoveryFolderDialog;
import com.weltaren.homescreen.recoverproject.IRecoverProjectViewModel;
import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;
import com.weltaren.homescreen.recoverproject.RecoverProjectViewModel;
import com.weltaren.whiteboard.sdk.api.common.Size;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;

import unnamed.StateMessageThrower;

@AndroidEntryPoint
public class HomeScreenActivity extends Hilt_HomeScreenActivity implements OnProjectOpenIntentListener, IUserAppPrefsManager, IDragAndDropListener
{
    /**
     * Created only when Google services are available and stays null otherwise, so onResume checks
     * it before calling resume.
     */
    public SyncServiceObserver syncObserver;

    /**
     * Registered in onResume and unregistered in onPause. Each broadcast recomputes the offline
     * flag from the current network state rather than from the intent's extras.
     */
    public BroadcastReceiver connectivityReceiver;

    /**
     * Set once storage access is settled, so checkStoragePermissionAndLoad runs recovery at most
     * once through those paths. The branch where the permission request returns true at once
     * leaves it false, so later calls repeat that branch.
     */
    public boolean storageChecked;

    /**
     * Non-null only while the delayed rename progress dialog is showing. onRenamingStateChanged
     * checks it to avoid scheduling a second dialog and clears it when renaming finishes.
     */
    public IProgressDialog renameDialog;

    /**
     * Same pattern as renameDialog, for duplication. It is dismissed and cleared on both the
     * FINISHED and the ERROR state.
     */
    public IProgressDialog duplicateDialog;

    /**
     * Inflated in onCreate. updateTextSizes returns early while it is still null.
     */
    public HomeScreenLayoutBinding binding;

    public FreemiumLimitsViewModel freemiumLimitsViewModel;

    public NotificationsViewModel notificationsViewModel;

    public IPdfPageSelectionViewModel pdfPageSelectionViewModel;

    public ProjectMigrationViewModel projectMigrationViewModel;

    public IRecoverProjectViewModel recoverProjectViewModel;

    public SurveysViewModel surveysViewModel;

    public IShortcutsViewModel shortcutsViewModel;

    /**
     * Starts disabled. onPageSelected turns it on only for the Library page, and the view model's
     * back-navigation flag can toggle it, so Back on other pages goes to the system.
     */
    public OnBackPressedCallback backPressedCallback;

    public IBiDirectionalSsoViewModel biDirectionalSsoViewModel;

    public IGoogleSyncViewModel googleSyncViewModel;

    public TemplateCatalogViewModel templateCatalogViewModel;

    /**
     * Replaced each time registerGoogleSignInLauncher runs, after the previous launcher is
     * unregistered. handleWhiteboardResult hands this same launcher back to GoogleSignIn on every
     * return.
     */
    public ActivityResultLauncher<Intent> googleSignInLauncher;

    @Inject
    public ISettingsPersistenceManager settingsPersistenceManager;

    @Inject
    public IFeatureAccessProvider featureAccessProvider;

    /**
     * Started by handleEeTypeExtra for the signed-in and guest types. Its flow is observed by
     * checkMockPas when mock PAS is enabled.
     */
    @Inject
    public IPasCommunicationManager pasCommunicationManager;

    /**
     * One helper serves as the drag listener of the drop target view. It saves dropped files into
     * the directory set in setupDragAndDrop and reports back through onFilesDropped.
     */
    public final DragAndDropHelper dragAndDropHelper = new DragAndDropHelper();

    /**
     * Run on the UI thread from every onPostResume. handlePendingRunnable stores it, and
     * onPendingFinished clears it only once a cached user exists, so it replays on each resume
     * until then.
     */
    public Runnable pendingRunnable = null;

    // Saved instance state passed to onCreate()
    public Bundle savedBundle = null;

    /**
     * Set once a login-code or deep-link observer is attached, which makes handleIntentExtras skip
     * its drive-code and template-id branches. Nothing in this class sets it back to false.
     */
    public boolean externalIntentHandled = false;

    /**
     * Registered as a field initializer because the Activity Result API allows registration only
     * before the activity is started. The chosen tree URI, or null on cancel, goes to
     * onDocumentTreeResult.
     */
    public final ActivityResultLauncher<Uri> openDocumentTreeLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.OpenDocumentTree(),
                    uri -> onDocumentTreeResult(uri));

    /**
     * Every whiteboard launch goes through this launcher, so each return, whatever its result
     * code, lands in handleWhiteboardResult.
     */
    public final ActivityResultLauncher<Intent> startActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onWhiteboardResult(result));

    /**
     * Panel devices hide the navigation bar, so only other devices recompute the bar's auto-size
     * text bounds for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(!DeviceContext.isPanelDevice())
        {
            updateTextSizes();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The AndroidX splash screen has to be installed before super.onCreate, so it comes first.
        SplashScreen.installSplashScreen(this);

        EdgeToEdge.enable(this);

        // The exit transition moves forward on the Z axis when the whiteboard opens, and the
        // reenter transition moves backward on return. The status and navigation bar backgrounds
        // are excluded so they stay still during the animation.
        MaterialSharedAxis exitTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, true);
        exitTransition.excludeTarget(android.R.id.statusBarBackground, true);
        exitTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setExitTransition(exitTransition);

        MaterialSharedAxis reenterTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, false);
        reenterTransition.excludeTarget(android.R.id.statusBarBackground, true);
        reenterTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setReenterTransition(reenterTransition);

        // Read before any setup runs. It later forces the storage check even on a recreated
        // activity, through the checkStorage argument of runStartupFlow and onMigrationResult.
        boolean projectWasRecovered = ProjectRecoveryUtilityKt.hasPendingRecovery();

        // Recorded before super.onCreate. handleWhiteboardResult writes the same name again when
        // the whiteboard returns.
        ApplicationPreferences.getInstance().setLastActivityName(HomeScreenActivity.class.getSimpleName());
        super.onCreate(savedInstanceState);

        handleEeTypeExtra(getIntent());
        checkMockPas();

        observeLogout();

        // A second instance started on top of an existing task finishes at once, so the task root
        // stays the only home screen. Everything below runs only for the root instance.
        if(!isTaskRoot())
        {
            finish();
            return;
        }

        // onSaveInstanceState writes IsAppResumed, so this is true only when the activity is
        // rebuilt from saved state. A fresh launch has no bundle and gives false.
        boolean isResumed = savedInstanceState != null && savedInstanceState.getBoolean("IsAppResumed", false);

        // A fresh launch starts from a new directory loader; a recreation keeps the current one.
        if (!isResumed)
        {
            ViewModelFactory.resetDirectoryLoader();
        }
        AndroidUtility.updateMultiWindowState(this);

        // Both the Drive sync observer and the sign-in launcher need Google services. Without them
        // syncObserver and googleSignInLauncher stay null.
        if (DeviceUtility.isGoogleServicesAvailable())
        {
            //Setup google drive synchronization services
            IGoogleDriveSyncService gdrive = GoogleDriveSyncService.getInstance();
            syncObserver = new SyncServiceObserver(this, gdrive);

            //Setup google SignIn services.
            registerGoogleSignInLauncher();
        }

        // Kept so later handlers can tell a recreation (non-null) from a fresh launch (null) long
        // after onCreate has returned.
        savedBundle = savedInstanceState;

        binding = HomeScreenLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupHomeButtons();

        shortcutsViewModel = new ViewModelProvider(this).get(ShortcutsViewModel.class);

        //set access code for collaboration
        CollaborationUtility.setAccessCode(getString(R.string.Za));

        //Hide device bars.
        AndroidUtility.hideStatusBar(getWindow());

        // Must run before onRestart, onStop and the refreshLimits call at the end of onCreate, all
        // of which use freemiumLimitsViewModel.
        initFreemiumLimits();

        removeDefaultFolderIfNeeded();

        clearViewModelsIfFoldable();

        // The view models below are created before the startup branch because the branch reads
        // projectMigrationViewModel, and the startup flow calls recoverProjectViewModel through
        // checkStoragePermissionAndLoad.
        observeHomeScreenViewModel();

        initPdfViewModel();

        initMigrationViewModel(projectWasRecovered);

        initRecoverProjectViewModel();

        initSurveys();

        // run startup flow later if project migration is needed, only on activity creation
        if (projectMigrationViewModel.isMigrationPossible() && !isResumed)
        {
            ProjectMigrationInfoDialog.show(getSupportFragmentManager());
        }
        else
        {
            // It waits for license status only with Google services, handles intent codes,
            // observes account changes, and checks storage on a fresh launch or after a recovery.
            // Example: a rotation with no pending recovery passes checkStorage as false.
            runStartupFlow(isResumed, DeviceUtility.isGoogleServicesAvailable(),true,true,!isResumed || projectWasRecovered,false);
        }

        initTemplates();

        // Bind project/LiveSession opening to whiteboard
        PresentationInviteViewModel openWithSessionResultViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(PresentationInviteViewModel.class);
        openWithSessionResultViewModel.getBundleEvent().observe(this, bundle -> openBundle(bundle));

        // Bind start collaboration with upload related callbacks to ViewModel
        StartCollaborationWithUploadViewModel startCollaborationWithUploadResultViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(StartCollaborationWithUploadViewModel.class);
        startCollaborationWithUploadResultViewModel.getBundleEvent().observe(this, bundle -> openBundle(bundle));

        // Panel devices hide the bottom bar entirely. Other devices watch its layout, so width
        // changes reapply the constraint layout and every layout pass updates the corner padding.
        if(DeviceContext.isPanelDevice())
        {
            binding.navigationBar.getRoot().setVisibility(View.GONE);
        }
        else
        {
            binding.navigationBar.getRoot().addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onRootLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }

        // Set connectivity listener
        connectivityReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                boolean isOffline = !NetworkConnectionStatus.INSTANCE.isConnectedToNetwork();
                getHomeScreenViewModel().setOffline(isOffline);
            }
        };
        setupDragAndDrop();

        observeEeDriveSignIn();

        if (DeviceUtility.isGoogleServicesAvailable())
        {
            initNotifications();
        }

        initSignIn();

        observeLicense();

        initRegisterDevice();

        initTryItNow();

        initBiDirectionalSso();

        //Google sync init
        initGoogleSync();

        showFreePlanOnStart();

        // On newer platforms this attaches a listener that reports startup timing to analytics.
        registerAppStartListener();

        // Reports a qualifying earlier process exit at most once per exit record.
        checkHistoricalExit();

        AccountsUtility.addAccountListener(this);

        WebUtility.showWebViewWarning(this);

        // Constructed disabled. The isFinishing check keeps a Back press during shutdown from
        // reaching the view model.
        backPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (!HomeScreenActivity.this.isFinishing()) {
                    getHomeScreenViewModel().navigateBack();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // Refreshed after all observers are attached, so the first limit status reaches
        // limitStatusObserver.
        freemiumLimitsViewModel.refreshLimits();

        checkProductionSignature();

        showSubscriptionIfNeeded();
    }

    /**
     * The profile tab opens search, the logo opens the maintenance URL, the background image opens
     * the value-proposition dialog, and clicks on the overlay are consumed by an empty handler.
     */
    private void setupHomeButtons() {
        binding.navigationBar.homeTouchArea.setOnClickListener(v -> onBackClick(v));
        binding.navigationBar.libraryTouchArea.setOnClickListener(v -> onLibraryClick(v));
        binding.navigationBar.learnTouchArea.setOnClickListener(v -> onLearnClick(v));
        binding.navigationBar.profileTouchArea.setOnClickListener(v -> onSearchClick(v));
        binding.logoImage.setOnClickListener(v -> onMenuClick(v));
        binding.backgroundImage.setOnClickListener(v -> onTryItNowClicked(v));
        binding.overlayLayout.setOnClickListener(v -> onOverlayClick(v));
    }

    /**
     * Wires three observers: a TRUE logout request refreshes registration state, a successful
     * sign-in shows the deep-link splash dialog, and any error data opens an error dialog.
     */
    public final void initBiDirectionalSso()
    {
        biDirectionalSsoViewModel = new ViewModelProvider(this).get(BiDirectionalSsoViewModel.class);
        biDirectionalSsoViewModel.getLogoutRequested().observe(this, aBoolean ->
        {
            if (aBoolean)
            {
                refreshRegistrationState();
            }
        });

        biDirectionalSsoViewModel.getSignInSucceeded().observe(this, successSignIn ->
        {
            if (successSignIn)
            {
                LoginWithCyvenorDeepLinkSplashScreenDialog.Companion.show(getSupportFragmentManager());
            }
        });

        biDirectionalSsoViewModel.getErrorData().observe(this, this::showSsoError);
    }

    public final void showSsoError(ErrorData errorData)
    {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
    }

    /**
     * Dropped files are saved under a cache directory named DragAndDrop, reached through the Hilt
     * entry point on the application instance. The drag listener is set on the drop target view
     * here and again in attachDragAndDropHelper.
     */
    public final void setupDragAndDrop()
    {
        InjectionEntryPoint injectionEntryPoint = EntryPointAccessors.fromApplication(
                ExplainApplication.instance,
                InjectionEntryPoint.class);
        File systemTempDir = injectionEntryPoint.getCacheStoreManager().getTemporaryFile("DragAndDrop", true);

        dragAndDropHelper.setSaveDirectory(systemTempDir);
        View databaseUpgradeInfoRoot = findViewById(R.id.qb);
        databaseUpgradeInfoRoot.setOnDragListener(dragAndDropHelper);
        attachDragAndDropHelper(databaseUpgradeInfoRoot);

    }

    /**
     * Makes this activity both the helper's host and its listener, so a completed drop ends in
     * onFilesDropped.
     */
    public final void attachDragAndDropHelper(View databaseUpgradeInfoRoot)
    {
        dragAndDropHelper.attach(this);
        dragAndDropHelper.setListener(this);
        databaseUpgradeInfoRoot.setOnDragListener(dragAndDropHelper);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleEeTypeExtra(intent);

        String setNewPasswordUri = intent.getStringExtra("SetNewPasswordUri");
        if (setNewPasswordUri != null)
        {
            // The reset link gets an Android parameter appended before the forgot-password dialog
            // opens with it.
            ForgotPasswordDialog.showForgotPasswordDialog(getSupportFragmentManager(), ForgotPasswordHelperKt.appendAndroidParam(setNewPasswordUri));
        }

        if (intent.hasExtra("ShowLoginDialog"))
        {
            // Two-choice prompt: the first option opens the sign-in/sign-up dialog and the second
            // does nothing.
            DialogFactory.showTwoStateDialog(getString(R.string.jf), getString(R.string.vf), getString(R.string.Rf), getString(R.string.m8), new IOnTwoStateDecisionListener() {
                @Override
                public void onFirstOption()
                {
                    SignInAndUpDialog.Companion.show(HomeScreenActivity.this.getSupportFragmentManager(), null);
                }

                @Override
                public void onSecondOption()
                {

                }
            });
        }

        handleIntentExtras(intent);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        try
        {
            unregisterReceiver(connectivityReceiver);
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * Only the first Drive sync asks. Accepting clears the first-use flag and runs the action.
     * Declining turns Drive sync off without running it and leaves the flag set, so the prompt
     * returns next time. Once the flag is false, the action runs directly.
     */
    public final void runWithSyncPrompt(final Runnable runnable) {
        if (ApplicationPreferences.getInstance().getFirstUseGDriveSyncBackup()) {
            IOnTwoStateDecisionListener listener = new IOnTwoStateDecisionListener() {
                @Override
                public void onFirstOption() {
                    ApplicationPreferences.getInstance().setFirstUseGDriveSyncBackup(false);
                    runnable.run();
                }

                @Override
                public void onSecondOption() {
                    ApplicationPreferences.getInstance().setGDriveSyncEnabled(false);
                }
            };

            DialogFactory.showTwoStateDialog(
                    getString(R.string.f8),
                    getString(R.string.Md),
                    getString(R.string.t8),
                    getString(R.string.N3),
                    listener);
        }
        else {
            runnable.run();
        }
    }

    /**
     * Without force, panel devices and API 30+ skip the request: they only mark permissions as
     * checked and run the action through updateSelectionState. With force, a request is made even
     * there.
     */
    public final void checkStoragePermission(final Runnable runnable, final boolean force) {
        if ((DeviceContext.isPanelDevice() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && !force) {
            updateSelectionState(true, () -> {
                if (runnable != null) {
                    runnable.run();
                }
                return null;
            });
            return;
        }
        List<String> permissions = new ArrayList<>();
        // Below API 30 WRITE_EXTERNAL_STORAGE is requested. On API 30+ this line is reached only
        // with force, and then READ_EXTERNAL_STORAGE is requested.
        permissions.add(Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                ? Manifest.permission.WRITE_EXTERNAL_STORAGE
                : Manifest.permission.READ_EXTERNAL_STORAGE);

        if (PermissionsUtility.requestPermissions(this, permissions, new PermissionsUtility.OnPermissionDecisionListener() {
            @Override
            public void onPermissionsGranted(List granted) {
                // A non-forced grant goes through updateSelectionState, which passes the action on
                // as its callback. A forced grant runs the action directly.
                if (!force) {
                    updateSelectionState(true, () -> {
                        if (runnable != null) {
                            runnable.run();
                        }
                        return null;
                    });
                }
                else if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onPermissionsDenied(List denied) {
                // A non-forced denial still marks permissions as checked, with an empty callback.
                // A forced denial shows the migration error dialog instead.
                if (!force) {
                    updateSelectionState(true, () -> null);
                } else {
                    projectMigrationViewModel.showErrorDialog();
                }
            }
        })) {
            // A true return is handled like an immediate grant and takes the same branches as
            // onPermissionsGranted without waiting for the listener.
            if (!force) {
                updateSelectionState(true, () -> {
                    if (runnable != null) {
                        runnable.run();
                    }
                    return null;
                });
            } else if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Runs project recovery and creates the no-media marker once storage is reachable. On panel
     * devices and API 30+ this happens at once. Below that, WRITE_EXTERNAL_STORAGE is requested,
     * and a denial finishes the activity.
     */
    public final void checkStoragePermissionAndLoad(boolean isResumed)
    {
        if (!storageChecked)
        {
            if (DeviceContext.isPanelDevice() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                //we don't need storage permission on API 30+ devices.
                recoverProjectViewModel.recoverProject();
                storageChecked = true;
                createNoMediaFolder();
            }
            else if(PermissionsUtility.requestSinglePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionsUtility.OnPermissionDecisionListener()
            {
                @Override
                public void onPermissionsGranted(List granted)
                {
                    recoverProjectViewModel.recoverProject();
                    storageChecked = true;
                    createNoMediaFolder();
                }

                @Override
                public void onPermissionsDenied(List denied)
                {
                    HomeScreenActivity.this.finish();
                }
            }))
            {
                // Taken when requestSinglePermission returns true at once. storageChecked stays
                // false here, so a later call goes through this branch again.
                recoverProjectViewModel.recoverProject();
                createNoMediaFolder();
            }
        }
    }

    /**
     * Only when the debug preference enables mock PAS is the PAS flow observed. It runs on create
     * and again after each whiteboard return.
     */
    public final void checkMockPas()
    {
        if(DebugPreferences.isMockPasEnabled())
        {
            MockPasLoginObserverKt.observeMockPasLogin(this, pasCommunicationManager.getFlow());
        }
    }

    /**
     * Fetches survey questions only for a guest with no stored survey details, so stored details
     * stop repeat fetches.
     */
    public final void fetchSurveysIfGuest()
    {
        if(!DiscoverUserManager.isLogged() && ApplicationPreferences.getInstance().getSurveyDetails() == null)
        {
            surveysViewModel.fetchSurveyQuestions();
        }
    }

    /**
     * After starting the permission check, it resumes any requests queued in PermissionsUtility,
     * as onResume also does.
     */
    public final void checkPermissionsThen(Runnable runnable, boolean forced)
    {
        checkStoragePermission(runnable, forced);
        PermissionsUtility.resumePendingRequests(this);
    }

    /**
     * Accepts null so onPostResume can pass pendingRunnable even when nothing is pending.
     */
    public final void runOnUi(Runnable runnable)
    {
        if (runnable != null)
        {
            runOnUiThread(runnable);
        }
    }

    @Override
    public void refreshRegistrationState()
    {
        super.refreshRegistrationState();

        getRecentProjectsViewModel().resetProjects();
        freemiumLimitsViewModel.refreshLimits();
        getLicenseViewModel().checkLicense();
        getHomeScreenViewModel().refreshUser();
    }

    @Override
    public void refreshAfterLogout()
    {
        super.refreshAfterLogout();

        getRecentProjectsViewModel().resetProjects();
        freemiumLimitsViewModel.refreshLimits();

        if (recoverProjectViewModel != null)
        {
            recoverProjectViewModel.recoverProject();
        }

        runStartupFlow(false, false, false, false, false, false);
    }

    @Override
    public void refreshContent()
    {
        checkPermissionsThen(null,false);
        getHomeScreenViewModel().refreshUser();
        freemiumLimitsViewModel.refreshLimits();
    }

    @Override
    public void onProjectCodeReceived(String code)
    {
        getHomeScreenViewModel().checkDataResidency(code);
    }

    @Override
    public void onFilesDropped(FileTypeMapper mapper)
    {
        if (mapper.pruneForImport(true))
        {
            runOnUiThread(() -> showSingleFileDialog(mapper));
            return;
        }
        importDroppedFiles(mapper);
    }

    public final void showSingleFileDialog(FileTypeMapper mapper)
    {
        // The confirm callback imports the same mapper that pruneForImport left. The other
        // ErrorData arguments are null or empty.
        DialogFactory.showErrorDialog(getSupportFragmentManager(),
                new ErrorData(KnownError.DragAndDropSingleFileOnly, di -> onSingleFileDialogConfirmed(mapper, di), null, "", "", null));
    }

    public final void onSingleFileDialogConfirmed(FileTypeMapper mapper, DialogInterface dialogInterface)
    {
        importDroppedFiles(mapper);
    }

    /**
     * Picks one import path in priority order: Office or text files go through the document
     * converter, then PDFs, then the first project file. Anything else becomes a new board project
     * in the current folder with the mapper's files, sized to the window.
     */
    public final void importDroppedFiles(FileTypeMapper mapper)
    {
        if (mapper.hasType(FileTypeMapper.FileType.Office) || mapper.hasType(FileTypeMapper.FileType.Txt))
        {
            new DragAndDropImportHelper(this, documentConverterViewModel, true).importFiles(mapper);
            return;
        }

        if (mapper.hasType(FileTypeMapper.FileType.Pdf))
        {
            new DragAndDropImportHelper(this, documentConverterViewModel, true).importPdfFiles(mapper);
            return;
        }

        if (mapper.hasType(FileTypeMapper.FileType.Project))
        {
            List<FileTypeMapper.FileToImport> files = mapper.getFiles(FileTypeMapper.FileType.Project);
            // Only the first project file is imported, into the folder that is currently open.
            getHomeScreenViewModel().importFileFromPath(files.get(0).getPath(), getHomeScreenViewModel().getCurrentFolder());
            return;
        }

        // Orientation follows the device's current orientation. importFilesWithType instead
        // receives it from its caller.
        ProjectOrientationType orientationType = DeviceUtility.isLandscape() ? ProjectOrientationType.ProjectOrientationLandscape : ProjectOrientationType.ProjectOrientationPortrait;
        ProjectTemplate defaultTemplate = TemplatesUtility.createBoardTemplate(getResources());
        Size size = new Size(getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight());
        getHomeScreenViewModel().createProject(defaultTemplate, getHomeScreenViewModel().getCurrentFolder(), DefaultBackgroundUtilityKt.createDefaultTemplate(getResources()), orientationType, mapper, size);
    }

    /**
     * Same priority order as importDroppedFiles, for external files, with these differences: a
     * mapper holding only unsupported files is rejected with an error, text files get no converter
     * branch, project imports record the Sources analytics source, and the caller picks the
     * orientation.
     */
    public final void importFilesWithType(FileTypeMapper mapper, ProjectOrientationType orientationType)
    {
        if (mapper.hasOnlyUnsupportedFiles())
        {
            DialogFactory.showErrorDialog(getSupportFragmentManager(), new ErrorData(KnownError.DragAndDropAllFilesUnsupported));
            return;
        }

        if (mapper.hasType(FileTypeMapper.FileType.Office))
        {
            new DragAndDropImportHelper(this, documentConverterViewModel, true).importFiles(mapper);
            return;
        }

        if (mapper.hasType(FileTypeMapper.FileType.Pdf))
        {
            new DragAndDropImportHelper(this, documentConverterViewModel, true).importPdfFiles(mapper);
            return;
        }

        if (mapper.hasType(FileTypeMapper.FileType.Project))
        {
            List<FileTypeMapper.FileToImport> files = mapper.getFiles(FileTypeMapper.FileType.Project);
            getHomeScreenViewModel().importFileFromPath(files.get(0).getPath(), getHomeScreenViewModel().getCurrentFolder());
            notifyProjectCreatedFromSource(AnalyticsProjectSource.Sources);
            return;
        }

        ProjectTemplate defaultTemplate = TemplatesUtility.createBoardTemplate(getResources());
        Size size = new Size(getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight());
        getHomeScreenViewModel().createProject(defaultTemplate, getHomeScreenViewModel().getCurrentFolder(), DefaultBackgroundUtilityKt.createDefaultTemplate(getResources()), orientationType, mapper, size);
    }

    public final void showSingleFileDialogWithType(FileTypeMapper mapper, ProjectOrientationType orientationType)
    {
        DialogFactory.showErrorDialog(getSupportFragmentManager(),
                new ErrorData(KnownError.DragAndDropSingleFileOnly, di -> onSingleFileWithTypeConfirmed(mapper, orientationType, di), null, "", "", null));
    }

    public final void onSingleFileWithTypeConfirmed(FileTypeMapper mapper, ProjectOrientationType orientationType, DialogInterface dialogInterface)
    {
        importFilesWithType(mapper, orientationType);
    }

    public final boolean handleIntentExtras(Intent intent)
    {
        if (intent != null && savedBundle == null)
        {
            if (intent.getStringExtra("ExternalDriveCode") != null && !externalIntentHandled)
            {
                String code = intent.getStringExtra("ExternalDriveCode");

                //Delete bundle that is sent to avoid processing twice.
                intent.removeExtra("ExternalDriveCode");

                //Obtain action
                DeepLinkCodeObject codeAction = IntentCompat.getParcelableExtra(intent, "ExternalCodeAction", DeepLinkCodeObject.class);

                // The action is stored before the code is handled, so the view model has both when
                // it processes the code.
                getHomeScreenViewModel().setDeepLinkCode(codeAction);

                getHomeScreenViewModel().handleDeepLinkCode(code);

                return true;
            }

            if(intent.getStringExtra("ExternalDriveTemplateId") != null && !externalIntentHandled)
            {
                // The extra must be a decimal number string, because parseLong throws on anything
                // else before the extra is removed.
                Long templateId = Long.parseLong(intent.getStringExtra("ExternalDriveTemplateId"));

                //Delete bundle that is sent to avoid processing twice.
                intent.removeExtra("ExternalDriveTemplateId");

                // Opens the template at the current content size. The last two arguments are null.
                getHomeScreenViewModel().openTemplate(ScreenUtility.getContentSize(this), templateId, null, null);

                return true;
            }

            if (intent.getStringArrayListExtra("ExternalFilesPaths") != null)
            {
                AnalyticsUtility.INSTANCE.trackExternalProjectOpened();

                //Open external files, which are passed from other android apps mostly
                ArrayList<String> paths = intent.getStringArrayListExtra("ExternalFilesPaths");

                //Delete bundle that is sent to avoid processing twice.
                intent.removeExtra("ExternalFilesPaths");

                openExternalFiles(paths);

                notifyProjectCreatedFromSource(AnalyticsProjectSource.Sources);

                return true;
            }

            if (intent.getBooleanExtra("ShortcutCreateNewProject", false))
            {
                AnalyticsUtility.INSTANCE.trackExternalProjectOpened();

                // With a null path list openExternalFiles returns at once, so this branch records
                // analytics and consumes the shortcut extra.
                openExternalFiles(null);

                notifyProjectCreatedFromSource(AnalyticsProjectSource.Template);

                intent.removeExtra("ShortcutCreateNewProject");

                return true;
            }

            // This branch does not return true, so processIntentAndLoad may still create a default
            // project after a login code.
            if (intent.hasExtra("LoginWithPrwCode"))
            {
                handleLoginPrwCode(intent);
            }
        }
        return false;
    }

    public final void notifyProjectCreatedFromSource(AnalyticsProjectSource analyticsProjectSource)
    {
        ProjectOrientationType orientationType = DeviceUtility.isLandscape() ? ProjectOrientationType.ProjectOrientationLandscape : ProjectOrientationType.ProjectOrientationPortrait;
        AnalyticsUtility.INSTANCE.notifyProjectCreated(orientationType, analyticsProjectSource, null, true);
    }

    /**
     * Starts PAS communication only for the signed-in and guest values. Any value of the extra
     * then clears the intent's action.
     */
    public final void handleEeTypeExtra(Intent intent) {

        if (intent != null && intent.hasExtra("com.weltaren.extra.EE_TYPE")) {

            String type = intent.getStringExtra("com.weltaren.extra.EE_TYPE");

            if ("signed-in".equals(type) || "guest".equals(type)) {
                pasCommunicationManager.start();
            }

            intent.setAction(null);
        }
    }

    public final void handleLoginPrwCode(Intent intent)
    {
        if (savedBundle == null && intent != null && intent.hasExtra("LoginWithPrwCode"))
        {
            String code = intent.getStringExtra("LoginWithPrwCode");

            //Delete bundle that is sent to avoid processing twice.
            intent.removeExtra("LoginWithPrwCode");

            if (code != null)
            {
                Observer<Boolean> codeHandler = new Observer<Boolean>()
                {
                    // Removes its own observer before logging in, so later emissions of
                    // canOpenExternalLink do not repeat the login.
                    public final void completeLogin(String loginCode)
                    {
                        getHomeScreenViewModel().getCanOpenExternalLink().removeObserver(this);

                        biDirectionalSsoViewModel.loginWithCode(loginCode);
                    }

                    @Override
                    public void onChanged(Boolean canOpenExternalLink)
                    {
                        // The emitted value is not read. Any emission goes on to the permission
                        // check, which then runs completeLogin.
                        checkPermissionsThen(() -> completeLogin(code), false);
                    }
                };
                getHomeScreenViewModel().getCanOpenExternalLink().observe(this, codeHandler);
                getHomeScreenViewModel().checkCanOpenExternalLink(true);
                externalIntentHandled = true;
            }
        }
    }

    public final void handleExternalDriveIntent(Intent intent)
    {
        if (intent != null && savedBundle == null)
        {
            String code = intent.getStringExtra("ExternalDriveCode");
            String templateId = getIntent().getStringExtra("ExternalDriveTemplateId");

            if (code != null || templateId != null)
            {
                Observer<Boolean> linkHandler = new Observer<Boolean>()
                {
                    public final void openDeepLink(String template, Intent sourceIntent, String deepLinkCode)
                    {
                        getHomeScreenViewModel().getCanOpenExternalLink().removeObserver(this);

                        // A template id wins over a code when both are present. It is parsed as a
                        // decimal long.
                        if (template != null)
                        {
                            getHomeScreenViewModel().openTemplate(ScreenUtility.getContentSize(HomeScreenActivity.this), Long.parseLong(template), null, null);
                            return;
                        }

                        //Obtain action
                        DeepLinkCodeObject codeAction = IntentCompat.getParcelableExtra(sourceIntent, "ExternalCodeAction", DeepLinkCodeObject.class);

                        getHomeScreenViewModel().setDeepLinkCode(codeAction);

                        getHomeScreenViewModel().handleDeepLinkCode(deepLinkCode);
                    }

                    @Override
                    public void onChanged(Boolean canOpenExternalLink)
                    {
                        checkPermissionsThen(() -> openDeepLink(templateId, intent, code), false);
                    }
                };
                getHomeScreenViewModel().getCanOpenExternalLink().observe(this, linkHandler);
                getHomeScreenViewModel().checkCanOpenExternalLink(true);
                externalIntentHandled = true;
            }
        }
    }

    /**
     *
     * @param bundle that will be send to Intent
     */
    public final void openWhiteboardWithBundle(Bundle bundle)
    {
        //We cannot start the whiteboard if activity is already finishing(or destroyed)
        if(isFinishing() || isDestroyed())
        {
            return;
        }

        // Project view-model data is cleared first, so the whiteboard does not start with the
        // previous project's data. With SINGLE_TOP and CLEAR_TOP, an existing whiteboard instance
        // above this activity is reused instead of a second one being stacked.
        clearProjectData();
        Intent intent = new Intent(HomeScreenActivity.this, WhiteboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        // The scene-transition options go to the launch (the contract's options extra, which it
        // takes off the intent), so the whiteboard uses the shared-axis transition set in onCreate.
        intent.putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, ActivityOptions.makeSceneTransitionAnimation(HomeScreenActivity.this).toBundle());
        startActivityLauncher.launch(intent);
    }

    public final void runPendingRunnable()
    {
        handlePendingRunnable();
    }

    @Override
    public void onResume()
    {
        AndroidUtility.hideStatusBar(getWindow());

        checkDropboxLink();

        // Synchronization service observer.
        if (syncObserver != null)
        {
            syncObserver.resume();
        }

        PermissionsUtility.resumePendingRequests(this);

        super.onResume();

        ViewUtility.invalidateContent(this);

        IAppRateReminder reminder = AppRateReminder.getReminder();

        if (reminder != null)
        {
            reminder.showRateReminder(this);
        }

        try
        {
            // Registered on every resume to match the unregister in onPause. A failure is caught
            // and leaves the receiver unregistered.
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        catch(Exception ex)
        {
        }

        // The free-space check runs on a new single-thread executor on each resume, off the main
        // thread.
        Executors.newSingleThreadExecutor().execute(() -> checkFlashMemory());

        getHomeScreenViewModel().onResume();
    }

    public final void checkFlashMemory()
    {
        FlashMemoryManager memoryManager = new FlashMemoryManager();
        ErrorData errorData = memoryManager.checkFreeSpace();

        if(errorData != null)
        {
            HomeScreenActivity context = HomeScreenActivity.this;
            Handler handler = new Handler(context.getMainLooper());
            handler.post(() -> {
                context.showErrorAndReport(errorData);
            });
        }
    }

    public final void showErrorAndReport(ErrorData errorData)
    {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
        new UserErrorService().reportError(errorData);
    }

    @Override
    public void onPostResume()
    {
        super.onPostResume();

        runOnUi(pendingRunnable);

        if (DeviceUtility.isGoogleServicesAvailable())
        {
            notificationsViewModel.checkPrimerShow();
            notificationsViewModel.openUrl(getIntent().getStringExtra("URL"));
            notificationsViewModel.submitCode(getIntent().getStringExtra("CODE"));
        }
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId)
    {
        shortcutsViewModel.populateShortcutList(data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus)
        {
            AndroidUtility.hideStatusBar(getWindow());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IsAppResumed", true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are also forwarded to PermissionsUtility, which owns the listeners passed to its
        // request calls.
        PermissionsUtility.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        AccountsUtility.removeAccountListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();

        if (event.getAction() == KeyEvent.ACTION_UP)
        {
            if (keyCode == KeyEvent.KEYCODE_SPACE)
            {
                getHomeScreenViewModel().onSpaceKey();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_ESCAPE && getHomeScreenViewModel().getFullScreen().getValue())
            {
                getHomeScreenViewModel().setFullScreen(false);
                return true;
            }

            // Ctrl+Tab switches the home page and Ctrl+1, 2 and 3 jump to Home, Library and
            // Search. These combinations still fall through to super afterward.
            if (event.isCtrlPressed())
            {
                if (keyCode == KeyEvent.KEYCODE_TAB)
                {
                    getHomeScreenViewModel().switchHomePage();
                }
                else if (keyCode == KeyEvent.KEYCODE_1)
                {
                    getHomeScreenViewModel().switchPage(HomeScreenPage.Home);
                }
                else if (keyCode == KeyEvent.KEYCODE_2)
                {
                    getHomeScreenViewModel().switchPage(HomeScreenPage.Library);
                }
                else if (keyCode == KeyEvent.KEYCODE_3)
                {
                    getHomeScreenViewModel().switchPage(HomeScreenPage.Search);
                }
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_SPACE)
        {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public final void registerGoogleSignInLauncher()
    {
        ActivityResultLauncher<Intent> launcher = googleSignInLauncher;
        if (launcher != null)
        {
            launcher.unregister();
        }

        googleSignInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
        {
            GoogleSignIn.getSharedInstance().handleActivityResult(result);
        });
        GoogleSignIn.getSharedInstance().setActivityLauncher(googleSignInLauncher);
        GoogleSignIn.getSharedInstance().initialize(this);
    }

    @Override
    public boolean shouldOpen(ProjectObject object)
    {
        return getHomeScreenViewModel().openProject(object, getHomeScreenViewModel().getCurrentFolder());
    }

    public final void refreshIfDrive(ISyncObject object) {
        // Only Google Drive sync completions refresh the current folder.
        if (object.getSourceType() == SourceType.SourceTypeGoogleDrive) {
            getHomeScreenViewModel().refreshCurrentFolder();
        }
    }

    public final void clearProjectData()
    {
        ViewModelFactory.clearProjectData();
    }

    public final void clearViewModelsIfFoldable()
    {
        if (DeviceUtility.isFoldable())
        {
            ViewModelFactory.clearViewModels();
        }
    }

    public final void onBackClick(View view)
    {
        navigateHome();
    }

    public final void onLibraryClick(View view)
    {
        navigateLibrary();
    }

    public final void onLearnClick(View view)
    {
        navigateLearn();
    }

    public final void onSearchClick(View view)
    {
        onSearchClicked();
    }

    public final void onMenuClick(View view)
    {
        openMaintenanceUrl();
    }

    public final void onTryItNowClicked(View view)
    {
        resumeHome();
    }

    public final void onOverlayClick(View view)
    {
        noOpAction();
    }

    public void navigateHome()
    {
        getHomeScreenViewModel().switchPage(HomeScreenPage.Home);
    }

    public void navigateLearn()
    {
        getHomeScreenViewModel().switchPage(HomeScreenPage.Learn);
    }

    public void navigateLibrary()
    {
        getHomeScreenViewModel().switchPage(HomeScreenPage.Library);
    }

    public final void resumeHome()
    {
        ValuePropositionDialog.show(getSupportFragmentManager());
    }

    /**
     * Slides the navigation bar back to translation 0 over 400 ms while the footer fades in. Every
     * animation frame resyncs the background's bottom margin to the visible bar height.
     */
    public final void animateBannerIn()
    {
        ViewPropertyAnimator animator = binding.navigationBar.getRoot().animate().translationY(0).setDuration(400);
        animator.setUpdateListener(valueAnimator -> onBottomBarAnimationUpdate(valueAnimator));
        animator.start();
        binding.footerLayout.animate().alpha(1).start();
    }

    public final void animateBannerOut()
    {
        // translationYBy adds the bar height to the current offset, so from rest the bar ends
        // fully below its resting place.
        ViewPropertyAnimator animator = binding.navigationBar.getRoot().animate().translationYBy(binding.navigationBar.getRoot().getHeight()).setDuration(400);
        animator.setUpdateListener(valueAnimator -> onBannerAnimationUpdate(valueAnimator));
        animator.start();
        binding.footerLayout.animate().alpha(0).start();
    }

    public final void syncBottomMargin()
    {
        // The visible bar height is its height minus how far it has slid down. Example: a 120 px
        // bar moved down 30 px leaves a 90 px margin, and a fully hidden bar gives 0.
        float height = binding.navigationBar.getRoot().getHeight() - binding.navigationBar.getRoot().getTranslationY();
        setBottomMargin(binding.backgroundLayout, (int)height);
    }

    public final void setBottomMargin(View view, int margin)
    {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        // Skips setLayoutParams, and so a layout request, when the margin is already the wanted
        // value.
        if (layoutParams.bottomMargin != margin)
        {
            layoutParams.bottomMargin = margin;
            view.setLayoutParams(layoutParams);
        }
    }

    public final boolean isBannerAtBottom()
    {
        return ((ViewGroup.MarginLayoutParams)binding.backgroundLayout.getLayoutParams()).bottomMargin == binding.navigationBar.getRoot().getHeight();
    }

    public final void onBannerVisibilityChanged(Boolean hidden)
    {
        if (hidden)
        {
            if (isBannerAtBottom())
            {
                animateBannerOut();
            }
        }
        else if (!isBannerAtBottom())
        {
            animateBannerIn();
        }
    }

    public final void animateFooter(Boolean visible)
    {
        View footer = binding.footerLayout;
        //Note: original state of footer layout is GONE, because of hiding position the step is necessary
        int state = footer.getVisibility();

        if (visible)
        {
            //We can't check only State == GONE, because of animation may be interrupted when footer
            //have not been fully shown
            if (state == View.GONE || (state == View.VISIBLE && footer.getTranslationY() != 0))
            {
                footer.setVisibility(View.VISIBLE);
                // The footer starts one footer height below and slides up. The null listener drops
                // a listener left by an earlier hide, which would otherwise set it GONE when this
                // animation ends.
                footer.setTranslationY(footer.getHeight());
                footer.animate().translationY(0).setListener(null).start();
            }
        }
        else
        {
            if (state == View.VISIBLE)
            {
                // The hide slides the footer down one height and sets it GONE when the animation
                // ends. A show started mid-way clears this listener first.
                footer.animate().translationY(footer.getHeight()).setListener(new OnAnimatorFinishedListener()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        footer.setVisibility(View.GONE);
                    }
                }).start();
            }
        }
    }

    public final void onBottomBarAnimationUpdate(ValueAnimator valueAnimator)
    {
        syncBottomMargin();
    }

    public final void onBannerAnimationUpdate(ValueAnimator valueAnimator)
    {
        syncBottomMargin();
    }

    public final void initFreemiumLimits()
    {
        freemiumLimitsViewModel = new ViewModelProvider(this).get(FreemiumLimitsViewModel.class);

        freemiumLimitsViewModel.getLimitStatusEvent().observe(this, limitStatusObserver);
    }

    @Override
    public void onRestart()
    {
        super.onRestart();

        freemiumLimitsViewModel.getLimitStatusEvent().observe(this, limitStatusObserver);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        freemiumLimitsViewModel.getLimitStatusEvent().removeObserver(limitStatusObserver);
    }

    public final void initSignIn()
    {
        SignInAndUpViewModel viewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(SignInAndUpViewModel.class);

        viewModel.getSignedIn().observe(this, aBoolean -> refreshRegistrationState());
    }

    public final void initSurveys()
    {
        surveysViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(SurveysViewModel.class);

        surveysViewModel.getErrorEvent().observe(this, this::showSurveyError);
        surveysViewModel.getShowSurveyEvent().observe(this, this::onSurveyRequested);
    }

    public final void onSurveyRequested(Boolean show)
    {
        showSurveyDialog();
    }

    public final void initTemplates()
    {
        templateCatalogViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(TemplateCatalogViewModel.class);

        templateCatalogViewModel.getOpenTemplateEvent().observe(this, this::openBundle);
        templateCatalogViewModel.getShowMessage().observe(this, this::onAuthInfo);
    }

    public final void onAuthInfo(Boolean show)
    {
        DialogFactory.showActivityMessage(this, getString(R.string.R1));
    }

    public final void initTryItNow()
    {
        ITryItNowViewModel viewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(TryItNowViewModel.class);

        viewModel.getOpenProjectResultEvent().observe(this, bundle -> openBundle((Bundle) bundle));
        viewModel.getRefreshEvent().observe(this, aBoolean -> refreshAfterLogout());
        viewModel.getCancelEvent().observe(this, aBoolean -> DialogFactory.showActivityMessage(this, getString(R.string.R1)));
    }

    public final void initGoogleSync()
    {
        googleSyncViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(GoogleSyncViewModel.class);

        googleSyncViewModel.getAuthorizationEvent().observe(this, this::onDriveCopyRequested);
        googleSyncViewModel.getSyncCompletedEvent().observe(this, this::onSyncObjectChanged);
    }

    public final void onDriveCopyRequested(Boolean requested)
    {
        if (requested)
        {
            GoogleDriveSaveAsCopyDialog.createAndShow(getSupportFragmentManager());
        }
    }

    public final void onSyncObjectChanged(ISyncObject object)
    {
        refreshIfDrive(object);
    }

    public final void initRegisterDevice()
    {
        if (DeviceUtility.isGoogleServicesAvailable())
        {
            getRegisterDeviceViewModel().getRegisteredEvent().observe(this, this::onDeviceRegistered);
        }

        getRegisterDeviceViewModel().getErrorEvent().observe(this, this::onErrorDeviceRegistration);
    }

    public final void onDeviceRegistered(Boolean registered)
    {
        initGoogleSignIn();
    }

    public final void onErrorDeviceRegistration(ErrorData errorData)
    {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
    }

    public Runnable createPendingRunnable()
    {
        return () -> postPendingRunnable();
    }

    public final void initNotifications()
    {
        notificationsViewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);

        notificationsViewModel.getPrimerShown().observe(this, this::showNotificationsPrimer);
        notificationsViewModel.getRegistered().observe(this, aBoolean -> DebugUtility.logIf(true,"DEBUG: Notifications registration status: " + (aBoolean ? "Registered" : "Unregistered")));
        notificationsViewModel.getUrlOpened().observe(this, this::showBlogPostFromUrl);
        notificationsViewModel.getCodeResult().observe(this, this::onCodeExtra);
        notificationsViewModel.getProjectOpened().observe(this, this::onMyDriveProjectSelected);
        notificationsViewModel.getSnapshotOpened().observe(this, this::onSnapshotSelectedExtra);
        notificationsViewModel.getErrorEvent().observe(this, this::showNotificationError);
        // The observer keeps its own dialog reference: TRUE shows a blocking processing dialog,
        // and FALSE dismisses it and clears the reference if one is showing.
        notificationsViewModel.getLoading().observe(this, new Observer<Boolean>() {
            private GenericProcessingDialog blockingDialog = null;

            @Override
            public void onChanged(Boolean isVisible) {
                if (isVisible) {
                    blockingDialog = GenericProcessingDialog.createAndShow(getSupportFragmentManager());
                } else {
                    if (blockingDialog != null) {
                        blockingDialog.dismiss();

                        blockingDialog = null;
                    }
                }
            }
        });
    }

    public final void showNotificationsPrimer(Boolean show)
    {
        if (show)
        {
            NotificationsPrimerDialog.show(getSupportFragmentManager());
        }
    }

    public final void showBlogPostFromUrl(String url)
    {
        if (url != null)
        {
            BlogPostDialog.Companion.show(getSupportFragmentManager(), url);
            getIntent().removeExtra("URL");
        }
    }

    public final void onCodeExtra(String code)
    {
        onProjectCodeReceived(code);
        getIntent().removeExtra("CODE");
    }

    public final void onMyDriveProjectSelected(MyDriveProjectObject object)
    {
        getHomeScreenViewModel().openMyDriveProject(object, false);
        getIntent().removeExtra("CODE");
    }

    public final void onSnapshotSelectedExtra(SnapshotObject object)
    {
        onSnapshotSelected(object);
        getIntent().removeExtra("CODE");
    }

    public final void showNotificationError(ErrorData errorData)
    {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
    }

    public final void initMigrationViewModel(boolean projectWasRecovered)
    {
        projectMigrationViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(ProjectMigrationViewModel.class);
        projectMigrationViewModel.getShowErrorDialogEvent().observe(this, this::onMigrationInfo);
        projectMigrationViewModel.getShowNoSpaceEvent().observe(this, this::onMigrationPerform);
        projectMigrationViewModel.getShowWarningEvent().observe(this, this::onMigrationChooseFolder);
        projectMigrationViewModel.getShowCancelEvent().observe(this, this::launchFolderPicker);
        projectMigrationViewModel.getFreeSpaceCheckResult().observe(this, this::onMigrationSpaceCheck);
        projectMigrationViewModel.getMigrationStartedEvent().observe(this, this::onMigrationNeeded);
        projectMigrationViewModel.getErrorEvent().observe(this, this::handleMigrationError);
        projectMigrationViewModel.getShowProgressEvent().observe(this, b -> onMigrationResult(projectWasRecovered, b));
        projectMigrationViewModel.getMigrationSuccessEvent().observe(this, this::showRetryInfo);
    }

    public final void onMigrationInfo(Boolean show)
    {
        if (show)
        {
            ProjectMigrationInfoDialog.show(getSupportFragmentManager());
        }
    }

    public final void onMigrationPerform(Boolean perform)
    {
        if (perform)
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
            {
                projectMigrationViewModel.showWarning();
                return;
            }

            checkPermissionsThen(() -> startMigrationFromSettings(), true);
        }
    }

    public final void onMigrationChooseFolder(Boolean show)
    {
        if (show)
        {
            ProjectMigrationChooseFolderInfoDialog.show(getSupportFragmentManager());
        }
    }

    public final void launchFolderPicker(Boolean launch)
    {
        if (launch)
        {
            File folder = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class)
                    .getProjectsStoreManager().getPublicDirectory();
            openDocumentTreeLauncher.launch(DocumentFile.fromFile(folder).getUri());
        }
    }

    public final void onMigrationSpaceCheck(Boolean hasEnoughSpace)
    {
        if (!hasEnoughSpace)
        {
            ErrorData errorData = new ErrorData(KnownError.NotEnoughFreeSpaceForMigration, di -> finishOnLowSpace(di),
                    Float.toString(projectMigrationViewModel.getRequiredSpace()));
            getHomeScreenViewModel().postJoinError(errorData);
        }
    }

    public final void finishOnLowSpace(DialogInterface dialogInterface)
    {
        finish();
    }

    public final void onMigrationNeeded(Boolean show)
    {
        ProjectMigrationDialog.show(getSupportFragmentManager());
    }

    public final void showRetryInfo(Boolean show)
    {
        DialogFactory.showActivityMessage(this, getString(R.string.Le));
    }

    /**
     * Only TRUE reruns the startup flow. isResumed is passed as false, while the checkStorage
     * argument uses the saved-state flag and projectWasRecovered, as onCreate does.
     */
    public final void onMigrationResult(boolean projectWasRecovered, Boolean b) {
        if (b == Boolean.TRUE) {
            boolean isResumed = savedBundle != null && savedBundle.getBoolean("IsAppResumed", false);
            runStartupFlow(false, DeviceUtility.isGoogleServicesAvailable(),true,true,!isResumed || projectWasRecovered,false);
        }
    }

    public final void initRecoverProjectViewModel()
    {
        recoverProjectViewModel = new ViewModelProvider(this).get(RecoverProjectViewModel.class);

        recoverProjectViewModel.getProjectRecoveredEvent().observe(this, this::onProjectRecoveredUi);
        recoverProjectViewModel.getMaxReachedEvent().observe(this, this::onRecoveryDialog);
        recoverProjectViewModel.getDismissEvent().observe(this, this::openLibraryRecovery);
    }

    public final void onRecoveryDialog(Boolean show)
    {
        if (!DeviceContext.isPanelDevice())
        {
            showRecoveryFolderDialog();
            return;
        }

        boolean isResumed = savedBundle != null && savedBundle.getBoolean("IsAppResumed", false);
        createDefaultProjectIfNeeded(isResumed);
    }

    public final void initPdfViewModel() {
        pdfPageSelectionViewModel = new ViewModelProvider(this).get(PdfPageSelectionViewModel.class);

        pdfPageSelectionViewModel.getErrorEvent().observe(this, this::onPdfErrorData);
        pdfPageSelectionViewModel.getPagesEvent().observe(this, this::onPdfPagesSelected);
        pdfPageSelectionViewModel.getImportEvent().observe(this, this::onPdfImportMode);
    }

    public final void onPdfErrorData(ErrorData errorData)
    {
        if (errorData != null)
        {
            DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
        }
    }

    public final void onPdfPagesSelected(PdfPagesData data)
    {
        if (data != null)
        {
            FileTypeMapper mapper = new FileTypeMapper();
            mapper.addFile(new FileTypeMapper.PdfFileToImport(data.getFilePath(), data));

            ProjectOrientationType orientationType = DeviceUtility.isLandscape() ? ProjectOrientationType.ProjectOrientationLandscape : ProjectOrientationType.ProjectOrientationPortrait;
            FolderObject folder = data.getImportDetails() == PdfImportDetails.DragAndDrop ? new LocalDirectoryLoader().getRootFolder() : getHomeScreenViewModel().getCurrentFolder();
            ProjectTemplate defaultTemplate = TemplatesUtility.createBoardTemplate(getResources());
            Size size = new Size(getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight());

            getHomeScreenViewModel().createProject(defaultTemplate, folder, DefaultBackgroundUtilityKt.createDefaultTemplate(getResources()), orientationType, mapper, size);

            // Analytics receive the number of imported pages and that number added to the view
            // model's document puppets count.
            AnalyticsUtility.INSTANCE.notifyPagesImported(data.getPagesToImport().size(), pdfPageSelectionViewModel.getDocumentPuppetsCount(true) + data.getPagesToImport().size());
        }
    }

    public final void onPdfImportMode(Boolean finished)
    {
        showOverlayIfDesktop();
    }

    public final void setTemplateLimitReached()
    {
        // postValue delivers the flag through the main thread.
        templateCatalogViewModel.getTemplateLimitReached().postValue(Boolean.TRUE);
    }

    public final void selectTab(int viewId)
    {
        binding.navigationBar.homeTouchArea.setSelected(false);
        binding.navigationBar.libraryTouchArea.setSelected(false);
        binding.navigationBar.learnTouchArea.setSelected(false);
        binding.navigationBar.profileTouchArea.setSelected(false);

        findViewById(viewId).setSelected(true);
    }

    public final void hideLibraryFragments(List<Fragment> fragments)
    {
        for(Fragment fragment : fragments)
        {
            // instanceof also matches subclasses of the library page, while
            // hideStartScreenFragments matches only the exact start-screen class. commitNow
            // applies each hide at once.
            if(fragment instanceof MainLibraryPageFragment && !fragment.isHidden())
            {
                getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
            }
        }
    }

    public final void hideStartScreenFragments(List<Fragment> fragments)
    {
        for(Fragment fragment : fragments)
        {
            if(fragment.getClass() == CyvenorStartScreen.class && !fragment.isHidden())
            {
                getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
            }
        }
    }

    public final void showPageFor(HomeScreenPageData pageData)
    {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if(!DeviceContext.isPanelDevice())
        {
            for (Fragment fragment : fragments)
            {
                if (fragment.getClass() == pageData.getPage().fragmentClass)
                {
                    return;
                }
            }

            openPageFragment(pageData);
        } else {
            // On panel devices only two fragments take turns: Library hides the start screen and
            // shows or creates the library page, and every other page hides library pages and
            // shows or creates the start screen.
            if (pageData.getPage() == HomeScreenPage.Library) {
                hideStartScreenFragments(fragments);
                boolean found = false;
                for(Fragment fragment : fragments)
                {
                    if (fragment.getClass() == pageData.getPage().fragmentClass)
                    {
                        showHiddenFragment(fragment);
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    openPageFragment(pageData);
                }
            } else {
                hideLibraryFragments(fragments);

                boolean found = false;
                for(Fragment fragment : fragments)
                {
                    if (fragment.getClass() == CyvenorStartScreen.class)
                    {
                        showHiddenFragment(fragment);
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    try {
                        // Creating the start screen through reflection can throw. A failure is
                        // sent to Sentry and no fragment is added.
                        Fragment fragment = CyvenorStartScreen.class.newInstance();
                        addFragment(fragment);
                    } catch (Exception e) {
                        SentryUtility.captureException(e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void showHiddenFragment(Fragment fragment) {
        if (fragment.isHidden())
        {
            getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        }
    }

    public final void openPageFragment(HomeScreenPageData pageData)
    {
        try
        {
            Fragment fragment = (Fragment)pageData.getPage().fragmentClass.newInstance();

            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putString("PageFolderKey", pageData.getFolder().toString());
            fragment.setArguments(fragmentBundle);

            addFragment(fragment);

            attachHomePage(fragment, pageData.getPage());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public final void attachHomePage(Fragment fragment, HomeScreenPage page)
    {
        // Home page fragments get this activity as their project-open listener, so their open
        // requests reach shouldOpen.
        if(page == HomeScreenPage.Home)
        {
            ((HomePageFragment)fragment).setProjectOpenListener(this);
        }
    }

    public final void addFragment(Fragment fragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Adds the fragment to the container with id y and commits at once. A fragment that is
        // already added is left alone.
        if(!fragment.isAdded())
        {
            fragmentManager.beginTransaction().add(R.id.y, fragment).commitNow();
        }
    }

    public final void hideBanner()
    {
        if (binding.overlayLayout.getVisibility() == View.VISIBLE)
        {
            // The overlay slides down by its own height and becomes GONE only when the animation
            // ends.
            binding.overlayLayout.animate().translationY(binding.overlayLayout.getHeight()).setListener(new OnAnimatorFinishedListener()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    binding.overlayLayout.setVisibility(View.GONE);
                }
            }).start();
        }
    }

    public final void showBanner(String connectionProblemMessage)
    {
        // The overlay starts one height below and slides up. The null listener removes a
        // GONE-at-end listener that a running hide may have set.
        binding.overlayLayout.setVisibility(View.VISIBLE);
        binding.versionText.setText(connectionProblemMessage);
        binding.overlayLayout.setTranslationY(binding.overlayLayout.getHeight());
        binding.overlayLayout.animate().translationY(0).setListener(null).start();
    }

    public final void onDisplayBanner(String message)
    {
        if (message != null && !message.isEmpty())
        {
            showBanner(message);
            return;
        }

        hideBanner();
    }

    public final void updateSelectionState(boolean selectProjects, Function0 callback) {
        // All three view models get the same flag. The callback goes through the Try It Now view
        // model.
        getHomeScreenViewModel().setPermissionsChecked(selectProjects);
        getRecentProjectsViewModel().setPermissionsChecked(selectProjects);
        getTryItNowViewModel().onStoragePermissionGrant(selectProjects, callback);
    }

    public final void openExternalFiles(ArrayList<String> paths)
    {
        ProjectOrientationType orientationType = DeviceUtility.isLandscape() ? ProjectOrientationType.ProjectOrientationLandscape : ProjectOrientationType.ProjectOrientationPortrait;
        if (paths != null && !paths.isEmpty())
        {
            final FileTypeMapper mapper = new FileTypeMapper();

            for(String src : paths)
            {
                ResourceType type = CloudServiceUtility.resolveResourceType(HomeScreenActivity.this, src);

                if(type != ResourceType.NotSupported)
                {
                    mapper.addFile(FileTypeMapper.createFileToImport(FileTypeMapper.fromResourceType(type), src));
                }
            }

            if (mapper.pruneForImport(true))
            {
                //show confirmation dialog for single file and wait for answer
                runOnUiThread(() -> showSingleFileDialogWithType(mapper, orientationType));
            }
            else
            {
                importFilesWithType(mapper, orientationType);
            }
        }
    }

    public final void removeDefaultFolderIfNeeded()
    {
        String folderName = getResources().getString(R.string.A);

        getHomeScreenViewModel().removeFolder(folderName);
    }

    public final void createDefaultProjectIfNeeded(boolean isResumed)
    {
        //don't create project automatically if HomeScreenActivity has been resumed
        if(isResumed || ApplicationPreferences.getInstance().getLoadProjectParams() != null)
        {
            return;
        }

        ProjectOrientationType orientationType = DeviceUtility.isLandscape() ? ProjectOrientationType.ProjectOrientationLandscape : ProjectOrientationType.ProjectOrientationPortrait;
        ProjectTemplate defaultTemplate = TemplatesUtility.createBoardTemplate(getResources());
        // The project size is the decor view's size at this moment, and the folder is the current
        // one.
        Size size = new Size(getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight());

        getHomeScreenViewModel().createProject(defaultTemplate, getHomeScreenViewModel().getCurrentFolder(), DefaultBackgroundUtilityKt.createDefaultTemplate(getResources()), orientationType, null, size);
    }

    public final void observeHomeScreenViewModel()
    {
        getHomeScreenViewModel().getErrorEvent().observe(this, this::showErrorIfNotNullData);
        getHomeScreenViewModel().getHomePageLiveData().observe(this, this::onPageSelected);
        getHomeScreenViewModel().getRenamingStateLiveData().observe(this, this::onRenamingStateChanged);
        getHomeScreenViewModel().getDuplicatingStateLiveData().observe(this, this::onDuplicatingStateChanged);
        getHomeScreenViewModel().getFullScreen().observe(this, this::onBannerVisibilityChanged);
        getHomeScreenViewModel().getFooterVisible().observe(this, this::animateFooter);
        getHomeScreenViewModel().getBundleEvent().observe(this, this::openBundle);
        getHomeScreenViewModel().getTutorialLiveData().observe(this, this::onDisplayBanner);
        getHomeScreenViewModel().getBackNavigationEnabled().observe(this, this::setBackNavigationEnabled);
        getHomeScreenViewModel().getTutorialRequestLiveData().observe(this, requested -> refreshContent());
    }

    public final void showErrorIfNotNullData(ErrorData errorData)
    {
        if (errorData != null)
        {
            DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
        }
    }

    public final void setBackNavigationEnabled(Boolean enabled)
    {
        if (enabled != null)
        {
            backPressedCallback.setEnabled(enabled);
        }
    }

    public final void onPageSelected(HomeScreenPageData pageData)
    {
        backPressedCallback.setEnabled(pageData.getPage() == HomeScreenPage.Library);
        selectTab(pageData.getPage().getTabId());
        showPageFor(pageData);
    }

    public final void onRenamingStateChanged(RenamingState state)
    {
        if (state == RenamingState.IN_PROGRESS)
        {
            // The dialog appears only if renaming is still in progress 100 ms later, because
            // showRenameProgress checks the state again. A rename that ends sooner shows no
            // dialog.
            if (renameDialog == null)
            {
                new Handler().postDelayed(() -> showRenameProgress(), 100);
            }
        }
        else if (state == RenamingState.FINISHED)
        {
            if (renameDialog != null)
            {
                renameDialog.dismiss();
                renameDialog = null;
            }

            // Each finished rename refreshes the current folder.
            getHomeScreenViewModel().refreshCurrentFolder();
        }
    }

    public final void onDuplicatingStateChanged(DuplicatingState state)
    {
        // Same 100 ms delay as renaming. ERROR also closes the dialog but shows no success toast,
        // and both end states refresh the folder after 2 seconds.
        if (state == DuplicatingState.IN_PROGRESS)
        {
            if (duplicateDialog == null)
            {
                new Handler(Looper.getMainLooper()).postDelayed(() -> showDuplicateProgressIfNeeded(), 100);
            }
        }
        else if (state == DuplicatingState.FINISHED || state == DuplicatingState.ERROR)
        {
            if (duplicateDialog != null)
            {
                duplicateDialog.dismiss();
                duplicateDialog = null;
            }

            if (state == DuplicatingState.FINISHED)
            {
                Toast.makeText(this, R.string.ve, Toast.LENGTH_LONG).show();
            }

            new Handler(Looper.getMainLooper()).postDelayed(() -> refreshCurrentFolder(), 2000);
        }
    }

    public final void handlePendingRunnable()
    {
        ApplicationPreferences pref = ApplicationPreferences.getInstance();

        if (pref.isPendingActionAfterRegistration())
        {
            pref.setPendingActionAfterRegistration(false);
            runOnUi(pendingRunnable = () -> onPendingFinished());
        }
    }

    public final void onPendingFinished()
    {
        if(DiscoverUserManager.getCachedUser() != null)
        {
            AnalyticsUtility.INSTANCE.trackUserLoggedIn();

            pendingRunnable = null;
        }
    }

    public final void postPendingRunnable()
    {
        runOnUiThread(() -> runPendingRunnable());
    }

    public final void initRemoteConfig()
    {
        RemoteConfigViewModel viewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(RemoteConfigViewModel.class);
        viewModel.fetchConfig();
    }

    public final void showSurveyError(ErrorData errorData)
    {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
    }

    public final void loadSurveyData()
    {
        surveysViewModel.loadSurvey();
    }

    public final void showSurveyDialog()
    {
        SurveyDialog.show(getSupportFragmentManager());
    }

    public final void showOverlayIfDesktop() {
        // Only panel devices show the overlay with id tr, and only if that view exists in the
        // current layout.
        if (DeviceContext.isPanelDevice()) {
            View overlay = findViewById(R.id.tr);
            if (overlay != null) {
                overlay.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void noOpAction() {}

    public final void handleWhiteboardResult(int resultCode, Intent data)
    {
        ApplicationPreferences.getInstance().setLastActivityName(HomeScreenActivity.class.getSimpleName());

        checkMockPas();

        showOverlayIfDesktop();

        //Obtain bundle of project to be opened.
        Bundle b = data != null ? data.getBundleExtra("ProjectBundleToOpen") : null;

        // If there is no project to open run the startup flow.
        if (resultCode == Activity.RESULT_OK)
        {
            if(b != null && !b.isEmpty())
            {
                openBundle(b);
            }
            else
            {
                handleTryItNowAction(data);
                recoverProjectViewModel.recoverProject();
            }
        }

        // The whiteboard may have pointed GoogleSignIn elsewhere, so the launcher and this
        // activity are handed to it again.
        if (DeviceUtility.isGoogleServicesAvailable())
        {
            // Activate GoogleSignIn module.
            GoogleSignIn.getSharedInstance().setActivityLauncher(googleSignInLauncher);
            GoogleSignIn.getSharedInstance().initialize(this);
        }

        // Refresh on-wall projects.
        getRecentProjectsViewModel().requestLoad(true);

        if (data != null && data.getExtras() != null)
        {
            Bundle extras = data.getExtras();

            ISyncObject syncObject = BundleCompat.getParcelable(extras, "ProjectSyncObject", ISyncObject.class);
            if (syncObject != null) {
                // One-shot observer. It removes itself on the first status that checkGDriveSyncLimit
                // produces.
                freemiumLimitsViewModel.getLimitStatusEvent().observe(this, new Observer<LimitStatus>() {
                    @Override
                    public void onChanged(LimitStatus limitStatus) {
                        freemiumLimitsViewModel.getLimitStatusEvent().removeObserver(this);

                        // Sync goes on only when a status is present and not allowed. Drive
                        // objects are attached to the Google sync view model, and other sources go
                        // through the first-use prompt and a Synchronizer.
                        if(limitStatus != null && !limitStatus.isAllowed())
                        {
                            SourceType sourceType = syncObject.getSourceType();

                            if (sourceType != SourceType.SourceTypeGoogleDrive)
                            {
                                runWithSyncPrompt(() -> forwardSync(syncObject));
                            }
                            else
                            {
                                googleSyncViewModel.attachSyncObject(syncObject, HomeScreenActivity.this);
                            }
                        }
                    }

                    public final void forwardSync(ISyncObject syncObject) {
                        Synchronizer synchronizer = new Synchronizer(syncObject, HomeScreenActivity.this);
                        synchronizer.sync(null);
                    }
                });
                // The observer is attached before the check starts, so the status this check
                // produces reaches it.
                freemiumLimitsViewModel.checkGDriveSyncLimit();
            }

            SavedProjectFile savedProjectFile = BundleCompat.getParcelable(extras, "ProjectSavedObject", SavedProjectFile.class);
            if (savedProjectFile != null && savedProjectFile.getFile() != null)
            {
                boolean isEditingLiveSession = false;

                // The returned project bundle holding an EditingLiveSession key marks the save as
                // a live-session edit.
                if (data.getBundleExtra("ProjectBundleToOpen") != null && data.getBundleExtra("ProjectBundleToOpen").containsKey("EditingLiveSession"))
                {
                    isEditingLiveSession = true;
                }

                // Example: a save synced to Google Drive passes true, and a local save with no
                // sync object passes false unless it was a live-session edit.
                boolean addProject = isEditingLiveSession
                        || (syncObject != null && syncObject.getSourceType() != SourceType.SourceTypeLocalInternal);

                getHomeScreenViewModel().addToRecents(savedProjectFile.getFile(), addProject);
            }
        }

        //Invalidate deep link code.
        getHomeScreenViewModel().setDeepLinkCode(null);

        setTemplateLimitReached();
    }

    @Override
    public void initDocumentConverter()
    {
        super.initDocumentConverter();

        documentConverterViewModel.getCompleted().observe(this, aBoolean -> showOverlayIfDesktop());
    }

    public final void onWhiteboardResult(ActivityResult result)
    {
        handleWhiteboardResult(result.getResultCode(), result.getData());
    }

    public final void onDocumentTreeResult(Uri uri)
    {
        if (uri != null)
        {
            projectMigrationViewModel.setProjectFile(DocumentFile.fromTreeUri(this, uri));
            projectMigrationViewModel.notifyMigrationStarted();
        }
        else
        {
            projectMigrationViewModel.showErrorDialog();
        }
    }

    public final void startMigrationFromSettings()
    {
        projectMigrationViewModel.notifyMigrationStarted();
    }

    public static void createNoMediaFolder()
    {
        InjectionEntryPoint injectionEntryPoint = EntryPointAccessors.fromApplication(
                ExplainApplication.instance,
                InjectionEntryPoint.class);
        FileOperationsKt.createNoMediaFile(injectionEntryPoint.getProjectsStoreManager().getBaseDirectory());
    }

    public final void onProjectRecoveredUi(ProjectObject object)
    {
        if (DiscoverUserManager.isLogged() || DeviceContext.isPanelDevice())
        {
            getHomeScreenViewModel().openFile(object);
        }

        if(DeviceContext.isPanelDevice())
        {
            boolean isResumed = savedBundle != null && savedBundle.getBoolean("IsAppResumed", false);
            createDefaultProjectIfNeeded(isResumed);
        }
    }

    public final void showFreePlanOnStart()
    {
        UserObject user = DiscoverUserManager.getCachedUser();
        boolean freeAccount = user != null && user.getAccountType() == AccountType.FA;

        if(freeAccount)
        {
            FreePlanDialog.show(getSupportFragmentManager(), FreePlanDialogMode.EveryAppStart);
        }
    }

    /**
     * Each getter builds a new provider, but ViewModelProvider returns the instance already stored
     * for this activity, so repeated calls share one view model per class.
     */
    public final RecentProjectsViewModel getRecentProjectsViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(RecentProjectsViewModel.class);
    }

    public final EEDriveSigninViewModel getEeDriveSigninViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(EEDriveSigninViewModel.class);
    }

    public final HomeScreenViewModel getHomeScreenViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
    }

    public final GoogleSignInViewModel getGoogleSignInViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(GoogleSignInViewModel.class);
    }

    public RegisterDeviceViewModel getRegisterDeviceViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance()).get(RegisterDeviceViewModel.class);
    }

    public final void runStartupFlow(boolean isResumed, boolean waitForLicenseStatus, boolean handleIntentCodes, boolean observeAccountChanges, boolean checkStorage, boolean collaborationLimitReached)
    {
        Runnable runnablePermissionsGranted = () -> processIntentAndLoad(observeAccountChanges, isResumed);

        boolean showNextStepLicense = !DeviceContext.isPanelDevice() && !DiscoverUserManager.isLogged() && !DiscoverUserManager.isDeviceRegistered();

        if (!showNextStepLicense)
        {
            checkPermissionsThen(runnablePermissionsGranted, false);

            if(checkStorage)
            {
                checkStoragePermissionAndLoad(isResumed);
            }
        }

        // For a guest on an unregistered device the secondary view stays unless the license is
        // unknown. Everyone else has it hidden here.
        hideSecondaryIfAllowed(showNextStepLicense);

        // Account observers are attached only when asked. Each one reruns checks with this call's
        // checkStorage and isResumed values.
        if(observeAccountChanges)
        {
            getHomeScreenViewModel().getCollaborationActive().observe(this, enabled -> onSessionChanged(enabled));
            getHomeScreenViewModel().getAccountChanged().observe(this, accountChanged -> onAccountStateChanged(checkStorage, isResumed, runnablePermissionsGranted, accountChanged));
            getHomeScreenViewModel().getFreePlanOffered().observe(this, freePlanOffered-> onFreePlanChanged(checkStorage, isResumed, runnablePermissionsGranted, freePlanOffered));
        }

        // Show the warning strip when storage permission is missing
        if (!DeviceContext.isPanelDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && PermissionsUtility.checkPermissionState(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            // Raises the bar and shows the touch blocker. applyLicenseStatus resets both as its
            // first step.
            binding.navigationBar.getRoot().setElevation(getResources().getDimensionPixelSize(R.dimen.O2));
            binding.touchBlocker.setVisibility(View.VISIBLE);
        }

        // When waiting, every retry event applies the new status. The observer is attached before
        // the request starts, so the first result is not missed. Otherwise the stored status is
        // applied at once.
        if(waitForLicenseStatus)
        {
            getLicenseViewModel().getRetryEvent().observe(this, bytebotLicenseStatus ->
                    applyLicenseStatus(isResumed, runnablePermissionsGranted, showNextStepLicense, bytebotLicenseStatus, handleIntentCodes, checkStorage, collaborationLimitReached));
        }
        else
        {
            applyLicenseStatus(isResumed, runnablePermissionsGranted, showNextStepLicense, ApplicationPreferences.getInstance().getBytebotLicenseStatus(), handleIntentCodes, checkStorage, collaborationLimitReached);
        }

        if (waitForLicenseStatus)
        {
            getLicenseViewModel().signInAndCheckBytebotLicenseStatus();
        }
    }

    public final void applyLicenseStatus(boolean isResumed, Runnable runnablePermissionsGranted, boolean showNextStepLicense, BytebotLicenseStatus bytebotLicenseStatus, boolean handleIntentCodes, boolean checkStorage, boolean collaborationLimitReached)
    {
        binding.touchBlocker.setVisibility(View.GONE);
        binding.navigationBar.getRoot().setElevation(getResources().getDimensionPixelSize(R.dimen.j));

        if (bytebotLicenseStatus == BytebotLicenseStatus.BytebotActiveLicense
                || bytebotLicenseStatus == BytebotLicenseStatus.BytebotInactiveLicense)
        {
            //run permissions check when license allows to use the app
            if(showNextStepLicense)
            {
                checkPermissionsThen(runnablePermissionsGranted, false);
            }

            if(checkStorage)
            {
                checkStoragePermissionAndLoad(isResumed);
            }

            if(bytebotLicenseStatus == BytebotLicenseStatus.BytebotInactiveLicense)
            {
                applyStoragePermission(ApplicationPreferences.getInstance().getGoogleDriveAccountName(), true);
            }

            hideSecondaryView();
        }
        else
        {
            // Any other status: a guest on a fresh launch sees the value proposition and the
            // survey fetch, and a recreated one only hides the secondary view. Registered users
            // hide it, verify and load surveys.
            if (showNextStepLicense)
            {
                if (!isResumed)
                {
                    ValuePropositionDialog.show(getSupportFragmentManager());
                    fetchSurveysIfGuest();
                }
                else
                {
                    findViewById(R.id.sb).setVisibility(View.GONE);
                }
            }
            else
            {
                hideSecondaryView();
                applyStoragePermission(ApplicationPreferences.getInstance().getGoogleDriveAccountName(), true);
                loadSurveyData();
            }
        }

        // External file and drive extras are looked at only for guests on unregistered devices.
        // The PRW login code is handled whenever intent codes are requested.
        if(showNextStepLicense && handleIntentCodes)
        {
            handleExternalIntentExtras();
        }

        if(handleIntentCodes)
        {
            handleLoginPrwCode(getIntent());
        }

        // Collaboration limit: logged-in users get the limit dialog and the method returns. Others
        // get the pro subscription dialog.
        if(collaborationLimitReached)
        {
            if(DiscoverUserManager.isLogged())
            {
                LimitReachedDialog.show(getSupportFragmentManager(), LimitType.CollaborationTime);
                return;
            }

            SubscriptionDialogUtility.INSTANCE.showProSubscriptionDialog(this, false);
        }
    }

    public final void handleExternalIntentExtras()
    {
        if(getIntent().getStringArrayListExtra("ExternalFilesPaths") != null)
        {
            DialogFactory.showActivityMessage(this, getString(R.string.Y6));
        }
        else if(getIntent().getStringExtra("ExternalDriveCode") != null || getIntent().getStringExtra("ExternalDriveTemplateId") != null)
        {
            handleExternalDriveIntent(getIntent());
        }
    }

    public final void hideSecondaryView()
    {
        findViewById(R.id.sb).setVisibility(View.GONE);
    }

    public final void hideSecondaryIfAllowed(boolean isAppBooting)
    {
        boolean shouldClear = !isAppBooting || BytebotUtility.INSTANCE.isUnknownLicense();

        if(shouldClear)
        {
            hideSecondaryView();
        }
    }

    public final void applyStoragePermission(String licenseKey, boolean enabled)
    {
        if (!DeviceContext.isPanelDevice() && Build.VERSION.SDK_INT < 30)
        {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (PermissionsUtility.requestPermissions(this, permissionList, new PermissionsUtility.OnPermissionDecisionListener()
            {
                @Override
                public void onPermissionsGranted(List granted)
                {
                    HomeScreenActivity.this.getLicenseViewModel().verifyLicense(licenseKey, enabled,false);
                }

                @Override
                public void onPermissionsDenied(List denied)
                {
                    HomeScreenActivity.this.finish();
                }
            }))
            {
                getLicenseViewModel().verifyLicense(licenseKey, enabled,false);
            }
        }
        else
        {
            getLicenseViewModel().verifyLicense(licenseKey, enabled,false);
        }
    }

    public final void openLibraryRecovery(Boolean shouldOpenFolder)
    {
        getHomeScreenViewModel().switchPageAndFolder(HomeScreenPage.Library, HomeScreenPageFolder.Recovery);
    }

    public final void showRecoveryFolderDialog()
    {
        // The dialog is anchored to the library tab.
        GoToRecoveryFolderDialog.show(getSupportFragmentManager(), binding.navigationBar.libraryTouchArea);
    }

    public void onSearchClicked()
    {
        if(DiscoverUserManager.isLogged())
        {
            getHomeScreenViewModel().switchPage(HomeScreenPage.Search);
        }
        else
        {
            EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(this, getSupportFragmentManager(), () -> openSearch());
        }
    }

    public final void openSearch() {
        getHomeScreenViewModel().switchPage(HomeScreenPage.Search);
    }

    public final void observeLicense()
    {
        getLicenseViewModel().getRefreshEvent().observe(this, enabled -> this.onLicenseRefreshRequested(enabled));
        getLicenseViewModel().getFailureEvent().observe(this, enabled -> this.onDeviceVerificationFailed(enabled));
        getLicenseViewModel().getDateValidityCheckFailed().observe(this, enabled -> this.onUserDismiss(enabled));
        getLicenseViewModel().getLicenseMessage().observe(this, enabled -> this.onRegistrationInfo(enabled));
    }

    public final void onLicenseRefreshRequested(Boolean requested)
    {
        createPendingRunnable().run();
    }

    public final void onDeviceVerificationFailed(Boolean failed)
    {
        DialogFactory.showErrorDialog(getSupportFragmentManager(),
                new ErrorData(KnownError.LicenseDeviceVerificationFailed, di -> finishOnDeviceVerificationFailed(di)));
    }

    public final void finishOnDeviceVerificationFailed(DialogInterface dialogInterface)
    {
        finish();
    }

    public final void onUserDismiss(Boolean failed)
    {
        DialogFactory.showErrorDialog(getSupportFragmentManager(),
                new ErrorData(KnownError.LicenseDateValidityCheckFailed, di -> finishOnDateCheckFailed(di)));
    }

    public final void finishOnDateCheckFailed(DialogInterface dialogInterface)
    {
        finish();
    }

    public final void onRegistrationInfo(Boolean show)
    {
        DialogFactory.showActivityMessage(this, getString(R.string.hf));
    }

    public final void observeLogout()
    {
        PortalWebService.get().getLogoutEvent().observe(this, aBoolean -> refreshAfterLogout());
    }

    public final void observeEeDriveSignIn() {

        // A loading event runs the same refresh as a logout, errors other than null are shown, and
        // account events show the GDPR info dialog.
        getEeDriveSigninViewModel().getLoadingEvent().observe(this, aBoolean -> refreshAfterLogout());
        getEeDriveSigninViewModel().getErrorEvent().observe(this, this::showNonNullError);
        getEeDriveSigninViewModel().getAccountEvent().observe(this, this::showGdprInfo);
    }

    public final void showGdprInfo(String message)
    {
        GDPRInfoDialog.show(getSupportFragmentManager(), message, LoginType.GOG);
    }

    public final void updateTextSizes()
    {
        if(binding == null)
        {
            return;
        }

        //Set correct text sizes.
        int minSize = getResources().getDimensionPixelSize(R.dimen.l);
        int maxSize = getResources().getDimensionPixelSize(R.dimen.k);

        setTextViewSizes(binding.navigationBar.getRoot(),minSize,maxSize);
    }

    public final void setTextViewSizes(ViewGroup view,int textMinSize,int textMaxSize)
    {
        int childCount = view.getChildCount();

        // Only direct children are visited, so TextViews nested deeper keep their sizes.
        for (int i = 0; i < childCount; ++i) {
            View child = view.getChildAt(i);

            if (child instanceof TextView)
            {
                TextView textView = (TextView)child;
                textView.setTextSize(textMaxSize);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, textMinSize,textMaxSize, getResources().getDimensionPixelSize(R.dimen.U1), TypedValue.COMPLEX_UNIT_PX);
            }
        }
    }

    public final void applyConstraintLayout(int resourceId)
    {
        //Apply animation
        TransitionManager.beginDelayedTransition(binding.navigationBar.getRoot());

        //Apply animation to new layout.
        ConstraintSet set = new ConstraintSet();
        set.clone(this,resourceId);
        set.applyTo(binding.navigationBar.getRoot());

        //Update text size.
        updateTextSizes();
    }

    public final void onSessionChanged(Boolean changed)
    {
        if (changed != null && changed)
        {
            checkPermissionsThen(null, false);
        }
    }

    public final void onAccountStateChanged(boolean checkStorage, boolean isResumed, Runnable runnablePermissionsGranted, Boolean registrationChanged)
    {
        //check storage permissions when login/register has finished
        if(checkStorage)
        {
            checkStoragePermissionAndLoad(isResumed);
        }

        checkPermissionsThen(runnablePermissionsGranted,false);

        getRecentProjectsViewModel().requestLoad(true);

        freemiumLimitsViewModel.refreshLimits();

        getLicenseViewModel().checkLicense();
    }

    public final void onFreePlanChanged(boolean checkStorage, boolean isResumed, Runnable runnablePermissionsGranted, Boolean freePlanOffered)
    {
        //check storage permissions when login/register has finished
        if(checkStorage)
        {
            checkStoragePermissionAndLoad(isResumed);
        }

        checkPermissionsThen(runnablePermissionsGranted,false);

        UserObject user = DiscoverUserManager.getCachedUser();
        boolean userHasFreePlan = user != null && user.getAccountType() == AccountType.FA;

        if (freePlanOffered && userHasFreePlan)
        {
            FreePlanDialog.show(getSupportFragmentManager(), FreePlanDialogMode.Continue);
            SubscriptionDialogUtility.INSTANCE.showProSubscriptionDialog(this, true);
            SignUpSuccessDialog.Companion.show(getSupportFragmentManager());
        } else {
            loadSurveyData();
        }

        getHomeScreenViewModel().refreshUser();
    }

    public final void processIntentAndLoad(boolean observeAccountChanges, boolean isResumed)
    {
        boolean intentHandled = handleIntentExtras(getIntent());

        if (DeviceContext.isPanelDevice() && observeAccountChanges && !intentHandled)
        {
            createDefaultProjectIfNeeded(isResumed);
        }

        if(!DeviceContext.isPanelDevice())
        {
            new Thread(() -> initRemoteConfig()).start();
        }
    }

    public final void openMaintenanceUrl()
    {
        MaintenanceInfoResponseData maintenanceInfo = ApplicationPreferences.getInstance().getMaintenanceInfo();
        String url = maintenanceInfo != null ? maintenanceInfo.getUrl() : null;

        if (url != null) {
            WebUtility.openUrl(url, HomeScreenActivity.this);
        }
    }

    public final void openBundle(Bundle bundle)
    {
        if (checkStorageMounted() && bundle != null)
        {
            HomeScreenActivity context = HomeScreenActivity.this;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                context.openWhiteboardWithBundle(bundle);
            });
        }
    }

    public final boolean checkStorageMounted() {
        // Only the unmounted state is rejected. Rejection sends a report to Sentry and shows an
        // error that finishes the activity when dismissed.
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_UNMOUNTED.equals(state)) {
            SentryUtility.captureException(new Exception("The storage is unmounted, finishing the activity."));

            DialogFactory.showErrorDialog(
                    getSupportFragmentManager(),
                    new ErrorData(KnownError.ErrorUserDeviceLocked, di -> finishOnUnmounted(di)), null);

            return false;
        }

        return true;
    }

    public final void finishOnUnmounted(DialogInterface dialogInterface)
    {
        finish();
    }

    public final void showNonNullError(ErrorData errorData) {
        if (errorData != null) {
            DialogFactory.showErrorDialog(getSupportFragmentManager(), errorData);
        }
    }

    public final void checkHistoricalExit()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        {
            return;
        }

        ActivityManager activityManager = getSystemService(ActivityManager.class);

        if (activityManager == null)
        {
            return;
        }

        List<ApplicationExitInfo> exitReasons;
        try
        {
            exitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 1);
        }
        catch (Exception e)
        {
            // A failure to read exit reasons is ignored.
            return;
        }

        if (exitReasons.isEmpty())
        {
            return;
        }
        ApplicationExitInfo info = exitReasons.get(0);

        // skip the exit that has already been reported
        long lastTimeStamp = ApplicationPreferences.getInstance().getLastInvalidAppExitTimestamp();
        // Example: an exit reported on one launch has its timestamp saved, so the next launch
        // reads the same record and returns here.
        if(info.getTimestamp() == lastTimeStamp)
        {
            return;
        }

        // The timestamp is stored only when the exit qualifies, so a record that did not qualify
        // is checked again on later launches.
        if(InvalidExitException.shouldReport(info.getReason(), info.getImportance(), info.getDescription()))
        {
            SentryUtility.captureException(new InvalidExitException(info));

            ApplicationPreferences.getInstance().setLastInvalidAppExitTimestamp(info.getTimestamp());
        }
    }

    public final void registerAppStartListener()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
        {
            ActivityManager activityManager = getSystemService(ActivityManager.class);
            if (activityManager != null)
            {
                activityManager.addApplicationStartInfoCompletionListener(
                        Executors.newSingleThreadScheduledExecutor(),
                        applicationStartInfo -> new Thread(() ->
                        {
                            // The component stays -1 below API 36 or when the reflective call
                            // fails.
                            int startComponent = -1;
                            if(Build.VERSION.SDK_INT >= 36)
                            {
                                // Looked up at run time: the build compiles against API 35.
                                try
                                {
                                    startComponent = (int) applicationStartInfo.getClass().getMethod("getStartComponent").invoke(applicationStartInfo);
                                }
                                catch (ReflectiveOperationException ignored)
                                {
                                }
                            }

                            AnalyticsUtility.INSTANCE.notifyStartup(applicationStartInfo.wasForceStopped(),
                                    applicationStartInfo.getStartType(),
                                    applicationStartInfo.getStartupTimestamps(),
                                    startComponent);
                        }).start()
                );
            }
        }
    }

    public final void handleMigrationError(ErrorData errorData)
    {
        if (errorData != null)
        {
            ErrorData retryError = new ErrorData(errorData.getKnownError(), di -> finishOnMigrationError(di), null, "", errorData.getDebugMessage());
            getHomeScreenViewModel().postJoinError(retryError);
        }
    }

    public final void finishOnMigrationError(DialogInterface dialogInterface)
    {
        finish();
    }

    public final void handleTryItNowAction(Intent intent)
    {
        String action = intent != null ? intent.getStringExtra("TryItNowActionAfterGoingToHomeScreen") : null;
        boolean loginCodePresent = intent != null && intent.hasExtra("LoginWithPrwCode");

        // A logged-in user leaves the Try It Now intro on every return, before any Try It Now
        // action is taken.
        if (DiscoverUserManager.isLogged())
        {
            getTryItNowViewModel().setIntroShown(false);
        }

        if(DiscoverUserManager.isLogged() && action != null && action.equals(ActionOnComingBackToHomeScreen.FillAccountData.toString())) {
            UserObject user = DiscoverUserManager.getCachedUser();
            // Ask for account data when the user has no email yet
            if(user != null && user.getEmail() == null) {
                DriveUserProfileDialog.show(getSupportFragmentManager(), true, ProfileScreenType.EmailAndPassword, false);
            }
        }  else if(DiscoverUserManager.isLogged() && action != null && action.equals(ActionOnComingBackToHomeScreen.ShowUserProfile.toString())) {
            showUserProfile();
        } else {
            //Run the startup logic.
            runStartupFlow(false, false, loginCodePresent, false, false, intent != null && intent.getBooleanExtra("CollaborationTimeLimitReached", false));
        }
    }

    public final void showUserProfile()
    {
        DriveUserProfileDialog.show(getSupportFragmentManager(), true, ProfileScreenType.Main, false);
    }

    public final void initGoogleSignIn() {
        getGoogleSignInViewModel().signIn();
    }

    public final void refreshCurrentFolder() {
        getHomeScreenViewModel().refreshCurrentFolder();
    }

    public final void showRenameProgress() {
        // Runs 100 ms after IN_PROGRESS and checks the state again, so a rename that has already
        // finished shows nothing.
        if (getHomeScreenViewModel().getRenamingStateLiveData().getValue() == RenamingState.IN_PROGRESS) {
            renameDialog = DialogFactory.createProgressDialog(R.string.Pd, "");
        }
    }

    public final void showDuplicateProgressIfNeeded() {
        if (getHomeScreenViewModel().getDuplicatingStateLiveData().getValue() == DuplicatingState.IN_PROGRESS) {
            duplicateDialog = DialogFactory.createProgressDialog(R.string.Pd, "");
        }
    }

    public final void showSubscriptionIfNeeded()
    {
        if (UserProfileUtilityKt.needsLicenseUpgrade(DiscoverUserManager.getCachedUser()))
        {
            SubscriptionDialogUtility.showSubscriptionDialog(this);
        }
    }

    public final void checkDropboxLink()
    {
        if (!DropboxAuthenticationManager.isLinked())
        {
            DropboxClient client = DropboxClient.obtainInstance(null);
            client.setClientIdentifier(getResources().getString(R.string.q4) + "/" + AppVersionUtility.getVersionName());
            client.restoreCredential();

            if (client.isAuthenticated())
            {
                DropboxAuthenticationManager.saveCredential();
                new ViewModelProvider(this, ViewModelFactory.getInstance()).get(SourcesViewModel.class).refreshSources();
            }
        }
    }

    public final void onRootLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        updateCornerPadding();

        int oldWidth = oldRight - oldLeft;
        int newWidth = right - left;

        if (oldWidth == newWidth)
            return;

        applyConstraintLayout(R.layout.l1);
    }

    public final void checkProductionSignature() {
        // Builds for Play Store production or the production flavor that are not release-signed
        // show a toast and pass the same message to StateMessageThrower.
        if((DeviceContext.isPlayStoreProduction() || DeviceContext.isProductionFlavor()) && !AndroidUtility.isReleaseSigned()) {
            Toast.makeText(this, "This is production Contoso Google PlayStore build but not signed with play store release key.", Toast.LENGTH_LONG).show();
            StateMessageThrower.throwStateMessage("This is production Contoso Google PlayStore build but not signed with play store release key.");
        }
    }

    public final void updateCornerPadding()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            WindowInsets insets = binding.getRoot().getRootWindowInsets();
            if (insets != null)
            {
                int leftPadding;
                RoundedCorner bottomLeft = insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
                if (bottomLeft != null)
                {
                    leftPadding = Math.round(bottomLeft.getRadius()/4.0f);
                }
                else
                {
                    leftPadding = 0;
                }

                int rightPadding;
                RoundedCorner bottomRight = insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
                if (bottomRight != null)
                {
                    rightPadding = Math.round(bottomRight.getRadius()/4.0f);
                }
                else
                {
                    rightPadding = 0;
                }

                binding.navigationBar.getRoot().setPaddingRelative(leftPadding, binding.navigationBar.getRoot().getPaddingTop(), rightPadding, binding.navigationBar.getRoot().getPaddingBottom());
            }
        }
    }
}
