package com.weltaren.common;

import com.evnenor.gui.activities.HomeScreenActivity;
import com.evnenor.gui.activities.HomeScreenActivity_MembersInjector;
import com.weltaren.animationscreen.activdraw.ActivDrawUtility;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.activity.WhiteboardActivity_MembersInjector;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesActivityResultControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesBiDirectionalSsoUIControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesConfigurationChangeControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesDrawingInstrumentControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesDriveSignInControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesEngagementAppsUIControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesExportProjectControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesFreemiumLimitsControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesKeyEventsControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesMyClipartsControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesMyTemplatesControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesValtaRenControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesCyvenorProfileControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesRevertChangesControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesTryItNowControllerFactory;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.pas.communication.IPasCommunicationManager;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

public final class DaggerExplainApplication_HiltComponents_SingletonC {

  // Activity-level component that fills the injected members of the home screen and whiteboard activities.
  public static final class ActivityCImpl extends ExplainApplication_HiltComponents.ActivityC {
    public final ActivityCImpl activityCImpl = this;

    /**
     * Application-wide component that supplies every dependency injected by this class, either
     * directly or through its controller module.
     */
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Sets the three injected members of the home screen activity on the given instance and
     * returns that same instance. The feature access provider and the PAS communication manager
     * come from singleton-level providers. The settings persistence manager comes from a getter on
     * the singleton component.
     */
    public final HomeScreenActivity injectHomeScreenActivity2(HomeScreenActivity instance) {
      HomeScreenActivity_MembersInjector.injectSettingsPersistenceManager(instance, singletonCImpl.getSettingsPersistenceManager());
      // The cast throws ClassCastException if the provider's value is not an
      // IFeatureAccessProvider, and then the PAS communication manager below is never injected.
      HomeScreenActivity_MembersInjector.injectFeatureAccessProvider(instance, (IFeatureAccessProvider) singletonCImpl.featureAccessProvider.get());
      HomeScreenActivity_MembersInjector.injectPasCommunicationManager(instance, (IPasCommunicationManager) singletonCImpl.pasCommunicationManager.get());
      return instance;
    }

    /**
     * Fills the whiteboard activity's injected members on the object passed in, and returns that
     * same object so callers can keep their reference. Each dependency is fetched at the moment of
     * its own call, in the order listed. If a provider or factory throws partway through, the
     * members before it are already set and those after it stay unset.
     */
    public final WhiteboardActivity injectWhiteboardActivity2(WhiteboardActivity instance) {
      // The project editor comes from the singleton's provider. If that provider yields something
      // that is not an IProjectEditor, the cast throws ClassCastException and the rest of the
      // injection does not run.
      WhiteboardActivity_MembersInjector.injectProjectEditor(instance, (IProjectEditor) singletonCImpl.projectEditor.get());
      WhiteboardActivity_MembersInjector.injectSettingsPersistenceManager(instance, singletonCImpl.getSettingsPersistenceManager());
      // A fresh ActivDrawUtility is built on every call, so each injected whiteboard activity
      // holds its own instance rather than one shared through the singleton component.
      WhiteboardActivity_MembersInjector.injectActivDrawUtility(instance, new ActivDrawUtility());
      WhiteboardActivity_MembersInjector.injectAnalyticsNotificationObserver(instance, singletonCImpl.getAnalyticsNotificationObserver());
      WhiteboardActivity_MembersInjector.injectReplacePlaceholderController(instance, singletonCImpl.createReplacePlaceholderController());
      // Each module-based controller is requested from the factory with the module returned by
      // getActivityControllersModule on the singleton component. These controllers therefore
      // depend on the module the singleton holds, not on any state of this activity component.
      WhiteboardActivity_MembersInjector.injectActivityResultController(instance, ActivityControllersModule_ProvidesActivityResultControllerFactory.providesActivityResultController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectInsertObjectsController(instance, singletonCImpl.insertObjectsController());
      WhiteboardActivity_MembersInjector.injectAnimationScreenUiController(instance, singletonCImpl.animationScreenUiController());
      WhiteboardActivity_MembersInjector.injectCloseProjectController(instance, singletonCImpl.closeProjectController());
      WhiteboardActivity_MembersInjector.injectSaveProjectController(instance, singletonCImpl.createSaveProjectController());
      WhiteboardActivity_MembersInjector.injectMyTemplatesController(instance, ActivityControllersModule_ProvidesMyTemplatesControllerFactory.providesMyTemplatesController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectMyClipartsController(instance, ActivityControllersModule_ProvidesMyClipartsControllerFactory.providesMyClipartsController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectRevertChangesController(instance, ActivityControllersModule_ProvidesRevertChangesControllerFactory.providesRevertChangesController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectActivityLifeCycleController(instance, singletonCImpl.getActivityLifeCycleController());
      WhiteboardActivity_MembersInjector.injectLoadProjectController(instance, singletonCImpl.loadProjectController());
      WhiteboardActivity_MembersInjector.injectExportProjectController(instance, ActivityControllersModule_ProvidesExportProjectControllerFactory.providesExportProjectController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectDeepLinksAndDragAndDropController(instance, singletonCImpl.deepLinksAndDragAndDropController());
      WhiteboardActivity_MembersInjector.injectLmsController(instance, singletonCImpl.lmsController());
      WhiteboardActivity_MembersInjector.injectTryItNowController(instance, ActivityControllersModule_ProvidesTryItNowControllerFactory.providesTryItNowController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectValtaRenController(instance, ActivityControllersModule_ProvidesValtaRenControllerFactory.providesValtaRenController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectDriveSignInController(instance, ActivityControllersModule_ProvidesDriveSignInControllerFactory.providesDriveSignInController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectMultimediaController(instance, singletonCImpl.multimediaController());
      WhiteboardActivity_MembersInjector.injectPermissionsController(instance, singletonCImpl.permissionsController());
      WhiteboardActivity_MembersInjector.injectCollaborationController(instance, singletonCImpl.collaborationController());
      WhiteboardActivity_MembersInjector.injectMicrophoneController(instance, singletonCImpl.microphoneController());
      WhiteboardActivity_MembersInjector.injectWebVideoLinksController(instance, singletonCImpl.createWebVideoLinksController());
      WhiteboardActivity_MembersInjector.injectConfigurationChangeController(instance, ActivityControllersModule_ProvidesConfigurationChangeControllerFactory.providesConfigurationChangeController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectWhiteboardSdkNotificationsController(instance, singletonCImpl.createWhiteboardSdkNotificationsController());
      WhiteboardActivity_MembersInjector.injectEngagementAppsUIController(instance, ActivityControllersModule_ProvidesEngagementAppsUIControllerFactory.providesEngagementAppsUIController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectBiDirectionalSsoUIController(instance, ActivityControllersModule_ProvidesBiDirectionalSsoUIControllerFactory.providesBiDirectionalSsoUIController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectFreemiumLimitsController(instance, ActivityControllersModule_ProvidesFreemiumLimitsControllerFactory.providesFreemiumLimitsController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectVideoTipsController(instance, singletonCImpl.createVideoTipsController());
      WhiteboardActivity_MembersInjector.injectCyvenorProfileController(instance, ActivityControllersModule_ProvidesCyvenorProfileControllerFactory.providesCyvenorProfileController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectWebObjectController(instance, singletonCImpl.createWebObjectController());
      WhiteboardActivity_MembersInjector.injectKeyEventsController(instance, ActivityControllersModule_ProvidesKeyEventsControllerFactory.providesKeyEventsController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectDrawingInstrumentController(instance, ActivityControllersModule_ProvidesDrawingInstrumentControllerFactory.providesDrawingInstrumentController(SingletonCImpl.getActivityControllersModule(singletonCImpl)));
      WhiteboardActivity_MembersInjector.injectDrawRecognitionController(instance, singletonCImpl.drawRecognitionController());
      WhiteboardActivity_MembersInjector.injectPasCommunicationController(instance, singletonCImpl.pasCommunicationController());
      WhiteboardActivity_MembersInjector.injectEquationEditorController(instance, singletonCImpl.equationEditorController());
      return instance;
    }
  }
}
