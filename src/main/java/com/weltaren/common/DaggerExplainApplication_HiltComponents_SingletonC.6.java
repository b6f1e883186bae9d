package com.weltaren.common;

import android.app.Activity;
import androidx.lifecycle.SavedStateHandle;
import com.valteTra.dialogs.compose.DebugInfoViewModel;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.analytics.injection.UserErrorServiceModule_ProvidesUserErrorServiceFactory;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.externalmediasearch.ExternalMediaViewModel;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.gui.activities.HomeScreenActivity;
import com.evnenor.pushnotifications.NotificationsPrimerShowLogic;
import com.evnenor.pushnotifications.NotificationsViewModel;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.cameraframe.CameraFrameViewModel;
import com.weltaren.animationscreen.changebackground.IChangeBackgroundPatternManager;
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel;
import com.weltaren.animationscreen.cliparts.viewmodel.MyClipartsViewModel;
import com.weltaren.animationscreen.collaboration.ICollaborationClientsManager;
import com.weltaren.animationscreen.collaboration.notifications.ISessionNotificationsHelper;
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationJoinAudioPermissionViewModel;
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel;
import com.weltaren.animationscreen.deeplinksanddraganddrop.injection.DeepLinksAndDragAndDropFilesManagerModule_ProvidesDeepLinksAndDragAndDropFilesManagerFactory;
import com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel.DeepLinksAndDragAndDropViewModel;
import com.weltaren.animationscreen.drawinginstrument.manager.IDrawingInstrumentManager;
import com.weltaren.animationscreen.drawinginstrument.notifications.IDrawingInstrumentNotificationsHelper;
import com.weltaren.animationscreen.drawinginstrument.viewmodel.DrawingInstrumentViewModel;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportImageOptionsViewModel;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportPDFOptionsViewModel;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportVideoOptionsViewModel;
import com.weltaren.animationscreen.goldenplay.viewmodel.GoldenPlayViewModel;
import com.weltaren.animationscreen.insertobjects.notifications.IImportNotificationsHelper;
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel;
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel;
import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager;
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel;
import com.weltaren.animationscreen.microphone.IAudioMicManager;
import com.weltaren.animationscreen.microphone.viewmodel.MicrophoneControlViewModel;
import com.weltaren.animationscreen.multimedia.helper.IMultimediaHelper;
import com.weltaren.animationscreen.multimedia.viewmodel.MultimediaViewModel;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.notifications.IObjectInspectorNotificationsHelper;
import com.weltaren.animationscreen.pdfpageselection.injection.PdfPageSelectionModule_ProvideLimiterFactory;
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel;
import com.weltaren.animationscreen.project.close.ICloseProjectManager;
import com.weltaren.animationscreen.project.close.ICloseProjectWithUploadToDriveManager;
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel;
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel;
import com.weltaren.animationscreen.project.loadparams.viewmodel.LoadProjectParamsViewModel;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule_ProvidesApplicationPreferencesFactory;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory;
import com.weltaren.animationscreen.project.save.viewmodel.SaveProjectViewModel;
import com.weltaren.animationscreen.prometheanbidirectionalsso.injection.BiDirectionalSsoModule_ProvidesBiDirectionalSsoHelperFactory;
import com.weltaren.animationscreen.prometheanbidirectionalsso.injection.BiDirectionalSsoModule_ProvidesLoginWithPrwCodeHelperFactory;
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel;
import com.weltaren.animationscreen.prometheanengagementapps.injection.EngagementAppsModule_ProvidesSafProjectExporterFactory;
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel;
import com.weltaren.animationscreen.revertchanges.injection.RevertChangesManagerModule_ProvidesRevertChangesManagerFactory;
import com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel;
import com.weltaren.animationscreen.slidesorter.manager.ISlideSorterManager;
import com.weltaren.animationscreen.slidesorter.viewmodels.SlideSorterViewModel;
import com.weltaren.animationscreen.timeline.TimelineViewModel;
import com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel;
import com.weltaren.animationscreen.webobject.viewmodel.WebObjectViewModel;
import com.weltaren.animationscreen.workspaces.manager.IWorkspaceManager;
import com.weltaren.animationscreen.workspaces.viewmodel.AnimationScreenNotificationsViewModel;
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel;
import com.weltaren.common.featureaccess.FeatureAccessViewModel;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.featureaccess.LicenseAdapter;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.common.templates.viewmodel.MyTemplatesViewModel;
import com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel;
import com.weltaren.homescreen.recoverproject.RecoverProjectViewModel;
import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;
import com.weltaren.whiteboard.sdk.api.importer.IImporter;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

// This file holds part of the class below: the nested view model provider, which creates
// each view model through a switch, and the nested activity component.
public final class DaggerExplainApplication_HiltComponents_SingletonC {
  /**
   * Holds the view-model-level state for one view model: the parent singleton and retained
   * components it draws shared bindings from, and the SavedStateHandle passed to the export option
   * view models.
   */
  public static final class ViewModelCImpl extends ExplainApplication_HiltComponents.ViewModelC {
    public Provider<ObjectInspectorViewModel> objectInspectorViewModelProvider;

    public Provider<PdfPageSelectionViewModel> pdfPageSelectionViewModelProvider;

    public Provider<ReplacePlaceholderViewModel> replacePlaceholderViewModelProvider;

    public Provider<ShortcutsViewModel> shortcutsViewModelProvider;

    public Provider<TimelineViewModel> timelineViewModelProvider;

    public Provider<WebObjectViewModel> webObjectViewModelProvider;

    public Provider<WorkspaceViewModel> workspaceViewModelProvider;

    public Provider<CameraFrameViewModel> cameraFrameViewModelProvider;

    public Provider<DrawingInstrumentViewModel> drawingInstrumentViewModelProvider;

    public Provider<ExportImageOptionsViewModel> exportImageOptionsViewModelProvider;

    public Provider<ExternalMediaViewModel> externalMediaViewModelProvider;

    public Provider<ImportObjectsViewModel> importObjectsViewModelProvider;

    /**
     * A field pointing at this object, so SwitchingProvider instances can carry the same reference
     * as the other component fields they hold.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * Shared singleton bindings; each provider call below reads them from here, so every view
     * model made by this component sees the same singleton instances.
     */
    public final SingletonCImpl singletonCImpl;

    /**
     * The retained component one level above. It is kept so providers built here carry the full
     * parent chain alongside the singleton.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The handle for this view model's saved state. Only cases 11, 12 and 14 of
     * SwitchingProvider.get read it, through getSavedStateHandle.
     */
    public final SavedStateHandle savedStateHandle;

    // Creates the view model that matches the provider's id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Most cases resolve their dependencies through this reference rather than through the view
       * model component.
       */
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the branch in get(). A provider built with a given id always returns the view
       * model listed under that case, so the id must stay paired with the type the provider was
       * declared for.
       */
      public final int id;

      /**
       * The cast to T is unchecked and erased, so nothing is verified here. If an id is paired
       * with the wrong type, the ClassCastException surfaces only where the caller uses the value.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 38 follow the alphabetical order of the view models' simple names. For example,
        // CollaborationJoinAudioPermissionViewModel (5) comes before CollaborationViewModel (6),
        // and LoadProjectParamsViewModel (20) before LoadProjectViewModel (21). Inserting a view
        // model in that order shifts every id after it, so any provider built with a numeric id
        // must be renumbered together. Each call constructs a new view model; nothing is cached in
        // this method.
        switch (id) {
          case 0: // com.weltaren.animationscreen.workspaces.viewmodel.AnimationScreenNotificationsViewModel
          return (T) new AnimationScreenNotificationsViewModel((INotifications) singletonCImpl.notifications.get());

          case 1: // com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel
          return (T) new BiDirectionalSsoViewModel(BiDirectionalSsoModule_ProvidesBiDirectionalSsoHelperFactory.providesBiDirectionalSsoHelper(SingletonCImpl.getBiDirectionalSsoModule(singletonCImpl)), UserErrorServiceModule_ProvidesUserErrorServiceFactory.providesUserErrorService(SingletonCImpl.getUserErrorServiceModule(singletonCImpl)), BiDirectionalSsoModule_ProvidesLoginWithPrwCodeHelperFactory.providesLoginWithPrwCodeHelper(SingletonCImpl.getBiDirectionalSsoModule(singletonCImpl)));

          case 2: // com.weltaren.animationscreen.cameraframe.CameraFrameViewModel
          return (T) new CameraFrameViewModel((IProjectConfigurator) singletonCImpl.projectConfigurator.get(), (IActions) singletonCImpl.actions.get());

          case 3: // com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel
          return (T) new ChangeBackgroundPatternViewModel((IChangeBackgroundPatternManager) singletonCImpl.changeBackgroundPatternManager.get());

          case 4: // com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
          return (T) new CloseProjectViewModel((ICloseProjectManager) singletonCImpl.closeProjectManager.get(), (ICloseProjectWithUploadToDriveManager) singletonCImpl.closeProjectWithUploadToDriveManager.get(), UserErrorServiceModule_ProvidesUserErrorServiceFactory.providesUserErrorService(SingletonCImpl.getUserErrorServiceModule(singletonCImpl)), ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)), (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get(), (ICollaboration) singletonCImpl.collaboration.get());

          case 5: // com.weltaren.animationscreen.collaboration.viewmodel.CollaborationJoinAudioPermissionViewModel
          return (T) new CollaborationJoinAudioPermissionViewModel((ICollaboration) singletonCImpl.collaboration.get());

          case 6: // com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel
          return (T) new CollaborationViewModel((ICollaborationClientsManager) singletonCImpl.collaborationClientsManager.get(), (ISessionNotificationsHelper) singletonCImpl.sessionNotificationsHelper.get(), (ICollaboration) singletonCImpl.collaboration.get(), (IFollowing) singletonCImpl.following.get(), (INotifications) singletonCImpl.notifications.get(), (IVoiceChat) singletonCImpl.voiceChat.get(), ProjectSavePathsManagerModule_ProvidesApplicationPreferencesFactory.providesApplicationPreferences(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)), UserErrorServiceModule_ProvidesUserErrorServiceFactory.providesUserErrorService(SingletonCImpl.getUserErrorServiceModule(singletonCImpl)));

          // Receives the Application itself, whereas case 25 receives the application Context from
          // the same ApplicationContextModule.
          case 7: // com.valteTra.dialogs.compose.DebugInfoViewModel
          return (T) new DebugInfoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)), (LicenseAdapter) singletonCImpl.licenseAdapter.get(), (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());

          case 8: // com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel.DeepLinksAndDragAndDropViewModel
          return (T) new DeepLinksAndDragAndDropViewModel(DeepLinksAndDragAndDropFilesManagerModule_ProvidesDeepLinksAndDragAndDropFilesManagerFactory.providesDeepLinksAndDragAndDropFilesManager(SingletonCImpl.getDeepLinksAndDragAndDropFilesManagerModule(singletonCImpl)), UserErrorServiceModule_ProvidesUserErrorServiceFactory.providesUserErrorService(SingletonCImpl.getUserErrorServiceModule(singletonCImpl)));

          case 9: // com.weltaren.animationscreen.drawinginstrument.viewmodel.DrawingInstrumentViewModel
          return (T) new DrawingInstrumentViewModel((IDrawingInstrumentManager) singletonCImpl.drawingInstrumentManager.get(), (IDrawingInstrumentNotificationsHelper) singletonCImpl.drawingInstrumentNotificationsHelper.get());

          case 10: // com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel
          return (T) new EngagementAppsViewModel(EngagementAppsModule_ProvidesSafProjectExporterFactory.providesSafProjectExporter(SingletonCImpl.getEngagementAppsModule(singletonCImpl)));

          // Cases 11, 12 and 14 take the same four shared dependencies plus this component's
          // SavedStateHandle. They differ only in the view model class, so a dependency change
          // usually applies to all three.
          case 11: // com.weltaren.animationscreen.exportoptions.viewmodels.ExportImageOptionsViewModel
          return (T) new ExportImageOptionsViewModel((ISlides) singletonCImpl.slides.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get(), (IProjectMetadata) singletonCImpl.projectMetadata.get(), ProjectSavePathsManagerModule_ProvidesApplicationPreferencesFactory.providesApplicationPreferences(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)), getSavedStateHandle(viewModelCImpl));

          case 12: // com.weltaren.animationscreen.exportoptions.viewmodels.ExportPDFOptionsViewModel
          return (T) new ExportPDFOptionsViewModel((ISlides) singletonCImpl.slides.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get(), (IProjectMetadata) singletonCImpl.projectMetadata.get(), ProjectSavePathsManagerModule_ProvidesApplicationPreferencesFactory.providesApplicationPreferences(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)), getSavedStateHandle(viewModelCImpl));

          // The export manager, SAF exporter, save paths manager and application preferences are
          // each obtained by a separate call. Two of them go through the same
          // ProjectSavePathsManagerModule.
          case 13: // com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel
          return (T) new ExportProjectViewModel(singletonCImpl.exportManager(), UserErrorServiceModule_ProvidesUserErrorServiceFactory.providesUserErrorService(SingletonCImpl.getUserErrorServiceModule(singletonCImpl)), singletonCImpl.createSafProjectExporter(), ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)), (IProjectMetadata) singletonCImpl.projectMetadata.get(), ProjectSavePathsManagerModule_ProvidesApplicationPreferencesFactory.providesApplicationPreferences(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)));

          case 14: // com.weltaren.animationscreen.exportoptions.viewmodels.ExportVideoOptionsViewModel
          return (T) new ExportVideoOptionsViewModel((ISlides) singletonCImpl.slides.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get(), (IProjectMetadata) singletonCImpl.projectMetadata.get(), ProjectSavePathsManagerModule_ProvidesApplicationPreferencesFactory.providesApplicationPreferences(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)), getSavedStateHandle(viewModelCImpl));

          // This case, 26, 30, 35 and 36 create their UserErrorService with new, while the other
          // cases obtain it from UserErrorServiceModule. Each of these view models therefore gets
          // its own instance, and a change to the module's provider method does not reach them.
          case 15: // com.evnenor.externalmediasearch.ExternalMediaViewModel
          return (T) new ExternalMediaViewModel(new UserErrorService(), (IImporter) singletonCImpl.importer.get(), (ICacheStoreManager) singletonCImpl.cacheStoreManager.get());

          case 16: // com.weltaren.common.featureaccess.FeatureAccessViewModel
          return (T) new FeatureAccessViewModel((IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get());

          // The limiter here and in case 25 both come from PdfPageSelectionModule. Whether the two
          // view models share one limiter depends on that provider method.
          case 17: // com.evnenor.freemiumLimits.FreemiumLimitsViewModel
          return (T) new FreemiumLimitsViewModel((ISlides) singletonCImpl.slides.get(), (IRecording) singletonCImpl.recording.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get(), (ICollaboration) singletonCImpl.collaboration.get(), PdfPageSelectionModule_ProvideLimiterFactory.provideLimiter(SingletonCImpl.getPdfPageSelectionModule(singletonCImpl)));

          case 18: // com.weltaren.animationscreen.goldenplay.viewmodel.GoldenPlayViewModel
          return (T) new GoldenPlayViewModel(singletonCImpl.goldenPlayHelper());

          case 19: // com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel
          return (T) new ImportObjectsViewModel(UserErrorServiceModule_ProvidesUserErrorServiceFactory.providesUserErrorService(SingletonCImpl.getUserErrorServiceModule(singletonCImpl)), singletonCImpl.importObjectsHelper(), (IImportNotificationsHelper) singletonCImpl.importNotificationsHelper.get());

          case 20: // com.weltaren.animationscreen.project.loadparams.viewmodel.LoadProjectParamsViewModel
          return (T) new LoadProjectParamsViewModel(ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)), UserErrorServiceModule_ProvidesUserErrorServiceFactory.providesUserErrorService(SingletonCImpl.getUserErrorServiceModule(singletonCImpl)), (ICloseProjectManager) singletonCImpl.closeProjectManager.get());

          // The only case whose dependency is built through the view model component
          // (createLoadProjectManager) rather than through the singleton. Its manager is therefore
          // created per view model.
          case 21: // com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel
          return (T) new LoadProjectViewModel(viewModelCImpl.createLoadProjectManager());

          case 22: // com.weltaren.animationscreen.microphone.viewmodel.MicrophoneControlViewModel
          return (T) new MicrophoneControlViewModel((IAudioMicManager) singletonCImpl.audioMicManager.get());

          case 23: // com.weltaren.animationscreen.multimedia.viewmodel.MultimediaViewModel
          return (T) new MultimediaViewModel((IMultimediaHelper) singletonCImpl.multimediaHelper.get());

          case 24: // com.weltaren.animationscreen.cliparts.viewmodel.MyClipartsViewModel
          return (T) new MyClipartsViewModel(singletonCImpl.createMyClipartsManager());

          case 25: // com.weltaren.common.templates.viewmodel.MyTemplatesViewModel
          return (T) new MyTemplatesViewModel(singletonCImpl.createMyTemplatesManager(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl)), PdfPageSelectionModule_ProvideLimiterFactory.provideLimiter(SingletonCImpl.getPdfPageSelectionModule(singletonCImpl)));

          case 26: // com.evnenor.pushnotifications.NotificationsViewModel
          return (T) new NotificationsViewModel(new UserErrorService(), (NotificationsPrimerShowLogic) singletonCImpl.notificationsPrimerShowLogic.get());

          case 27: // com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel
          return (T) new ObjectInspectorViewModel((IActions) singletonCImpl.actions.get(), singletonCImpl.objectInspectorHelper(), (IObjectInspectorNotificationsHelper) singletonCImpl.objectInspectorNotificationsHelper.get());

          case 28: // com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel
          return (T) new PdfPageSelectionViewModel(singletonCImpl.pdfPageSelectionManager());

          case 29: // com.weltaren.homescreen.recoverproject.RecoverProjectViewModel
          return (T) new RecoverProjectViewModel(singletonCImpl.projectRecoveryManager());

          case 30: // com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel
          return (T) new ReplacePlaceholderViewModel((INotifications) singletonCImpl.notifications.get(), singletonCImpl.importObjectsHelper(), new UserErrorService());

          case 31: // com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel
          return (T) new RevertChangesViewModel((ICloseProjectManager) singletonCImpl.closeProjectManager.get(), UserErrorServiceModule_ProvidesUserErrorServiceFactory.providesUserErrorService(SingletonCImpl.getUserErrorServiceModule(singletonCImpl)), RevertChangesManagerModule_ProvidesRevertChangesManagerFactory.providesRevertChangesManager(SingletonCImpl.getRevertChangesManagerModule(singletonCImpl)));

          case 32: // com.weltaren.animationscreen.project.save.viewmodel.SaveProjectViewModel
          return (T) new SaveProjectViewModel(singletonCImpl.createProjectSaver(), (IRecording) singletonCImpl.recording.get(), (ISlides) singletonCImpl.slides.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get());

          case 33: // com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel
          return (T) new ShortcutsViewModel((IKeyboardShortcutsManager) singletonCImpl.keyboardShortcutsManager.get(), singletonCImpl.keyboardShortcutRegistrar());

          case 34: // com.weltaren.animationscreen.slidesorter.viewmodels.SlideSorterViewModel
          return (T) new SlideSorterViewModel((ISlides) singletonCImpl.slides.get(), (ISlideSorterManager) singletonCImpl.slideSorterManager.get(), (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get());

          case 35: // com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel
          return (T) new TextToolViewModel(singletonCImpl.importObjectsHelper(), (IProjectEditor) singletonCImpl.projectEditor.get(), (ITextEditor) singletonCImpl.textEditor.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get(), new UserErrorService());

          case 36: // com.weltaren.animationscreen.timeline.TimelineViewModel
          return (T) new TimelineViewModel(new UserErrorService(), (ITrackEditor) singletonCImpl.trackEditor.get(), (IRecording) singletonCImpl.recording.get());

          case 37: // com.weltaren.animationscreen.webobject.viewmodel.WebObjectViewModel
          return (T) new WebObjectViewModel((INotifications) singletonCImpl.notifications.get(), (IWhiteboardSdk) singletonCImpl.whiteboardSdk.get(), (IProjectEditor) singletonCImpl.projectEditor.get());

          case 38: // com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel
          return (T) new WorkspaceViewModel((IWorkspaceManager) singletonCImpl.workspaceManager.get());

          // An id with no case is a wiring error, not a runtime condition. It fails immediately
          // with the offending id as the message instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component. It passes the singleton and retained components down to the view
   * model, view and fragment builders it creates.
   */
  public static final class ActivityCImpl extends ExplainApplication_HiltComponents.ActivityC {
    public final ActivityCImpl activityCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Returns Hilt's default factory input: the set of view model keys this activity can create,
     * plus a fresh ViewModelCBuilder bound to this activity's parent components. A new builder is
     * made on every call. View models whose class is not among the keys are not created through
     * this component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getDefaultViewModelFactories() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getLazyViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Nothing is set on IntentFilterHelperActivity, so calling this has no effect.
     */
    @Override
    public void injectIntentFilterHelperActivity(IntentFilterHelperActivity intentFilterHelperActivity) {
    }

    /**
     * Delegates to a helper with a distinct name. A same-named overload would have the same
     * signature and clash with this override.
     */
    @Override
    public void injectHomeScreenActivity(HomeScreenActivity homeScreenActivity) {
      injectHomeScreenActivity2(homeScreenActivity);
    }

    @Override
    public void injectWhiteboardActivity(WhiteboardActivity whiteboardActivity) {
      injectWhiteboardActivity2(whiteboardActivity);
    }

    /**
     * Views and fragments get builders that hold this activity component, so their bindings can
     * reach activity-level ones as well as the parents.
     */
    @Override
    public ViewComponentBuilder getViewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public FragmentComponentBuilder getFragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * LazyClassKeyMap looks entries up by class name. View model classes do not have to be loaded
     * just to build the key map; a class is matched only when it is asked for.
     */
    public Map getLazyViewModelKeys() {
      return LazyClassKeyMap.of(getViewModelKeys());
    }
  }
}
