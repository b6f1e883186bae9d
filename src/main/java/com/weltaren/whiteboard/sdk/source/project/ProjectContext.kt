/*
 * Builds the per-project facade that wraps the features of a wrapper-level project context, such
 * as notifications, slides, editors, recording, voice chat and recognition, into SDK-facing
 * objects, and ties their teardown together. Most wrappers receive the shared Notifications
 * instance, and several take other wrappers, so the declaration order of the properties is also
 * their construction order. Drawing recognition is assembled from a drawing observer shared with
 * the tools configurator, plus the importer, slides and one recognition state flow. After
 * construction, settings changes drive touch prediction through SettingsFlow, and delete() unloads
 * the project and tears the pieces down before the delegated composite deletes itself.
 */
package com.weltaren.whiteboard.sdk.source.project

import android.media.AudioManager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData

import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionState
import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor
import com.weltaren.whiteboard.sdk.api.featureflags.IFeatureFlags
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import com.weltaren.whiteboard.sdk.api.zoom.IZoom
import com.weltaren.whiteboard.sdk.source.actions.Actions
import com.weltaren.whiteboard.sdk.source.activdraw.IActivDrawManager
import com.weltaren.whiteboard.sdk.source.collaboration.Collaboration
import com.weltaren.whiteboard.sdk.source.collaboration.following.Following
import com.weltaren.whiteboard.sdk.source.drawrecognition.DrawingMatchingObserver
import com.weltaren.whiteboard.sdk.source.drawrecognition.Recognition
import com.weltaren.whiteboard.sdk.source.drawrecognition.RecognitionConfig
import com.weltaren.whiteboard.sdk.source.drawrecognition.RecognitionCoordinator
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.IRecognitionResultHandler
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.RecognitionResultHandler
import com.weltaren.whiteboard.sdk.source.equation.editor.EquationEditor
import com.weltaren.whiteboard.sdk.source.importer.Importer
import com.weltaren.whiteboard.sdk.source.keyboard.Keyboard
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.multimedia.Multimedia
import com.weltaren.whiteboard.sdk.source.notifications.Notifications
import com.weltaren.whiteboard.sdk.source.project.export.ProjectExporter
import com.weltaren.whiteboard.sdk.source.project.metadata.ProjectMetadata
import com.weltaren.whiteboard.sdk.source.project.projectconfigurator.ProjectConfigurator
import com.weltaren.whiteboard.sdk.source.project.saveproject.SaveManager
import com.weltaren.whiteboard.sdk.source.project.uioptions.UiOptionsManager
import com.weltaren.whiteboard.sdk.source.recording.Recording
import com.weltaren.whiteboard.sdk.source.recording.editor.TrackEditor
import com.weltaren.whiteboard.sdk.source.renderer.ProjectRenderer
import com.weltaren.whiteboard.sdk.source.renderer.view.projectview.IProjectViewManager
import com.weltaren.whiteboard.sdk.source.renderer.view.underlayview.IUnderlayViewManager
import com.weltaren.whiteboard.sdk.source.slides.Slides
import com.weltaren.whiteboard.sdk.source.text.editor.TextEditor
import com.weltaren.whiteboard.sdk.source.tools.ToolsConfigurator
import com.weltaren.whiteboard.sdk.source.touch.ITouchManager
import com.weltaren.whiteboard.sdk.source.touch.TouchManager
import com.weltaren.whiteboard.sdk.source.voicechat.AndroidVoiceChatAudioController
import com.weltaren.whiteboard.sdk.source.voicechat.VoiceChat
import com.weltaren.whiteboard.sdk.source.zoom.Zoom

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implements IDeletableComposite by delegating to superDeletable, which is a fresh
 * DeletableComposite unless one is passed in; delete() is overridden below and forwards to it only
 * after its own teardown.
 */
class ProjectContext(
    context: com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext,
    dependencies: Dependencies,
    private val superDeletable: IDeletableComposite = DeletableComposite()
) : IProjectContext, IDeletableComposite by superDeletable {

    /**
     * Inside property initializers and the init block, the constructor parameter named context
     * shadows this delegated property, so the wrappers below read the parameter directly; delete()
     * can only see this property.
     */
    private val context: com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext by Property(context, this)
    private val projectViewManager = dependencies.projectViewManager
    private val underlayViewManager = dependencies.underlayViewManager
    private val activDrawManager = dependencies.activDrawManager

    private val drawingMatchingObserver by Property(DrawingMatchingObserver(), this)
    /**
     * One recognition state store, starting at RecognitionState.default, is shared by the result
     * handler and Recognition, so both work on the same state.
     */
    private val recognitionStateFlow: MutableStateFlow<RecognitionState> = MutableStateFlow(RecognitionState.default)

    /**
     * Declared first because most wrappers below take it, and Kotlin runs property initializers
     * top to bottom; each !! throws NullPointerException during construction if the wrapper
     * context lacks that member.
     */
    override val notifications: INotifications by Property(
        Notifications(context.notifications!!),
        this
    )
    override val metadata: IProjectMetadata by Property(
        ProjectMetadata(context.metadata!!, notifications),
        this
    )
    override val renderer: IProjectRenderer by Property(
        ProjectRenderer(context.renderer!!, notifications, projectViewManager),
        this
    )
    override val editor: IProjectEditor by Property(
        ProjectEditor(context.editor!!, notifications),
        this
    )
    override val slides: ISlides by Property(
        Slides(context.slides!!, notifications),
        this
    )
    override val actions: IActions by Property(
        Actions(context.actions!!, notifications),
        this
    )
    override val collaboration: ICollaboration by Property(
        Collaboration(context.collaboration!!, notifications),
        this
    )
    override val following: IFollowing by Property(
        Following(context.following!!, notifications),
        this
    )
    override val textEditor: ITextEditor by Property(
        TextEditor(context.text!!, notifications),
        this
    )
    /**
     * Must come after editor, which it receives; keyboard in turn needs both of them.
     */
    override val equationEditor: IEquationEditor by Property(
        EquationEditor(context.equationEditor!!, editor),
        this
    )
    /**
     * Takes the raw recording and tracks members of the wrapper context rather than the recording
     * property, which is declared below and so not yet constructed here.
     */
    override val trackEditor: ITrackEditor by Property(
        TrackEditor(
            context.trackEditor!!,
            tracks = context.tracks!!,
            recording = context.recording!!,
            notifications = notifications
        ),
        this
    )
    override val recording: IRecording by Property(
        Recording(
            context.recording!!,
            collaboration = context.collaboration!!,
            notifications = notifications
        ),
        this
    )
    override val zoom: IZoom by Property(
        Zoom(context.zoom!!, notifications),
        this
    )
    override val importer: IImporter by Property(
        Importer(context.import!!),
        this
    )
    /**
     * Built from importer and the view manager, so it must follow importer; it is a plain field
     * rather than a Property and is cleared explicitly in delete().
     */
    private val recognitionResultHandler: IRecognitionResultHandler = RecognitionResultHandler(
        recognitionStateFlow,
        importer,
        dependencies.projectViewManager
    )
    /**
     * Coordinates recognition over the drawing observer that is also given to toolsConfigurator.
     * Its config reads the metadata store's locale once, at construction, so a later locale change
     * does not reach it. It is disposed explicitly in delete().
     */
    private val recognitionCoordinator = RecognitionCoordinator(
        matchingProcessor = drawingMatchingObserver,
        importer = importer,
        resultHandler = recognitionResultHandler,
        notifications = notifications,
        slides = slides,
        config = RecognitionConfig.createForLocale(metadata.store.value.locale)
    )
    override val recognition: IRecognition = Recognition(
        coordinator = recognitionCoordinator,
        resultHandler = recognitionResultHandler,
        store = recognitionStateFlow
    )
    override val toolsConfigurator: IToolsConfigurator by Property(
        ToolsConfigurator(
            context.toolsConfiguration!!,
            notifications,
            drawingMatchingObserver
        ),
        this
    )
    override val keyboard: IKeyboard by Property(
        Keyboard(
            context.keyboard!!,
            notifications,
            editor,
            equationEditor,
            context
        ),
        this
    )
    override val multimedia: IMultimedia by Property(
        Multimedia(context.multimedia!!, notifications),
        this
    )
    override val voiceChat: IVoiceChat by Property(
        VoiceChat(
            context.voiceChat!!,
            notifications,
            AndroidVoiceChatAudioController(dependencies.audioManager)
        ),
        this
    )
    /**
     * saveManager, projectConfigurator and uiOptionsManager receive the whole wrapper context
     * rather than a single member, and are not wrapped in Property.
     */
    override val saveManager: ISaveManager = SaveManager(context)
    override val projectConfigurator: IProjectConfigurator = ProjectConfigurator(context)
    override val exporter: IProjectExporter by Property(
        ProjectExporter(context.converter!!),
        this
    )

    override val uiOptionsManager = UiOptionsManager(context)

    /**
     * Handles touches on the project view and uses the view manager as its density source;
     * updateTouchManager switches its prediction on or off.
     */
    private val touchManager: ITouchManager = TouchManager(
        view = projectViewManager.projectView,
        densityProvider = projectViewManager,
        projectContext = context
    )

    /**
     * Called by the settings observer with the predicted-touches flag: true starts prediction and
     * false stops it.
     */
    private fun updateTouchManager(predictionEnabled: Boolean) {
        touchManager.apply {
            if (predictionEnabled) startPrediction() else stopPrediction()
        }
    }

    init {
        // Notifications are handed over as a WeakReference, so the underlay view manager does not
        // keep them alive on its own.
        underlayViewManager.setNotifications(WeakReference(notifications))

        // distinctUntilChanged drops repeated flags, so settings updates that leave
        // predictedTouches unchanged do not reach updateTouchManager; for example, the emissions
        // true, true, false arrive as true, false.
        val settingsFlow = dependencies.settings.store

        // Follow the predicted-touches drawing setting for the lifecycle owner's lifetime
        SettingsFlow(settingsFlow = settingsFlow).distinctUntilChanged()
            .asLiveData()
            .observe(dependencies.lifecycleOwner, ::updateTouchManager)
    }

    /**
     * Unloads the wrapper context first, then releases touch handling, the views and the
     * recognition pieces that are not held through Property, and calls the composite's delete
     * last.
     */
    override fun delete() {
        context.unload()

        touchManager.detach()
        projectViewManager.detachViews()
        recognitionCoordinator.dispose()
        recognitionResultHandler.clear()
        superDeletable.delete()
    }

    /**
     * Platform and view services supplied by the host; lifecycleOwner bounds the settings
     * observation started in init, and audioManager backs the voice chat audio controller.
     */
    data class Dependencies(
        val audioManager: AudioManager,
        val lifecycleOwner: LifecycleOwner,
        val settings: ISettings,
        val featureFlags: IFeatureFlags,
        val projectViewManager: IProjectViewManager,
        val underlayViewManager: IUnderlayViewManager,
        val activDrawManager: IActivDrawManager
    )
}
