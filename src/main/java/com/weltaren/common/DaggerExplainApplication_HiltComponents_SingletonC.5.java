package com.weltaren.common;
import android.app.Service;
import androidx.lifecycle.SavedStateHandle;
import com.valteTra.dialogs.compose.DebugInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.externalmediasearch.ExternalMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.evnenor.pushnotifications.NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.google.common.collect.ImmutableMap;
import com.weltaren.animationscreen.cameraframe.CameraFrameViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.cliparts.viewmodel.MyClipartsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationJoinAudioPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel.DeepLinksAndDragAndDropViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.drawinginstrument.manager.IDrawingInstrumentManager;
import com.weltaren.animationscreen.drawinginstrument.viewmodel.DrawingInstrumentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportImageOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportPDFOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.exportoptions.viewmodels.ExportVideoOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.goldenplay.viewmodel.GoldenPlayViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.microphone.viewmodel.MicrophoneControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.multimedia.helper.IMultimediaHelper;
import com.weltaren.animationscreen.multimedia.viewmodel.MultimediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.project.loadparams.viewmodel.LoadProjectParamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory;
import com.weltaren.animationscreen.project.save.viewmodel.SaveProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.slidesorter.manager.ISlideSorterManager;
import com.weltaren.animationscreen.slidesorter.viewmodels.SlideSorterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.timeline.TimelineViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.webobject.viewmodel.WebObjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.workspaces.viewmodel.AnimationScreenNotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.animationscreen.workspaces.viewmodel.WorkspaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.common.featureaccess.FeatureAccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.common.templates.viewmodel.MyTemplatesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.homescreen.loadproject.viewmodel.LoadProjectManager;
import com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.homescreen.recoverproject.RecoverProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Holds the component implementations for the service, activity-retained and view model scopes.
 * Each keeps a reference to the singleton component it was built from.
 */
public final class DaggerExplainApplication_HiltComponents_SingletonC {

  /**
   * Service-scoped component. It keeps only the singleton component; the Service passed in is not
   * stored.
   */
  public static final class ServiceCImpl extends ExplainApplication_HiltComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    /**
     * Always refers to this instance.
     */
    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  // Activity-retained component: holds the ActivityRetainedLifecycle provider and creates
  // builders for activity components.
  public static final class ActivityRetainedCImpl extends ExplainApplication_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    /**
     * Always refers to this instance. It is passed on to each SwitchingProvider and to every
     * ActivityCBuilder.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Must follow the singletonCImpl assignment: initialize passes that field into the
      // SwitchingProvider, which keeps the value it gets at construction.
      initialize(savedStateHandleHolderParam);

    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder tied to the singleton component and to this retained
      // component, so activities built from it share both.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same instance on every call, since the provider is wrapped in DoubleCheck.
      return provideActivityRetainedLifecycleProvider.get();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck memoizes the result, so this component hands out one ActivityRetainedLifecycle
      // for its whole life. The id 0 here must match the case in SwitchingProvider.get.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * One provider class for the bindings of this component, chosen by id. Only id 0 is defined.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is ever created in this component, so any other id means a provider was
          // built with an id that has no case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Provider fields and the maps below use raw types, so rawtypes warnings are suppressed for the
   * whole class.
   */
  @SuppressWarnings("rawtypes")
  public static final class ViewModelCImpl extends ExplainApplication_HiltComponents.ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final SavedStateHandle savedStateHandle;

    /**
     * Always refers to this instance. It is passed explicitly into each SwitchingProvider so the
     * provider can reach this component.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each view model provider is a plain SwitchingProvider with no DoubleCheck wrapper, so
     * repeated get calls are not memoized by this component.
     */
    public Provider animationScreenNotificationsViewModelProvider;

    public Provider biDirectionalSsoViewModelProvider;

    public Provider cameraFrameViewModelProvider;

    public Provider changeBackgroundPatternViewModelProvider;

    public Provider closeProjectViewModelProvider;

    public Provider collaborationJoinAudioPermissionViewModelProvider;

    public Provider collaborationViewModelProvider;

    public Provider debugInfoViewModelProvider;

    public Provider deepLinksAndDragAndDropViewModelProvider;

    public Provider drawingInstrumentViewModelProvider;

    public Provider engagementAppsViewModelProvider;

    public Provider exportImageOptionsViewModelProvider;

    public Provider exportPDFOptionsViewModelProvider;

    public Provider exportProjectViewModelProvider;

    public Provider exportVideoOptionsViewModelProvider;

    public Provider externalMediaViewModelProvider;

    public Provider featureAccessViewModelProvider;

    public Provider freemiumLimitsViewModelProvider;

    public Provider goldenPlayViewModelProvider;

    public Provider importObjectsViewModelProvider;

    public Provider loadProjectParamsViewModelProvider;

    public Provider loadProjectViewModelProvider;

    public Provider microphoneControlViewModelProvider;

    public Provider multimediaViewModelProvider;

    public Provider myClipartsViewModelProvider;

    public Provider myTemplatesViewModelProvider;

    public Provider notificationsViewModelProvider;

    public Provider objectInspectorViewModelProvider;

    public Provider pdfPageSelectionViewModelProvider;

    public Provider recoverProjectViewModelProvider;

    public Provider replacePlaceholderViewModelProvider;

    public Provider revertChangesViewModelProvider;

    public Provider saveProjectViewModelProvider;

    public Provider shortcutsViewModelProvider;

    public Provider slideSorterViewModelProvider;

    public Provider textToolViewModelProvider;

    public Provider timelineViewModelProvider;

    public Provider webObjectViewModelProvider;

    public Provider workspaceViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      // singletonCImpl and activityRetainedCImpl are assigned first because initialize hands their
      // current values to each SwitchingProvider. Moving these assignments after this call would
      // leave every provider holding null.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      // Providers are split across two methods: initialize sets ids 0 to 24, initialize2 sets ids
      // 25 to 38. Both must run in the constructor, or the provider map below meets a null field
      // and fails.
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Static accessor for the SavedStateHandle given at construction; it returns that same
     * reference.
     */
    public static SavedStateHandle getSavedStateHandle(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.savedStateHandle;
    }

    @Override
    public Map getHiltViewModelMap() {
      // The map is rebuilt on every call, but every entry points at the same provider fields, so
      // callers see the same providers each time. LazyClassKeyMap lets the map be read by view
      // model class while its keys stay class name strings.
      return LazyClassKeyMap.of(buildViewModelProviderMap());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // No assisted view model factories are bound here, so this is always an empty map.
      return ImmutableMap.of();
    }

    // Keyed by the lazy class key names of the view models.
    public ImmutableMap buildViewModelProviderMap() {
      // Sized for 39 entries, one per provider id 0 to 38. The size is only a hint, so a wrong
      // count costs capacity, not correctness, but adding or removing a view model should keep it
      // in step. Guava's ImmutableMap builder rejects null values, so both initialize and
      // initialize2 must have run before this is called.
      return ImmutableMap.builderWithExpectedSize(39).put(AnimationScreenNotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, animationScreenNotificationsViewModelProvider)
      .put(BiDirectionalSsoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, biDirectionalSsoViewModelProvider)
      .put(CameraFrameViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cameraFrameViewModelProvider)
      .put(ChangeBackgroundPatternViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, changeBackgroundPatternViewModelProvider)
      .put(CloseProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, closeProjectViewModelProvider)
      .put(CollaborationJoinAudioPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, collaborationJoinAudioPermissionViewModelProvider)
      .put(CollaborationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, collaborationViewModelProvider)
      .put(DebugInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, debugInfoViewModelProvider)
      .put(DeepLinksAndDragAndDropViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, deepLinksAndDragAndDropViewModelProvider)
      .put(DrawingInstrumentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, drawingInstrumentViewModelProvider)
      .put(EngagementAppsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, engagementAppsViewModelProvider)
      .put(ExportImageOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, exportImageOptionsViewModelProvider)
      .put(ExportPDFOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, exportPDFOptionsViewModelProvider)
      .put(ExportProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, exportProjectViewModelProvider)
      .put(ExportVideoOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, exportVideoOptionsViewModelProvider)
      .put(ExternalMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, externalMediaViewModelProvider)
      .put(FeatureAccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, featureAccessViewModelProvider)
      .put(FreemiumLimitsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, freemiumLimitsViewModelProvider)
      .put(GoldenPlayViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, goldenPlayViewModelProvider)
      .put(ImportObjectsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, importObjectsViewModelProvider)
      .put(LoadProjectParamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, loadProjectParamsViewModelProvider)
      .put(LoadProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, loadProjectViewModelProvider)
      .put(MicrophoneControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, microphoneControlViewModelProvider)
      .put(MultimediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, multimediaViewModelProvider)
      .put(MyClipartsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, myClipartsViewModelProvider)
      .put(MyTemplatesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, myTemplatesViewModelProvider)
      .put(NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, notificationsViewModelProvider)
      .put(ObjectInspectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, objectInspectorViewModelProvider)
      .put(PdfPageSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, pdfPageSelectionViewModelProvider)
      .put(RecoverProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, recoverProjectViewModelProvider)
      .put(ReplacePlaceholderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, replacePlaceholderViewModelProvider)
      .put(RevertChangesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, revertChangesViewModelProvider)
      .put(SaveProjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, saveProjectViewModelProvider)
      .put(ShortcutsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, shortcutsViewModelProvider)
      .put(SlideSorterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, slideSorterViewModelProvider)
      .put(TextToolViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, textToolViewModelProvider)
      .put(TimelineViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, timelineViewModelProvider)
      .put(WebObjectViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, webObjectViewModelProvider)
      .put(WorkspaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, workspaceViewModelProvider)
      .a();
    }

    /**
     * Ids 0 to 24 in field order. Each id must stay paired with the same view model key in
     * buildViewModelProviderMap and in SwitchingProvider.
     */
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.animationScreenNotificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.biDirectionalSsoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.cameraFrameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.changeBackgroundPatternViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.closeProjectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.collaborationJoinAudioPermissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.collaborationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.debugInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.deepLinksAndDragAndDropViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.drawingInstrumentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.engagementAppsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.exportImageOptionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.exportPDFOptionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.exportProjectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.exportVideoOptionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.externalMediaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.featureAccessViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.freemiumLimitsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.goldenPlayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.importObjectsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.loadProjectParamsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.loadProjectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.microphoneControlViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.multimediaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.myClipartsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Continues the ids from 25 to 38. A new view model takes the next free id and needs a field,
     * an entry in buildViewModelProviderMap and a larger expected size there.
     */
    public final void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.myTemplatesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.objectInspectorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.pdfPageSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.recoverProjectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.replacePlaceholderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.revertChangesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.saveProjectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.shortcutsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.slideSorterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.textToolViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.timelineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.webObjectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.workspaceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
    }

    /**
     * Builds a new LoadProjectManager on every call, with a new UserErrorService each time. The
     * other arguments come from the singleton component's providers. Those fields are raw, so each
     * value is cast here, and a provider yielding another type fails with ClassCastException at
     * this call.
     */
    public LoadProjectManager createLoadProjectManager() {
      return new LoadProjectManager((IWhiteboardSdk) singletonCImpl.whiteboardSdkProvider.get(),
          ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(SingletonCImpl.getProjectSavePathsManagerModule(singletonCImpl)), singletonCImpl.projectRecoveryManager(),
          singletonCImpl.projectFilesImporter(), (IProjectConfigurator) singletonCImpl.projectConfiguratorProvider.get(), (IProjectEditor) singletonCImpl.projectEditorProvider.get(), (ISaveManager) singletonCImpl.saveManagerProvider.get(),
          (IDrawingInstrumentManager) singletonCImpl.drawingInstrumentManagerProvider.get(), (ISlideSorterManager) singletonCImpl.slideSorterManagerProvider.get(),
          (IMultimediaHelper) singletonCImpl.multimediaHelperProvider.get(), (ISlides) singletonCImpl.slidesProvider.get(), new UserErrorService(),
          (ICacheStoreManager) singletonCImpl.cacheStoreManagerProvider.get());
    }

    /**
     * One provider class serves every view model binding in this component; id picks the binding.
     * The ids are fixed by initialize and initialize2, so renumbering one place without the others
     * pairs a key with the wrong view model.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }
    }
  }
}
