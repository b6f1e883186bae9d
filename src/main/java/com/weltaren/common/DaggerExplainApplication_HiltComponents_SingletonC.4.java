package com.weltaren.common;
import com.evnenor.pushnotifications.injection.NotificationsPrimerShowLogicModule;
import com.evnenor.pushnotifications.injection.NotificationsPrimerShowLogicModule_ProvidesNotificationsPrimerShowLogicFactory;
import com.weltaren.animationscreen.changebackground.injection.ChangeBackgroundPatternModule_ProvidesChangeBackgroundPatternManagerFactory;
import com.weltaren.animationscreen.collaboration.injection.DriveClientsManagerModule;
import com.weltaren.animationscreen.collaboration.injection.DriveClientsManagerModule_ProvidesDriveClientsManagerFactory;
import com.weltaren.animationscreen.collaboration.injection.SessionNotificationsHelperModule;
import com.weltaren.animationscreen.collaboration.injection.SessionNotificationsHelperModule_ProvidesSessionNotificationsHelperFactory;
import com.weltaren.animationscreen.documentconverter.injection.PdfServiceClientModule;
import com.weltaren.animationscreen.drawinginstrument.injection.DrawingInstrumentManagerModule;
import com.weltaren.animationscreen.drawinginstrument.injection.DrawingInstrumentManagerModule_ProvideDrawingInstrumentManagerFactory;
import com.weltaren.animationscreen.drawinginstrument.injection.DrawingInstrumentNotificationsHelperModule;
import com.weltaren.animationscreen.drawinginstrument.injection.DrawingInstrumentNotificationsHelperModule_ProvideDrawingInstrumentNotificationsHelperFactory;
import com.weltaren.animationscreen.insertobjects.injection.ImportNotificationsHelperModule;
import com.weltaren.animationscreen.insertobjects.injection.ImportNotificationsHelperModule_ProvidesImportNotificationsHelperFactory;
import com.weltaren.animationscreen.insertobjects.injection.ImportObjectsHelperModule;
import com.weltaren.animationscreen.keyboardshortcuts.injection.KeyboardShortcutsManagerModule;
import com.weltaren.animationscreen.keyboardshortcuts.injection.KeyboardShortcutsManagerModule_ProvidesKeyboardShortcutsManagerFactory;
import com.weltaren.animationscreen.microphone.injection.AudioMicManagerModule_ProvidesAudioMicManagerFactory;
import com.weltaren.animationscreen.multimedia.injection.MultimediaHelperModule;
import com.weltaren.animationscreen.multimedia.injection.MultimediaHelperModule_ProvidesMultimediaHelperFactory;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection.ObjectInspectorModule;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection.ObjectInspectorNotificationsHelperModule_ProvidesObjectInspectorNotificationsHelperFactory;
import com.weltaren.animationscreen.project.close.injection.CloseProjectManagerModule;
import com.weltaren.animationscreen.project.close.injection.CloseProjectManagerModule_ProvidesCloseProjectManagerFactory;
import com.weltaren.animationscreen.project.close.injection.CloseProjectManagerModule_ProvidesCloseProjectWithUploadToDriveManagerFactory;
import com.weltaren.animationscreen.project.export.exporter.injection.ExportManagerModule;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory;
import com.weltaren.animationscreen.project.save.projectsaver.injection.ProjectSaverModule;
import com.weltaren.animationscreen.prometheanengagementapps.injection.EngagementAppsModule;
import com.weltaren.animationscreen.revertchanges.injection.RevertChangesManagerModule;
import com.weltaren.animationscreen.settings.injection.SettingsPersistenceManagerModule;
import com.weltaren.animationscreen.slidesorter.injection.SlideSorterManagerModule;
import com.weltaren.animationscreen.slidesorter.injection.SlideSorterManagerModule_ProvidesSlideSorterManagerFactory;
import com.weltaren.animationscreen.workspaces.injection.WorkspaceManagerModule;
import com.weltaren.animationscreen.workspaces.injection.WorkspaceManagerModule_ProvideWorkspaceManagerFactory;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.featureaccess.LicenseAdapter;
import com.weltaren.common.featureaccess.injection.FeatureAccessModule_ProvidesFeatureAccessProviderFactory;
import com.weltaren.common.featureaccess.injection.FeatureAccessModule_ProvidesLicenseAdapterFactory;
import com.weltaren.common.pas.communication.IPasCodeExchangeClient;
import com.weltaren.common.pas.communication.IPasConnection;
import com.weltaren.common.pas.injection.PasCommunicationModule_ProvidesAdvanceModeManagerFactory;
import com.weltaren.common.pas.injection.PasCommunicationModule_ProvidesPasConnectionFactory;
import com.weltaren.common.pas.injection.PasCommunicationModule_ProvidesPasTokenExchangeClientFactory;
import com.weltaren.common.storage.IProjectsStoreManager;
import com.weltaren.common.storage.injection.CacheStoreManagerModule_ProvidesCacheStoreManagerFactory;
import com.weltaren.common.storage.injection.ProjectStoreManagerModule_ProvidesProjectStoreManagerFactory;
import com.weltaren.homescreen.createproject.injection.ProjectFilesImporterModule;
import com.weltaren.homescreen.recoverproject.injection.ProjectRecoveryManagerModule;
import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.importer.IImporter;
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard;
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesActionsFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesCollaborationFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesEquationEditorFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesFollowingFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesImportedFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesKeyboardFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesMetadataFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesMultimediaFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesNotificationsFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesProjectConfiguratorFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesProjectEditorFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesProjectExporterFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesProjectRendererFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesRecognitionFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesRecordingFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesSaveManagerFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesSdkFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesSlidesFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesTextEditorFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesToolsConfiguratorFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesTrackEditorFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesUiOptionsManagerFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesVoiceChatFactory;
import com.weltaren.whiteboard.sdk.source.sdk.WhiteboardSdkInjectionModule_ProvidesZoomFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/**
 * The unchecked and rawtypes suppressions cover the (T) casts in SwitchingProvider.get() and the
 * raw equationEditor field.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerExplainApplication_HiltComponents_SingletonC {

  // Component that owns the module instances and the Provider fields. Dependent bindings reach
  // each other through these fields, so one binding can share what another provider returns.
  public static final class SingletonCImpl extends ExplainApplication_HiltComponents.SingletonC {
    /**
     * The module instances are final and set once per component. Every SwitchingProvider case for
     * a module reuses the same module object across calls.
     */
    public final ProjectSavePathsManagerModule projectSavePathsManagerModule;

    public final SettingsPersistenceManagerModule settingsPersistenceManagerModule;

    public final CloseProjectManagerModule closeProjectManagerModule;

    public final ProjectSaverModule projectSaverModule;

    public final ExportManagerModule exportManagerModule;

    public final DriveClientsManagerModule driveClientsManagerModule;

    public final SessionNotificationsHelperModule sessionNotificationsHelperModule;

    public final DrawingInstrumentManagerModule drawingInstrumentManagerModule;

    public final DrawingInstrumentNotificationsHelperModule drawingInstrumentNotificationsHelperModule;

    public final EngagementAppsModule engagementAppsModule;

    public final ImportObjectsHelperModule importObjectsHelperModule;

    public final PdfServiceClientModule pdfServiceClientModule;

    public final ImportNotificationsHelperModule importNotificationsHelperModule;

    public final ProjectRecoveryManagerModule projectRecoveryManagerModule;

    public final ProjectFilesImporterModule projectFilesImporterModule;

    public final SlideSorterManagerModule slideSorterManagerModule;

    public final MultimediaHelperModule multimediaHelperModule;

    public final NotificationsPrimerShowLogicModule notificationsPrimerShowLogicModule;

    public final ObjectInspectorModule objectInspectorModule;

    public final RevertChangesManagerModule revertChangesManagerModule;

    public final KeyboardShortcutsManagerModule keyboardShortcutsManagerModule;

    public final WorkspaceManagerModule workspaceManagerModule;

    /**
     * These provider fields are public and not final. Cases in SwitchingProvider.get() read them
     * through singletonCImpl and call get() on them. The cast on each read assumes the field holds
     * a provider of the matching interface.
     */
    public Provider<IProjectEditor> projectEditor;

    public Provider<IActions> actions;

    public Provider<IRecording> recording;

    public Provider<ISlides> slides;

    public Provider<ICollaboration> collaboration;

    public Provider<IProjectMetadata> projectMetadata;

    public Provider<IToolsConfigurator> toolsConfigurator;

    public Provider<IWhiteboardSdk> whiteboardSdk;

    public Provider<IProjectRenderer> projectRenderer;

    public Provider<INotifications> notifications;

    public Provider<IImporter> importer;

    public Provider<IMultimedia> multimedia;

    public Provider<IProjectsStoreManager> projectsStoreManager;

    public Provider<IKeyboard> keyboard;

    /**
     * Declared as a raw Provider, so reads from it carry no type checking. The rawtypes
     * suppression on the enclosing class keeps this from warning.
     */
    public Provider equationEditor;

    public Provider<LicenseAdapter> licenseAdapter;

    public Provider<IFeatureAccessProvider> featureAccessProvider;

    public Provider<IPasConnection> pasConnection;

    public Provider<IPasCodeExchangeClient> pasCodeExchangeClient;

    /**
     * Provider that serves many bindings through one class, chosen by an integer id. The id is
     * fixed at construction and never changes, so each instance always resolves the same binding.
     */
    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      /**
       * Valid values are the case labels in get(), 0 through 45. Any other value only fails when
       * get() is called, not when the provider is built.
       */
      public final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * get() keeps nothing between calls. Every call runs the chosen factory again and returns
       * what it yields. If a binding must resolve to a single shared object, that has to come from
       * whatever holds this provider, not from this method.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id picks the binding. The cast to T is unchecked, so an id paired with the wrong T
        // does not fail here. It fails later with a ClassCastException wherever the caller uses
        // the result. When a case is added or renumbered, the id passed at construction must
        // change with it.
        switch (id) {
          case 0:
          return (T) WhiteboardSdkInjectionModule_ProvidesProjectEditorFactory.provideProjectEditor();

          case 1:
          return (T) WhiteboardSdkInjectionModule_ProvidesActionsFactory.provideActions();

          case 2:
          return (T) WhiteboardSdkInjectionModule_ProvidesRecordingFactory.provideRecording();

          case 3:
          return (T) WhiteboardSdkInjectionModule_ProvidesSlidesFactory.provideSlides();

          case 4:
          return (T) WhiteboardSdkInjectionModule_ProvidesZoomFactory.provideZoom();

          case 5:
          return (T) WhiteboardSdkInjectionModule_ProvidesCollaborationFactory.provideCollaboration();

          case 6:
          return (T) WhiteboardSdkInjectionModule_ProvidesMetadataFactory.provideMetadata();

          case 7:
          return (T) WhiteboardSdkInjectionModule_ProvidesToolsConfiguratorFactory.provideToolsConfigurator();

          case 8:
          return (T) WhiteboardSdkInjectionModule_ProvidesSdkFactory.provideSdk();

          case 9:
          return (T) WhiteboardSdkInjectionModule_ProvidesProjectRendererFactory.provideProjectRenderer();

          case 10:
          return (T) WhiteboardSdkInjectionModule_ProvidesSaveManagerFactory.provideSaveManager();

          case 11:
          return (T) WhiteboardSdkInjectionModule_ProvidesNotificationsFactory.provideNotifications();

          case 12:
          return (T) WhiteboardSdkInjectionModule_ProvidesImportedFactory.provideImporter();

          case 13:
          return (T) WhiteboardSdkInjectionModule_ProvidesProjectExporterFactory.provideProjectExporter();

          case 14:
          return (T) WhiteboardSdkInjectionModule_ProvidesUiOptionsManagerFactory.provideUiOptionsManager();

          case 15:
          return (T) WhiteboardSdkInjectionModule_ProvidesFollowingFactory.provideFollowing();

          case 16:
          return (T) WhiteboardSdkInjectionModule_ProvidesVoiceChatFactory.provideVoiceChat();

          case 17:
          return (T) WhiteboardSdkInjectionModule_ProvidesTrackEditorFactory.provideTrackEditor();

          case 18:
          return (T) WhiteboardSdkInjectionModule_ProvidesMultimediaFactory.provideMultimedia();

          // This reads projectsStoreManager through its field rather than calling case 20
          // directly. So that field must already hold a provider when this id is first resolved.
          // Whatever sharing that provider does also applies to the store manager passed in here.
          case 19:
          return (T) CacheStoreManagerModule_ProvidesCacheStoreManagerFactory.newInstance(SingletonCImpl.getCacheStoreManagerModule(singletonCImpl), (IProjectsStoreManager) singletonCImpl.projectsStoreManager.get());

          case 20:
          return (T) ProjectStoreManagerModule_ProvidesProjectStoreManagerFactory.newInstance(SingletonCImpl.getProjectStoreManagerModule(singletonCImpl));

          case 21:
          return (T) WhiteboardSdkInjectionModule_ProvidesKeyboardFactory.provideKeyboard();

          case 22:
          return (T) WhiteboardSdkInjectionModule_ProvidesTextEditorFactory.provideTextEditor();

          case 23:
          return (T) WhiteboardSdkInjectionModule_ProvidesEquationEditorFactory.provideEquationEditor();

          case 24:
          return (T) WhiteboardSdkInjectionModule_ProvidesRecognitionFactory.provideRecognition();

          // This depends on the licenseAdapter field, not on case 26 directly. The adapter handed
          // in is therefore whatever that field's provider returns, and the field must be set
          // before this runs.
          case 25:
          return (T) FeatureAccessModule_ProvidesFeatureAccessProviderFactory.newInstance(SingletonCImpl.getFeatureAccessModule(singletonCImpl), (LicenseAdapter) singletonCImpl.licenseAdapter.get());

          case 26:
          return (T) FeatureAccessModule_ProvidesLicenseAdapterFactory.newInstance(SingletonCImpl.getFeatureAccessModule(singletonCImpl));

          // This binding pulls three other providers: pasConnection, pasCodeExchangeClient and
          // featureAccessProvider. featureAccessProvider in turn pulls licenseAdapter (case 25).
          // All four fields must be assigned before the first get() with this id, or it throws a
          // NullPointerException.
          case 27:
          return (T) PasCommunicationModule_ProvidesAdvanceModeManagerFactory.newInstance(SingletonCImpl.getPasCommunicationModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl)), (IPasConnection) singletonCImpl.pasConnection.get(), (IPasCodeExchangeClient) singletonCImpl.pasCodeExchangeClient.get(), (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get());

          case 28:
          return (T) PasCommunicationModule_ProvidesPasConnectionFactory.newInstance(SingletonCImpl.getPasCommunicationModule(singletonCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl)));

          case 29:
          return (T) PasCommunicationModule_ProvidesPasTokenExchangeClientFactory.newInstance(SingletonCImpl.getPasCommunicationModule(singletonCImpl));

          case 30:
          return (T) WhiteboardSdkInjectionModule_ProvidesProjectConfiguratorFactory.provideProjectConfigurator();

          case 31:
          return (T) ChangeBackgroundPatternModule_ProvidesChangeBackgroundPatternManagerFactory.provideChangeBackgroundPatternManager(SingletonCImpl.getChangeBackgroundPatternModule(singletonCImpl), (ISlides) singletonCImpl.slides.get(), (IProjectRenderer) singletonCImpl.projectRenderer.get());

          // The saver, exporter and export manager come from helper calls made on every get(), not
          // from Provider fields. The save-paths manager is likewise fetched straight from its
          // module method. Only the project metadata goes through a Provider field.
          case 32:
          return (T) CloseProjectManagerModule_ProvidesCloseProjectManagerFactory.provideCloseProjectManager(SingletonCImpl.getCloseProjectManagerModule(singletonCImpl), singletonCImpl.createProjectSaver(), singletonCImpl.createSafProjectExporter(), ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.provideProjectSavePathsManager(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)), singletonCImpl.exportManager(), (IProjectMetadata) singletonCImpl.projectMetadata.get());

          // This takes exactly the same arguments as case 32 and differs only in the module method
          // called. If the argument list of one changes, the other almost surely needs the same
          // change.
          case 33:
          return (T) CloseProjectManagerModule_ProvidesCloseProjectWithUploadToDriveManagerFactory.provideCloseProjectWithUploadToDriveManager(SingletonCImpl.getCloseProjectManagerModule(singletonCImpl), singletonCImpl.createProjectSaver(), singletonCImpl.createSafProjectExporter(), ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.provideProjectSavePathsManager(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)), singletonCImpl.exportManager(), (IProjectMetadata) singletonCImpl.projectMetadata.get());

          case 34:
          return (T) DriveClientsManagerModule_ProvidesDriveClientsManagerFactory.provideInstance(SingletonCImpl.getDriveClientsManagerModule(singletonCImpl), (ICollaboration) singletonCImpl.collaboration.get());

          case 35:
          return (T) SessionNotificationsHelperModule_ProvidesSessionNotificationsHelperFactory.provideInstance(SingletonCImpl.getSessionNotificationsHelperModule(singletonCImpl), (INotifications) singletonCImpl.notifications.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());

          case 36:
          return (T) DrawingInstrumentManagerModule_ProvideDrawingInstrumentManagerFactory.provideDrawingInstrumentManager(SingletonCImpl.getDrawingInstrumentManagerModule(singletonCImpl), (IImporter) singletonCImpl.importer.get(), (IProjectEditor) singletonCImpl.projectEditor.get(), (ICollaboration) singletonCImpl.collaboration.get(), (IProjectMetadata) singletonCImpl.projectMetadata.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());

          case 37:
          return (T) DrawingInstrumentNotificationsHelperModule_ProvideDrawingInstrumentNotificationsHelperFactory.provideDrawingInstrumentNotificationsHelper(SingletonCImpl.getDrawingInstrumentNotificationsHelperModule(singletonCImpl), (INotifications) singletonCImpl.notifications.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());

          case 38:
          return (T) ImportNotificationsHelperModule_ProvidesImportNotificationsHelperFactory.provideImportNotificationsHelper(SingletonCImpl.getImportNotificationsHelperModule(singletonCImpl), (INotifications) singletonCImpl.notifications.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());

          case 39:
          return (T) SlideSorterManagerModule_ProvidesSlideSorterManagerFactory.providesSlideSorterManager(SingletonCImpl.getSlideSorterManagerModule(singletonCImpl), (ISlides) singletonCImpl.slides.get(), (INotifications) singletonCImpl.notifications.get());

          case 40:
          return (T) MultimediaHelperModule_ProvidesMultimediaHelperFactory.newInstance(SingletonCImpl.getMultimediaHelperModule(singletonCImpl), (IMultimedia) singletonCImpl.multimedia.get());

          case 41:
          return (T) AudioMicManagerModule_ProvidesAudioMicManagerFactory.newInstance(SingletonCImpl.getAudioMicManagerModule(singletonCImpl), (IRecording) singletonCImpl.recording.get(), (ICollaboration) singletonCImpl.collaboration.get());

          case 42:
          return (T) NotificationsPrimerShowLogicModule_ProvidesNotificationsPrimerShowLogicFactory.provideNotificationsPrimerShowLogic(SingletonCImpl.getNotificationsPrimerShowLogicModule(singletonCImpl));

          case 43:
          return (T) ObjectInspectorNotificationsHelperModule_ProvidesObjectInspectorNotificationsHelperFactory.provideObjectInspectorNotificationsHelper(SingletonCImpl.getObjectInspectorNotificationsHelperModule(singletonCImpl), (INotifications) singletonCImpl.notifications.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());

          case 44:
          return (T) KeyboardShortcutsManagerModule_ProvidesKeyboardShortcutsManagerFactory.proxyProvidesKeyboardShortcutsManager(SingletonCImpl.getKeyboardShortcutsManagerModule(singletonCImpl), (IKeyboard) singletonCImpl.keyboard.get(), (IProjectEditor) singletonCImpl.projectEditor.get());

          case 45:
          return (T) WorkspaceManagerModule_ProvideWorkspaceManagerFactory.proxyProvideWorkspaceManager(SingletonCImpl.getWorkspaceManagerModule(singletonCImpl), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get(), (IProjectEditor) singletonCImpl.projectEditor.get(), (IToolsConfigurator) singletonCImpl.toolsConfigurator.get(), (IActions) singletonCImpl.actions.get());

          // Reaching this means an id with no matching case was used. It throws an AssertionError
          // carrying the id rather than returning null, so a bad id fails at the first get().
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
