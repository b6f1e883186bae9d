package com.weltaren.common;

import com.evnenor.analytics.injection.UserErrorServiceModule;
import com.evnenor.pushnotifications.injection.NotificationsPrimerShowLogicModule;
import com.weltaren.animationscreen.activity.androidlifecycle.controller.IActivityLifeCycleController;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesActivityLifeCycleControllerFactory;
import com.weltaren.animationscreen.analytics.IAnalyticsNotificationObserver;
import com.weltaren.animationscreen.analytics.injection.AnalyticsNotificationObserverModule;
import com.weltaren.animationscreen.analytics.injection.AnalyticsNotificationObserverModule_ProvidesAnalyticsNotificationObserverFactory;
import com.weltaren.animationscreen.changebackground.injection.ChangeBackgroundPatternModule;
import com.weltaren.animationscreen.collaboration.injection.DriveClientsManagerModule;
import com.weltaren.animationscreen.collaboration.injection.SessionNotificationsHelperModule;
import com.weltaren.animationscreen.deeplinksanddraganddrop.injection.DeepLinksAndDragAndDropFilesManagerModule;
import com.weltaren.animationscreen.documentconverter.injection.PdfServiceClientModule;
import com.weltaren.animationscreen.drawinginstrument.injection.DrawingInstrumentManagerModule;
import com.weltaren.animationscreen.drawinginstrument.injection.DrawingInstrumentNotificationsHelperModule;
import com.weltaren.animationscreen.goldenplay.injection.GoldenPlayModule;
import com.weltaren.animationscreen.insertobjects.injection.ImportNotificationsHelperModule;
import com.weltaren.animationscreen.insertobjects.injection.ImportObjectsHelperModule;
import com.weltaren.animationscreen.keyboardshortcuts.injection.AnimationScreenKeyboardShortcutRegistrarModule;
import com.weltaren.animationscreen.keyboardshortcuts.injection.KeyboardShortcutsManagerModule;
import com.weltaren.animationscreen.microphone.injection.AudioMicManagerModule;
import com.weltaren.animationscreen.multimedia.injection.MultimediaHelperModule;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection.ObjectInspectorModule;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection.ObjectInspectorNotificationsHelperModule;
import com.weltaren.animationscreen.pdfpageselection.injection.PdfPageSelectionModule;
import com.weltaren.animationscreen.project.close.injection.CloseProjectManagerModule;
import com.weltaren.animationscreen.project.export.exporter.injection.ExportManagerModule;
import com.weltaren.animationscreen.project.export.injection.SafProjectExporterModule;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule;
import com.weltaren.animationscreen.project.save.projectsaver.injection.ProjectSaverModule;
import com.weltaren.animationscreen.prometheanbidirectionalsso.injection.BiDirectionalSsoModule;
import com.weltaren.animationscreen.prometheanengagementapps.injection.EngagementAppsModule;
import com.weltaren.animationscreen.revertchanges.injection.RevertChangesManagerModule;
import com.weltaren.animationscreen.settings.ISettingsPersistenceManager;
import com.weltaren.animationscreen.settings.injection.SettingsPersistenceManagerModule;
import com.weltaren.animationscreen.settings.injection.SettingsPersistenceManagerModule_ProvidesSettingsPersistenceManagerFactory;
import com.weltaren.animationscreen.slidesorter.injection.SlideSorterManagerModule;
import com.weltaren.animationscreen.workspaces.injection.WorkspaceManagerModule;
import com.weltaren.common.featureaccess.injection.FeatureAccessModule;
import com.weltaren.common.pas.injection.PasCommunicationModule;
import com.weltaren.common.storage.injection.CacheStoreManagerModule;
import com.weltaren.common.storage.injection.ProjectStoreManagerModule;
import com.weltaren.homescreen.createproject.injection.ProjectFilesImporterModule;
import com.weltaren.homescreen.recoverproject.injection.ProjectRecoveryManagerModule;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Root holder for the application-wide component: it only exposes builder(), and the component
 * itself is always made through Builder.build().
 */
public final class DaggerExplainApplication_HiltComponents_SingletonC {
  /**
   * Each call returns a fresh Builder with every module field null, so no module choice carries
   * over from one builder to another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects one instance per module before the component is built. Only applicationContextModule
   * has a setter and must be supplied. Every other module is a public field that build() fills
   * with a no-argument instance if it is still null.
   */
  public static final class Builder {
    /**
     * These module fields are public and unchecked, so a caller can assign a replacement module
     * before build(). Assigning null just means the default instance is created instead.
     */
    public ActivityControllersModule activityControllersModule;

    public AnalyticsNotificationObserverModule analyticsNotificationObserverModule;

    public AnimationScreenKeyboardShortcutRegistrarModule animationScreenKeyboardShortcutRegistrarModule;

    /**
     * This is the only module without a default. If it is left null, build() throws from
     * checkBuilderRequirement.
     */
    public ApplicationContextModule applicationContextModule;

    public AudioMicManagerModule audioMicManagerModule;

    public BiDirectionalSsoModule biDirectionalSsoModule;

    public CacheStoreManagerModule cacheStoreManagerModule;

    public ChangeBackgroundPatternModule changeBackgroundPatternModule;

    public CloseProjectManagerModule closeProjectManagerModule;

    public DeepLinksAndDragAndDropFilesManagerModule deepLinksAndDragAndDropFilesManagerModule;

    public DrawingInstrumentManagerModule drawingInstrumentManagerModule;

    public DrawingInstrumentNotificationsHelperModule drawingInstrumentNotificationsHelperModule;

    public DriveClientsManagerModule driveClientsManagerModule;

    public EngagementAppsModule engagementAppsModule;

    public ExportManagerModule exportManagerModule;

    public FeatureAccessModule featureAccessModule;

    public GoldenPlayModule goldenPlayModule;

    public ImportNotificationsHelperModule importNotificationsHelperModule;

    public ImportObjectsHelperModule importObjectsHelperModule;

    public KeyboardShortcutsManagerModule keyboardShortcutsManagerModule;

    public MultimediaHelperModule multimediaHelperModule;

    public NotificationsPrimerShowLogicModule notificationsPrimerShowLogicModule;

    public ObjectInspectorModule objectInspectorModule;

    public ObjectInspectorNotificationsHelperModule objectInspectorNotificationsHelperModule;

    public PasCommunicationModule pasCommunicationModule;

    public PdfPageSelectionModule pdfPageSelectionModule;

    public PdfServiceClientModule pdfServiceClientModule;

    public ProjectFilesImporterModule projectFilesImporterModule;

    public ProjectRecoveryManagerModule projectRecoveryManagerModule;

    public ProjectSavePathsManagerModule projectSavePathsManagerModule;

    public ProjectSaverModule projectSaverModule;

    public ProjectStoreManagerModule projectStoreManagerModule;

    public RevertChangesManagerModule revertChangesManagerModule;

    public SafProjectExporterModule safProjectExporterModule;

    public SessionNotificationsHelperModule sessionNotificationsHelperModule;

    public SettingsPersistenceManagerModule settingsPersistenceManagerModule;

    public SlideSorterManagerModule slideSorterManagerModule;

    public UserErrorServiceModule userErrorServiceModule;

    public WorkspaceManagerModule workspaceManagerModule;

    /**
     * Empty on purpose: all state lives in the public module fields, which start out null.
     */
    public Builder() {
    }

    /**
     * A null argument is rejected here at once with a NullPointerException, rather than later in
     * build(). Calling it again replaces the earlier module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Builds one component from the current module fields. Defaults are written back into the
     * builder, so a second build() on the same builder creates a new component that shares the
     * same module instances as the first.
     */
    public ExplainApplication_HiltComponents.SingletonC build() {
      // Every optional module follows the same rule: keep what the caller assigned, otherwise
      // create a default. The checks run in alphabetical order of the module type, not in
      // dependency order.
      if (activityControllersModule == null) {
        this.activityControllersModule = new ActivityControllersModule();
      }
      if (analyticsNotificationObserverModule == null) {
        this.analyticsNotificationObserverModule = new AnalyticsNotificationObserverModule();
      }
      if (animationScreenKeyboardShortcutRegistrarModule == null) {
        this.animationScreenKeyboardShortcutRegistrarModule = new AnimationScreenKeyboardShortcutRegistrarModule();
      }
      // Placed in the alphabetical run like the others. If it throws, the defaults assigned above
      // stay in the builder fields, and a later retry reuses them.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (audioMicManagerModule == null) {
        this.audioMicManagerModule = new AudioMicManagerModule();
      }
      if (biDirectionalSsoModule == null) {
        this.biDirectionalSsoModule = new BiDirectionalSsoModule();
      }
      if (cacheStoreManagerModule == null) {
        this.cacheStoreManagerModule = new CacheStoreManagerModule();
      }
      if (changeBackgroundPatternModule == null) {
        this.changeBackgroundPatternModule = new ChangeBackgroundPatternModule();
      }
      if (closeProjectManagerModule == null) {
        this.closeProjectManagerModule = new CloseProjectManagerModule();
      }
      if (deepLinksAndDragAndDropFilesManagerModule == null) {
        this.deepLinksAndDragAndDropFilesManagerModule = new DeepLinksAndDragAndDropFilesManagerModule();
      }
      if (drawingInstrumentManagerModule == null) {
        this.drawingInstrumentManagerModule = new DrawingInstrumentManagerModule();
      }
      if (drawingInstrumentNotificationsHelperModule == null) {
        this.drawingInstrumentNotificationsHelperModule = new DrawingInstrumentNotificationsHelperModule();
      }
      if (driveClientsManagerModule == null) {
        this.driveClientsManagerModule = new DriveClientsManagerModule();
      }
      if (engagementAppsModule == null) {
        this.engagementAppsModule = new EngagementAppsModule();
      }
      if (exportManagerModule == null) {
        this.exportManagerModule = new ExportManagerModule();
      }
      if (featureAccessModule == null) {
        this.featureAccessModule = new FeatureAccessModule();
      }
      if (goldenPlayModule == null) {
        this.goldenPlayModule = new GoldenPlayModule();
      }
      if (importNotificationsHelperModule == null) {
        this.importNotificationsHelperModule = new ImportNotificationsHelperModule();
      }
      if (importObjectsHelperModule == null) {
        this.importObjectsHelperModule = new ImportObjectsHelperModule();
      }
      if (keyboardShortcutsManagerModule == null) {
        this.keyboardShortcutsManagerModule = new KeyboardShortcutsManagerModule();
      }
      if (multimediaHelperModule == null) {
        this.multimediaHelperModule = new MultimediaHelperModule();
      }
      if (notificationsPrimerShowLogicModule == null) {
        this.notificationsPrimerShowLogicModule = new NotificationsPrimerShowLogicModule();
      }
      if (objectInspectorModule == null) {
        this.objectInspectorModule = new ObjectInspectorModule();
      }
      if (objectInspectorNotificationsHelperModule == null) {
        this.objectInspectorNotificationsHelperModule = new ObjectInspectorNotificationsHelperModule();
      }
      if (pasCommunicationModule == null) {
        this.pasCommunicationModule = new PasCommunicationModule();
      }
      if (pdfPageSelectionModule == null) {
        this.pdfPageSelectionModule = new PdfPageSelectionModule();
      }
      if (pdfServiceClientModule == null) {
        this.pdfServiceClientModule = new PdfServiceClientModule();
      }
      if (projectFilesImporterModule == null) {
        this.projectFilesImporterModule = new ProjectFilesImporterModule();
      }
      if (projectRecoveryManagerModule == null) {
        this.projectRecoveryManagerModule = new ProjectRecoveryManagerModule();
      }
      if (projectSavePathsManagerModule == null) {
        this.projectSavePathsManagerModule = new ProjectSavePathsManagerModule();
      }
      if (projectSaverModule == null) {
        this.projectSaverModule = new ProjectSaverModule();
      }
      if (projectStoreManagerModule == null) {
        this.projectStoreManagerModule = new ProjectStoreManagerModule();
      }
      if (revertChangesManagerModule == null) {
        this.revertChangesManagerModule = new RevertChangesManagerModule();
      }
      if (safProjectExporterModule == null) {
        this.safProjectExporterModule = new SafProjectExporterModule();
      }
      if (sessionNotificationsHelperModule == null) {
        this.sessionNotificationsHelperModule = new SessionNotificationsHelperModule();
      }
      if (settingsPersistenceManagerModule == null) {
        this.settingsPersistenceManagerModule = new SettingsPersistenceManagerModule();
      }
      if (slideSorterManagerModule == null) {
        this.slideSorterManagerModule = new SlideSorterManagerModule();
      }
      if (userErrorServiceModule == null) {
        this.userErrorServiceModule = new UserErrorServiceModule();
      }
      if (workspaceManagerModule == null) {
        this.workspaceManagerModule = new WorkspaceManagerModule();
      }
      // The argument order must match the SingletonCImpl constructor exactly. Many arguments share
      // no type, but a swap between two of the same type would still compile.
      return new SingletonCImpl(activityControllersModule, analyticsNotificationObserverModule, animationScreenKeyboardShortcutRegistrarModule, applicationContextModule, audioMicManagerModule, biDirectionalSsoModule, cacheStoreManagerModule, changeBackgroundPatternModule, closeProjectManagerModule, deepLinksAndDragAndDropFilesManagerModule, drawingInstrumentManagerModule, drawingInstrumentNotificationsHelperModule, driveClientsManagerModule, engagementAppsModule, exportManagerModule, featureAccessModule, goldenPlayModule, importNotificationsHelperModule, importObjectsHelperModule, keyboardShortcutsManagerModule, multimediaHelperModule, notificationsPrimerShowLogicModule, objectInspectorModule, objectInspectorNotificationsHelperModule, pasCommunicationModule, pdfPageSelectionModule, pdfServiceClientModule, projectFilesImporterModule, projectRecoveryManagerModule, projectSavePathsManagerModule, projectSaverModule, projectStoreManagerModule, revertChangesManagerModule, safProjectExporterModule, sessionNotificationsHelperModule, settingsPersistenceManagerModule, slideSorterManagerModule, userErrorServiceModule, workspaceManagerModule);
    }
  }

  /**
   * The built component. It keeps the modules it was built with in final fields and reaches the
   * shared objects through the Provider fields, which are filled in during construction.
   */
  public static final class SingletonCImpl extends ExplainApplication_HiltComponents.SingletonC {
    /**
     * The Provider fields are raw, non-final and public. They stay null until the two initialize
     * passes in the constructor have run, and get() returns Object, so every use below needs a
     * cast. A provider holding the wrong type fails only when that accessor is called, with a
     * ClassCastException, not when the component is built.
     */
    public Provider visibleScopeCheckerProvider;

    public Provider objectImporterProvider;

    public Provider indexActionsProvider;

    public Provider equationIndexProvider;

    public Provider textStyleControllerProvider;

    public Provider valueIteratorProvider;

    public Provider keyboardShortcutsManagerProvider;

    public Provider keyboardShortcutFilterProvider;

    public Provider projectEditorProvider;

    public Provider actionsProvider;

    public Provider recordingProvider;

    public Provider resourcesProvider;

    public Provider zoomProvider;

    public Provider collaborationProvider;

    public Provider projectMetadataProvider;

    public Provider toolsConfiguratorProvider;

    public Provider whiteboardSdkProvider;

    public Provider projectRendererProvider;

    public Provider saveManagerProvider;

    public Provider notificationsProvider;

    public Provider importerProvider;

    public Provider projectExporterProvider;

    public Provider pdfServiceClientProvider;

    public Provider followingProvider;

    public Provider voiceChatProvider;

    public Provider trackEditorProvider;

    public Provider multimediaProvider;

    public Provider projectsStoreManagerProvider;

    public Provider keyboardProvider;

    public Provider cameraActionsProvider;

    public Provider textEditorProvider;

    public Provider equationEditorProvider;

    public Provider recognitionProvider;

    public Provider featureAccessProvider;

    public Provider pasCommunicationManagerProvider;

    public Provider projectConfiguratorProvider;

    public Provider scaffoldingEditorProvider;

    public Provider objectTransformProvider;

    public Provider typeIteratorProvider;

    public Provider audioMicManagerProvider;

    public Provider drawingInstrumentManagerProvider;

    public Provider slideSorterManagerProvider;

    public Provider workspaceManagerProvider;

    public Provider revertChangesManagerProvider;

    public Provider closeProjectManagerProvider;

    public Provider projectSaverProvider;

    /**
     * The module fields are final and set once in the constructor. The accessor methods below read
     * them, so they hold whatever build() passed, including any caller-assigned replacement.
     */
    public final ActivityControllersModule activityControllersModule;

    public final AnalyticsNotificationObserverModule analyticsNotificationObserverModule;

    public final AnimationScreenKeyboardShortcutRegistrarModule animationScreenKeyboardShortcutRegistrarModule;

    public final ApplicationContextModule applicationContextModule;

    public final AudioMicManagerModule audioMicManagerModule;

    public final BiDirectionalSsoModule biDirectionalSsoModule;

    public final CacheStoreManagerModule cacheStoreManagerModule;

    public final ChangeBackgroundPatternModule changeBackgroundPatternModule;

    public final CloseProjectManagerModule closeProjectManagerModule;

    public final DeepLinksAndDragAndDropFilesManagerModule deepLinksAndDragAndDropFilesManagerModule;

    public final DrawingInstrumentManagerModule drawingInstrumentManagerModule;

    public final DrawingInstrumentNotificationsHelperModule drawingInstrumentNotificationsHelperModule;

    public final DriveClientsManagerModule driveClientsManagerModule;

    public final EngagementAppsModule engagementAppsModule;

    public final ExportManagerModule exportManagerModule;

    public final FeatureAccessModule featureAccessModule;

    public final GoldenPlayModule goldenPlayModule;

    public final ImportNotificationsHelperModule importNotificationsHelperModule;

    public final ImportObjectsHelperModule importObjectsHelperModule;

    public final KeyboardShortcutsManagerModule keyboardShortcutsManagerModule;

    public final MultimediaHelperModule multimediaHelperModule;

    public final NotificationsPrimerShowLogicModule notificationsPrimerShowLogicModule;

    public final ObjectInspectorModule objectInspectorModule;

    public final ObjectInspectorNotificationsHelperModule objectInspectorNotificationsHelperModule;

    public final PasCommunicationModule pasCommunicationModule;

    public final PdfPageSelectionModule pdfPageSelectionModule;

    public final PdfServiceClientModule pdfServiceClientModule;

    public final ProjectFilesImporterModule projectFilesImporterModule;

    public final ProjectRecoveryManagerModule projectRecoveryManagerModule;

    public final ProjectSavePathsManagerModule projectSavePathsManagerModule;

    public final ProjectSaverModule projectSaverModule;

    public final ProjectStoreManagerModule projectStoreManagerModule;

    public final RevertChangesManagerModule revertChangesManagerModule;

    public final SafProjectExporterModule safProjectExporterModule;

    public final SessionNotificationsHelperModule sessionNotificationsHelperModule;

    public final SettingsPersistenceManagerModule settingsPersistenceManagerModule;

    public final SlideSorterManagerModule slideSorterManagerModule;

    public final UserErrorServiceModule userErrorServiceModule;

    public final WorkspaceManagerModule workspaceManagerModule;

    /**
     * A field initializer, so it is already set before the constructor body runs. It is therefore
     * non-null during both provider passes.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * The parameter order must stay in step with the call in Builder.build(). Nothing here checks
     * the arguments for null; build() guarantees non-null values, but a direct caller of this
     * public constructor does not get that guarantee.
     */
    public SingletonCImpl(ActivityControllersModule activityControllersModuleParam,
        AnalyticsNotificationObserverModule analyticsNotificationObserverModuleParam,
        AnimationScreenKeyboardShortcutRegistrarModule animationScreenKeyboardShortcutRegistrarModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        AudioMicManagerModule audioMicManagerModuleParam,
        BiDirectionalSsoModule biDirectionalSsoModuleParam,
        CacheStoreManagerModule cacheStoreManagerModuleParam,
        ChangeBackgroundPatternModule changeBackgroundPatternModuleParam,
        CloseProjectManagerModule closeProjectManagerModuleParam,
        DeepLinksAndDragAndDropFilesManagerModule deepLinksAndDragAndDropFilesManagerModuleParam,
        DrawingInstrumentManagerModule drawingInstrumentManagerModuleParam,
        DrawingInstrumentNotificationsHelperModule drawingInstrumentNotificationsHelperModuleParam,
        DriveClientsManagerModule driveClientsManagerModuleParam,
        EngagementAppsModule engagementAppsModuleParam, ExportManagerModule exportManagerModuleParam,
        FeatureAccessModule featureAccessModuleParam, GoldenPlayModule goldenPlayModuleParam,
        ImportNotificationsHelperModule importNotificationsHelperModuleParam,
        ImportObjectsHelperModule importObjectsHelperModuleParam,
        KeyboardShortcutsManagerModule keyboardShortcutsManagerModuleParam,
        MultimediaHelperModule multimediaHelperModuleParam,
        NotificationsPrimerShowLogicModule notificationsPrimerShowLogicModuleParam,
        ObjectInspectorModule objectInspectorModuleParam,
        ObjectInspectorNotificationsHelperModule objectInspectorNotificationsHelperModuleParam,
        PasCommunicationModule pasCommunicationModuleParam,
        PdfPageSelectionModule pdfPageSelectionModuleParam,
        PdfServiceClientModule pdfServiceClientModuleParam,
        ProjectFilesImporterModule projectFilesImporterModuleParam,
        ProjectRecoveryManagerModule projectRecoveryManagerModuleParam,
        ProjectSavePathsManagerModule projectSavePathsManagerModuleParam,
        ProjectSaverModule projectSaverModuleParam,
        ProjectStoreManagerModule projectStoreManagerModuleParam,
        RevertChangesManagerModule revertChangesManagerModuleParam,
        SafProjectExporterModule safProjectExporterModuleParam,
        SessionNotificationsHelperModule sessionNotificationsHelperModuleParam,
        SettingsPersistenceManagerModule settingsPersistenceManagerModuleParam,
        SlideSorterManagerModule slideSorterManagerModuleParam,
        UserErrorServiceModule userErrorServiceModuleParam,
        WorkspaceManagerModule workspaceManagerModuleParam) {
      // All module fields are assigned before either provider pass starts. That way nothing run
      // during those passes, including the accessors below, can see a null module field.
      this.activityControllersModule = activityControllersModuleParam;
      this.analyticsNotificationObserverModule = analyticsNotificationObserverModuleParam;
      this.animationScreenKeyboardShortcutRegistrarModule = animationScreenKeyboardShortcutRegistrarModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.audioMicManagerModule = audioMicManagerModuleParam;
      this.biDirectionalSsoModule = biDirectionalSsoModuleParam;
      this.cacheStoreManagerModule = cacheStoreManagerModuleParam;
      this.changeBackgroundPatternModule = changeBackgroundPatternModuleParam;
      this.closeProjectManagerModule = closeProjectManagerModuleParam;
      this.deepLinksAndDragAndDropFilesManagerModule = deepLinksAndDragAndDropFilesManagerModuleParam;
      this.drawingInstrumentManagerModule = drawingInstrumentManagerModuleParam;
      this.drawingInstrumentNotificationsHelperModule = drawingInstrumentNotificationsHelperModuleParam;
      this.driveClientsManagerModule = driveClientsManagerModuleParam;
      this.engagementAppsModule = engagementAppsModuleParam;
      this.exportManagerModule = exportManagerModuleParam;
      this.featureAccessModule = featureAccessModuleParam;
      this.goldenPlayModule = goldenPlayModuleParam;
      this.importNotificationsHelperModule = importNotificationsHelperModuleParam;
      this.importObjectsHelperModule = importObjectsHelperModuleParam;
      this.keyboardShortcutsManagerModule = keyboardShortcutsManagerModuleParam;
      this.multimediaHelperModule = multimediaHelperModuleParam;
      this.notificationsPrimerShowLogicModule = notificationsPrimerShowLogicModuleParam;
      this.objectInspectorModule = objectInspectorModuleParam;
      this.objectInspectorNotificationsHelperModule = objectInspectorNotificationsHelperModuleParam;
      this.pasCommunicationModule = pasCommunicationModuleParam;
      this.pdfPageSelectionModule = pdfPageSelectionModuleParam;
      this.pdfServiceClientModule = pdfServiceClientModuleParam;
      this.projectFilesImporterModule = projectFilesImporterModuleParam;
      this.projectRecoveryManagerModule = projectRecoveryManagerModuleParam;
      this.projectSavePathsManagerModule = projectSavePathsManagerModuleParam;
      this.projectSaverModule = projectSaverModuleParam;
      this.projectStoreManagerModule = projectStoreManagerModuleParam;
      this.revertChangesManagerModule = revertChangesManagerModuleParam;
      this.safProjectExporterModule = safProjectExporterModuleParam;
      this.sessionNotificationsHelperModule = sessionNotificationsHelperModuleParam;
      this.settingsPersistenceManagerModule = settingsPersistenceManagerModuleParam;
      this.slideSorterManagerModule = slideSorterManagerModuleParam;
      this.userErrorServiceModule = userErrorServiceModuleParam;
      this.workspaceManagerModule = workspaceManagerModuleParam;
      // The providers are set up in two passes, both given every module.
      initializeProviders(activityControllersModuleParam, analyticsNotificationObserverModuleParam,
          animationScreenKeyboardShortcutRegistrarModuleParam, applicationContextModuleParam,
          audioMicManagerModuleParam, biDirectionalSsoModuleParam, cacheStoreManagerModuleParam,
          changeBackgroundPatternModuleParam, closeProjectManagerModuleParam,
          deepLinksAndDragAndDropFilesManagerModuleParam, drawingInstrumentManagerModuleParam,
          drawingInstrumentNotificationsHelperModuleParam, driveClientsManagerModuleParam,
          engagementAppsModuleParam, exportManagerModuleParam, featureAccessModuleParam,
          goldenPlayModuleParam, importNotificationsHelperModuleParam, importObjectsHelperModuleParam,
          keyboardShortcutsManagerModuleParam, multimediaHelperModuleParam,
          notificationsPrimerShowLogicModuleParam, objectInspectorModuleParam,
          objectInspectorNotificationsHelperModuleParam, pasCommunicationModuleParam,
          pdfPageSelectionModuleParam, pdfServiceClientModuleParam, projectFilesImporterModuleParam,
          projectRecoveryManagerModuleParam, projectSavePathsManagerModuleParam, projectSaverModuleParam,
          projectStoreManagerModuleParam, revertChangesManagerModuleParam, safProjectExporterModuleParam,
          sessionNotificationsHelperModuleParam, settingsPersistenceManagerModuleParam,
          slideSorterManagerModuleParam, userErrorServiceModuleParam, workspaceManagerModuleParam);
      // This runs only after initializeProviders has returned, so anything it sets up can rely on
      // the providers from the first pass already being assigned.
      initializeMoreProviders(activityControllersModuleParam, analyticsNotificationObserverModuleParam,
          animationScreenKeyboardShortcutRegistrarModuleParam, applicationContextModuleParam,
          audioMicManagerModuleParam, biDirectionalSsoModuleParam, cacheStoreManagerModuleParam,
          changeBackgroundPatternModuleParam, closeProjectManagerModuleParam,
          deepLinksAndDragAndDropFilesManagerModuleParam, drawingInstrumentManagerModuleParam,
          drawingInstrumentNotificationsHelperModuleParam, driveClientsManagerModuleParam,
          engagementAppsModuleParam, exportManagerModuleParam, featureAccessModuleParam,
          goldenPlayModuleParam, importNotificationsHelperModuleParam, importObjectsHelperModuleParam,
          keyboardShortcutsManagerModuleParam, multimediaHelperModuleParam,
          notificationsPrimerShowLogicModuleParam, objectInspectorModuleParam,
          objectInspectorNotificationsHelperModuleParam, pasCommunicationModuleParam,
          pdfPageSelectionModuleParam, pdfServiceClientModuleParam, projectFilesImporterModuleParam,
          projectRecoveryManagerModuleParam, projectSavePathsManagerModuleParam, projectSaverModuleParam,
          projectStoreManagerModuleParam, revertChangesManagerModuleParam, safProjectExporterModuleParam,
          sessionNotificationsHelperModuleParam, settingsPersistenceManagerModuleParam,
          slideSorterManagerModuleParam, userErrorServiceModuleParam, workspaceManagerModuleParam);
    }

    /**
     * Calls the module's factory method on every call; this method stores nothing. Whether callers
     * share one instance therefore depends on the module and on what whiteboardSdkProvider
     * returns. It must not be called before the constructor finishes, or whiteboardSdkProvider may
     * still be null.
     */
    public ISettingsPersistenceManager settingsPersistenceManager() {
      return SettingsPersistenceManagerModule_ProvidesSettingsPersistenceManagerFactory.providesSettingsPersistenceManager(
          settingsPersistenceManagerModule, (IWhiteboardSdk) whiteboardSdkProvider.get());
    }

    /**
     * Same pattern: the recording object comes from recordingProvider at call time, so the
     * controller is built against whatever that provider returns right now. The result is not kept
     * here.
     */
    public IActivityLifeCycleController activityLifeCycleController() {
      return ActivityControllersModule_ProvidesActivityLifeCycleControllerFactory.providesActivityLifeCycleController(
          activityControllersModule, (IRecording) recordingProvider.get());
    }

    /**
     * The six provider lookups run left to right in argument order before the factory method is
     * entered. If any provider is still null, or returns an object of the wrong type, the call
     * fails before the observer is created. Each call builds the observer again from the current
     * provider values.
     */
    public IAnalyticsNotificationObserver analyticsNotificationObserver() {
      return AnalyticsNotificationObserverModule_ProvidesAnalyticsNotificationObserverFactory.providesAnalyticsNotificationObserver(
          analyticsNotificationObserverModule, (IWhiteboardSdk) whiteboardSdkProvider.get(),
          (INotifications) notificationsProvider.get(), (IProjectEditor) projectEditorProvider.get(),
          (ITextEditor) textEditorProvider.get(), (IToolsConfigurator) toolsConfiguratorProvider.get(),
          (ICollaboration) collaborationProvider.get());
    }
  }
}
