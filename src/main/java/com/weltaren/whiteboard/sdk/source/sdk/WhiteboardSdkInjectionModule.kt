/*
 * Tells Dagger how to build each whiteboard SDK interface. Every binding ends in the object
 * returned by WhiteboardSdk.getInstance(): either directly, as the project holder and the SDK
 * entry point, or passed into an *Injected wrapper that implements one feature interface. The
 * feature providers call provideProjectHolder() themselves instead of taking the holder as a
 * Dagger parameter, so the holder they wrap always comes from this method and never from any other
 * IProjectHolder binding. None of the methods carries a scope annotation, so Dagger runs a method
 * again on each request, and every injection site gets its own wrapper.
 */
package com.weltaren.whiteboard.sdk.source.sdk

import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition
import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor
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
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import com.weltaren.whiteboard.sdk.api.zoom.IZoom
import com.weltaren.whiteboard.sdk.source.actions.ActionsInjected
import com.weltaren.whiteboard.sdk.source.collaboration.CollaborationInjected
import com.weltaren.whiteboard.sdk.source.collaboration.following.FollowingInjected
import com.weltaren.whiteboard.sdk.source.drawrecognition.RecognitionInjected
import com.weltaren.whiteboard.sdk.source.equation.editor.EquationEditorInjected
import com.weltaren.whiteboard.sdk.source.importer.ImporterInjected
import com.weltaren.whiteboard.sdk.source.keyboard.KeyboardInjected
import com.weltaren.whiteboard.sdk.source.multimedia.MultimediaInjected
import com.weltaren.whiteboard.sdk.source.notifications.NotificationsInjected
import com.weltaren.whiteboard.sdk.source.project.ProjectEditorInjected
import com.weltaren.whiteboard.sdk.source.project.export.ProjectExporterInjected
import com.weltaren.whiteboard.sdk.source.project.metadata.ProjectMetadataInjected
import com.weltaren.whiteboard.sdk.source.project.projectconfigurator.ProjectConfiguratorInjected
import com.weltaren.whiteboard.sdk.source.project.saveproject.SaveManagerInjected
import com.weltaren.whiteboard.sdk.source.project.uioptions.IUiOptionsManager
import com.weltaren.whiteboard.sdk.source.project.uioptions.UiOptionsManagerInjected
import com.weltaren.whiteboard.sdk.source.recording.RecordingInjected
import com.weltaren.whiteboard.sdk.source.recording.editor.TrackEditorInjected
import com.weltaren.whiteboard.sdk.source.renderer.ProjectRendererInjected
import com.weltaren.whiteboard.sdk.source.slides.SlidesInjected
import com.weltaren.whiteboard.sdk.source.text.editor.TextEditorInjected
import com.weltaren.whiteboard.sdk.source.tools.ToolsConfiguratorInjected
import com.weltaren.whiteboard.sdk.source.voicechat.VoiceChatInjected
import com.weltaren.whiteboard.sdk.source.zoom.ZoomInjected
import dagger.Module
import dagger.Provides

/**
 * Declared as a Kotlin object with no state, so the providers depend on nothing but
 * WhiteboardSdk.getInstance() and can be called in any order.
 */
@Module
internal object WhiteboardSdkInjectionModule {
    /**
     * This provider and provideWhiteboardSdk make the same getInstance() call, so one kind of
     * object is served under two interface types. Changing this line changes the holder handed to
     * every feature wrapper below, because each one calls this method directly.
     */
    @Provides
    fun provideProjectHolder(): IProjectHolder = WhiteboardSdk.getInstance()

    /**
     * Returns the instance unwrapped, unlike the feature providers, so callers of IWhiteboardSdk
     * reach the object itself rather than an adapter.
     */
    @Provides
    fun provideWhiteboardSdk(): IWhiteboardSdk = WhiteboardSdk.getInstance()

    // Each of the following wraps the shared project holder.

    @Provides
    fun provideActions(): IActions =
        ActionsInjected(provideProjectHolder())

    /**
     * Being unscoped, two injection points that ask for ICollaboration receive two distinct
     * CollaborationInjected objects. Any state such a wrapper keeps is therefore not shared
     * between them, while anything kept in the holder is.
     */
    @Provides
    fun provideCollaboration(): ICollaboration =
        CollaborationInjected(provideProjectHolder())

    @Provides
    fun provideEquationEditor(): IEquationEditor =
        EquationEditorInjected(provideProjectHolder())

    @Provides
    fun provideFollowing(): IFollowing =
        FollowingInjected(provideProjectHolder())

    @Provides
    fun provideImporter(): IImporter =
        ImporterInjected(provideProjectHolder())

    @Provides
    fun provideKeyboard(): IKeyboard =
        KeyboardInjected(provideProjectHolder())

    @Provides
    fun provideProjectMetadata(): IProjectMetadata =
        ProjectMetadataInjected(provideProjectHolder())

    @Provides
    fun provideMultimedia(): IMultimedia =
        MultimediaInjected(provideProjectHolder())

    @Provides
    fun provideNotifications(): INotifications =
        NotificationsInjected(provideProjectHolder())

    @Provides
    fun provideProjectConfigurator(): IProjectConfigurator =
        ProjectConfiguratorInjected(provideProjectHolder())

    /**
     * Each provider builds its wrapper eagerly, with no lazy or nullable path, so a failure inside
     * getInstance() surfaces at injection time for whichever interface is requested first.
     */
    @Provides
    fun provideProjectEditor(): IProjectEditor =
        ProjectEditorInjected(provideProjectHolder())

    @Provides
    fun provideProjectExporter(): IProjectExporter =
        ProjectExporterInjected(provideProjectHolder())

    @Provides
    fun provideProjectRenderer(): IProjectRenderer =
        ProjectRendererInjected(provideProjectHolder())

    @Provides
    fun provideRecognition(): IRecognition =
        RecognitionInjected(provideProjectHolder())

    @Provides
    fun provideRecording(): IRecording =
        RecordingInjected(provideProjectHolder())

    @Provides
    fun provideSaveManager(): ISaveManager =
        SaveManagerInjected(provideProjectHolder())

    @Provides
    fun provideSlides(): ISlides =
        SlidesInjected(provideProjectHolder())

    @Provides
    fun provideTextEditor(): ITextEditor =
        TextEditorInjected(provideProjectHolder())

    @Provides
    fun provideToolsConfigurator(): IToolsConfigurator =
        ToolsConfiguratorInjected(provideProjectHolder())

    @Provides
    fun provideTrackEditor(): ITrackEditor =
        TrackEditorInjected(provideProjectHolder())

    /**
     * IUiOptionsManager is imported from the source package rather than the api package used by
     * the other feature interfaces, so this binding serves internal callers of that type.
     */
    @Provides
    fun provideUiOptionsManager(): IUiOptionsManager =
        UiOptionsManagerInjected(provideProjectHolder())

    @Provides
    fun provideVoiceChat(): IVoiceChat =
        VoiceChatInjected(provideProjectHolder())

    /**
     * When adding a feature, follow the same pattern: declare the interface as the return type and
     * pass provideProjectHolder() into the wrapper, so it shares the holder source with every
     * binding above.
     */
    @Provides
    fun provideZoom(): IZoom =
        ZoomInjected(provideProjectHolder())
}
