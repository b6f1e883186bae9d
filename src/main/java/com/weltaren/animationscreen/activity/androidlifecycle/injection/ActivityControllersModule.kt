/*
 * Binds each screen controller interface to its concrete class for Dagger, so a component that
 * includes this module can inject every controller by its interface. Each method is a @Provides
 * factory that takes its collaborators as parameters and passes them straight into the
 * constructor. Dagger resolves those parameters from other bindings in the same component and
 * orders construction by that dependency graph. The module holds no fields, so no state is shared
 * through it and no call order is imposed. No method carries a scope annotation, so each injection
 * of a controller gets a newly built instance.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection

import com.weltaren.animationscreen.activity.androidlifecycle.controller.ActivityLifeCycleController
import com.weltaren.animationscreen.activity.androidlifecycle.controller.IActivityLifeCycleController
import com.weltaren.animationscreen.activityresult.controller.ActivityResultController
import com.weltaren.animationscreen.activityresult.controller.IActivityResultController
import com.weltaren.animationscreen.cliparts.controller.IMyClipartsController
import com.weltaren.animationscreen.cliparts.controller.MyClipartsController
import com.weltaren.animationscreen.collaboration.controller.CollaborationController
import com.weltaren.animationscreen.collaboration.controller.ICollaborationController
import com.weltaren.animationscreen.configurationchange.ConfigurationChangeController
import com.weltaren.animationscreen.configurationchange.IConfigurationChangeController
import com.weltaren.animationscreen.deeplinksanddraganddrop.controller.DeepLinksAndDragAndDropController
import com.weltaren.animationscreen.deeplinksanddraganddrop.controller.IDeepLinksAndDragAndDropController
import com.weltaren.animationscreen.drawinginstrument.controller.DrawingInstrumentController
import com.weltaren.animationscreen.drawinginstrument.controller.IDrawingInstrumentController
import com.weltaren.animationscreen.drawrecognition.controller.DrawRecognitionController
import com.weltaren.animationscreen.drawrecognition.controller.IDrawRecognitionController
import com.weltaren.animationscreen.drive.controller.DriveSignInController
import com.weltaren.animationscreen.drive.controller.IDriveSignInController
import com.weltaren.animationscreen.equationeditor.EquationEditorController
import com.weltaren.animationscreen.equationeditor.IEquationEditorController
import com.weltaren.animationscreen.freemiumlimits.controller.FreemiumLimitsController
import com.weltaren.animationscreen.freemiumlimits.controller.IFreemiumLimitsController
import com.weltaren.animationscreen.insertobjects.controller.IInsertObjectsController
import com.weltaren.animationscreen.insertobjects.controller.InsertObjectsController
import com.weltaren.animationscreen.insertobjects.placeholders.controller.IReplacePlaceholderController
import com.weltaren.animationscreen.insertobjects.placeholders.controller.ReplacePlaceholderController
import com.weltaren.animationscreen.keyboardshortcuts.controller.IKeyEventsController
import com.weltaren.animationscreen.keyboardshortcuts.controller.KeyEventsController
import com.weltaren.animationscreen.lms.controller.ILmsController
import com.weltaren.animationscreen.lms.controller.LmsController
import com.weltaren.animationscreen.microphone.controller.IMicrophoneController
import com.weltaren.animationscreen.microphone.controller.MicrophoneController
import com.weltaren.animationscreen.multimedia.controller.IMultimediaController
import com.weltaren.animationscreen.multimedia.controller.MultimediaController
import com.weltaren.animationscreen.permissions.controller.IPermissionsController
import com.weltaren.animationscreen.permissions.controller.PermissionsController
import com.weltaren.animationscreen.valtaren.controller.IValtaRenController
import com.weltaren.animationscreen.valtaren.controller.ValtaRenController
import com.weltaren.animationscreen.project.close.controller.CloseProjectController
import com.weltaren.animationscreen.project.close.controller.ICloseProjectController
import com.weltaren.animationscreen.project.export.controller.ExportProjectController
import com.weltaren.animationscreen.project.export.controller.IExportProjectController
import com.weltaren.animationscreen.project.loadparams.controller.ILoadProjectController
import com.weltaren.animationscreen.project.loadparams.controller.LoadProjectController
import com.weltaren.animationscreen.project.save.controller.ISaveProjectController
import com.weltaren.animationscreen.project.save.controller.SaveProjectController
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.prometheanbidirectionalsso.controller.BiDirectionalSsoUIController
import com.weltaren.animationscreen.prometheanbidirectionalsso.controller.IBiDirectionalSsoUIController
import com.weltaren.animationscreen.prometheanengagementapps.controller.EngagementAppsUIController
import com.weltaren.animationscreen.prometheanengagementapps.controller.IEngagementAppsUIController
import com.weltaren.animationscreen.prometheanprofile.ICyvenorProfileController
import com.weltaren.animationscreen.prometheanprofile.CyvenorProfileController
import com.weltaren.animationscreen.revertchanges.controller.IRevertChangesController
import com.weltaren.animationscreen.revertchanges.controller.RevertChangesController
import com.weltaren.animationscreen.sdknotifications.controller.IWhiteboardSdkNotificationsController
import com.weltaren.animationscreen.sdknotifications.controller.WhiteboardSdkNotificationsController
import com.weltaren.animationscreen.tryitnow.controller.ITryItNowController
import com.weltaren.animationscreen.tryitnow.controller.TryItNowController
import com.weltaren.animationscreen.videotips.IVideoTipsController
import com.weltaren.animationscreen.videotips.VideoTipsController
import com.weltaren.animationscreen.webobject.controller.IWebObjectController
import com.weltaren.animationscreen.webobject.controller.WebObjectController
import com.weltaren.animationscreen.webvideolinks.IWebVideoLinksController
import com.weltaren.animationscreen.webvideolinks.WebVideoLinksController
import com.weltaren.animationscreen.workspaces.controller.AnimationScreenUiController
import com.weltaren.animationscreen.workspaces.controller.IAnimationScreenUiController
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.common.pas.communication.IPasCommunicationManager
import com.weltaren.common.pas.controller.IPasCommunicationController
import com.weltaren.common.pas.controller.PasCommunicationController
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.common.storage.IProjectsStoreManager
import com.weltaren.common.templates.controller.IMyTemplatesController
import com.weltaren.common.templates.controller.MyTemplatesController
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition
import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import dagger.Module
import dagger.Provides

/**
 * The class has no constructor parameters, so Dagger can create the module itself. A component
 * lists it among its modules to expose these thirty-five bindings. If another module in the same
 * component also provides one of these interface types, Dagger reports a duplicate binding at
 * compile time.
 */
@Module
class ActivityControllersModule {

    /**
     * This is one of fifteen providers here that take no parameters and call a no-argument
     * constructor, so injection hands these controllers no collaborators.
     */
    @Provides
    fun provideCyvenorProfileController(): ICyvenorProfileController {
        return CyvenorProfileController()
    }

    /**
     * This provider takes the whole IWhiteboardSdk rather than a narrower facade. Nine providers
     * in this module take IWhiteboardSdk, so a change to how that type is bound affects all of
     * them.
     */
    @Provides
    fun provideReplacePlaceholderController(
        whiteboardSdk: IWhiteboardSdk
    ): IReplacePlaceholderController {
        return ReplacePlaceholderController(whiteboardSdk)
    }

    /**
     * This provider has no parameters. Because it is unscoped, two classes that both inject
     * IRevertChangesController each receive their own controller.
     */
    @Provides
    fun provideRevertChangesController(): IRevertChangesController {
        return RevertChangesController()
    }

    /**
     * Four providers take IProjectPathsManager: save, close, load and web video links. Whether
     * they share one instance depends on the scope of that type's own binding, not on anything in
     * this module.
     */
    @Provides
    fun provideSaveProjectController(
        projectPathsManager: IProjectPathsManager
    ): ISaveProjectController {
        return SaveProjectController(projectPathsManager)
    }

    /**
     * This provider has no parameters, and every request for ITryItNowController builds a fresh
     * TryItNowController.
     */
    @Provides
    fun provideTryItNowController(): ITryItNowController {
        return TryItNowController()
    }

    /**
     * This provider needs only IProjectEditor, which it shares with the web object, equation
     * editor and animation screen UI providers.
     */
    @Provides
    fun provideVideoTipsController(
        whiteboardSdkProjectEditor: IProjectEditor
    ): IVideoTipsController {
        return VideoTipsController(whiteboardSdkProjectEditor)
    }

    /**
     * This provider takes the same single IProjectEditor dependency as the video tips provider.
     */
    @Provides
    fun provideWebObjectController(
        whiteboardSdkProjectEditor: IProjectEditor
    ): IWebObjectController {
        return WebObjectController(whiteboardSdkProjectEditor)
    }

    /**
     * This provider mixes an SDK facade, ICollaboration, with the app's own IProjectPathsManager.
     */
    @Provides
    fun provideWebVideoLinksController(
        whiteboardSdkCollaboration: ICollaboration,
        projectPathsManager: IProjectPathsManager
    ): IWebVideoLinksController {
        // Arguments are passed by position, so collaboration must come before the paths manager to
        // match the constructor's parameter order.
        return WebVideoLinksController(
            whiteboardSdkCollaboration,
            projectPathsManager
        )
    }

    /**
     * This provider takes both the SDK root and its INotifications facade. Three providers in this
     * module take INotifications: this one, collaboration and draw recognition.
     */
    @Provides
    fun provideWhiteboardSdkNotificationsController(
        whiteboardSdk: IWhiteboardSdk,
        whiteboardNotifications: INotifications
    ): IWhiteboardSdkNotificationsController {
        // The SDK comes first and notifications second here. The collaboration and draw
        // recognition providers pass their arguments in other orders, so each call follows its own
        // constructor, not a common pattern.
        return WhiteboardSdkNotificationsController(
            whiteboardSdk,
            whiteboardNotifications
        )
    }

    /**
     * The lifecycle controller depends only on IRecording. The animation screen UI provider is the
     * only other provider here that takes this type.
     */
    @Provides
    fun provideActivityLifeCycleController(
        whiteboardRecording: IRecording
    ): IActivityLifeCycleController {
        return ActivityLifeCycleController(
            whiteboardRecording
        )
    }

    /**
     * This provider has no parameters.
     */
    @Provides
    fun provideActivityResultController(): IActivityResultController {
        return ActivityResultController()
    }

    /**
     * This is the widest provider: eleven SDK facades plus IFeatureAccessProvider. Six of these
     * types are taken by no other provider in this module: the tools configurator, metadata,
     * renderer, following, slides and feature access. If any of the twelve types lacks a binding
     * in the component, the Dagger build fails.
     */
    @Provides
    fun provideAnimationScreenUiController(
        whiteboardSdkToolsConfigurator: IToolsConfigurator,
        whiteboardSdkProjectEditor: IProjectEditor,
        whiteboardSdkProjectMetadata: IProjectMetadata,
        whiteboardSdkCollaboration: ICollaboration,
        whiteboardSdk: IWhiteboardSdk,
        whiteboardSdkProjectRenderer: IProjectRenderer,
        whiteboardSdkFollowing: IFollowing,
        whiteboardSdkVoiceChat: IVoiceChat,
        whiteboardSdkSlides: ISlides,
        whiteboardSdkRecording: IRecording,
        whiteboardSdkRecognition: IRecognition,
        featureAccessProvider: IFeatureAccessProvider
    ): IAnimationScreenUiController {
        // The argument list mirrors the parameter list one for one and must match the
        // constructor's order. For example, IRecording is passed tenth and IRecognition eleventh.
        // To add a dependency, add a parameter above and an argument in the matching position
        // here.
        return AnimationScreenUiController(
            whiteboardSdkToolsConfigurator,
            whiteboardSdkProjectEditor,
            whiteboardSdkProjectMetadata,
            whiteboardSdkCollaboration,
            whiteboardSdk,
            whiteboardSdkProjectRenderer,
            whiteboardSdkFollowing,
            whiteboardSdkVoiceChat,
            whiteboardSdkSlides,
            whiteboardSdkRecording,
            whiteboardSdkRecognition,
            featureAccessProvider
        )
    }

    /**
     * This provider has no parameters.
     */
    @Provides
    fun provideBiDirectionalSsoUIController(): IBiDirectionalSsoUIController {
        return BiDirectionalSsoUIController()
    }

    /**
     * The close controller takes only IProjectPathsManager, the same type given to the save and
     * load controllers.
     */
    @Provides
    fun provideCloseProjectController(
        projectPathsManager: IProjectPathsManager
    ): ICloseProjectController {
        return CloseProjectController(projectPathsManager)
    }

    /**
     * ICollaboration is taken by five providers here: web video links, animation screen UI, this
     * one, LMS and microphone.
     */
    @Provides
    fun provideCollaborationController(
        whiteboardSdkCollaboration: ICollaboration,
        whiteboardSdkNotifications: INotifications,
        whiteboardSdk: IWhiteboardSdk
    ): ICollaborationController {
        // The order here is collaboration, notifications, then SDK, which must match
        // CollaborationController's constructor.
        return CollaborationController(
            whiteboardSdkCollaboration,
            whiteboardSdkNotifications,
            whiteboardSdk
        )
    }

    /**
     * This provider has no parameters.
     */
    @Provides
    fun provideConfigurationChangeController(): IConfigurationChangeController {
        return ConfigurationChangeController()
    }

    /**
     * This is the only provider that uses ICacheStoreManager.
     */
    @Provides
    fun provideDeepLinksAndDragAndDropController(
        cacheStoreManager: ICacheStoreManager
    ): IDeepLinksAndDragAndDropController {
        return DeepLinksAndDragAndDropController(
            cacheStoreManager
        )
    }

    /**
     * This provider and the animation screen UI provider both take IRecognition.
     */
    @Provides
    fun provideDrawRecognitionController(
        whiteboardSdkNotifications: INotifications,
        whiteboardSdk: IWhiteboardSdk,
        whiteboardSdkRecognition: IRecognition
    ): IDrawRecognitionController {
        // The order here is notifications, SDK, then recognition. It differs from the
        // collaboration provider's order, so copying a call between providers would misplace
        // arguments.
        return DrawRecognitionController(
            whiteboardSdkNotifications,
            whiteboardSdk,
            whiteboardSdkRecognition
        )
    }

    /**
     * This provider has no parameters.
     */
    @Provides
    fun provideDrawingInstrumentController(): IDrawingInstrumentController {
        return DrawingInstrumentController()
    }

    /**
     * This provider has no parameters.
     */
    @Provides
    fun provideDriveSignInController(): IDriveSignInController {
        return DriveSignInController()
    }

    /**
     * This provider has no parameters.
     */
    @Provides
    fun provideEngagementAppsUIController(): IEngagementAppsUIController {
        return EngagementAppsUIController()
    }

    /**
     * IEquationEditor is taken only here. IProjectEditor is shared with three other providers.
     */
    @Provides
    fun provideEquationEditorController(
        whiteboardSdkProjectEditor: IProjectEditor,
        whiteboardSdkEquationEditor: IEquationEditor
    ): IEquationEditorController {
        // The project editor is passed before the equation editor, matching the parameter order
        // above.
        return EquationEditorController(
            whiteboardSdkProjectEditor,
            whiteboardSdkEquationEditor
        )
    }

    /**
     * This provider has no parameters.
     */
    @Provides
    fun provideExportProjectController(): IExportProjectController {
        return ExportProjectController()
    }

    /**
     * This provider has no parameters.
     */
    @Provides
    fun provideFreemiumLimitsController(): IFreemiumLimitsController {
        return FreemiumLimitsController()
    }

    /**
     * This is the only provider that takes IProjectsStoreManager or ISaveManager. It combines app
     * storage with the SDK save facade.
     */
    @Provides
    fun provideInsertObjectsController(
        projectsStoreManager: IProjectsStoreManager,
        whiteboardSdkSaveManager: ISaveManager
    ): IInsertObjectsController {
        // The store manager is passed first and the save manager second, as the constructor
        // expects.
        return InsertObjectsController(
            projectsStoreManager,
            whiteboardSdkSaveManager
        )
    }

    /**
     * This provider has no parameters.
     */
    @Provides
    fun provideKeyEventsController(): IKeyEventsController {
        return KeyEventsController()
    }

    /**
     * This provider takes the SDK root and ICollaboration, in that order.
     */
    @Provides
    fun provideLmsController(
        whiteboardSdk: IWhiteboardSdk,
        whiteboardSdkCollaboration: ICollaboration
    ): ILmsController {
        return LmsController(
            whiteboardSdk,
            whiteboardSdkCollaboration
        )
    }

    /**
     * The load controller pairs the SDK root with IProjectPathsManager, so it depends on both the
     * SDK binding and the paths binding.
     */
    @Provides
    fun provideLoadProjectController(
        whiteboardSdk: IWhiteboardSdk,
        projectPathsManager: IProjectPathsManager
    ): ILoadProjectController {
        return LoadProjectController(
            whiteboardSdk,
            projectPathsManager
        )
    }

    /**
     * IVoiceChat appears only here and in the animation screen UI provider.
     */
    @Provides
    fun provideMicrophoneController(
        whiteboardSdkCollaboration: ICollaboration,
        whiteboardSdk: IWhiteboardSdk,
        whiteboardSdkVoiceChat: IVoiceChat
    ): IMicrophoneController {
        // The order here is collaboration, SDK, then voice chat.
        return MicrophoneController(
            whiteboardSdkCollaboration,
            whiteboardSdk,
            whiteboardSdkVoiceChat
        )
    }

    /**
     * This is the only provider that uses IMultimedia.
     */
    @Provides
    fun provideMultimediaController(
        whiteboardSdkMultimedia: IMultimedia
    ): IMultimediaController {
        return MultimediaController(whiteboardSdkMultimedia)
    }

    /**
     * This provider has no parameters.
     */
    @Provides
    fun provideMyClipartsController(): IMyClipartsController {
        return MyClipartsController()
    }

    /**
     * This provider has no parameters. IMyTemplatesController and MyTemplatesController come from
     * the common package, not the animation screen packages.
     */
    @Provides
    fun provideMyTemplatesController(): IMyTemplatesController {
        return MyTemplatesController()
    }

    /**
     * The interface and class also come from the common package. The provider passes its single
     * IPasCommunicationManager argument into the constructor.
     */
    @Provides
    fun providePasCommunicationController(
        pasCommunicationManager: IPasCommunicationManager
    ): IPasCommunicationController {
        return PasCommunicationController(
            pasCommunicationManager
        )
    }

    /**
     * This provider takes only the SDK root.
     */
    @Provides
    fun providePermissionsController(
        whiteboardSdk: IWhiteboardSdk
    ): IPermissionsController {
        return PermissionsController(whiteboardSdk)
    }

    /**
     * This is the last provider in the module, and it has no parameters.
     */
    @Provides
    fun provideValtaRenController(): IValtaRenController {
        return ValtaRenController()
    }

}
