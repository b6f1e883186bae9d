/*
 * Builds view models for a ViewModelProvider from one process-wide factory held in Singleton. The
 * constructor makes the shared helpers once: workers, recent projects loader, limiter, error
 * service, uploader, template provider and login status service. create passes those same
 * instances into each new view model, so view models built here share state through them.
 * getInstance lazily rebuilds the project data and directory loader, which clearViewModels drops,
 * while the final fields live as long as the factory. create tests classes in a fixed order and
 * returns a new instance for the first one that fits.
 */
package com.evnenor.gui.ViewModels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.UserErrorService;
import com.evnenor.appupdate.viewmodel.AppUpdateViewModel;
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel;
import com.evnenor.cloudservices.dirLoaders.CompositeDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.CompositeDirectoryLoaderFactory;
import com.evnenor.cloudservices.googlesignin.GoogleSignIn;
import com.evnenor.cloudservices.googlesignin.ee.EEGoogleSignIn;
import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel;
import com.evnenor.cloudservices.googlesignin.viewmodels.GoogleSignInViewModel;
import com.evnenor.cloudservices.licenseserver.DiscoverRegisterDeviceService;
import com.evnenor.cloudservices.licenseserver.LicenseValidityChecker;
import com.evnenor.cloudservices.projectSync.viewmodels.GoogleSyncViewModel;
import com.evnenor.deeplinking.IntentFilterViewModel;
import com.evnenor.freemiumLimits.limits.Limiter;
import com.evnenor.gdpr.viewmodel.GDPRInfoViewModel;
import com.evnenor.gui.NestedFoldersHelper;
import com.evnenor.gui.activities.RecentProjectsLoader;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.gui.fragments.PresentationShareViewModel;
import com.evnenor.gui.fragments.StartCollaborationWithUploadViewModel;
import com.evnenor.importfiles.SafImportFilesViewModel;
import com.evnenor.lms.LmsViewModel;
import com.evnenor.lms.services.LmsService;
import com.evnenor.loginflow.LoginFlowController;
import com.evnenor.loginflow.api.EEDriveV2RegisterUserClient;
import com.evnenor.loginflow.api.EEDriveV2RegistrationFlowClient;
import com.evnenor.loginflow.dataresidency.DataResidencyService;
import com.evnenor.loginflow.loginoutobjects.LogInOutClient;
import com.evnenor.loginflow.services.LoginService;
import com.evnenor.loginflow.services.PasswordValidatorService;
import com.evnenor.loginflow.services.RegisterUserService;
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel;
import com.evnenor.maintenance.MaintenanceInfoHelper;
import com.evnenor.pdfconverter.DocumentConverterViewModel;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.tools.texttool.services.TextClipboardService;
import com.evnenor.tools.texttool.services.TextPuppetUpdateService;
import com.evnenor.tools.texttool.services.TextSelectionService;
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel;
import com.evnenor.tools.texttool.viewmodels.TextContextViewModel;
import com.evnenor.portal.upload.ProjectUploader;
import com.evnenor.portal.webservice.api.RegisterDeviceClient;
import com.evnenor.preferences.PreferencesViewModel;
import com.evnenor.projectDetails.ProjectDetailsLocalViewModel;
import com.evnenor.projectDetails.ProjectDetailsMyDriveViewModel;
import com.evnenor.projectDetails.SnapshotLoader;
import com.evnenor.projectDetails.SnapshotPlayerViewModel;
import com.evnenor.projectmigration.ProjectMigrationHelper;
import com.evnenor.projectmigration.ProjectMigrationViewModel;
import com.evnenor.promactivinspire.DragACopyHelper;
import com.evnenor.promactivinspire.viewmodel.DragACopyViewModel;
import com.evnenor.prometheanbidirectionalsso.EngagementAppsHelper;
import com.evnenor.prometheanbidirectionalsso.LoginWithPrwCodeHelper;
import com.evnenor.prometheanbidirectionalsso.viewmodel.EngagementAppsViewModel;
import com.evnenor.prometheanidentity.broadcasts.PrwBroadcastsHandler;
import com.evnenor.prometheanidentity.preferences.PreferencesSynchronizer;
import com.evnenor.prometheanidentity.profileclient.ProfileClient;
import com.evnenor.prometheanidentity.services.ILoginStatusService;
import com.evnenor.prometheanidentity.services.LoginStatusService;
import com.evnenor.prometheanidentity.viewmodel.CyvenorProfileViewModel;
import com.evnenor.remoteconfig.RemoteConfigCache;
import com.evnenor.remoteconfig.RemoteConfigViewModel;
import com.evnenor.surveys.SurveyService;
import com.evnenor.surveys.viewmodel.SurveysViewModel;
import com.evnenor.templates.helpers.SearchHistoryManager;
import com.evnenor.templates.repository.AssetsProjectsLoader;
import com.evnenor.templates.repository.LocalAndRemoteTemplatesLoader;
import com.evnenor.templates.repository.TemplateProjectProvider;
import com.evnenor.templates.viewmodels.ChooseTemplateSearchViewModel;
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel;
import com.evnenor.tryitnow.TryItNowProjectsLoader;
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel;
import com.evnenor.userprofile.services.ChangePasswordService;
import com.evnenor.userprofile.services.SetEmailAndPasswordService;
import com.evnenor.userprofile.services.UpdateUserNameAndEmailService;
import com.evnenor.userprofile.viewmodel.UserProfileViewModel;
import com.evnenor.videotips.VideoTipViewModel;
import com.evnenor.whatsnew.WhatsNewViewModel;
import com.weltaren.animationscreen.collaboration.utility.PersistentSessionHelper;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.tools.imageeditor.ImageEditorFloodFill;
import com.weltaren.animationscreen.tools.imageeditor.ImageEditorViewModel;
import com.weltaren.animationscreen.tools.shapetool.viewmodel.ShapeToolViewModel;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.common.templates.SlidesInserterFromTemplate;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.projectoperations.IEEObjectManipulationWorker;
import com.weltaren.homescreen.projectoperations.LocalProjectsManipulationWorker;
import com.weltaren.homescreen.projectoperations.MyDriveObjectsManipulationWorker;

import dagger.hilt.android.EntryPointAccessors;

import unnamed.IllegalArgumentStringThrower;

/**
 * getInstance, unlike reading Singleton.instance directly, refills the two resettable fields,
 * directoryLoader and projectData, before returning, so create can rely on them.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Holds the one instance in a static final field, built when the JVM first initialises
     * Singleton, so the constructor runs once for that instance and every caller shares it.
     */
    public static class Singleton {
        public static final ViewModelFactory instance = new ViewModelFactory();

        public static ViewModelFactory getInstance() {
            return instance;
        }
    }

    /**
     * Bundles the migration helper so clearProjectData can drop it as one object and getInstance
     * can build a fresh one. Every ProjectMigrationViewModel made between two clears gets the same
     * helper.
     */
    public static class ProjectViewModelFactoryData {
        public static ProjectMigrationHelper getMigrationHelper(ProjectViewModelFactoryData data) {
            return data.migrationHelper;
        }

        public final ProjectMigrationHelper migrationHelper = new ProjectMigrationHelper();
    }

    /**
     * Handed to each HomeScreenViewModel; the local worker is a LocalProjectsManipulationWorker
     * and the drive worker a MyDriveObjectsManipulationWorker, both typed by the shared interface.
     */
    public final IEEObjectManipulationWorker localObjectWorker;
    public final IEEObjectManipulationWorker myDriveObjectWorker;
    public final ILoginStatusService loginStatusService;
    @NonNull
    public final RecentProjectsLoader recentProjectsLoader;
    /**
     * Not final: resetDirectoryLoader nulls it and getInstance rebuilds it. View models made
     * earlier keep the loader reference they were given, so a reset affects only view models
     * created afterwards.
     */
    public CompositeDirectoryLoader directoryLoader;

    /**
     * Null after clearProjectData until the next getInstance. create reads it for
     * ProjectMigrationViewModel, so create must run on an instance returned by getInstance after
     * any clear.
     */
    public ProjectViewModelFactoryData projectData;
    @NonNull
    public final PersistentSessionHelper persistentSessionHelper;
    @NonNull
    public final ProjectUploader projectUploader;
    @NonNull
    public final Limiter limiter;
    @NonNull
    public final UserErrorService userErrorService;
    /** The collaboration view model while one lives; CollabUtility reads its controller. */
    public CollaborationViewModel collaborationViewModel;
    @NonNull
    public final TemplateProjectProvider templateProjectProvider;

    /**
     * Fills the directory loader first, then builds each shared service once. projectData is not
     * set here and stays null until getInstance runs.
     */
    public ViewModelFactory() {
        initDirectoryLoader();
        // The recent projects loader is not built here but taken from
        // RecentProjectsLoader.getInstance, and is then passed to the home, recent, upload and
        // collaboration view models.
        recentProjectsLoader = RecentProjectsLoader.getInstance();
        localObjectWorker = new LocalProjectsManipulationWorker();
        myDriveObjectWorker = new MyDriveObjectsManipulationWorker();
        persistentSessionHelper = new PersistentSessionHelper();
        projectUploader = new ProjectUploader();
        // The limiter reads ApplicationPreferences.getInstance, so that must be usable when this
        // constructor runs.
        limiter = new Limiter(ApplicationPreferences.getInstance());
        userErrorService = new UserErrorService();
        templateProjectProvider = new TemplateProjectProvider(LocalAndRemoteTemplatesLoader.templatesFolder, null);
        loginStatusService = new LoginStatusService(new ProfileClient());
    }

    /**
     * Only clears the field; nothing is rebuilt until the next getInstance call.
     */
    public static void resetDirectoryLoader() {
        Singleton.getInstance().directoryLoader = null;
    }

    /**
     * Nulls projectData when it is set, so the next getInstance creates a new
     * ProjectViewModelFactoryData and with it a new migration helper.
     */
    public static void clearProjectData() {
        ProjectViewModelFactoryData data = Singleton.getInstance().projectData;
        if (data != null) {
            Singleton.getInstance().projectData = null;
        }
    }

    /**
     * Drops the directory loader and the project data, so view models made after this get new
     * ones from getInstance.
     */
    public static void clearViewModels() {
        resetDirectoryLoader();
        clearProjectData();
    }

    /**
     * Returns the single instance after making sure projectData and directoryLoader are set, so
     * callers going through here never see either as null from a prior clear.
     */
    @NonNull
    public static ViewModelFactory getInstance() {
        // Each resettable field is tested outside the lock, then assigned while synchronised on
        // the Singleton instance.
        if (Singleton.getInstance().projectData == null) {
            synchronized (Singleton.getInstance()) {
                Singleton.getInstance().projectData = new ProjectViewModelFactoryData();
            }
        }
        // This is null here only after resetDirectoryLoader, or if the default loader came back
        // null, since the constructor fills it at first.
        if (Singleton.getInstance().directoryLoader == null) {
            synchronized (Singleton.getInstance()) {
                Singleton.getInstance().initDirectoryLoader();
            }
        }
        return Singleton.getInstance();
    }

    /**
     * Tests modelClass against each known class in order with isAssignableFrom. That call is true
     * when the listed class equals modelClass or extends it, so the first branch whose class is
     * modelClass or a subtype of it wins. Example: create(HomeScreenViewModel.class) takes the
     * first branch; asking for a shared supertype such as ViewModel.class would also take the
     * first branch and return a HomeScreenViewModel. Factory fields are passed by reference, so
     * view models share them, while objects built inline, like MaintenanceInfoHelper, are new on
     * each call.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        if (modelClass.isAssignableFrom(HomeScreenViewModel.class))
            return (T) new HomeScreenViewModel(localObjectWorker, myDriveObjectWorker, directoryLoader, persistentSessionHelper,
                    recentProjectsLoader, limiter, userErrorService, new MaintenanceInfoHelper());
        else if (modelClass.isAssignableFrom(RecentProjectsViewModel.class))
            return (T) new RecentProjectsViewModel(recentProjectsLoader, userErrorService);
        else if (modelClass.isAssignableFrom(PresentationInviteViewModel.class)) {
            // The three upload-related view models get the same uploader, session helper, recent
            // loader, limiter and error service; only PresentationShareViewModel also gets a fresh
            // SnapshotLoader.
            return (T) new PresentationInviteViewModel(projectUploader, persistentSessionHelper, recentProjectsLoader, limiter, userErrorService);
        } else if (modelClass.isAssignableFrom(PresentationShareViewModel.class))
            return (T) new PresentationShareViewModel(projectUploader, persistentSessionHelper, recentProjectsLoader, limiter, userErrorService,
                    new SnapshotLoader());
        else if (modelClass.isAssignableFrom(StartCollaborationWithUploadViewModel.class))
            return (T) new StartCollaborationWithUploadViewModel(projectUploader, persistentSessionHelper, recentProjectsLoader, limiter, userErrorService);
        else if (modelClass.isAssignableFrom(ImageEditorViewModel.class)) {
            return (T) new ImageEditorViewModel(userErrorService, new ImageEditorFloodFill());
        } else if (modelClass.isAssignableFrom(TemplateCatalogViewModel.class))
            return (T) new TemplateCatalogViewModel(
                    ApplicationPreferences.getInstance(),
                    limiter,
                    userErrorService,
                    templateProjectProvider,
                    new ProjectLoadingService(),
                    new SlidesInserterFromTemplate());
        else if (modelClass.isAssignableFrom(SourcesViewModel.class))
            return (T) new SourcesViewModel();
        else if (modelClass.isAssignableFrom(GoogleSignInViewModel.class)) {
            // Both Google sign-in view models wrap GoogleSignIn.getSharedInstance, so they act on
            // the same sign-in object; the drive one wraps it again in a new EEGoogleSignIn.
            return (T) new GoogleSignInViewModel(GoogleSignIn.getSharedInstance());
        } else if (modelClass.isAssignableFrom(EEDriveSigninViewModel.class)) {
            return (T) new EEDriveSigninViewModel(new EEGoogleSignIn(GoogleSignIn.getSharedInstance()), userErrorService);
        } else if (modelClass.isAssignableFrom(LicenseViewModel.class)) {
            // LicenseViewModel and RegisterDeviceViewModel each get their own new
            // DiscoverRegisterDeviceService rather than a shared one.
            return (T) new LicenseViewModel(new LicenseValidityChecker(new DiscoverRegisterDeviceService()));
        } else if (modelClass.isAssignableFrom(RegisterDeviceViewModel.class)) {
            return (T) new RegisterDeviceViewModel(new DiscoverRegisterDeviceService(), userErrorService);
        } else if (modelClass.isAssignableFrom(ProjectDetailsLocalViewModel.class)) {
            return (T) new ProjectDetailsLocalViewModel(userErrorService);
        } else if (modelClass.isAssignableFrom(ProjectDetailsMyDriveViewModel.class)) {
            return (T) new ProjectDetailsMyDriveViewModel(userErrorService);
        } else if (modelClass.isAssignableFrom(VideoTipViewModel.class)) {
            return (T) new VideoTipViewModel();
        } else if (modelClass.isAssignableFrom(IntentFilterViewModel.class)) {
            return (T) new IntentFilterViewModel();
        } else if (modelClass.isAssignableFrom(RemoteConfigViewModel.class)) {
            // Every RemoteConfigViewModel is given the one RemoteConfigCache.INSTANCE, so they all
            // read the same cache.
            return (T) new RemoteConfigViewModel(RemoteConfigCache.INSTANCE);
        } else if (modelClass.isAssignableFrom(SnapshotPlayerViewModel.class)) {
            return (T) new SnapshotPlayerViewModel();
        } else if (modelClass.isAssignableFrom(PlayStoreSubscriptionViewModel.class)) {
            return (T) new PlayStoreSubscriptionViewModel();
        } else if (modelClass.isAssignableFrom(TryItNowViewModel.class)) {
            return (T) new TryItNowViewModel(
                    userErrorService,
                    new TryItNowProjectsLoader(new AssetsProjectsLoader("tryitnow")),
                    ApplicationPreferences.getInstance()
            );
        } else if (modelClass.isAssignableFrom(PreferencesViewModel.class)) {
            return (T) new PreferencesViewModel();
        } else if (modelClass.isAssignableFrom(GDPRInfoViewModel.class)) {
            return (T) new GDPRInfoViewModel();
        } else if (modelClass.isAssignableFrom(ProjectMigrationViewModel.class)) {
            // The cache store manager comes from the Hilt entry point on the application, because
            // this factory is built with new and not injected. The migration helper comes from
            // projectData, so it is shared until the next clearProjectData.
            ICacheStoreManager cacheStoreManager = EntryPointAccessors.fromApplication(ExplainApplication.instance,
                    InjectionEntryPoint.class).getCacheStoreManager();
            return (T) new ProjectMigrationViewModel(ProjectViewModelFactoryData.getMigrationHelper(projectData), cacheStoreManager);
        } else if (modelClass.isAssignableFrom(SignInAndUpViewModel.class)) {
            // One application instance feeds both the password validator and the login service.
            ExplainApplication application = ExplainApplication.getInstance();
            return (T) new SignInAndUpViewModel(new PasswordValidatorService(application),
                    new LoginFlowController(new EEDriveV2RegistrationFlowClient(), new DataResidencyService()),
                    new RegisterUserService(new EEDriveV2RegisterUserClient()),
                    userErrorService,
                    new LoginService(new LogInOutClient(), new RegisterDeviceClient(), application));
        } else if (modelClass.isAssignableFrom(UserProfileViewModel.class)) {
            // Each nested service is built separately, so UserProfileViewModel and its
            // SetEmailAndPasswordService hold distinct UpdateUserNameAndEmailService and
            // ChangePasswordService objects and three separate EEDriveV2RegistrationFlowClient
            // objects.
            return (T) new UserProfileViewModel(new UpdateUserNameAndEmailService(new EEDriveV2RegistrationFlowClient()), new ChangePasswordService(),
                    new SetEmailAndPasswordService(new UpdateUserNameAndEmailService(new EEDriveV2RegistrationFlowClient()),
                            new ChangePasswordService(), new EEDriveV2RegistrationFlowClient()));
        } else if (modelClass.isAssignableFrom(DocumentConverterViewModel.class)) {
            return (T) new DocumentConverterViewModel(userErrorService);
        } else if (modelClass.isAssignableFrom(LmsViewModel.class)) {
            return (T) new LmsViewModel(new LmsService());
        } else if (modelClass.isAssignableFrom(ShareOptionsDialogViewModel.class)) {
            return (T) new ShareOptionsDialogViewModel(userErrorService);
        } else if (modelClass.isAssignableFrom(ShapeToolViewModel.class)) {
            return (T) new ShapeToolViewModel();
        } else if (modelClass.isAssignableFrom(SurveysViewModel.class)) {
            // SurveyService and the view model are both handed ApplicationPreferences.getInstance,
            // so they read and write the same preferences object.
            return (T) new SurveysViewModel(userErrorService, new SurveyService(ApplicationPreferences.getInstance()),
                    ApplicationPreferences.getInstance());
        } else if (modelClass.isAssignableFrom(AppUpdateViewModel.class)) {
            return (T) new AppUpdateViewModel();
        } else if (modelClass.isAssignableFrom(CyvenorProfileViewModel.class)) {
            // The same loginStatusService is shared by the synchronizer and the view model, and by
            // every CyvenorProfileViewModel this factory makes.
            return (T) new CyvenorProfileViewModel(new PreferencesSynchronizer(ApplicationPreferences.getInstance(), new ProfileClient(), loginStatusService),
                    new PrwBroadcastsHandler(), loginStatusService, ApplicationPreferences.getInstance());
        } else if (modelClass.isAssignableFrom(SafImportFilesViewModel.class)) {
            return (T) new SafImportFilesViewModel();
        } else if (modelClass.isAssignableFrom(WhatsNewViewModel.class)) {
            return (T) new WhatsNewViewModel();
        } else if (modelClass.isAssignableFrom(DragACopyViewModel.class)) {
            // DragACopyHelper and EngagementAppsHelper both get the factory's limiter, so they see
            // the same Limiter object as the home screen, upload and collaboration view models.
            return (T) new DragACopyViewModel(new DragACopyHelper(limiter));
        } else if (modelClass.isAssignableFrom(EngagementAppsViewModel.class)) {
            return (T) new EngagementAppsViewModel(new EngagementAppsHelper(limiter), userErrorService, new LoginWithPrwCodeHelper());
        } else if (modelClass.isAssignableFrom(GoogleSyncViewModel.class)) {
            return (T) new GoogleSyncViewModel();
        } else if (modelClass.isAssignableFrom(NestedFoldersViewModel.class)) {
            // Each NestedFoldersViewModel gets a new NestedFoldersHelper but the factory's shared
            // error service.
            return (T) new NestedFoldersViewModel(new NestedFoldersHelper(), userErrorService);
        } else if (modelClass.isAssignableFrom(ChooseTemplateSearchViewModel.class)) {
            return (T) new ChooseTemplateSearchViewModel(
                    new SearchHistoryManager(new SearchHistoryManager.PreferencesHistoryStorage(), 5)
            );
        } else if (modelClass.isAssignableFrom(cf.ToolbarViewModel.class)) {
            // From here to the InviteUsersViewModel branch, every view model is built with no
            // constructor arguments except the collaboration one, which takes shared helpers.
            return (T) new cf.ToolbarViewModel();
        } else if (modelClass.isAssignableFrom(e6.DriveSyncViewModel.class)) {
            return (T) new e6.DriveSyncViewModel();
        } else if (modelClass.isAssignableFrom(j8.TimelineViewModel.class)) {
            return (T) new j8.TimelineViewModel();
        } else if (modelClass.isAssignableFrom(me.WorkspaceViewModel.class)) {
            return (T) new me.WorkspaceViewModel();
        } else if (modelClass.isAssignableFrom(qe.SignInHelperViewModel.class)) {
            return (T) new qe.SignInHelperViewModel();
        } else if (modelClass.isAssignableFrom(u8.AccountViewModel.class)) {
            return (T) new u8.AccountViewModel();
        } else if (modelClass.isAssignableFrom(u8.DeviceViewModel.class)) {
            return (T) new u8.DeviceViewModel();
        } else if (modelClass.isAssignableFrom(u8.EditingViewModel.class)) {
            return (T) new u8.EditingViewModel();
        } else if (modelClass.isAssignableFrom(u8.ErrorViewModel.class)) {
            return (T) new u8.ErrorViewModel();
        } else if (modelClass.isAssignableFrom(u8.ExportViewModel.class)) {
            return (T) new u8.ExportViewModel();
        } else if (modelClass.isAssignableFrom(u8.ImportCancelViewModel.class)) {
            return (T) new u8.ImportCancelViewModel();
        } else if (modelClass.isAssignableFrom(u8.ProjectViewModel.class)) {
            return (T) new u8.ProjectViewModel();
        } else if (modelClass.isAssignableFrom(u8.ProjectSaveViewModel.class)) {
            return (T) new u8.ProjectSaveViewModel();
        } else if (modelClass.isAssignableFrom(u8.StorageViewModel.class)) {
            return (T) new u8.StorageViewModel();
        } else if (modelClass.isAssignableFrom(u8.MediaImportViewModel.class)) {
            return (T) new u8.MediaImportViewModel();
        } else if (modelClass.isAssignableFrom(u8.DocumentViewModel.class)) {
            return (T) new u8.DocumentViewModel();
        } else if (modelClass.isAssignableFrom(u8.SyncStateViewModel.class)) {
            return (T) new u8.SyncStateViewModel();
        } else if (modelClass.isAssignableFrom(pa.AppStoreViewModel.class)) {
            return (T) new pa.AppStoreViewModel();
        } else if (modelClass.isAssignableFrom(o4.VideoPlayerViewModel.class)) {
            return (T) new o4.VideoPlayerViewModel();
        } else if (modelClass.isAssignableFrom(e6.CollaborationViewModel.class)) {
            // Gets the same session helper, recent projects loader, limiter and error service that
            // HomeScreenViewModel and the upload view models receive.
            return (T) new e6.CollaborationViewModel(persistentSessionHelper, recentProjectsLoader, limiter, userErrorService);
        } else if (modelClass.isAssignableFrom(za.ContentViewModel.class)) {
            return (T) new za.ContentViewModel();
        } else if (modelClass.isAssignableFrom(v4.SyncViewModel.class)) {
            return (T) new v4.SyncViewModel();
        } else if (modelClass.isAssignableFrom(wa.PermissionsHelperViewModel.class)) {
            return (T) new wa.PermissionsHelperViewModel();
        } else if (modelClass.isAssignableFrom(z7.InviteUsersViewModel.class)) {
            return (T) new z7.InviteUsersViewModel();
        } else if (modelClass.isAssignableFrom(RichTextToolViewModel.class)) {
            // Reads the current project from ActivityInterfaceProvider at creation time and casts
            // it to Project. The provider must therefore hold a Project when this view model is
            // first requested, or the cast fails with ClassCastException.
            return (T) new RichTextToolViewModel(new TextPuppetUpdateService((Project) ActivityInterfaceProvider.getInstance().getProject(), ApplicationPreferences.getInstance()));
        } else if (modelClass.isAssignableFrom(EditTimelineViewModel.class)) {
            return (T) new EditTimelineViewModel(userErrorService);
        } else if (modelClass.isAssignableFrom(TextContextViewModel.class)) {
            // The selection and clipboard services are new for each TextContextViewModel, so no
            // selection or clipboard service object is shared between instances.
            return (T) new TextContextViewModel(new TextSelectionService(), new TextClipboardService());
        } else {
            // Reached only when no branch matches. The message is "Unknown ViewModel class: "
            // followed by modelClass.getName(), so it names the exact class that has no branch.
            IllegalArgumentStringThrower.throwIllegalArgument("Unknown ViewModel class: " + modelClass.getName());
        }
        return null;
    }

    /**
     * Public so getInstance can refill the field after resetDirectoryLoader; each call replaces
     * the field with whatever createDefaultLoader returns.
     */
    public final void initDirectoryLoader() {
        this.directoryLoader = CompositeDirectoryLoaderFactory.INSTANCE.createDefaultLoader();
    }

    /**
     * Exposes the same limiter instance the view models received, so code outside create works
     * against that one object.
     */
    @NonNull
    public Limiter getLimiter() {
        return limiter;
    }
}
