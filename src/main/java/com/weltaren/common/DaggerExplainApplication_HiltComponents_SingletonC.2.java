package com.weltaren.common;
import com.evnenor.analytics.injection.UserErrorServiceModule;
import com.google.common.collect.ImmutableSet;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesAnimationScreenUiControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesCloseProjectControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesCollaborationControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesDeepLinksAndDragAndDropControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesDrawRecognitionControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesEquationEditorControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesInsertObjectsControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesLmsControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesLoadProjectControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesMicrophoneControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesMultimediaControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesPasCommunicationControllerFactory;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule_ProvidesPermissionsControllerFactory;
import com.weltaren.animationscreen.analytics.injection.AnalyticsNotificationObserverModule;
import com.weltaren.animationscreen.collaboration.controller.ICollaborationController;
import com.weltaren.animationscreen.deeplinksanddraganddrop.controller.IDeepLinksAndDragAndDropController;
import com.weltaren.animationscreen.documentconverter.injection.PdfServiceClientModule;
import com.weltaren.animationscreen.documentconverter.injection.PdfServiceClientModule_ProvidesPdfServiceClientFactory;
import com.weltaren.animationscreen.drawrecognition.controller.IDrawRecognitionController;
import com.weltaren.animationscreen.equationeditor.IEquationEditorController;
import com.weltaren.animationscreen.goldenplay.helper.IGoldenPlayHelper;
import com.weltaren.animationscreen.goldenplay.injection.GoldenPlayModule;
import com.weltaren.animationscreen.goldenplay.injection.GoldenPlayModule_ProvidesGoldenPlayHelperFactory;
import com.weltaren.animationscreen.insertobjects.IImportObjectsHelper;
import com.weltaren.animationscreen.insertobjects.controller.IInsertObjectsController;
import com.weltaren.animationscreen.insertobjects.injection.ImportObjectsHelperModule;
import com.weltaren.animationscreen.insertobjects.injection.ImportObjectsHelperModule_ProvidesImportObjectsHelperFactory;
import com.weltaren.animationscreen.keyboardshortcuts.IKeyboardShortcutsManager;
import com.weltaren.animationscreen.keyboardshortcuts.commands.IAnimationScreenKeyboardShortcutRegistrar;
import com.weltaren.animationscreen.keyboardshortcuts.injection.AnimationScreenKeyboardShortcutRegistrarModule;
import com.weltaren.animationscreen.keyboardshortcuts.injection.AnimationScreenKeyboardShortcutRegistrarModule_ProvidesAnimationScreenKeyboardShortcutRegistrarFactory;
import com.weltaren.animationscreen.lms.controller.ILmsController;
import com.weltaren.animationscreen.microphone.controller.IMicrophoneController;
import com.weltaren.animationscreen.multimedia.controller.IMultimediaController;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.helper.IObjectInspectorHelper;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection.ObjectInspectorModule;
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection.ObjectInspectorModule_ProvidesObjectInspectorHelperFactory;
import com.weltaren.animationscreen.pdfpageselection.IPdfPageSelectionManager;
import com.weltaren.animationscreen.pdfpageselection.injection.PdfPageSelectionModule;
import com.weltaren.animationscreen.pdfpageselection.injection.PdfPageSelectionModule_ProvideLimiterFactory;
import com.weltaren.animationscreen.pdfpageselection.injection.PdfPageSelectionModule_ProvidePdfPageSelectionManagerFactory;
import com.weltaren.animationscreen.permissions.controller.IPermissionsController;
import com.weltaren.animationscreen.project.close.controller.ICloseProjectController;
import com.weltaren.animationscreen.project.export.exporter.IExportManager;
import com.weltaren.animationscreen.project.export.exporter.injection.ExportManagerModule;
import com.weltaren.animationscreen.project.export.exporter.injection.ExportManagerModule_ProvidesExporterManagerFactory;
import com.weltaren.animationscreen.project.loadparams.controller.ILoadProjectController;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule;
import com.weltaren.animationscreen.project.save.projectpaths.injection.ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory;
import com.weltaren.animationscreen.prometheanbidirectionalsso.injection.BiDirectionalSsoModule;
import com.weltaren.animationscreen.settings.injection.SettingsPersistenceManagerModule;
import com.weltaren.animationscreen.workspaces.controller.IAnimationScreenUiController;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.featureaccess.injection.FeatureAccessModule;
import com.weltaren.common.pas.communication.IPasCommunicationManager;
import com.weltaren.common.pas.controller.IPasCommunicationController;
import com.weltaren.common.pas.injection.PasCommunicationModule;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.common.storage.IProjectsStoreManager;
import com.weltaren.common.storage.injection.CacheStoreManagerModule;
import com.weltaren.common.storage.injection.ProjectStoreManagerModule;
import com.weltaren.homescreen.createproject.IProjectFilesImporter;
import com.weltaren.homescreen.createproject.injection.ProjectFilesImporterModule;
import com.weltaren.homescreen.createproject.injection.ProjectFilesImporterModule_ProvidesProjectFilesImporterFactory;
import com.weltaren.homescreen.recoverproject.IProjectRecoveryManager;
import com.weltaren.homescreen.recoverproject.injection.ProjectRecoveryManagerModule;
import com.weltaren.homescreen.recoverproject.injection.ProjectRecoveryManagerModule_ProvidesProjectRecoveryManagerFactory;
import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;
import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition;
import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor;
import com.weltaren.whiteboard.sdk.api.importer.IImporter;
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard;
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia;
import com.weltaren.whiteboard.sdk.api.notifications.INotifications;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor;
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;
import com.weltaren.whiteboard.sdk.api.zoom.IZoom;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Provider;
import java.util.Set;

public final class DaggerExplainApplication_HiltComponents_SingletonC {

    /**
     * Component that hands out the application-wide services and controllers. Each accessor either
     * reads one of the provider fields below or calls a module's provides method directly, so
     * nothing is cached in this class itself.
     */
    public static final class SingletonCImpl extends ExplainApplication_HiltComponents.SingletonC {
        /**
         * These provider fields are public and not final, and every accessor calls get() on them
         * when it runs. Any accessor used before its providers are assigned fails with a
         * NullPointerException.
         */
        public Provider<IKeyboardShortcutsManager> keyboardShortcutsManagerProvider;
        public Provider<IProjectEditor> projectEditorProvider;
        public Provider<IActions> actions;
        public Provider<IRecording> recording;
        public Provider<ISlides> slides;
        public Provider<IZoom> zoomProvider;
        public Provider<ICollaboration> collaboration;
        public Provider<IProjectMetadata> projectMetadataProvider;
        public Provider<IToolsConfigurator> toolsConfiguratorProvider;
        public Provider<IWhiteboardSdk> whiteboardSdkProvider;
        public Provider<IProjectRenderer> projectRendererProvider;
        public Provider<ISaveManager> saveManagerProvider;
        public Provider<INotifications> notifications;
        public Provider<IImporter> importerProvider;
        public Provider<IProjectExporter> projectExporterProvider;
        public Provider auxProvider;
        public Provider<IFollowing> following;
        public Provider<IVoiceChat> voiceChat;
        public Provider<ITrackEditor> trackEditorProvider;
        public Provider<IMultimedia> multimedia;
        public Provider<IProjectsStoreManager> projectsStoreManagerProvider;
        public Provider<ICacheStoreManager> cacheStoreManagerProvider;
        public Provider<IKeyboard> keyboardProvider;
        public Provider<ITextEditor> textEditorProvider;
        public Provider<IEquationEditor> equationEditorProvider;
        public Provider<IRecognition> recognition;
        public Provider<IFeatureAccessProvider> providesFeatureAccessProvider;
        public Provider<IPasCommunicationManager> pasCommunicationManagerProvider;
        public Provider extraProvider;
        /**
         * Alias of this component, passed to the child component builders so they resolve bindings
         * against this instance.
         */
        public final SingletonCImpl singletonCImpl = this;
        /**
         * The module fields are final, so every accessor that uses a module always uses the one
         * instance given at construction.
         */
        public final ProjectSavePathsManagerModule projectSavePathsManagerModule;
        public final SettingsPersistenceManagerModule settingsPersistenceManagerModule;
        public final CacheStoreManagerModule cacheStoreManagerModule;
        public final ProjectStoreManagerModule projectStoreManagerModule;
        public final FeatureAccessModule featureAccessModule;
        public final PasCommunicationModule pasCommunicationModule;
        public final ApplicationContextModule applicationContextModule;
        public final AnalyticsNotificationObserverModule analyticsNotificationObserverModule;
        public final ActivityControllersModule activityControllersModule;
        public final PdfPageSelectionModule pdfPageSelectionModule;
        public final BiDirectionalSsoModule biDirectionalSsoModule;
        public final UserErrorServiceModule userErrorServiceModule;
        public final ExportManagerModule exportManagerModule;
        public final GoldenPlayModule goldenPlayModule;
        public final ImportObjectsHelperModule importObjectsHelperModule;
        public final PdfServiceClientModule pdfServiceClientModule;
        public final ProjectRecoveryManagerModule projectRecoveryManagerModule;
        public final ProjectFilesImporterModule projectFilesImporterModule;
        public final ObjectInspectorModule objectInspectorModule;
        public final AnimationScreenKeyboardShortcutRegistrarModule animationScreenKeyboardShortcutRegistrarModule;

        /**
         * The registrar is built on every call from the current keyboard shortcuts manager
         * provider. Callers that need one shared registrar must keep the returned instance.
         */
        public IAnimationScreenKeyboardShortcutRegistrar animationScreenKeyboardShortcutRegistrar() {
            return AnimationScreenKeyboardShortcutRegistrarModule_ProvidesAnimationScreenKeyboardShortcutRegistrarFactory.providesAnimationScreenKeyboardShortcutRegistrar(animationScreenKeyboardShortcutRegistrarModule,
                    keyboardShortcutsManagerProvider.get());
        }

        /**
         * Resolves twelve providers each time it is called. Java evaluates arguments left to
         * right, so the providers are asked in the order written. If one provider depends on
         * another having been created first, reordering these arguments changes which is created
         * first.
         */
        public IAnimationScreenUiController animationScreenUiController() {
            return ActivityControllersModule_ProvidesAnimationScreenUiControllerFactory.providesAnimationScreenUiController(activityControllersModule,
                    toolsConfiguratorProvider.get(), projectEditorProvider.get(), projectMetadataProvider.get(),
                    collaboration.get(), whiteboardSdkProvider.get(), projectRendererProvider.get(),
                    following.get(), voiceChat.get(), slides.get(), recording.get(),
                    recognition.get(), providesFeatureAccessProvider.get());
        }

        public ICloseProjectController closeProjectController() {
            // No provider field holds the paths manager. The module's provides method is called on
            // every invocation, and the result goes only to this controller.
            return ActivityControllersModule_ProvidesCloseProjectControllerFactory.providesCloseProjectController(activityControllersModule,
                    ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(projectSavePathsManagerModule));
        }

        /**
         * The collaboration, notifications and SDK providers are read at call time, so this
         * controller sees whatever those providers return now.
         */
        public ICollaborationController collaborationController() {
            return ActivityControllersModule_ProvidesCollaborationControllerFactory.providesCollaborationController(activityControllersModule, collaboration.get(),
                    notifications.get(), whiteboardSdkProvider.get());
        }

        public IDeepLinksAndDragAndDropController deepLinksAndDragAndDropController() {
            return ActivityControllersModule_ProvidesDeepLinksAndDragAndDropControllerFactory.providesDeepLinksAndDragAndDropController(activityControllersModule,
                    cacheStoreManagerProvider.get());
        }

        public IDrawRecognitionController drawRecognitionController() {
            return ActivityControllersModule_ProvidesDrawRecognitionControllerFactory.providesDrawRecognitionController(activityControllersModule, notifications.get(),
                    whiteboardSdkProvider.get(), recognition.get());
        }

        /**
         * The project editor is requested before the equation editor because arguments are
         * evaluated in the order written.
         */
        public IEquationEditorController equationEditorController() {
            return ActivityControllersModule_ProvidesEquationEditorControllerFactory.providesEquationEditorController(activityControllersModule, projectEditorProvider.get(),
                    equationEditorProvider.get());
        }

        /**
         * The export manager is rebuilt on every call from the exporter and slides providers. It
         * is not held by this component.
         */
        public IExportManager exportManager() {
            return ExportManagerModule_ProvidesExporterManagerFactory.providesExporterManager(exportManagerModule, projectExporterProvider.get(),
                    slides.get());
        }

        /**
         * Needs both slides and recording. Either provider being unassigned makes this call fail.
         */
        public IGoldenPlayHelper goldenPlayHelper() {
            return GoldenPlayModule_ProvidesGoldenPlayHelperFactory.providesGoldenPlayHelper(goldenPlayModule, slides.get(), recording.get());
        }

        public IImportObjectsHelper importObjectsHelper() {
            // The PDF service client comes straight from its module on each call rather than
            // through a provider. Changing how that client is shared means changing this line and
            // not a field.
            return ImportObjectsHelperModule_ProvidesImportObjectsHelperFactory.providesImportObjectsHelper(importObjectsHelperModule, importerProvider.get(),
                    PdfServiceClientModule_ProvidesPdfServiceClientFactory.providesPdfServiceClient(pdfServiceClientModule), cacheStoreManagerProvider.get());
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Returns a new builder on every call. Each builder is bound to this component, so
            // child components read the same provider fields.
            return new ServiceCBuilder(singletonCImpl);
        }

        public IInsertObjectsController insertObjectsController() {
            return ActivityControllersModule_ProvidesInsertObjectsControllerFactory.providesInsertObjectsController(activityControllersModule,
                    projectsStoreManagerProvider.get(), saveManagerProvider.get());
        }

        /**
         * Reads the same provider that animationScreenUiController passes to its controller.
         */
        @Override
        public IFeatureAccessProvider getFeatureAccessProvider() {
            return providesFeatureAccessProvider.get();
        }

        public ILmsController lmsController() {
            return ActivityControllersModule_ProvidesLmsControllerFactory.providesLmsController(activityControllersModule, whiteboardSdkProvider.get(),
                    collaboration.get());
        }

        /**
         * Returns an empty Guava ImmutableSet. Callers get an UnsupportedOperationException if
         * they try to add to it.
         */
        @Override
        public Set getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Like closeProjectController, this calls the paths manager module method again instead of
         * reusing an earlier result.
         */
        public ILoadProjectController loadProjectController() {
            return ActivityControllersModule_ProvidesLoadProjectControllerFactory.providesLoadProjectController(activityControllersModule, whiteboardSdkProvider.get(),
                    ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(projectSavePathsManagerModule));
        }

        /**
         * Returns the same provider's value that insertObjectsController passes to its controller.
         */
        @Override
        public IProjectsStoreManager getProjectsStoreManager() {
            return projectsStoreManagerProvider.get();
        }

        public IMicrophoneController microphoneController() {
            return ActivityControllersModule_ProvidesMicrophoneControllerFactory.providesMicrophoneController(activityControllersModule, collaboration.get(),
                    whiteboardSdkProvider.get(), voiceChat.get());
        }

        @Override
        public IWhiteboardSdk getWhiteboardSdk() {
            return whiteboardSdkProvider.get();
        }

        public IMultimediaController multimediaController() {
            return ActivityControllersModule_ProvidesMultimediaControllerFactory.providesMultimediaController(activityControllersModule, multimedia.get());
        }

        @Override
        public IProjectExporter getProjectExporter() {
            return projectExporterProvider.get();
        }

        public IObjectInspectorHelper objectInspectorHelper() {
            return ObjectInspectorModule_ProvidesObjectInspectorHelperFactory.providesObjectInspectorHelper(objectInspectorModule, projectEditorProvider.get(),
                    projectMetadataProvider.get());
        }

        @Override
        public void inject(ExplainApplication application) {
            injectExplainApplication(application);
        }

        public IPasCommunicationController pasCommunicationController() {
            return ActivityControllersModule_ProvidesPasCommunicationControllerFactory.providesPasCommunicationController(activityControllersModule,
                    pasCommunicationManagerProvider.get());
        }

        @Override
        public IActions getActions() {
            return actions.get();
        }

        @Override
        public ICollaboration getCollaboration() {
            return collaboration.get();
        }

        @Override
        public IFollowing getFollowing() {
            return following.get();
        }

        @Override
        public IImporter getImporter() {
            return importerProvider.get();
        }

        @Override
        public IKeyboard getKeyboard() {
            return keyboardProvider.get();
        }

        @Override
        public IMultimedia getMultimedia() {
            return multimedia.get();
        }

        @Override
        public IRecording getRecording() {
            return recording.get();
        }

        @Override
        public IProjectRenderer getRenderer() {
            return projectRendererProvider.get();
        }

        @Override
        public ISaveManager getSaveManager() {
            return saveManagerProvider.get();
        }

        @Override
        public ISlides getSlides() {
            return slides.get();
        }

        @Override
        public ITextEditor getTextEditor() {
            return textEditorProvider.get();
        }

        @Override
        public IToolsConfigurator getToolsConfigurator() {
            return toolsConfiguratorProvider.get();
        }

        @Override
        public ITrackEditor getTrackEditor() {
            return trackEditorProvider.get();
        }

        @Override
        public IVoiceChat getVoiceChat() {
            return voiceChat.get();
        }

        @Override
        public IZoom getZoom() {
            return zoomProvider.get();
        }

        @Override
        public IProjectMetadata getProjectMetadata() {
            return projectMetadataProvider.get();
        }

        public IPdfPageSelectionManager pdfPageSelectionManager() {
            // The limiter and the manager both come from this one module reference, so they are
            // built by the same module instance.
            PdfPageSelectionModule module = this.pdfPageSelectionModule;
            // The limiter is created on each call and passed only to this manager. A second call
            // gets a fresh limiter from the module.
            return PdfPageSelectionModule_ProvidePdfPageSelectionManagerFactory.providePdfPageSelectionManager(module,
                    PdfPageSelectionModule_ProvideLimiterFactory.provideLimiter(module), slides.get());
        }

        /**
         * This is the fourth place that calls the paths manager module method directly, after
         * closeProjectController, loadProjectController and projectRecoveryManager. None of them
         * share a result through this component.
         */
        @Override
        public IProjectPathsManager getProjectPathsManager() {
            return ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(projectSavePathsManagerModule);
        }

        public IPermissionsController permissionsController() {
            return ActivityControllersModule_ProvidesPermissionsControllerFactory.providesPermissionsController(activityControllersModule, whiteboardSdkProvider.get());
        }

        @Override
        public IProjectEditor getProjectEditor() {
            return projectEditorProvider.get();
        }

        public IProjectFilesImporter projectFilesImporter() {
            return ProjectFilesImporterModule_ProvidesProjectFilesImporterFactory.providesProjectFilesImporter(projectFilesImporterModule, importerProvider.get());
        }

        @Override
        public ICacheStoreManager getCacheStoreManager() {
            return cacheStoreManagerProvider.get();
        }

        /**
         * Gets its own paths manager from the module on every call, independent of the one given
         * to closeProjectController or loadProjectController.
         */
        public IProjectRecoveryManager projectRecoveryManager() {
            return ProjectRecoveryManagerModule_ProvidesProjectRecoveryManagerFactory.providesProjectRecoveryManager(projectRecoveryManagerModule,
                    ProjectSavePathsManagerModule_ProvidesProjectSavePathsManagerFactory.providesProjectSavePathsManager(projectSavePathsManagerModule));
        }

        /**
         * Like serviceComponentBuilder, this returns a new builder bound to this component on
         * every call.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(singletonCImpl);
        }
    }
}
