package com.weltaren.common;
import com.evnenor.analytics.injection.UserErrorServiceModule;
import com.evnenor.pushnotifications.injection.NotificationsPrimerShowLogicModule;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesReplacePlaceholderControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesSaveProjectControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesVideoTipsControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesWebObjectControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesWebVideoLinksControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesWhiteboardSdkNotificationsControllerFactory;
import com.weltaren.animationscreen.analytics.injection.AnalyticsNotificationObserverModule;
import com.weltaren.animationscreen.changebackground.injection.ChangeBackgroundPatternModule;
import com.weltaren.animationscreen.cliparts.domain.MyClipartsManager;
import com.weltaren.animationscreen.collaboration.injection.DriveClientsManagerModule;
import com.weltaren.animationscreen.collaboration.injection.SessionNotificationsHelperModule;
import com.weltaren.animationscreen.deeplinksanddraganddrop.injection.DeepLinksAndDragAndDropFilesManagerModule;
import com.weltaren.animationscreen.documentconverter.injection.PdfServiceClientModule;
import com.weltaren.animationscreen.drawinginstrument.injection.DrawingInstrumentManagerModule;
import com.weltaren.animationscreen.drawinginstrument.injection.DrawingInstrumentNotificationsHelperModule;
import com.weltaren.animationscreen.goldenplay.injection.GoldenPlayModule;
import com.weltaren.animationscreen.insertobjects.injection.ImportNotificationsHelperModule;
import com.weltaren.animationscreen.insertobjects.injection.ImportObjectsHelperModule;
import com.weltaren.animationscreen.insertobjects.placeholders.controller.IReplacePlaceholderController;
import com.weltaren.animationscreen.keyboardshortcuts.injection.AnimationScreenKeyboardShortcutRegistrarModule;
import com.weltaren.animationscreen.keyboardshortcuts.injection.KeyboardShortcutsManagerModule;
import com.weltaren.animationscreen.microphone.injection.AudioMicManagerModule;
import com.weltaren.animationscreen.multimedia.injection.MultimediaHelperModule;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection.ObjectInspectorModule;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection.ObjectInspectorNotificationsHelperModule;
import com.weltaren.animationscreen.pdfpageselection.injection.PdfPageSelectionModule;
import com.weltaren.animationscreen.pdfpageselection.injection.PdfPageSelectionModule_ProvideLimiterFactory;
import com.weltaren.animationscreen.project.close.injection.CloseProjectManagerModule;
import com.weltaren.animationscreen.project.export.exporter.injection.ExportManagerModule;
import com.weltaren.animationscreen.project.export.injection.SafProjectExporterModule;
import com.weltaren.animationscreen.project.export.injection.SafProjectExporterModule_ProvidesSafProjectExporterFactory;
import com.weltaren.animationscreen.project.save.controller.ISaveProjectController;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule_ProvidesApplicationPreferencesFactory;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory;
import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver;
import com.weltaren.animationscreen.project.save.projectsaver.injection.ProjectSaverModule;
import com.weltaren.animationscreen.project.save.projectsaver.injection.ProjectSaverModule_ProvidesProjectSaverFactory;
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter;
import com.weltaren.animationscreen.prometheanbidirectionalsso.injection.BiDirectionalSsoModule;
import com.weltaren.animationscreen.prometheanengagementapps.injection.EngagementAppsModule;
import com.weltaren.animationscreen.revertchanges.injection.RevertChangesManagerModule;
import com.weltaren.animationscreen.sdknotifications.controller.IWhiteboardSdkNotificationsController;
import com.weltaren.animationscreen.settings.injection.SettingsPersistenceManagerModule;
import com.weltaren.animationscreen.slidesorter.injection.SlideSorterManagerModule;
import com.weltaren.animationscreen.videotips.IVideoTipsController;
import com.weltaren.animationscreen.webobject.controller.IWebObjectController;
import com.weltaren.animationscreen.webvideolinks.IWebVideoLinksController;
import com.weltaren.animationscreen.workspaces.injection.WorkspaceManagerModule;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.featureaccess.injection.FeatureAccessModule;
import com.weltaren.common.pas.injection.PasCommunicationModule;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.common.storage.injection.CacheStoreManagerModule;
import com.weltaren.common.storage.injection.ProjectStoreManagerModule;
import com.weltaren.common.templates.domain.MyTemplatesManager;
import com.weltaren.homescreen.createproject.injection.ProjectFilesImporterModule;
import com.weltaren.homescreen.recoverproject.injection.ProjectRecoveryManagerModule;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Top-level holder for the application-wide component; every shared app object is reached through
 * SingletonCImpl.
 */
public final class DaggerExplainApplication_HiltComponents_SingletonC {

  /**
   * Application-scoped component. Provider fields start null, and both initialize and initialize2
   * must run before any accessor below. Each accessor dereferences provider fields, so a missed
   * assignment surfaces as a NullPointerException on first use.
   */
  public static final class SingletonCImpl extends ExplainApplication_HiltComponents.SingletonC {
    // Providers whose bound type is not known here are named by the id of their SwitchingProvider.
    public Provider binding38Provider;
    public Provider binding39Provider;
    public Provider binding40Provider;
    public Provider binding41Provider;
    public Provider binding42Provider;
    public Provider binding43Provider;
    public Provider binding44Provider;
    public Provider binding45Provider;
    /**
     * Every provider field is a raw Provider, so get() returns Object and each call site casts the
     * result. A cast holds only while the field stays wired to the SwitchingProvider id that
     * yields that type.
     */
    public Provider projectEditorProvider;
    public Provider binding1Provider;
    public Provider recordingProvider;
    public Provider slidesProvider;
    public Provider binding4Provider;
    public Provider collaborationProvider;
    public Provider projectMetadataProvider;
    public Provider binding7Provider;
    public Provider whiteboardSdkProvider;
    public Provider binding9Provider;
    public Provider saveManagerProvider;
    public Provider notificationsProvider;
    public Provider binding12Provider;
    public Provider projectExporterProvider;
    public Provider binding14Provider;
    public Provider binding15Provider;
    public Provider binding16Provider;
    public Provider binding17Provider;
    public Provider binding18Provider;
    public Provider binding20Provider;
    public Provider cacheStoreManagerProvider;
    public Provider binding21Provider;
    public Provider binding22Provider;
    public Provider binding23Provider;
    public Provider binding24Provider;
    public Provider binding26Provider;
    public Provider featureAccessProviderProvider;
    public Provider binding28Provider;
    public Provider binding29Provider;
    public Provider binding27Provider;
    public Provider projectConfiguratorProvider;
    public Provider binding31Provider;
    public Provider binding32Provider;
    public Provider binding33Provider;
    public Provider binding34Provider;
    public Provider binding35Provider;
    public Provider binding36Provider;
    public Provider binding37Provider;
    /**
     * Handed to every SwitchingProvider so each one can reach back into this component when it
     * builds its value.
     */
    public final SingletonCImpl singletonCImpl = this;
    /**
     * These module instances are kept so the accessors can call their factory methods later.
     * Values obtained from them are not memoized here, so each accessor call asks the module
     * again.
     */
    public final ProjectSavePathsManagerModule projectSavePathsManagerModule;
    public final SettingsPersistenceManagerModule settingsPersistenceManagerModule;
    public final CacheStoreManagerModule cacheStoreManagerModule;
    public final ActivityControllersModule activityControllersModule;
    public final PdfPageSelectionModule pdfPageSelectionModule;
    public final ProjectSaverModule projectSaverModule;
    public final SafProjectExporterModule safProjectExporterModule;

    /**
     * Returns a new IProjectSaver on every call. The save manager, metadata, configurator and
     * cache store come from memoized providers and are shared between savers. The save-paths
     * manager and the page limiter are requested from their modules on each call.
     */
    public IProjectSaver projectSaver() {
      return ProjectSaverModule_ProvidesProjectSaverFactory.providesProjectSaver(projectSaverModule,
          (ISaveManager) saveManagerProvider.get(),
          (IProjectMetadata) projectMetadataProvider.get(),
          (IProjectConfigurator) projectConfiguratorProvider.get(),
          ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(projectSavePathsManagerModule),
          (ICacheStoreManager) cacheStoreManagerProvider.get(),
          PdfPageSelectionModule_ProvideLimiterFactory.provideLimiter(pdfPageSelectionModule));
    }

    /**
     * New controller per call, built around the single shared IWhiteboardSdk instance.
     */
    public IReplacePlaceholderController replacePlaceholderController() {
      return ActivityControllersModule_ProvidesReplacePlaceholderControllerFactory.providesReplacePlaceholderController(
          activityControllersModule, (IWhiteboardSdk) whiteboardSdkProvider.get());
    }

    /**
     * New exporter per call. The export manager comes through this component's exportManager(), so
     * its lifetime is decided there rather than by a provider field.
     */
    public ISafProjectExporter safProjectExporter() {
      return SafProjectExporterModule_ProvidesSafProjectExporterFactory.providesSafProjectExporter(safProjectExporterModule,
          (IProjectMetadata) projectMetadataProvider.get(),
          (IProjectConfigurator) projectConfiguratorProvider.get(), exportManager(),
          (ISaveManager) saveManagerProvider.get(), (ISlides) slidesProvider.get());
    }

    /**
     * Its only input, the save-paths manager, is not memoized here. Whether two controllers share
     * a manager depends on what the module returns.
     */
    public ISaveProjectController saveProjectController() {
      return ActivityControllersModule_ProvidesSaveProjectControllerFactory.providesSaveProjectController(activityControllersModule,
          ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(projectSavePathsManagerModule));
    }

    /**
     * New controller per call, but every one shares the single IProjectEditor.
     */
    public IVideoTipsController videoTipsController() {
      return ActivityControllersModule_ProvidesVideoTipsControllerFactory.providesVideoTipsController(
          activityControllersModule, (IProjectEditor) projectEditorProvider.get());
    }

    /**
     * Same pattern as videoTipsController: a fresh controller over the shared IProjectEditor.
     */
    public IWebObjectController webObjectController() {
      return ActivityControllersModule_ProvidesWebObjectControllerFactory.providesWebObjectController(
          activityControllersModule, (IProjectEditor) projectEditorProvider.get());
    }

    /**
     * Collaboration is shared through its memoized provider, while the save-paths manager is
     * requested from the module on each call.
     */
    public IWebVideoLinksController webVideoLinksController() {
      return ActivityControllersModule_ProvidesWebVideoLinksControllerFactory.providesWebVideoLinksController(
          activityControllersModule, (ICollaboration) collaborationProvider.get(),
          ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(projectSavePathsManagerModule));
    }

    /**
     * The SDK and notifications both come from memoized providers, so every controller returned
     * here works against the same pair of instances.
     */
    public IWhiteboardSdkNotificationsController whiteboardSdkNotificationsController() {
      return ActivityControllersModule_ProvidesWhiteboardSdkNotificationsControllerFactory.providesWhiteboardSdkNotificationsController(
          activityControllersModule, (IWhiteboardSdk) whiteboardSdkProvider.get(),
          (INotifications) notificationsProvider.get());
    }

    /**
     * First half of provider wiring; initialize2 completes it. Its parameter list matches
     * initialize2 so both can be called with the same arguments. The body only creates lazy
     * providers, so no binding is built yet.
     */
    public final void initialize(ActivityControllersModule activityControllersModule,
        AnalyticsNotificationObserverModule analyticsNotificationObserverModule,
        AnimationScreenKeyboardShortcutRegistrarModule animationScreenKeyboardShortcutRegistrarModule,
        ApplicationContextModule applicationContextModule,
        AudioMicManagerModule audioMicManagerModule, BiDirectionalSsoModule biDirectionalSsoModule,
        CacheStoreManagerModule cacheStoreManagerModule,
        ChangeBackgroundPatternModule changeBackgroundPatternModule,
        CloseProjectManagerModule closeProjectManagerModule,
        DeepLinksAndDragAndDropFilesManagerModule deepLinksAndDragAndDropFilesManagerModule,
        DrawingInstrumentManagerModule drawingInstrumentManagerModule,
        DrawingInstrumentNotificationsHelperModule drawingInstrumentNotificationsHelperModule,
        DriveClientsManagerModule driveClientsManagerModule,
        EngagementAppsModule engagementAppsModule, ExportManagerModule exportManagerModule,
        FeatureAccessModule featureAccessModule, GoldenPlayModule goldenPlayModule,
        ImportNotificationsHelperModule importNotificationsHelperModule,
        ImportObjectsHelperModule importObjectsHelperModule,
        KeyboardShortcutsManagerModule keyboardShortcutsManagerModule,
        MultimediaHelperModule multimediaHelperModule,
        NotificationsPrimerShowLogicModule notificationsPrimerShowLogicModule,
        ObjectInspectorModule objectInspectorModule,
        ObjectInspectorNotificationsHelperModule objectInspectorNotificationsHelperModule,
        PasCommunicationModule pasCommunicationModule,
        PdfPageSelectionModule pdfPageSelectionModule, PdfServiceClientModule pdfServiceClientModule,
        ProjectFilesImporterModule projectFilesImporterModule,
        ProjectRecoveryManagerModule projectRecoveryManagerModule,
        ProjectSavePathsManagerModule projectSavePathsManagerModule,
        ProjectSaverModule projectSaverModule, ProjectStoreManagerModule projectStoreManagerModule,
        RevertChangesManagerModule revertChangesManagerModule,
        SafProjectExporterModule safProjectExporterModule,
        SessionNotificationsHelperModule sessionNotificationsHelperModule,
        SettingsPersistenceManagerModule settingsPersistenceManagerModule,
        SlideSorterManagerModule slideSorterManagerModule,
        UserErrorServiceModule userErrorServiceModule, WorkspaceManagerModule workspaceManagerModule) {
      // DoubleCheck makes a provider build its value at most once, on the first get(), and return
      // that same instance afterwards, including across threads. Without the wrapper each get()
      // would build a new object and the singleton guarantee would be lost.
      projectEditorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      binding1Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      recordingProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      slidesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      binding4Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      collaborationProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      projectMetadataProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      binding7Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      whiteboardSdkProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      binding9Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      saveManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      notificationsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      binding12Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      projectExporterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      binding14Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      binding15Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      binding16Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      binding17Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      binding18Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      // The field name follows the id passed in, not the position in this list, and must keep
      // doing so. Because creation waits for the first get(), wiring id 20 before id 19 has no
      // effect on build order.
      binding20Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
      // Id 19 backs the value that call sites cast to ICacheStoreManager.
      cacheStoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
      binding21Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
      binding22Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
      binding23Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      binding24Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
    }

    /**
     * Second half of provider wiring. It must run before any get(), like initialize, because the
     * accessors read fields assigned only here, such as featureAccessProviderProvider and
     * projectConfiguratorProvider.
     */
    public final void initialize2(ActivityControllersModule activityControllersModule,
        AnalyticsNotificationObserverModule analyticsNotificationObserverModule,
        AnimationScreenKeyboardShortcutRegistrarModule animationScreenKeyboardShortcutRegistrarModule,
        ApplicationContextModule applicationContextModule,
        AudioMicManagerModule audioMicManagerModule, BiDirectionalSsoModule biDirectionalSsoModule,
        CacheStoreManagerModule cacheStoreManagerModule,
        ChangeBackgroundPatternModule changeBackgroundPatternModule,
        CloseProjectManagerModule closeProjectManagerModule,
        DeepLinksAndDragAndDropFilesManagerModule deepLinksAndDragAndDropFilesManagerModule,
        DrawingInstrumentManagerModule drawingInstrumentManagerModule,
        DrawingInstrumentNotificationsHelperModule drawingInstrumentNotificationsHelperModule,
        DriveClientsManagerModule driveClientsManagerModule,
        EngagementAppsModule engagementAppsModule, ExportManagerModule exportManagerModule,
        FeatureAccessModule featureAccessModule, GoldenPlayModule goldenPlayModule,
        ImportNotificationsHelperModule importNotificationsHelperModule,
        ImportObjectsHelperModule importObjectsHelperModule,
        KeyboardShortcutsManagerModule keyboardShortcutsManagerModule,
        MultimediaHelperModule multimediaHelperModule,
        NotificationsPrimerShowLogicModule notificationsPrimerShowLogicModule,
        ObjectInspectorModule objectInspectorModule,
        ObjectInspectorNotificationsHelperModule objectInspectorNotificationsHelperModule,
        PasCommunicationModule pasCommunicationModule,
        PdfPageSelectionModule pdfPageSelectionModule, PdfServiceClientModule pdfServiceClientModule,
        ProjectFilesImporterModule projectFilesImporterModule,
        ProjectRecoveryManagerModule projectRecoveryManagerModule,
        ProjectSavePathsManagerModule projectSavePathsManagerModule,
        ProjectSaverModule projectSaverModule, ProjectStoreManagerModule projectStoreManagerModule,
        RevertChangesManagerModule revertChangesManagerModule,
        SafProjectExporterModule safProjectExporterModule,
        SessionNotificationsHelperModule sessionNotificationsHelperModule,
        SettingsPersistenceManagerModule settingsPersistenceManagerModule,
        SlideSorterManagerModule slideSorterManagerModule,
        UserErrorServiceModule userErrorServiceModule, WorkspaceManagerModule workspaceManagerModule) {
      binding26Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 26));
      // Id 25 backs IFeatureAccessProvider. Wiring it after id 26 changes nothing, since the value
      // is built only on first use.
      featureAccessProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 25));
      binding28Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 28));
      binding29Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 29));
      // Id 27 is wired after 28 and 29 for the same reason: assignment order does not decide build
      // order.
      binding27Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 27));
      // Id 30 backs the IProjectConfigurator that projectSaver and safProjectExporter both cast
      // and pass on.
      projectConfiguratorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 30));
      binding31Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 31));
      binding32Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 32));
      binding33Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 33));
      binding34Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 34));
      binding35Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 35));
      binding36Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 36));
      binding37Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 37));
      binding38Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 38));
      binding39Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 39));
      binding40Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 40));
      binding41Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 41));
      binding42Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 42));
      binding43Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
      binding44Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 44));
      binding45Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 45));
    }

    /**
     * Fills the application's injected members and returns the same object it received. The get()
     * calls here build the SDK, cache-store and feature-access singletons if nothing has yet, so
     * both initialize methods must already have run.
     */
    public final ExplainApplication injectExplainApplication(ExplainApplication application) {
      ExplainApplication_MembersInjector.injectWhiteboardSdk(application, (IWhiteboardSdk) whiteboardSdkProvider.get());
      ExplainApplication_MembersInjector.injectCacheStoreManager(application, (ICacheStoreManager) cacheStoreManagerProvider.get());
      ExplainApplication_MembersInjector.injectFeatureAccessProvider(application, (IFeatureAccessProvider) featureAccessProviderProvider.get());
      return application;
    }

    /**
     * Builds a new manager on every call, sharing the single editor, cache store and
     * feature-access instances.
     */
    public MyClipartsManager myClipartsManager() {
      return new MyClipartsManager((IProjectEditor) projectEditorProvider.get(),
          (ICacheStoreManager) cacheStoreManagerProvider.get(),
          (IFeatureAccessProvider) featureAccessProviderProvider.get());
    }

    /**
     * New manager per call. Save paths and application preferences come straight from
     * ProjectSavePathsManagerModule and are not memoized here, while the other five inputs are
     * shared singletons.
     */
    public MyTemplatesManager myTemplatesManager() {
      return new MyTemplatesManager((IProjectExporter) projectExporterProvider.get(),
          (IRecording) recordingProvider.get(), (ISlides) slidesProvider.get(),
          ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(projectSavePathsManagerModule),
          (IWhiteboardSdk) whiteboardSdkProvider.get(),
          (ICacheStoreManager) cacheStoreManagerProvider.get(),
          ProjectSavePathsManagerModule_ProvidesApplicationPreferencesFactory.providesApplicationPreferences(projectSavePathsManagerModule));
    }

    /**
     * Supplies one binding, selected by id, when asked. Each instance is wrapped in DoubleCheck so
     * its build runs once. Two wrapped instances must never carry the same id, or that binding
     * would end up with two separate cached values.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction; it decides which binding this provider returns. The ids in use run
       * from 0 to 45, each wired exactly once.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }
    }
  }
}
