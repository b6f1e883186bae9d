/*
 * Fills WhiteboardActivity's injected fields from 39 stored providers. The constructor only keeps
 * one Provider per dependency and calls none of them. injectMembers then calls get() on each
 * provider once, in a fixed order, and passes the value to a static setter that assigns exactly
 * one field. Beyond the providers themselves, no state is kept between calls, and each call asks
 * every provider again. Whether get() hands back a new object or a shared one is decided by the
 * provider, not here.
 */
package com.weltaren.animationscreen.activity;

import com.weltaren.animationscreen.activity.androidlifecycle.controller.IActivityLifeCycleController;
import com.weltaren.animationscreen.activityresult.controller.IActivityResultController;
import com.weltaren.animationscreen.analytics.IAnalyticsNotificationObserver;
import com.weltaren.animationscreen.cliparts.controller.IMyClipartsController;
import com.weltaren.animationscreen.collaboration.controller.ICollaborationController;
import com.weltaren.animationscreen.configurationchange.IConfigurationChangeController;
import com.weltaren.animationscreen.deeplinksanddraganddrop.controller.IDeepLinksAndDragAndDropController;
import com.weltaren.animationscreen.drawinginstrument.controller.IDrawingInstrumentController;
import com.weltaren.animationscreen.drawrecognition.controller.IDrawRecognitionController;
import com.weltaren.animationscreen.drive.controller.IDriveSignInController;
import com.weltaren.animationscreen.equationeditor.IEquationEditorController;
import com.weltaren.animationscreen.freemiumlimits.controller.IFreemiumLimitsController;
import com.weltaren.animationscreen.insertobjects.controller.IInsertObjectsController;
import com.weltaren.animationscreen.insertobjects.placeholders.controller.IReplacePlaceholderController;
import com.weltaren.animationscreen.keyboardshortcuts.controller.IKeyEventsController;
import com.weltaren.animationscreen.lms.controller.ILmsController;
import com.weltaren.animationscreen.microphone.controller.IMicrophoneController;
import com.weltaren.animationscreen.multimedia.controller.IMultimediaController;
import com.weltaren.animationscreen.permissions.controller.IPermissionsController;
import com.weltaren.animationscreen.project.close.controller.ICloseProjectController;
import com.weltaren.animationscreen.project.export.controller.IExportProjectController;
import com.weltaren.animationscreen.project.loadparams.controller.ILoadProjectController;
import com.weltaren.animationscreen.project.save.controller.ISaveProjectController;
import com.weltaren.animationscreen.prometheanbidirectionalsso.controller.IBiDirectionalSsoUIController;
import com.weltaren.animationscreen.prometheanengagementapps.controller.IEngagementAppsUIController;
import com.weltaren.animationscreen.prometheanprofile.ICyvenorProfileController;
import com.weltaren.animationscreen.revertchanges.controller.IRevertChangesController;
import com.weltaren.animationscreen.sdknotifications.controller.IWhiteboardSdkNotificationsController;
import com.weltaren.animationscreen.settings.ISettingsPersistenceManager;
import com.weltaren.animationscreen.tryitnow.controller.ITryItNowController;
import com.weltaren.animationscreen.valtaren.controller.IValtaRenController;
import com.weltaren.animationscreen.videotips.IVideoTipsController;
import com.weltaren.animationscreen.webobject.controller.IWebObjectController;
import com.weltaren.animationscreen.webvideolinks.IWebVideoLinksController;
import com.weltaren.animationscreen.workspaces.controller.IAnimationScreenUiController;
import com.weltaren.common.pas.controller.IPasCommunicationController;
import com.weltaren.common.templates.controller.IMyTemplatesController;
import com.weltaren.whiteboard.sdk.api.activdraw.IActivDrawUtility;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the injected fields of WhiteboardActivity from their providers; the component calls the
 * static setters directly, one per field.
 */
public final class WhiteboardActivity_MembersInjector implements MembersInjector<WhiteboardActivity> {
    /**
     * Each provider field is final and set once by the constructor. None is checked for null, so a
     * null provider fails with NullPointerException only when injectMembers reaches its get()
     * call.
     */
    private final Provider<IProjectEditor> projectEditorProvider;

    private final Provider<ISettingsPersistenceManager> settingsPersistenceManagerProvider;

    private final Provider<IActivDrawUtility> activDrawUtilityProvider;

    private final Provider<IAnalyticsNotificationObserver> analyticsNotificationObserverProvider;

    private final Provider<IReplacePlaceholderController> replacePlaceholderControllerProvider;

    /**
     * Its value goes to the activity field named resultController, not activityResultController.
     */
    private final Provider<IActivityResultController> activityResultControllerProvider;

    private final Provider<IInsertObjectsController> insertObjectsControllerProvider;

    private final Provider<IAnimationScreenUiController> animationScreenUiControllerProvider;

    private final Provider<ICloseProjectController> closeProjectControllerProvider;

    private final Provider<ISaveProjectController> saveProjectControllerProvider;

    private final Provider<IMyTemplatesController> myTemplatesControllerProvider;

    private final Provider<IMyClipartsController> myClipartsControllerProvider;

    private final Provider<IRevertChangesController> revertChangesControllerProvider;

    private final Provider<IActivityLifeCycleController> activityLifeCycleControllerProvider;

    /**
     * Its value goes to the activity field named projectLoadParamsController, not
     * loadProjectController.
     */
    private final Provider<ILoadProjectController> loadProjectControllerProvider;

    private final Provider<IExportProjectController> exportProjectControllerProvider;

    private final Provider<IDeepLinksAndDragAndDropController> deepLinksAndDragAndDropControllerProvider;

    private final Provider<ILmsController> lmsControllerProvider;

    private final Provider<ITryItNowController> tryItNowControllerProvider;

    private final Provider<IValtaRenController> valtaRenControllerProvider;

    private final Provider<IDriveSignInController> driveSignInControllerProvider;

    private final Provider<IMultimediaController> multimediaControllerProvider;

    private final Provider<IPermissionsController> permissionsControllerProvider;

    private final Provider<ICollaborationController> collaborationControllerProvider;

    private final Provider<IMicrophoneController> microphoneControllerProvider;

    private final Provider<IWebVideoLinksController> webVideoLinksControllerProvider;

    private final Provider<IConfigurationChangeController> configurationChangeControllerProvider;

    private final Provider<IWhiteboardSdkNotificationsController> whiteboardSdkNotificationsControllerProvider;

    private final Provider<IEngagementAppsUIController> engagementAppsUIControllerProvider;

    /**
     * Its value goes to the activity field named biDirectionalUIController.
     */
    private final Provider<IBiDirectionalSsoUIController> biDirectionalSsoUIControllerProvider;

    private final Provider<IFreemiumLimitsController> freemiumLimitsControllerProvider;

    private final Provider<IVideoTipsController> videoTipsControllerProvider;

    private final Provider<ICyvenorProfileController> cyvenorProfileControllerProvider;

    private final Provider<IWebObjectController> webObjectControllerProvider;

    private final Provider<IKeyEventsController> keyEventsControllerProvider;

    private final Provider<IDrawingInstrumentController> drawingInstrumentControllerProvider;

    private final Provider<IDrawRecognitionController> drawRecognitionControllerProvider;

    private final Provider<IPasCommunicationController> pasCommunicationControllerProvider;

    private final Provider<IEquationEditorController> equationEditorControllerProvider;

    /**
     * Every parameter has a distinct Provider type, so passing arguments out of order fails to
     * compile rather than wiring the wrong dependency. A new dependency needs a field, a
     * parameter, an assignment, a get() call in injectMembers and a setter, all kept in step.
     */
    public WhiteboardActivity_MembersInjector(
            Provider<IProjectEditor> projectEditorProvider,
            Provider<ISettingsPersistenceManager> settingsPersistenceManagerProvider,
            Provider<IActivDrawUtility> activDrawUtilityProvider,
            Provider<IAnalyticsNotificationObserver> analyticsNotificationObserverProvider,
            Provider<IReplacePlaceholderController> replacePlaceholderControllerProvider,
            Provider<IActivityResultController> activityResultControllerProvider,
            Provider<IInsertObjectsController> insertObjectsControllerProvider,
            Provider<IAnimationScreenUiController> animationScreenUiControllerProvider,
            Provider<ICloseProjectController> closeProjectControllerProvider,
            Provider<ISaveProjectController> saveProjectControllerProvider,
            Provider<IMyTemplatesController> myTemplatesControllerProvider,
            Provider<IMyClipartsController> myClipartsControllerProvider,
            Provider<IRevertChangesController> revertChangesControllerProvider,
            Provider<IActivityLifeCycleController> activityLifeCycleControllerProvider,
            Provider<ILoadProjectController> loadProjectControllerProvider,
            Provider<IExportProjectController> exportProjectControllerProvider,
            Provider<IDeepLinksAndDragAndDropController> deepLinksAndDragAndDropControllerProvider,
            Provider<ILmsController> lmsControllerProvider,
            Provider<ITryItNowController> tryItNowControllerProvider,
            Provider<IValtaRenController> valtaRenControllerProvider,
            Provider<IDriveSignInController> driveSignInControllerProvider,
            Provider<IMultimediaController> multimediaControllerProvider,
            Provider<IPermissionsController> permissionsControllerProvider,
            Provider<ICollaborationController> collaborationControllerProvider,
            Provider<IMicrophoneController> microphoneControllerProvider,
            Provider<IWebVideoLinksController> webVideoLinksControllerProvider,
            Provider<IConfigurationChangeController> configurationChangeControllerProvider,
            Provider<IWhiteboardSdkNotificationsController> whiteboardSdkNotificationsControllerProvider,
            Provider<IEngagementAppsUIController> engagementAppsUIControllerProvider,
            Provider<IBiDirectionalSsoUIController> biDirectionalSsoUIControllerProvider,
            Provider<IFreemiumLimitsController> freemiumLimitsControllerProvider,
            Provider<IVideoTipsController> videoTipsControllerProvider,
            Provider<ICyvenorProfileController> cyvenorProfileControllerProvider,
            Provider<IWebObjectController> webObjectControllerProvider,
            Provider<IKeyEventsController> keyEventsControllerProvider,
            Provider<IDrawingInstrumentController> drawingInstrumentControllerProvider,
            Provider<IDrawRecognitionController> drawRecognitionControllerProvider,
            Provider<IPasCommunicationController> pasCommunicationControllerProvider,
            Provider<IEquationEditorController> equationEditorControllerProvider) {
        // Only the references are stored here; no value is produced yet, so building this injector
        // does not build any controller.
        this.projectEditorProvider = projectEditorProvider;
        this.settingsPersistenceManagerProvider = settingsPersistenceManagerProvider;
        this.activDrawUtilityProvider = activDrawUtilityProvider;
        this.analyticsNotificationObserverProvider = analyticsNotificationObserverProvider;
        this.replacePlaceholderControllerProvider = replacePlaceholderControllerProvider;
        this.activityResultControllerProvider = activityResultControllerProvider;
        this.insertObjectsControllerProvider = insertObjectsControllerProvider;
        this.animationScreenUiControllerProvider = animationScreenUiControllerProvider;
        this.closeProjectControllerProvider = closeProjectControllerProvider;
        this.saveProjectControllerProvider = saveProjectControllerProvider;
        this.myTemplatesControllerProvider = myTemplatesControllerProvider;
        this.myClipartsControllerProvider = myClipartsControllerProvider;
        this.revertChangesControllerProvider = revertChangesControllerProvider;
        this.activityLifeCycleControllerProvider = activityLifeCycleControllerProvider;
        this.loadProjectControllerProvider = loadProjectControllerProvider;
        this.exportProjectControllerProvider = exportProjectControllerProvider;
        this.deepLinksAndDragAndDropControllerProvider = deepLinksAndDragAndDropControllerProvider;
        this.lmsControllerProvider = lmsControllerProvider;
        this.tryItNowControllerProvider = tryItNowControllerProvider;
        this.valtaRenControllerProvider = valtaRenControllerProvider;
        this.driveSignInControllerProvider = driveSignInControllerProvider;
        this.multimediaControllerProvider = multimediaControllerProvider;
        this.permissionsControllerProvider = permissionsControllerProvider;
        this.collaborationControllerProvider = collaborationControllerProvider;
        this.microphoneControllerProvider = microphoneControllerProvider;
        this.webVideoLinksControllerProvider = webVideoLinksControllerProvider;
        this.configurationChangeControllerProvider = configurationChangeControllerProvider;
        this.whiteboardSdkNotificationsControllerProvider = whiteboardSdkNotificationsControllerProvider;
        this.engagementAppsUIControllerProvider = engagementAppsUIControllerProvider;
        this.biDirectionalSsoUIControllerProvider = biDirectionalSsoUIControllerProvider;
        this.freemiumLimitsControllerProvider = freemiumLimitsControllerProvider;
        this.videoTipsControllerProvider = videoTipsControllerProvider;
        this.cyvenorProfileControllerProvider = cyvenorProfileControllerProvider;
        this.webObjectControllerProvider = webObjectControllerProvider;
        this.keyEventsControllerProvider = keyEventsControllerProvider;
        this.drawingInstrumentControllerProvider = drawingInstrumentControllerProvider;
        this.drawRecognitionControllerProvider = drawRecognitionControllerProvider;
        this.pasCommunicationControllerProvider = pasCommunicationControllerProvider;
        this.equationEditorControllerProvider = equationEditorControllerProvider;
    }

    @Override
    public void injectMembers(WhiteboardActivity instance) {
        // Each value is fetched and assigned immediately, so when a provider's get() runs, the
        // fields earlier in this list are already set on the instance.
        injectProjectEditor(instance, projectEditorProvider.get());
        injectSettingsPersistenceManager(instance, settingsPersistenceManagerProvider.get());
        injectActivDrawUtility(instance, activDrawUtilityProvider.get());
        injectAnalyticsNotificationObserver(instance, analyticsNotificationObserverProvider.get());
        injectReplacePlaceholderController(instance, replacePlaceholderControllerProvider.get());
        injectActivityResultController(instance, activityResultControllerProvider.get());
        injectInsertObjectsController(instance, insertObjectsControllerProvider.get());
        injectAnimationScreenUiController(instance, animationScreenUiControllerProvider.get());
        injectCloseProjectController(instance, closeProjectControllerProvider.get());
        injectSaveProjectController(instance, saveProjectControllerProvider.get());
        injectMyTemplatesController(instance, myTemplatesControllerProvider.get());
        injectMyClipartsController(instance, myClipartsControllerProvider.get());
        injectRevertChangesController(instance, revertChangesControllerProvider.get());
        injectActivityLifeCycleController(instance, activityLifeCycleControllerProvider.get());
        injectLoadProjectController(instance, loadProjectControllerProvider.get());
        injectExportProjectController(instance, exportProjectControllerProvider.get());
        injectDeepLinksAndDragAndDropController(instance, deepLinksAndDragAndDropControllerProvider.get());
        injectLmsController(instance, lmsControllerProvider.get());
        injectTryItNowController(instance, tryItNowControllerProvider.get());
        injectValtaRenController(instance, valtaRenControllerProvider.get());
        injectDriveSignInController(instance, driveSignInControllerProvider.get());
        injectMultimediaController(instance, multimediaControllerProvider.get());
        injectPermissionsController(instance, permissionsControllerProvider.get());
        injectCollaborationController(instance, collaborationControllerProvider.get());
        injectMicrophoneController(instance, microphoneControllerProvider.get());
        injectWebVideoLinksController(instance, webVideoLinksControllerProvider.get());
        injectConfigurationChangeController(instance, configurationChangeControllerProvider.get());
        injectWhiteboardSdkNotificationsController(instance, whiteboardSdkNotificationsControllerProvider.get());
        injectEngagementAppsUIController(instance, engagementAppsUIControllerProvider.get());
        injectBiDirectionalSsoUIController(instance, biDirectionalSsoUIControllerProvider.get());
        injectFreemiumLimitsController(instance, freemiumLimitsControllerProvider.get());
        injectVideoTipsController(instance, videoTipsControllerProvider.get());
        injectCyvenorProfileController(instance, cyvenorProfileControllerProvider.get());
        injectWebObjectController(instance, webObjectControllerProvider.get());
        injectKeyEventsController(instance, keyEventsControllerProvider.get());
        injectDrawingInstrumentController(instance, drawingInstrumentControllerProvider.get());
        injectDrawRecognitionController(instance, drawRecognitionControllerProvider.get());
        injectPasCommunicationController(instance, pasCommunicationControllerProvider.get());
        injectEquationEditorController(instance, equationEditorControllerProvider.get());
    }

    /**
     * The setters are public and static, so callers that already hold the values can assign a
     * field without a Provider. They store whatever they are given, null included. Because a
     * setter in this class writes the field directly, WhiteboardActivity must keep these fields
     * non-private and in this package.
     */
    public static void injectProjectEditor(WhiteboardActivity instance, IProjectEditor projectEditor) {
        instance.projectEditor = projectEditor;
    }

    public static void injectSettingsPersistenceManager(WhiteboardActivity instance, ISettingsPersistenceManager settingsPersistenceManager) {
        instance.settingsPersistenceManager = settingsPersistenceManager;
    }

    public static void injectActivDrawUtility(WhiteboardActivity instance, IActivDrawUtility activDrawUtility) {
        instance.activDrawUtility = activDrawUtility;
    }

    public static void injectAnalyticsNotificationObserver(WhiteboardActivity instance, IAnalyticsNotificationObserver analyticsNotificationObserver) {
        instance.analyticsNotificationObserver = analyticsNotificationObserver;
    }

    public static void injectReplacePlaceholderController(WhiteboardActivity instance, IReplacePlaceholderController replacePlaceholderController) {
        instance.replacePlaceholderController = replacePlaceholderController;
    }

    /**
     * The setter's name comes from the controller type, but it writes resultController; renaming
     * that field means changing this line as well.
     */
    public static void injectActivityResultController(WhiteboardActivity instance, IActivityResultController resultController) {
        instance.resultController = resultController;
    }

    public static void injectInsertObjectsController(WhiteboardActivity instance, IInsertObjectsController insertObjectsController) {
        instance.insertObjectsController = insertObjectsController;
    }

    public static void injectAnimationScreenUiController(WhiteboardActivity instance, IAnimationScreenUiController animationScreenUiController) {
        instance.animationScreenUiController = animationScreenUiController;
    }

    public static void injectCloseProjectController(WhiteboardActivity instance, ICloseProjectController closeProjectController) {
        instance.closeProjectController = closeProjectController;
    }

    public static void injectSaveProjectController(WhiteboardActivity instance, ISaveProjectController saveProjectController) {
        instance.saveProjectController = saveProjectController;
    }

    public static void injectMyTemplatesController(WhiteboardActivity instance, IMyTemplatesController myTemplatesController) {
        instance.myTemplatesController = myTemplatesController;
    }

    public static void injectMyClipartsController(WhiteboardActivity instance, IMyClipartsController myClipartsController) {
        instance.myClipartsController = myClipartsController;
    }

    public static void injectRevertChangesController(WhiteboardActivity instance, IRevertChangesController revertChangesController) {
        instance.revertChangesController = revertChangesController;
    }

    public static void injectActivityLifeCycleController(WhiteboardActivity instance, IActivityLifeCycleController activityLifeCycleController) {
        instance.activityLifeCycleController = activityLifeCycleController;
    }

    /**
     * Named after ILoadProjectController but writes projectLoadParamsController; both names must
     * change together.
     */
    public static void injectLoadProjectController(WhiteboardActivity instance, ILoadProjectController projectLoadParamsController) {
        instance.projectLoadParamsController = projectLoadParamsController;
    }

    public static void injectExportProjectController(WhiteboardActivity instance, IExportProjectController exportProjectController) {
        instance.exportProjectController = exportProjectController;
    }

    public static void injectDeepLinksAndDragAndDropController(WhiteboardActivity instance, IDeepLinksAndDragAndDropController deepLinksAndDragAndDropController) {
        instance.deepLinksAndDragAndDropController = deepLinksAndDragAndDropController;
    }

    public static void injectLmsController(WhiteboardActivity instance, ILmsController lmsController) {
        instance.lmsController = lmsController;
    }

    public static void injectTryItNowController(WhiteboardActivity instance, ITryItNowController tryItNowController) {
        instance.tryItNowController = tryItNowController;
    }

    /**
     * Like every setter here, it dereferences instance without a check, so a null activity throws
     * NullPointerException.
     */
    public static void injectValtaRenController(WhiteboardActivity instance, IValtaRenController valtaRenController) {
        instance.valtaRenController = valtaRenController;
    }

    public static void injectDriveSignInController(WhiteboardActivity instance, IDriveSignInController driveSignInController) {
        instance.driveSignInController = driveSignInController;
    }

    public static void injectMultimediaController(WhiteboardActivity instance, IMultimediaController multimediaController) {
        instance.multimediaController = multimediaController;
    }

    public static void injectPermissionsController(WhiteboardActivity instance, IPermissionsController permissionsController) {
        instance.permissionsController = permissionsController;
    }

    public static void injectCollaborationController(WhiteboardActivity instance, ICollaborationController collaborationController) {
        instance.collaborationController = collaborationController;
    }

    public static void injectMicrophoneController(WhiteboardActivity instance, IMicrophoneController microphoneController) {
        instance.microphoneController = microphoneController;
    }

    public static void injectWebVideoLinksController(WhiteboardActivity instance, IWebVideoLinksController webVideoLinksController) {
        instance.webVideoLinksController = webVideoLinksController;
    }

    public static void injectConfigurationChangeController(WhiteboardActivity instance, IConfigurationChangeController configurationChangeController) {
        instance.configurationChangeController = configurationChangeController;
    }

    public static void injectWhiteboardSdkNotificationsController(WhiteboardActivity instance, IWhiteboardSdkNotificationsController whiteboardSdkNotificationsController) {
        instance.whiteboardSdkNotificationsController = whiteboardSdkNotificationsController;
    }

    public static void injectEngagementAppsUIController(WhiteboardActivity instance, IEngagementAppsUIController engagementAppsUIController) {
        instance.engagementAppsUIController = engagementAppsUIController;
    }

    /**
     * Writes biDirectionalUIController, whose name differs from this setter's; a rename on either
     * side must be matched here.
     */
    public static void injectBiDirectionalSsoUIController(WhiteboardActivity instance, IBiDirectionalSsoUIController biDirectionalUIController) {
        instance.biDirectionalUIController = biDirectionalUIController;
    }

    public static void injectFreemiumLimitsController(WhiteboardActivity instance, IFreemiumLimitsController freemiumLimitsController) {
        instance.freemiumLimitsController = freemiumLimitsController;
    }

    public static void injectVideoTipsController(WhiteboardActivity instance, IVideoTipsController videoTipsController) {
        instance.videoTipsController = videoTipsController;
    }

    public static void injectCyvenorProfileController(WhiteboardActivity instance, ICyvenorProfileController cyvenorProfileController) {
        instance.cyvenorProfileController = cyvenorProfileController;
    }

    public static void injectWebObjectController(WhiteboardActivity instance, IWebObjectController webObjectController) {
        instance.webObjectController = webObjectController;
    }

    public static void injectKeyEventsController(WhiteboardActivity instance, IKeyEventsController keyEventsController) {
        instance.keyEventsController = keyEventsController;
    }

    public static void injectDrawingInstrumentController(WhiteboardActivity instance, IDrawingInstrumentController drawingInstrumentController) {
        instance.drawingInstrumentController = drawingInstrumentController;
    }

    public static void injectDrawRecognitionController(WhiteboardActivity instance, IDrawRecognitionController drawRecognitionController) {
        instance.drawRecognitionController = drawRecognitionController;
    }

    /**
     * Called from injectMembers with the value from pasCommunicationControllerProvider, the
     * second-to-last field filled.
     */
    public static void injectPasCommunicationController(WhiteboardActivity instance, IPasCommunicationController pasCommunicationController) {
        instance.pasCommunicationController = pasCommunicationController;
    }

    /**
     * Last assignment in injectMembers; once it returns, every one of the 39 fields has been
     * written during that call.
     */
    public static void injectEquationEditorController(WhiteboardActivity instance, IEquationEditorController equationEditorController) {
        instance.equationEditorController = equationEditorController;
    }
}
