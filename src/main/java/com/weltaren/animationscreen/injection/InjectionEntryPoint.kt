/*
 * Declares, as read-only properties, the whiteboard SDK services, project and cache storage
 * managers, feature access provider and project paths manager that the animation screen uses.
 */
package com.weltaren.animationscreen.injection

import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.common.storage.IProjectsStoreManager
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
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

/**
 * An implementation must supply all 23 properties, so adding one here requires every
 * implementation to provide it.
 */
interface InjectionEntryPoint {
    val featureAccessProvider: IFeatureAccessProvider
    val projectsStoreManager: IProjectsStoreManager
    val whiteboardSdk: IWhiteboardSdk
    val projectExporter: IProjectExporter
    val actions: IActions
    val collaboration: ICollaboration
    val following: IFollowing
    val importer: IImporter
    val keyboard: IKeyboard
    val multimedia: IMultimedia
    /**
     * recording and slides are the same types that GoldenPlayModule takes to build the animation
     * helper.
     */
    val recording: IRecording
    val renderer: IProjectRenderer
    val saveManager: ISaveManager
    val slides: ISlides
    val textEditor: ITextEditor
    val toolsConfigurator: IToolsConfigurator
    val trackEditor: ITrackEditor
    val voiceChat: IVoiceChat
    val zoom: IZoom
    val projectMetadata: IProjectMetadata
    /**
     * Unlike the SDK interfaces above, projectPathsManager comes from this app's own project save
     * package.
     */
    val projectPathsManager : IProjectPathsManager
    val projectEditor : IProjectEditor
    /**
     * cacheStoreManager and projectsStoreManager both come from the common storage package.
     */
    val cacheStoreManager : ICacheStoreManager
}
